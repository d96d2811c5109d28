/*
 * Keeps the indicator dots under the mall image gallery in step with the selected image,
 * highlighting the new dot and dimming the old one.
 */
package cn.zenteria.mobile.sunshine.ui.item.bazaar;

import android.view.View;
import android.widget.AdapterView;

import cn.zenteria.mobile.sunshine.R;

/**
 * 商场图片条目
 * */
final class GalleryItemSelectedListener implements AdapterView.OnItemSelectedListener {
	final GoToTheShoppingActivity activity;

	GalleryItemSelectedListener(GoToTheShoppingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// Reselecting the current image changes nothing. For example, with selectedIndex 0 and
		// position 2, dot 2 is lit, dot 0 is dimmed, and 2 is stored.
		if (activity.selectedIndex != position) {
			activity.indicatorViews.get(position).setBackgroundResource(R.drawable.load_dian_down);
			activity.indicatorViews.get(activity.selectedIndex).setBackgroundResource(R.drawable.load_dian_up);
			
			activity.selectedIndex = position;
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}
}
