/*
 * Sends a click on the activity's header back button to the activity's goBack method.
 */
package cn.zenteria.mobile.sunshine.ui.item.bazaar;

import android.view.View;

final class BackButtonListener implements View.OnClickListener {
	final GoToTheShoppingActivity activity;

	BackButtonListener(GoToTheShoppingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.goBack();
	}
}
