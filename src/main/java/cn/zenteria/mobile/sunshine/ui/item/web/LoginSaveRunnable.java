/*
 * Runs on the worker thread that HtmlClassBussiness starts. It stores the credentials in the
 * shared login preferences with a synchronous commit, then starts MemberInfoTask to log in with
 * the same values.
 */
package cn.zenteria.mobile.sunshine.ui.item.web;

final class LoginSaveRunnable implements Runnable {
	private final String userName;
	private final String password;

	LoginSaveRunnable(HtmlClassBussiness htmlClassBussiness,
			String userName, String password) {
		owner = htmlClassBussiness;
		this.userName = userName;
		this.password = password;
	}

	@Override
	public final void run() {
		owner.loginPrefs.edit()
				.putString("loginName", userName)
				.putString("passWord", password).commit();
		/* 异步登陆用户，为的是获取用户信息到本地 */
		new MemberInfoTask(owner, (byte) 0).execute(new String[] { userName, password });
	}

	final HtmlClassBussiness owner;
}
