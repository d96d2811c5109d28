/*
 * Clears local login state on a worker thread. It drops the "t_member" table through the owner's
 * DatabaseManager, then blanks both stored credential keys so that later scan checks see a
 * logged-out user.
 */
package cn.zenteria.mobile.sunshine.ui.item.web;

import android.content.SharedPreferences;

final class LogoutRunnable implements Runnable {
	@Override
	public final void run() {
		owner.dbManager.deleteTable("t_member");
		SharedPreferences.Editor editor = owner.loginPrefs.edit();
		editor.putString("loginName", "").putString("passWord", "").commit();
	}

	final HtmlClassBussiness owner;

	LogoutRunnable(HtmlClassBussiness htmlClassBussiness) {
		super();
		owner = htmlClassBussiness;
	}
}
