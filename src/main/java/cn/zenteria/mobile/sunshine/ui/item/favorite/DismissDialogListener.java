/*
 * Closes the delete prompt when the user picks No, leaving the favorite and both lists unchanged.
 */
package cn.zenteria.mobile.sunshine.ui.item.favorite;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    
    final FavoriteActivity activity;
    
    DismissDialogListener(FavoriteActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
