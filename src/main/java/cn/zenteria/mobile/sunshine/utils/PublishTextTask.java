/*
 * Posts a text-only Tencent Weibo message off the main thread. publish rebuilds an OAuthV2 from
 * the qq_* values that the owning ImageShareHelper stored after authorization. It then sends
 * params[0] through TAPI.add with the device IP and returns the response. onPostExecute hands that
 * string, or null after any exception, to the callback.
 */
package cn.zenteria.mobile.sunshine.utils;

import android.os.AsyncTask;

import cn.zenteria.mobile.share.AppConfig;

/**
 * Function: Publish a Micro blog with text
 */
final class PublishTextTask extends AsyncTask {

    // Owning share helper
    final ImageShareHelper owner;
    private ShareResultCallback callback = null;

    /**
     * PublishTextTask constructor
     */
    public PublishTextTask(ImageShareHelper owner, ShareResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    /**
     * Perform publish action
     */
    private String publish(String... params) {
        String response = null;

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
        // This second setClientId replaces qqAppKey with the stored consumer key, which is null
        // when no authorization has been stored.
        oauth.setClientId(oauthConsumerKey);
        com.tencent.weibo.api.TAPI weiboAPI = new com.tencent.weibo.api.TAPI("2.a");

        try {
            String ip = ImageShareHelper.getLocalIp();
            if (ip == null) {
                // Falls back to the loopback address when no non-loopback address is found.
                ip = "127.0.0.1";
            }
            response = weiboAPI.add(oauth, "json", params[0], ip);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

    /**
     * Override doInBackground
     */
    @Override
    protected final Object doInBackground(Object... params) {
        // The cast holds because ImageShareHelper.publishText calls execute with a String[], so
        // the varargs array is that same String[]; params[0] is the post text.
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
