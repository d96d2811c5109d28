/*
 * Click listener for MyEraActivity's back button; each tap calls the goBack that the activity
 * inherits from its base class.
 */
package cn.zenteria.mobile.sunshine.ui.item.member;

import android.view.View;
import android.view.View.OnClickListener;

final class MyEraBackClickListener implements OnClickListener {

	MyEraActivity activity;

	MyEraBackClickListener(MyEraActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.goBack();
	}
}
