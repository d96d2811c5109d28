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
 * to 0; otherwise identical to TimelineShareTask.
 */
final class SessionShareTask extends BackgroundTask {
	Bitmap bitmap;
	ShareBaseInfo shareInfo;
	a_2 api;

	public SessionShareTask(Bitmap bitmap, ShareBaseInfo info, a_2 api) {
		this.bitmap = bitmap;
		this.shareInfo = info;
		this.api = api;
	}

	private Boolean sendShare() {
		m msg = new m();
		msg.b = shareInfo.getName();
		msg.c = shareInfo.getDescription();
		if (bitmap != null) {
			// A null bitmap is skipped, so the message then goes out with text and link only.
			msg.a(ShareUtils.scaleBitmap(bitmap));
		}
		p webPageObject = new p();
		webPageObject.a = shareInfo.getUrl();
		msg.e = webPageObject;
		h req = new h();
		req.a = ShareUtils.appendTimestamp(String.valueOf(System
				.currentTimeMillis()));
		req.c = msg;
		req.d = 0;
		boolean isOk = api.a(req);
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
		if ((Boolean) isOk) {
			Log.i("好友是否发送成功", "isOk=" + isOk);
		} else {
			// The failure branch reuses the timeline log tag rather than this task's own.
			Log.i("好友圈是否发送失败", "isOk=" + isOk);
		}
	}

}
