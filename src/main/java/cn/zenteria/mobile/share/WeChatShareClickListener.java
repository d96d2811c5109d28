/*
 * Handles a tap on a WeChat share option. It closes the dialog, then runs a chat or timeline share
 * task in the background if the WeChat app is installed, and otherwise shows a toast.
 */
package cn.zenteria.mobile.share;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import cn.zenteria.mobile.sunshine.remote.response.entity.ShareBaseInfo;

import com.tencent.mm.opensdk.openapi.IWXAPI;

final class WeChatShareClickListener implements View.OnClickListener {

	Dialog dialog;
	Bitmap bitmap;
	ShareBaseInfo info;
	IWXAPI api;
	Activity activity;
	String shareType;

	public WeChatShareClickListener(String shareType, Activity activity,
			Dialog dialog, Bitmap bitmap, ShareBaseInfo info, IWXAPI api) {
		this.dialog = dialog;
		this.bitmap = bitmap;
		this.info = info;
		this.api = api;
		this.activity = activity;
		this.shareType = shareType;
	}

	@Override
	public void onClick(View paramView) {
		dialog.dismiss();
		if (api.isWXAppInstalled())// 判断是否安装了微信客户端
		{
			// Only the exact value "SendMsg" picks the chat scene; any other non-null value goes
			// to the timeline, and a null shareType throws.
			if (shareType.equals("SendMsg")) {
				SessionShareTask sessionShareTask = new SessionShareTask(
						bitmap, info, api);
				// The string argument is ignored; doInBackground of the tasks never reads it.
				sessionShareTask.execute(new String[] { "" });
			} else {
				TimelineShareTask timelineShareTask = new TimelineShareTask(
						bitmap, info, api);
				timelineShareTask.execute(new String[] { "" });
			}
		} else {
			Toast.makeText(activity,
					"对不起！你的手机未安装微信，不能使用。", Toast.LENGTH_LONG).show();
		}
	}
}
