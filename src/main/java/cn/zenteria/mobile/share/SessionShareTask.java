/*
 * Builds a web page message from the share info, with an optional 100x100 thumbnail, and hands it
 * to the WeChat API for a one-to-one chat. doInBackground returns the result of sendShare, and
 * onPostExecute only logs the Boolean it gets.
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
 * Background task that posts the share info as a web page message through the api to a chat;
 * otherwise identical to TimelineShareTask.
 */
final class SessionShareTask extends BackgroundTask {
	Bitmap bitmap;
	ShareBaseInfo shareInfo;
	IWXAPI api;

	public SessionShareTask(Bitmap bitmap, ShareBaseInfo info, IWXAPI api) {
		this.bitmap = bitmap;
		this.shareInfo = info;
		this.api = api;
	}

	private Boolean sendShare() {
		WXMediaMessage msg = new WXMediaMessage();
		msg.title = shareInfo.getName();
		msg.description = shareInfo.getDescription();
		if (bitmap != null) {
			msg.setThumbImage(ShareUtils.scaleBitmap(bitmap));
		}
		WXWebpageObject webPageObject = new WXWebpageObject();
		webPageObject.webpageUrl = shareInfo.getUrl();
		msg.mediaObject = webPageObject;
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The transaction id is two readings of the millisecond clock joined as digits, e.g. 1000
		// and 1001 give "10001001".
		req.transaction = ShareUtils.appendTimestamp(String.valueOf(System
				.currentTimeMillis()));
		req.message = msg;
		req.scene = SendMessageToWX.Req.WXSceneSession;
		// sendReq tells whether the SDK accepted the request, not whether the user completed the
		// share.
		boolean isOk = api.sendReq(req);
		Log.i("好友是否发送成功", "isOk=" + isOk);
		return isOk;
	}

	@Override
	protected final Object doInBackground(Object... arg0) {
		return sendShare();
	}

	@Override
	protected final void onPostExecute(Object isOk) {
		super.onPostExecute(isOk);
		// Unboxing assumes isOk is the non-null Boolean returned by doInBackground.
		if ((Boolean) isOk) {
			Log.i("好友是否发送成功", "isOk=" + isOk);
		} else {
			Log.i("好友圈是否发送失败", "isOk=" + isOk);
		}
	}

}
