/*
 * Removes one favorite on the server and, when the server answers with code "ok", from the
 * matching on-screen list and the local store. doInBackground posts a form to the remove endpoint
 * and returns the response text. It returns null instead when there is no network or the post
 * throws NetworkException. onPostExecute parses that text as JSON and shows a success or failure
 * toast. DeleteConfirmListener passes the parameters as {type, memberId, token, businessObjectId}.
 */
package cn.zenteria.mobile.sunshine.ui.item.favorite;

import android.os.AsyncTask;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import cn.zenteria.mobile.comm.exception.NetworkException;
import cn.zenteria.mobile.comm.util.DeviceUtils;
import cn.zenteria.mobile.comm.popup.ToastUtil;
import cn.zenteria.mobile.comm.remote.http.HttpPostClient;
import cn.zenteria.mobile.sunshine.remote.response.entity.FavoriteInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

final class RemoveFavoriteTask extends AsyncTask{
    
    final FavoriteActivity activity;
    
    /**
     * Set from params[0] on the background thread and read in onPostExecute; AsyncTask makes that
     * write visible on the UI thread.
     */
    String favoriteType = null;
    
    /**
     * The entry taken from the on-screen list, so List.remove can match this same instance.
     */
    FavoriteInfo favoriteInfo = null;
    
    public RemoveFavoriteTask(FavoriteActivity activity,FavoriteInfo favoriteInfo) {
        this.activity = activity;
        
        this.favoriteInfo = favoriteInfo;
    }
    
    private String removeFavorite(String... params) {
        favoriteType = params[0];
        
        // With no network, no request is sent: a message with what = 4 goes to the handler and
        // null is returned, so onPostExecute only hides the loading indicator.
        if (!this.activity.isNetworkAvailable()) {
            Message msg = this.activity.messageHandler.obtainMessage();
            msg.what = 4; // no network available
            msg.sendToTarget();
        } else {
            // Form fields for the request. The favorite id sent is the entry's business object id,
            // deviceId comes from DeviceUtils, and isCinema is always "0".
            List<NameValuePair> nameValuePairList = new ArrayList<NameValuePair>();
            nameValuePairList.add(new BasicNameValuePair("clientSign", "CLIENT_SIGN_PLACEHOLDER"));
            nameValuePairList.add(new BasicNameValuePair("favoriteType", params[0]));
            nameValuePairList.add(new BasicNameValuePair("memberId", params[1]));
            nameValuePairList.add(new BasicNameValuePair("token", params[2]));
            nameValuePairList.add(new BasicNameValuePair("favoriteId", params[3]));
            nameValuePairList.add(new BasicNameValuePair("deviceId", DeviceUtils.getDeviceId(this.activity)));
            nameValuePairList.add(new BasicNameValuePair("isCinema", "0"));
            
            try {
                return HttpPostClient.post("https://api.example/mserver/m/removeMemberFavorite.do",
                        nameValuePairList);
            } catch (NetworkException e) {
                // The exception is only printed; the null return below leaves onPostExecute with
                // nothing to show.
                e.printStackTrace();
            }
        }
        
        return null;
    }
    
    @Override
    protected final Object doInBackground(Object... params) {
        // The cast needs the task to be started with a String[], as DeleteConfirmListener does.
        return removeFavorite((String[]) params);
    }
    
    @Override
    protected final void onPostExecute(Object result) {
        super.onPostExecute(result);
        
        this.activity.hideLoading();
        
        String respContent = (String) result;
        // A null or empty response shows nothing beyond hiding the indicator; a JSON body with no
        // "code" key is also passed over.
        if (respContent != null && !"".equals(respContent)) {
            try {
                JSONObject json = new JSONObject(respContent);
                if (json.has("code")) {
                    String code = json.getString("code");
                    if (code != null && !"".equals(code)) {
                        // Only the exact code "ok" counts as success. Any other non-empty code
                        // shows the failure toast in the else branch, and an empty code shows a
                        // failure toast with slightly different text.
                        if ("ok".equals(code)) {
                            ToastUtil.makeText(this.activity, "取消商品收藏成功 !", Toast.LENGTH_SHORT).show();
                            
                            // The type picks which list and adapter to update. The local record is
                            // deleted by the entry's _id, and deleteFavorite's result is only
                            // logged. A type other than these two leaves both lists alone, though
                            // the success toast has already been shown.
                            if(this.favoriteType.equals("RECOMMEND")){
                                this.activity.recommendList.remove(this.favoriteInfo);
                                this.activity.gridAdapter.notifyDataSetChanged();
                                
                                Log.i("deteleData", "deteleData"+this.activity.favoriteStore.deleteFavorite(this.favoriteInfo.get_id()));
                            }else if(this.favoriteType.equals("ACTIVITY")){
                                this.activity.activityList.remove(this.favoriteInfo);
                                this.activity.listAdapter.notifyDataSetChanged();
                                
                                Log.i("deteleData", "deteleData"+this.activity.favoriteStore.deleteFavorite(this.favoriteInfo.get_id()));
                            }
                        } else {
                            ToastUtil.makeText(this.activity, "取消商品已收藏失败 !", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        ToastUtil.makeText(this.activity, "取消商品收藏失败 !", Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (JSONException e1) {
                // Text that is not valid JSON shows the same failure toast as an empty code.
                ToastUtil.makeText(this.activity, "取消商品收藏失败 !", Toast.LENGTH_SHORT).show();
            }
        }
    }
    
}
