/*
 * Builds a web page message from the share info, with an optional thumbnail, and hands it to the
 * WeChat API for the timeline scene, the only difference from SessionShareTask. doInBackground
 * returns the result of sendShare, and onPostExecute only logs the Boolean it gets.
 */
package cn.zenteria.mobile.share;

import android.graphics.Bitmap;
import android.util.Log;

import cn.zenteria.mobile.comm.async.BackgroundTask;
import cn.zenteria.mobile.sunshine.remote.response.entity.ShareBaseInfo;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * Background task that posts the share info as a web page message through the api to the timeline;
 * SessionShareTask is the same except it sends to a chat.
 */
final class TimelineShareTask extends BackgroundTask {
	Bitmap bitmap;
	ShareBaseInfo shareInfo;
	IWXAPI api;

	public TimelineShareTask(Bitmap bitmap, ShareBaseInfo info, IWXAPI api) {
		this.bitmap = bitmap;
		this.shareInfo = info;
		this.api = api;
	}

	private Boolean sendShare() {
		WXMediaMessage msg = new WXMediaMessage();
		msg.title = shareInfo.getName();
		msg.description = shareInfo.getDescription();
		if (bitmap != null) {
			// scaleBitmap always returns 100x100, whatever the source shape.
			msg.setThumbImage(ShareUtils.scaleBitmap(bitmap));
		}
		WXWebpageObject object = new WXWebpageObject();
		object.webpageUrl = shareInfo.getUrl();
		msg.mediaObject = object;
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The id is two clock readings in milliseconds joined as digits, e.g. 1000 and 1001 give
		// "10001001".
		req.transaction = ShareUtils.appendTimestamp(String.valueOf(System
				.currentTimeMillis()));
		req.message = msg;
		req.scene = SendMessageToWX.Req.WXSceneTimeline;
		// True only means the SDK took the request, not that the user finished posting.
		boolean isOk = api.sendReq(req);
		Log.i("好友圈是否发送成功", "isOk=" + isOk);
		return isOk;
	}

	@Override
	protected final Object doInBackground(Object... arg0) {
		return sendShare();
	}

	@Override
	protected final void onPostExecute(Object isOk) {
		super.onPostExecute(isOk);
		// Assumes the non-null Boolean from doInBackground; null would fail on unboxing.
		if ((Boolean) isOk) {
			Log.i("好友圈是否发送成功", "isOk=" + isOk);
		} else {
			Log.i("好友圈是否发送失败", "isOk=" + isOk);
		}
	}
}
