/*
 * Click listener that MemberHandbookActivity puts on its back button; each tap calls the goBack
 * that the activity inherits from its base class.
 */
package cn.zenteria.mobile.sunshine.ui.item.member;

import android.view.View;
import android.view.View.OnClickListener;

final class HandbookBackClickListener implements OnClickListener {
	
	MemberHandbookActivity activity;
	
	HandbookBackClickListener(MemberHandbookActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.goBack();
	}
}
