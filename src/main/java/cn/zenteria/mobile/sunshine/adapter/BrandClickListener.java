/*
 * Handles a tap on a brand image by reading the BrandInfo from the view's tag and passing it to
 * openDetails on the adapter's context, which must be a BrandBrowseActivity or the cast fails.
 */
package cn.zenteria.mobile.sunshine.adapter;

import android.view.View;

import cn.zenteria.mobile.sunshine.remote.response.entity.BrandInfo;
import cn.zenteria.mobile.sunshine.ui.item.brand.BrandBrowseActivity;

/**
 * BrandBrowseActivity中选择具体品牌后所产生的事件
 * 
 */
final class BrandClickListener implements View.OnClickListener {

	final BrandAdapter adapter;

	BrandClickListener(BrandAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		BrandInfo info = (BrandInfo) v.getTag();
		((BrandBrowseActivity) this.adapter.context).openDetails(info);
	}

}
