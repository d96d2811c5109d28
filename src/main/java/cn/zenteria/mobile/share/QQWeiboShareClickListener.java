/*
 * Handles a tap on the QQ share option. If a QQ token is already stored, it opens the editor
 * screen with the share content; otherwise it starts the OAuth web login for a result. The share
 * dialog is closed either way.
 */
package cn.zenteria.mobile.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.View;

import cn.zenteria.mobile.sunshine.remote.response.entity.ShareBaseInfo;
import cn.zenteria.mobile.sunshine.utils.ImageShareHelper;

import com.tencent.weibo.oauthv2.OAuthV2;
import com.tencent.weibo.webview.OAuthV2AuthorizeWebView;

final class QQWeiboShareClickListener implements View.OnClickListener {

	Dialog dialog;
	Bitmap bitmap;
	ShareBaseInfo info;
	Activity activity;
	SharedPreferences prefs;
	ImageShareHelper shareHelper;
	OAuthV2 oauth;

	public QQWeiboShareClickListener(SharedPreferences prefs,
			ImageShareHelper shareHelper, Activity activity,
			OAuthV2 oauth,
			Dialog dialog, Bitmap bitmap, ShareBaseInfo info) {
		this.dialog = dialog;
		this.bitmap = bitmap;
		this.info = info;
		this.activity = activity;
		this.prefs = prefs;
		this.shareHelper = shareHelper;
		this.oauth = oauth;
	}

	@Override
	public void onClick(View paramView) {
		// A null token, the default when the key is absent, is what sends the user to login
		// instead of the editor.
		String oauthToken = prefs.getString("qq_access_token", null);
		if (oauthToken != null) {
			Intent intent = new Intent(activity,
					MicroBlogEditorActivity.class);
			intent.putExtra("SHARECONTENT", info);
			intent.putExtra("TYPE", PlatformType.QQ.toString());
			activity.startActivity(intent);
		} else {
			Intent intent = new Intent(activity,
					OAuthV2AuthorizeWebView.class);
			intent.putExtra("oauth", oauth);
			// Request code 2 is what the activity's onActivityResult receives when this login
			// screen returns.
			activity.startActivityForResult(intent, 2);
		}
		dialog.dismiss();
	}
}
