/*
 * Refreshes HomeActivity's member fields: doInBackground asks MemberDao for the latest member and
 * treats a BusinessException as no member. onPostExecute, on the UI thread, copies the card type,
 * id and token into the activity, or sets all three to empty strings. The empty strings make the
 * member and scan tiles open the login screen.
 */
package cn.zenteria.mobile.sunshine.ui.item.home;

import android.os.AsyncTask;

import cn.zenteria.mobile.comm.exception.BusinessException;
import cn.zenteria.mobile.sunshine.remote.response.entity.MemberInfo;

final class MemberInfoTask extends AsyncTask<String, MemberInfo, MemberInfo> {
	final HomeActivity activity;

	MemberInfoTask(HomeActivity activity) {
		super();
		this.activity = activity;
	}

	private MemberInfo loadMemberInfo() {
		MemberInfo info = null;
		try {
			info=activity.memberInfoService.getLatestMember();
		} catch (BusinessException e) {
			e.printStackTrace();
		}
		return info;
	}

	@Override
	protected final MemberInfo doInBackground(String... params) {
		return loadMemberInfo();
	}

	@Override
	protected final void onPostExecute(MemberInfo result) {
		super.onPostExecute(result);
		if (null != result) { // 会员
			activity.cardType=result.getCardTypeCode();
			activity.memberId=result.getId();
			activity.memberToken=result.getToken();
		} else { // 非会员
			activity.cardType="";
			activity.memberId="";
			activity.memberToken="";
		}
	}

}
