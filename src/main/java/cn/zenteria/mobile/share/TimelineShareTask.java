package cn.zenteria.mobile.share;

import android.graphics.Bitmap;
import android.util.Log;

import cn.zenteria.mobile.comm.async.BackgroundTask;
import cn.zenteria.mobile.sunshine.remote.response.entity.ShareBaseInfo;

import com.tencent.a.b.e.h;
import com.tencent.a.b.e.m;
import com.tencent.a.b.e.p;
import com.tencent.a.b.g.a_2;

/**
 * Background task that posts the share info as a web page message through the api, with req.d set
 * to 1; SessionShareTask is the same except it sets 0.
 */
final class TimelineShareTask extends BackgroundTask {
	Bitmap bitmap;
	ShareBaseInfo shareInfo;
	a_2 api;

	public TimelineShareTask(Bitmap bitmap, ShareBaseInfo info, a_2 api) {
		this.bitmap = bitmap;
		this.shareInfo = info;
		this.api = api;
	}

	private Boolean sendShare() {
		m msg = new m();
		msg.b = shareInfo.getName();
		msg.c = shareInfo.getDescription();
		if (bitmap != null) {
			msg.a(ShareUtils.scaleBitmap(bitmap));
		}
		p object = new p();
		object.a = shareInfo.getUrl();
		msg.e = object;
		h req = new h();
		// The transaction id is the current millis followed by millis again from appendTimestamp,
		// so two sends within one millisecond can share an id.
		req.a = ShareUtils.appendTimestamp(String.valueOf(System
				.currentTimeMillis()));
		req.c = msg;
		req.d = 1;
		boolean isOk = api.a(req);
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
		// Unboxing assumes doInBackground returned a Boolean; a null result would throw here.
		if ((Boolean) isOk) {
			Log.i("好友圈是否发送成功", "isOk=" + isOk);
		} else {
			Log.i("好友圈是否发送失败", "isOk=" + isOk);
		}
	}
}
