/*
 * Posts a Tencent Weibo message with an image off the main thread, rebuilding OAuthV2 from the
 * qq_* token values stored by the owning ImageShareHelper. publish sends the first available image
 * source with params[0] as the text and returns the API response. onPostExecute passes that
 * response to the callback on the main thread; any exception leaves it null.
 */
package cn.zenteria.mobile.sunshine.utils;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import cn.zenteria.mobile.share.AppConfig;

/**
 * Function: Publish a Micro blog with picture
 */
final class PublishWithPicTask extends AsyncTask {

    // Owning share helper
    final ImageShareHelper owner;

    private ShareResultCallback callback = null;
    private Bitmap bitmap = null;
    /**
     * Only the constructor assigns imageData and picPath, always to null, so the bitmap alone
     * decides which call is made.
     */
    private byte[] imageData = null;
    private String picPath = null;

    /**
     * PublishWithPicTask constructor
     */
    public PublishWithPicTask(ImageShareHelper owner, ShareResultCallback callback,
                              Bitmap bitmap) {
        this.owner = owner;
        this.bitmap = bitmap;
        this.imageData = null;
        this.callback = callback;
        this.picPath = null;
    }

    /**
     * Perform publish action
     */
    private String publish(String... params) {
        String res = null;
        String accessToken = owner.prefs.getString("qq_access_token", null);
        String openid = owner.prefs.getString("qq_openid", null);
        String oauthConsumerKey = owner.prefs.getString("qq_oauthConsumerKey", null);
        String expiresIn = owner.prefs.getString("qq_expires_in", null);

        // Authentication with accessToken
        com.tencent.weibo.oauthv2.OAuthV2 oauth = new com.tencent.weibo.oauthv2.OAuthV2(AppConfig.redirectUri);
        oauth.setAppId(AppConfig.qqAppId);
        oauth.setClientId(AppConfig.qqAppKey);
        oauth.setAccessToken(accessToken);
        oauth.setOpenid(openid);
        oauth.setExpiresIn(expiresIn);
        // Replaces the qqAppKey set above with the stored consumer key, or null when none is
        // stored.
        oauth.setClientId(oauthConsumerKey);

        com.tencent.weibo.api.TAPI weiboAPI = new com.tencent.weibo.api.TAPI("2.a");

        try {
            String clientip = ImageShareHelper.getLocalIp();
            if (clientip == null) {
                clientip = "127.0.0.1";
            }
            // Sources are tried in the order bitmap, imageData, picPath; with a null bitmap the
            // other two are also null, so the post falls through to the text-only add.
            if (this.bitmap != null) {
                res = weiboAPI.addPic(oauth, "json", params[0], clientip, this.bitmap);
            } else if (this.imageData != null) {
                res = weiboAPI.addPic(oauth, "json", params[0], clientip,
                        "", "", this.imageData, "");
            } else if (this.picPath != null) {
                res = weiboAPI.addPic(oauth, "json", params[0], clientip, this.picPath);
            } else {
                res = weiboAPI.add(oauth, "json", params[0], clientip);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Override doInBackground
     */
    @Override
    protected final Object doInBackground(Object... params) {
        // As in PublishTextTask, the cast relies on publishWithPicture passing a String[] to
        // execute.
        return publish((String[]) params);
    }

    /**
     * Override onPostExecute
     */
    @Override
    protected final void onPostExecute(Object result) {
        super.onPostExecute(result);
        String response = (String) result;
        if (callback != null) {
            callback.onResult(response);
        }
    }
}
