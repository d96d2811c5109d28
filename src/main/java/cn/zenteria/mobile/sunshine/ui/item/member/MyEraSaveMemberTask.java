/*
 * Background save for the member profile. doInBackground calls updateMemberInfo with the eight
 * values from MyEraSaveClickListener. onPostExecute hides the loading view. If a member came back,
 * it sets the avatar and sex icon to match that member and toasts success; otherwise it toasts
 * failure.
 */
package cn.zenteria.mobile.sunshine.ui.item.member;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.widget.Toast;

import cn.zenteria.mobile.comm.popup.ToastUtil;
import cn.zenteria.mobile.sunshine.R;
import cn.zenteria.mobile.sunshine.config.AppConstants;
import cn.zenteria.mobile.sunshine.error.ServiceError;
import cn.zenteria.mobile.sunshine.remote.response.entity.MemberInfo;

final class MyEraSaveMemberTask extends AsyncTask {
	
	MyEraActivity activity;

	private MyEraSaveMemberTask(MyEraActivity activity) {
		this.activity = activity;
	}

	MyEraSaveMemberTask(MyEraActivity activity, byte flag) {
		this(activity);
	}

	private MemberInfo updateMember(String... params) {
		MemberInfo memberInfo = null;
		Message message = activity.handler.obtainMessage();// 获取消息
		Bundle bundle = new Bundle();
		message.setData(bundle);
		// Offline, the handler receives an empty code and the shared network error message, and
		// the task returns null.
		if (!activity.isNetworkAvailable()) {
			bundle.putString("code", "");
			bundle.putString("message", AppConstants.networkErrorMessage);
			message.sendToTarget();// 通知Activity
		} else {
			try {
				memberInfo = activity.memberService.updateMemberInfo(params[0], params[1],
						params[2], params[3], params[4], params[5], params[6],
						params[7]);
			} catch (Exception exception) {
				if (exception instanceof ServiceError) {
					ServiceError error = (ServiceError) exception;
					// Code "03" sends nothing to the handler. Any ServiceError still leaves
					// memberInfo null, so onPostExecute reports failure.
					if (!"03".equals(error.getCode())) {
						bundle.putString("code", error.getCode());
						bundle.putString("message", error.getDetail());
						message.sendToTarget();// 通知Activity
					}
				} else {
					memberInfo = null;
				}

			}
		}
		return memberInfo;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		// The String[] given to execute arrives as the params array itself, so the cast holds.
		return updateMember((String[]) params);
	}

	@Override
	protected final void onPostExecute(Object obj) {
		MemberInfo memberInfo = (MemberInfo) obj;
		super.onPostExecute(memberInfo);
		activity.hideLoading();
		// 修改成功
		if (null != memberInfo) {
			// Only a sex of exactly "FEMALE" selects the woman images; null, empty or any other
			// value, including "MALE", falls through to the man images.
			if (null == memberInfo.getSex() || "".equals(memberInfo.getSex())
					|| !"FEMALE".equals(memberInfo.getSex())) {
				activity.avatarImage
						.setBackgroundResource(R.drawable.man);
				activity.sexIcon.setBackgroundResource(R.drawable.man_bg);
			} else {
				activity.avatarImage
						.setBackgroundResource(R.drawable.woman);
				activity.sexIcon.setBackgroundResource(R.drawable.woman_bg);
			}
			ToastUtil.makeText(activity, "会员信息修改成功!", Toast.LENGTH_SHORT).show();
		} else {
			ToastUtil.makeText(activity, "会员信息修改失败!", Toast.LENGTH_SHORT)
					.show();
		}
	}
}
