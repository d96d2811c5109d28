/*
 * Loads the latest stored member in the background and, back on the UI thread, copies its card
 * type, ID and token into the detail activity's fields.
 */
package cn.zenteria.mobile.sunshine.ui.item.recommend;

import android.os.AsyncTask;

import cn.zenteria.mobile.comm.exception.BusinessException;
import cn.zenteria.mobile.sunshine.remote.response.entity.MemberInfo;

/**
 * 描  述 : 会员信息查询任务 <br>
 */
 final class MemberInfoTask extends AsyncTask {

	private final BrandRecommendDetailActivity activity;
	
	MemberInfoTask(final BrandRecommendDetailActivity activity) {this.activity=activity;}
	
	/**
	 * 描述： 执行线程任务<br>
	 * @param params
	 * @see AsyncTask#doInBackground(Object[])
	 */
	@Override
	protected Object doInBackground(Object... params) {
		return loadMemberInfo();
	}
	
	/**
	 * 描述： 会员信息请求处理并更新UI<br>
	 * @param result
	 * @see AsyncTask#onPostExecute(Object)
	 */
	@Override
	protected void onPostExecute(Object result) {
		MemberInfo memberInfo = (MemberInfo)result;
		super.onPostExecute(memberInfo);
		// A null result, including after a BusinessException in loadMemberInfo, leaves the
		// activity's existing member fields unchanged.
		if(memberInfo!=null){
			activity.cardType = memberInfo.getCardTypeCode();
			activity.memberId = memberInfo.getId();
			activity.memberToken = memberInfo.getToken();
		}
	}
	
	/**
	 * 描述： 会员信息加载<br>
	 * @return 会员信息，加载失败时为null
	 */
	private MemberInfo loadMemberInfo(){
		MemberInfo memberInfo = null;
		try {
			// Exceptions are only logged, so callers see a failure as a null member.
			memberInfo = activity.memberService.getLatestMember();
		} catch (BusinessException e) {
			e.printStackTrace();
		}
		return memberInfo;
	}
	
}
