/*
 * Click listener for MemberCardActivity's back button; each tap calls the goBack that the activity
 * inherits from its base class.
 */
package cn.zenteria.mobile.sunshine.ui.item.member;

import android.view.View;
import android.view.View.OnClickListener;

final class MemberCardBackClickListener implements OnClickListener {

	MemberCardActivity activity;

	MemberCardBackClickListener(MemberCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.goBack();
	}
}
