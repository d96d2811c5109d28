package cn.zenteria.mobile.sunshine.ui.item.bazaar;

import android.view.View;

final class SecondaryButtonListener implements View.OnClickListener {
	final GoToTheShoppingActivity activity;

	SecondaryButtonListener(GoToTheShoppingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The cart-styled title button, made visible in initData, leaves this screen.
		activity.goBack();
	}
}
