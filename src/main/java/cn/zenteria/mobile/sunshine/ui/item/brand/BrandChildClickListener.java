/*
 * Opens the details page for the brand under a tapped child row of the brand list, reading the
 * BrandInfo from the list's adapter by group and child position.
 */
package cn.zenteria.mobile.sunshine.ui.item.brand;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import cn.zenteria.mobile.sunshine.remote.response.entity.BrandInfo;

/**
 * 商户详细列表Item的点击按钮事件
 * 
 */
public final class BrandChildClickListener implements ExpandableListView.OnChildClickListener {
	final BrandBrowseActivity activity;

	protected BrandChildClickListener(BrandBrowseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
			int childPosition, long id) {
		ExpandableListAdapter adapter = parent.getExpandableListAdapter();
		// 选中的品牌
		BrandInfo entity = (BrandInfo) adapter.getChild(groupPosition, childPosition);

		Intent intent = new Intent(activity, BrandBrowseDetailsActivity.class);
		// Only the brand id is sent here, unlike openDetails, which also forwards the member and
		// mall extras.
		intent.putExtra("_id", entity.getId());
		activity.startTabActivity("TAB_STORE_INFO", intent);

		return false;

	}

}
