/*
 * Loads the latest member record on a background thread and copies its card type, id and token
 * into the activity's fields on the UI thread.
 */
package cn.zenteria.mobile.sunshine.ui.item.promotion;

import android.os.AsyncTask;

import cn.zenteria.mobile.comm.exception.BusinessException;
import cn.zenteria.mobile.sunshine.remote.response.entity.MemberInfo;

final class MemberInfoTask extends AsyncTask {
	final PromotionDetailActivity activity;

	MemberInfoTask(PromotionDetailActivity activity) {
		this.activity = activity;
	}

	private MemberInfo fetchMemberInfo() {
		MemberInfo memberInfo = null;
		try {
			memberInfo = this.activity.detailService.getLatestMember();
		} catch (BusinessException e) {
			e.printStackTrace();
		}
		return memberInfo;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		// The task's arguments are ignored.
		return fetchMemberInfo();
	}

	@Override
	protected final void onPostExecute(Object res) {
		MemberInfo memberInfo = (MemberInfo) res;
		super.onPostExecute(memberInfo);
		// A BusinessException yields null, which leaves the activity's previous member fields
		// unchanged.
		if (memberInfo != null) {
			this.activity.cardType = memberInfo.getCardTypeCode();
			this.activity.memberId = memberInfo.getId();
			this.activity.memberToken = memberInfo.getToken();
		}
	}
}
