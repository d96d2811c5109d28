/*
 * Wraps Weibo login and sharing for one activity. authorize opens the SDK's OAuth dialog with a
 * fixed redirect address and scope list. WeiboAuthListener handles the result and writes back into
 * accessToken and the preferences passed in. initialize reads any saved token and registers the
 * app with the share API, and it must run before shareWithImage, which uses that API object.
 */
package cn.zenteria.mobile.sunshine.utils;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;

import cn.zenteria.mobile.share.AppConfig;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.weibo.sdk.android.Weibo;

public final class WeiboShare {

    SharedPreferences prefs = null;
    com.weibo.sdk.android.Oauth2AccessToken accessToken;
    private com.sina.weibo.sdk.api.share.IWeiboShareAPI shareApi = null;
    Activity activity = null;
    private Weibo authHelper = null;

    public WeiboShare(SharedPreferences preferences, Activity activity) {
        this.activity = activity;
        this.prefs = preferences;
    }

    public final void authorize() {
        this.authHelper = Weibo.getInstance(AppConfig.APP_KEY,
                "http://www.shop.example/views/index.html",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        this.authHelper.authorize(this.activity, new WeiboAuthListener(this));
    }

    public final void shareWithImage(String text, String link, BitmapDrawable image) {
        com.sina.weibo.sdk.api.WeiboMultiMessage weibo = new com.sina.weibo.sdk.api.WeiboMultiMessage();
        // String.valueOf turns a null text into the word null; the text and link are joined with
        // one space.
        String content = new StringBuilder(String.valueOf(text)).append(" ")
                .append(link).toString();

        TextObject textObject = new TextObject();
        textObject.text = content;
        weibo.textObject = textObject;

        ImageObject imageObject = new ImageObject();
        // image must be non-null.
        imageObject.setImageObject(image.getBitmap());
        weibo.imageObject = imageObject;

        com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest message = new com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest();
        // The transaction is the current time in milliseconds as text, so two requests sent in the
        // same millisecond share it.
        message.transaction = String.valueOf(System.currentTimeMillis());
        message.multiMessage = weibo;

        this.shareApi.sendRequest(this.activity, message);
    }

    public final void initialize() {
        this.accessToken = com.weibo.sdk.android.keep.AccessTokenKeeper.readAccessToken(this.activity);
        this.shareApi = com.sina.weibo.sdk.api.share.WeiboShareSDK.createWeiboAPI(activity, AppConfig.APP_KEY);
        this.shareApi.registerApp();
    }

}
