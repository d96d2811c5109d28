/*
 * Forwards a tap on the header back button to the activity's goBack.
 */
package cn.zenteria.mobile.sunshine.ui.item.favorite;

import android.view.View;

final class BackButtonListener implements View.OnClickListener {
    
    final FavoriteActivity activity;
    
    BackButtonListener(FavoriteActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        this.activity.goBack();
    }
}
