/*
 * Forwards a tap on the web screen's back button to the goBack method of the WebActivity it was
 * built with.
 */
package cn.zenteria.mobile.sunshine.ui.item.web;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
	final WebActivity activity;

	BackClickListener(WebActivity webActivity) {
		activity = webActivity;
	}

	@Override
	public final void onClick(View view) {
		activity.goBack();
	}
}
