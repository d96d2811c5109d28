/*
 * Runs when the user confirms a delete: closes the dialog, shows the loading indicator and starts
 * RemoveFavoriteTask for the chosen entry.
 */
package cn.zenteria.mobile.sunshine.ui.item.favorite;

import android.content.DialogInterface;

import cn.zenteria.mobile.sunshine.remote.response.entity.FavoriteInfo;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    
    final FavoriteActivity activity;
    
    /**
     * Either "ACTIVITY" or "RECOMMEND", as passed by the long-click listeners; RemoveFavoriteTask
     * uses it to pick the list to update.
     */
    private final String favoriteType;
    private final FavoriteInfo favoriteInfo;
    
    DeleteConfirmListener(FavoriteActivity activity, FavoriteInfo favoriteInfo, String favoriteType) {
        this.activity = activity;
        this.favoriteInfo = favoriteInfo;
        this.favoriteType = favoriteType;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.showLoading();
        // The order matters: RemoveFavoriteTask reads type, member id, token and business object
        // id at indexes 0 to 3.
        new RemoveFavoriteTask(this.activity, this.favoriteInfo).execute(new String[] { this.favoriteType,
                this.activity.memberId, this.activity.memberToken, this.favoriteInfo.getBusinessObjectId() });
    }
}
