/*
 * Consumes every group-header click by returning true, so groups stay as LoadBrandGroupsTask
 * expanded them.
 */
package cn.zenteria.mobile.sunshine.ui.item.brand;

import android.view.View;
import android.widget.ExpandableListView;

final class GroupClickListener implements ExpandableListView.OnGroupClickListener{
	final BrandBrowseActivity activity;
	
	GroupClickListener(BrandBrowseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,
			long id) {
		return true;
	}
}
