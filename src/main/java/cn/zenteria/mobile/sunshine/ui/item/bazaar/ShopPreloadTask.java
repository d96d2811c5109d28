/*
 * Refreshes the mall's catalogs through CatelogDao on a background thread and ignores any result;
 * it relies on mallId already being set by initData.
 */
package cn.zenteria.mobile.sunshine.ui.item.bazaar;

import android.os.AsyncTask;

final class ShopPreloadTask extends AsyncTask<Void, Void, Void> {
	final GoToTheShoppingActivity activity;

	ShopPreloadTask(GoToTheShoppingActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void... params) {
		activity.shopDataService.refreshCatelogs(activity.mallId);
		return null;
	}
}
