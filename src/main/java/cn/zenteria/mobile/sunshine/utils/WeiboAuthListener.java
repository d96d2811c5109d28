/*
 * Receives the result of the Weibo OAuth dialog started by WeiboShare.authorize. With a non-empty
 * token it builds an access token and stores it on the WeiboShare. If the session is valid, it
 * saves the token and expiry time in the SDK's preference file, and the raw token, expiry and uid
 * strings in WeiboShare's own preferences. Cancel, error and exception each show a short toast.
 */
package cn.zenteria.mobile.sunshine.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

final class WeiboAuthListener implements com.weibo.sdk.android.WeiboAuthListener {
    final WeiboShare share;

    WeiboAuthListener(WeiboShare share) {
        this.share = share;
    }

    @Override
    public final void onCancel() {
        Toast.makeText(share.activity, "Auth cancel", Toast.LENGTH_SHORT)
                .show();
    }

    @Override
    public final void onComplete(Bundle values) {
        String token = values.getString("access_token");
        String expires_in = values.getString("expires_in");
        String uid = values.getString("uid");
        // A missing or empty token leaves the previous accessToken untouched and stores nothing.
        if (token != null && !token.equals("")) {
            share.accessToken = new com.weibo.sdk.android.Oauth2AccessToken(token, expires_in);
            // A token that is already invalid stays in memory but is written to neither store.
            if (share.accessToken.isSessionValid()) {
                Context context = share.activity;
                com.weibo.sdk.android.Oauth2AccessToken sessionToken = share.accessToken;
                SharedPreferences.Editor tokenEditor = context.getSharedPreferences("com_weibo_sdk_android", Context.MODE_APPEND).edit();
                tokenEditor.putString("token", sessionToken.getToken());
                tokenEditor.putLong("expiresTime", sessionToken.getExpiresTime());
                tokenEditor.commit();
                SharedPreferences.Editor editor = share.prefs.edit();
                editor.putString("access_token", token);
                editor.putString("expires_in", expires_in);
                editor.putString("uid", uid);
                editor.commit();
            }
        } else {
            Toast.makeText(share.activity, "授权码出错!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onError(com.weibo.sdk.android.WeiboDialogError e) {
        Toast.makeText(share.activity,
                "Auth error : " + e.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onWeiboException(com.weibo.sdk.android.WeiboException e) {
        Toast.makeText(share.activity,
                "Auth exception : " + e.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
