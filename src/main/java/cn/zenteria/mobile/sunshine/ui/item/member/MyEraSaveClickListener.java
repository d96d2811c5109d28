/*
 * Save action for the member profile screen. It checks the network, then validates birthday,
 * gender, address, phone, email and id type in that order. It maps gender to FEMALE or MALE and
 * starts MyEraSaveMemberTask with eight values behind a loading view.
 */
package cn.zenteria.mobile.sunshine.ui.item.member;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import cn.zenteria.mobile.comm.popup.ToastUtil;
import cn.zenteria.mobile.sunshine.config.AppConstants;
import cn.zenteria.mobile.sunshine.utils.FormValidator;

final class MyEraSaveClickListener implements OnClickListener {
	
	MyEraActivity activity;
	
	MyEraSaveClickListener(MyEraActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (!activity.isNetworkAvailable()) {
			ToastUtil.makeText(activity, AppConstants.networkErrorMessage, Toast.LENGTH_SHORT).show();
		} else {
			// The text inputs are trimmed, so input made only of spaces counts as empty.
			String address = activity.addressInput.getText().toString().trim();
			String email = activity.emailInput.getText().toString().trim();
			String phone = activity.phoneInput.getText().toString().trim();
			// && stops at the first failing check, so only one toast appears; the address must
			// also be at least 6 characters long.
			if (MyEraActivity.validateNotEmpty(activity, activity.birthday, "生日")
					&& MyEraActivity.validateNotEmpty(activity, activity.gender, "性别")
					&& MyEraActivity.validateNotEmpty(activity, address, "地址信息")
					&& MyEraActivity.validateNotEmpty(activity, phone, "手机号")
					&& MyEraActivity.validateNotEmpty(activity, email, "邮箱")
					&& MyEraActivity.validateLength(activity, address, "地址信息", "<")
					&& MyEraActivity.validateNotEmpty(activity, activity.idType, "证件类型")) {
				// 对输入邮箱和手机号码做出验证
				String checkMessage = null;
				if (!FormValidator.isValidPhone(phone)) {
					checkMessage = "手机号";
				} else if (!FormValidator.isValidEmail(email)) {
					checkMessage = "邮箱";
				}

				if (checkMessage == null) {
					// This rewrites the activity's own field, so a later save sends the "FEMALE"
					// or "MALE" that is already stored.
					if (activity.gender.equals("女")) {
						activity.gender = "FEMALE";
					} else if (activity.gender.equals("男")) {
						activity.gender = "MALE";
					}
					activity.showLoading();
					MyEraSaveMemberTask saveMemberTask = new MyEraSaveMemberTask(activity, (byte) 0);
					// The task passes these eight values to updateMemberInfo in this order, as
					// params[0] through params[7].
					saveMemberTask.execute(new String[] { activity.memberId,
							activity.memberToken, activity.birthday,
							activity.gender, address, phone, email,
							activity.idType });
				} else {
					ToastUtil.makeText(activity, "无效的" + checkMessage + "!",
							Toast.LENGTH_SHORT).show();
				}
			}
		}
	}
}
