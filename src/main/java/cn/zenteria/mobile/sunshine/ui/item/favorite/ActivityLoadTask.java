/*
 * Loads the promotion favorites off the UI thread. With a network, it first asks favoriteStore to
 * sync sales favorites for the member; with or without one, it then reads the stored list for the
 * requested type. Failures raised as ServiceError are posted to the activity's messageHandler,
 * which shows them as toasts. Back on the UI thread, the result is appended to activityList and
 * the list adapter is refreshed. Parameters are expected as {memberId, type}.
 */
package cn.zenteria.mobile.sunshine.ui.item.favorite;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;

import cn.zenteria.mobile.sunshine.error.ServiceError;
import cn.zenteria.mobile.sunshine.remote.response.entity.FavoriteInfo;

import java.util.List;

final class ActivityLoadTask extends AsyncTask{
    
    final FavoriteActivity activity;
    
    /**
     * Taken in the constructor and used only for a sync-error report; fetchList builds its own
     * message and bundle.
     */
    Message message;
    Bundle bundle;
    
    ActivityLoadTask(FavoriteActivity activity) {
        this.activity = activity;
        
        message = this.activity.messageHandler.obtainMessage();
        bundle = new Bundle();
    }
    
    /**
     * params[0] goes to the sync as the member id and params[1] is the favorite type. A sync
     * failure is reported but does not stop the stored list from being read, so older stored data
     * can still be shown.
     */
    private List<FavoriteInfo> syncAndFetch(String... params) {
        message.setData(bundle);
        
        if (!this.activity.isNetworkAvailable()) {
            return fetchList(params);
        } else {
            try {
                this.activity.favoriteStore.syncSalesFavorites(params[0], params[1]);
            } catch (Exception e) {
                // Exceptions other than ServiceError produce no message here, and the task goes on
                // to read the stored list.
                if (e instanceof ServiceError) {
                    ServiceError error = (ServiceError) e;
                    if (!"03".equals(error.getCode())) { // errors with code "03" are not reported
                        bundle.putString("code", error.getCode());
                        bundle.putString("message", error.getDetail());
                        message.setData(bundle);
                        message.sendToTarget();
                    }
                }
            }
            
            return fetchList(params);
        }
    }
    
    private List<FavoriteInfo> fetchList(String... params) {
        try {
            return this.activity.favoriteStore.loadFavorites(params[1]);
        } catch (Exception e) {
            if (e instanceof ServiceError) {
                ServiceError error = (ServiceError) e;
                // a fresh message and bundle: the sync's error message may already be sent
                Message message = this.activity.messageHandler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("code", error.getCode());
                bundle.putString("message", error.getDetail());
                message.setData(bundle);
                message.sendToTarget();
            }
            // A null result leaves activityList unchanged in onPostExecute, the same as an empty
            // list.
            return null;
        }
    }
    
    @Override
    protected final Object doInBackground(Object... vParams) {
        // The cast needs the task to be started with a String[], as PromotionTabListener does; any
        // other array type fails with ClassCastException.
        return syncAndFetch((String[]) vParams);
    }
    
    @Override
    protected final void onPostExecute(Object result) {
        super.onPostExecute(result);
        
        // The loading indicator is hidden whatever the result, including null.
        this.activity.hideLoading();
        
        List<FavoriteInfo> favoriteInfoList = (List<FavoriteInfo>) result;
        // Entries are appended, not swapped in; PromotionTabListener's needsLoad flag keeps this
        // task from running twice.
        if (favoriteInfoList != null && favoriteInfoList.size() > 0) {
            for (int i = 0, count = favoriteInfoList.size(); i < count; i++) {
                FavoriteInfo favoriteInfo = favoriteInfoList.get(i);
                this.activity.activityList.add(favoriteInfo);
            }
        }
        
        // The adapter is refreshed in every case, even when nothing was added.
        this.activity.listAdapter.notifyDataSetChanged();
    }
    
}
