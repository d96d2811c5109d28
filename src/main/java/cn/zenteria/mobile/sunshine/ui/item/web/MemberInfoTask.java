/*
 * Logs in on a background thread and fetches member info, using the credentials passed to execute
 * and the push user id stored in the "pushInfo" preferences.
 */
package cn.zenteria.mobile.sunshine.ui.item.web;

import android.content.SharedPreferences;
import android.os.AsyncTask;

import cn.zenteria.mobile.sunshine.remote.response.entity.MemberInfo;

final class MemberInfoTask extends AsyncTask {
	final HtmlClassBussiness owner;

	private MemberInfoTask(HtmlClassBussiness htmlClassBussiness) {
		super();
		owner = htmlClassBussiness;
	}

	/**
	 * The byte argument is ignored; it only gives the package access to the private constructor.
	 */
	MemberInfoTask(HtmlClassBussiness htmlClassBussiness, byte marker) {
		this(htmlClassBussiness);
	}

	@Override
	protected final Object doInBackground(Object... objects) {
		MemberInfo info = null;
		try {
			SharedPreferences prefs = owner.activity
					.getSharedPreferences("pushInfo", 0);
			String token = prefs.getString("push_userid", "");
			// objects must be a String[] holding {userName, password}. Any exception, including a
			// bad cast or a short array, is logged and the result is null.
			info = owner.memberService.loginWithCard(token, ((String[]) objects)[0],
					((String[]) objects)[1]);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return info;
	}
}
