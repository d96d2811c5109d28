/*
 * Handles a tap on the Weibo share option. With a token saved under "access_token", it posts the
 * share's name and description with the bitmap through the WeiboShare helper; otherwise it starts
 * authorization. The dialog is dismissed afterwards in both cases.
 */
package cn.zenteria.mobile.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import cn.zenteria.mobile.sunshine.remote.response.entity.ShareBaseInfo;
import cn.zenteria.mobile.sunshine.utils.WeiboShare;

final class ShareClickListener implements View.OnClickListener {

	Dialog dialog;
	Bitmap bitmap;
	ShareBaseInfo info;
	SharedPreferences prefs;
	WeiboShare loginHelper;
	Activity activity;

	public ShareClickListener(SharedPreferences prefs,
			WeiboShare loginHelper, Activity activity, Dialog dialog,
			Bitmap bitmap, ShareBaseInfo info) {
		this.dialog = dialog;
		this.bitmap = bitmap;
		this.info = info;
		this.prefs = prefs;
		this.loginHelper = loginHelper;
		this.activity = activity;
	}

	@Override
	public void onClick(View paramView) {
		String oauthToken = prefs.getString("access_token", null);
		if (oauthToken != null) {
			// token存在，调用分享接口
			BitmapDrawable image = new BitmapDrawable(bitmap);
			loginHelper.shareWithImage(info.getName(),
					info.getDescription(), image);
		} else {
			// token不存在，调用授权
			loginHelper.authorize();
		}
		dialog.dismiss();
	}
}
