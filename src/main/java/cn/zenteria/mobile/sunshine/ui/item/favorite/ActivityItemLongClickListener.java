/*
 * On a long press in the promotion list, asks whether to delete that entry. The yes button hands
 * the entry to DeleteConfirmListener with type "ACTIVITY", and the no button only closes the
 * dialog.
 */
package cn.zenteria.mobile.sunshine.ui.item.favorite;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import cn.zenteria.mobile.comm.util.ResourceUtils;
import cn.zenteria.mobile.sunshine.R;
import cn.zenteria.mobile.sunshine.remote.response.entity.FavoriteInfo;

final class ActivityItemLongClickListener implements AdapterView.OnItemLongClickListener {
    
    final FavoriteActivity activity;
    
    ActivityItemLongClickListener(FavoriteActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        FavoriteInfo favoriteInfo = this.activity.activityList.get(position);
        
        String title = ResourceUtils.getString(activity, R.string.confirm_title);
        String message = ResourceUtils.getString(activity, R.string.delete_confirm_message);
        
        // The "ACTIVITY" type decides which list and adapter RemoveFavoriteTask updates once the
        // server accepts the removal.
        DialogInterface.OnClickListener posListener = new DeleteConfirmListener(this.activity, favoriteInfo,
                "ACTIVITY");
        DialogInterface.OnClickListener negListener = new DismissDialogListener(this.activity);
        
        // When the activity runs inside a parent activity, the dialog is built on the parent's
        // context; otherwise it is built on the activity itself.
        AlertDialog.Builder builder =
                new AlertDialog.Builder(this.activity.getParent() != null ? this.activity.getParent() : this.activity);
        builder.setPositiveButton(ResourceUtils.getString(activity, R.string.button_yes), posListener);
        builder.setNegativeButton(ResourceUtils.getString(activity, R.string.button_no), negListener);
        
        AlertDialog alertDialog = builder.create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.show();
        
        // Returning true consumes the long press, so the item click listener is not also fired for
        // the same touch.
        return true;
    }
}
