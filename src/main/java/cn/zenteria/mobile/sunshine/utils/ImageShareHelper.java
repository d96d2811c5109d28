/*
 * Stores Tencent Weibo OAuth results and starts posts that use them. The constructor binds the
 * activity's private SharedPreferences named AppConstants.appName. handleAuthResult writes the
 * token fields there under qq_* keys, and publishText and publishWithPicture start background
 * tasks that read those keys back through the package-visible prefs field. A post therefore
 * carries a token only after a successful authorization result has been handled, and getLocalIp
 * supplies the client IP the tasks send.
 */
package cn.zenteria.mobile.sunshine.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

import cn.zenteria.mobile.sunshine.config.AppConstants;

/**
 * 图片分享助手
 */
public final class ImageShareHelper {

    /**
     * Package-visible so PublishTextTask and PublishWithPicTask can read the stored token values.
     */
    SharedPreferences prefs = null;
    private Activity activity = null;
    private AuthCallback listener = null; // 授权回调监听器

    /**
     * 初始化分享的参数
     */
    public ImageShareHelper(Activity activity) {
        this.activity = activity;
        this.prefs = this.activity.getSharedPreferences(
                AppConstants.appName, Context.MODE_PRIVATE);
    }

    /**
     * 获取本机IP地址
     */
    static String getLocalIp() {
        try {
            // Returns the first non-loopback address in interface enumeration order, which may be
            // IPv4 or IPv6; it returns null when there is none or the interfaces cannot be listed.
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * QQ微博授权结果回调处理
     */
    public final void handleAuthResult(int requestCode, int resultCode, Intent data) {
        // Only request code 2 with result code 2 is handled; any other activity result is ignored.
        if ((requestCode == 2) && (resultCode == 2)) {
            com.tencent.weibo.oauthv2.OAuthV2 oauth = (com.tencent.weibo.oauthv2.OAuthV2) data
                    .getExtras().getSerializable("oauth");
            // Status 0 counts as a successful authorization; any other status stores nothing.
            if (oauth.getStatus() == 0) {
                String accessToken = oauth.getAccessToken();
                String openid = oauth.getOpenid();
                String scope = oauth.getScope();
                String clientip = oauth.getClientIP();
                String oauthConsumerKey = oauth.getClientId();
                String expiresIn = oauth.getExpiresIn();
                String redirectUri = oauth.getRedirectUri();
                SharedPreferences.Editor editor = prefs.edit();
                // expiresIn is in seconds and becomes an absolute time in milliseconds, e.g.
                // "7200" gives now + 7,200,000 ms; a non-numeric value throws
                // NumberFormatException before anything is written.
                long mExpiresTime = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000L;
                editor.putString("qq_access_token", accessToken);
                editor.putString("qq_openid", openid);
                editor.putString("qq_scope", scope);
                editor.putString("qq_clientip", clientip);
                editor.putString("qq_expires_in", expiresIn);
                editor.putString("qq_mExpiresTime", mExpiresTime + "");
                editor.putString("qq_redirect_uri", redirectUri);
                editor.putString("qq_oauthConsumerKey", oauthConsumerKey);
                editor.commit();
                if (this.listener != null) {
                    AuthCallback callback = this.listener;
                }
            }
        }
    }

    /**
     * 发布带图片的腾讯微博
     */
    public final void publishWithPicture(Bitmap bitmap, ShareResultCallback resultListener, String content) {
        // The text is the task's only execute argument, and resultListener receives the server
        // response, or null, on the main thread.
        new PublishWithPicTask(this, resultListener, bitmap).execute(new String[]{content});
    }

    /**
     * 发布只有文字的腾讯微博
     */
    public final void publishText(ShareResultCallback resultListener, String content) {
        new PublishTextTask(this, resultListener).execute(new String[]{content});
    }
}
