/*
 * Turns a share server reply into a long toast, success or failure, shown on the given activity.
 */
package cn.zenteria.mobile.share;

import android.app.Activity;
import android.widget.Toast;

import cn.zenteria.mobile.sunshine.R;
import cn.zenteria.mobile.sunshine.utils.ShareResultCallback;

final class ShareResultToast implements ShareResultCallback {
	private final Activity activity;

	ShareResultToast(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(String result) {
		// Both substrings must appear. A null reply or any other error code, e.g. "errcode":5,
		// shows the failure message.
		if (result != null && result.contains("\"errcode\":0")
				&& result.contains("\"msg\":\"ok\"")) {
			Toast.makeText(activity, R.string.info_feedback_success,
					Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(activity, R.string.info_feedback_fail,
					Toast.LENGTH_LONG).show();
		}
	}

}
