/*
 * Handles a pick in the drop-down category list by clearing the shown brands, recording the chosen
 * category and starting a fresh LoadBrandGroupsTask for it.
 */
package cn.zenteria.mobile.sunshine.ui.item.brand;

import android.view.View;
import android.widget.AdapterView;

import cn.zenteria.mobile.sunshine.remote.response.entity.CatelogInfo;

/**
 * 分类列表Item被单击后自动将标签分类切换为相对应的标签中
 */
public final class CategoryItemClickListener implements AdapterView.OnItemClickListener {
	final BrandBrowseActivity activity;

	protected CategoryItemClickListener(BrandBrowseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> categoryListView, View categoryItemView,
			int position, long id) {
		// The prepended 全部 entry has id 0, so picking it sets a null key and loads every category;
		// an entry with a positive id uses its ckey.
		CatelogInfo category = (CatelogInfo) categoryListView.getAdapter().getItem(position);
		// 切换标签
		activity.selectedCategoryKey = category.get_id() > 0 ? category.getCkey() : null;
		activity.showLoading();
		activity.toggleCategoryList();
		// These clears assume an earlier load has already set groups, brands and brandAdapter.
		activity.groups.clear();
		activity.brands.clear();
		activity.brandAdapter.notifyDataSetChanged();
		// 设置加载具体品牌
		activity.pendingCategorySelect = activity.selectedCategoryKey != null;
		// Only a specific category sets pendingCategorySelect, and the task then builds a single
		// group from this row position.
		activity.selectedGroupIndex = position;
		activity.searchKeyword = "";
		// 显示品牌
		activity.loadBrands(activity.selectedCategoryKey, activity.searchKeyword, activity.mallId);
		activity.categoryListView.setVisibility(View.GONE);
		activity.expandableList.setVisibility(View.VISIBLE);
	}
}
