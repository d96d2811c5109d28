/*
 * Reloads the brand list on every edit of the search box, so each typed character starts a new
 * LoadBrandGroupsTask filtered by the whole current text within the selected category.
 */
package cn.zenteria.mobile.sunshine.ui.item.brand;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 搜索框文本改变事件
 * 
 */
public final class SearchTextWatcher implements TextWatcher {
	final BrandBrowseActivity activity;

	protected SearchTextWatcher(BrandBrowseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(Editable arg0) {
	}
	
	@Override
	public final void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
	}
	
	@Override
	public final void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
		// 清空当前品牌列表后按关键字重新加载
		activity.groups.clear();
		activity.brands.clear();
		activity.brandAdapter.notifyDataSetChanged();
		// Stored before loadBrands because loadBrandsByCategory reads the keyword from the
		// activity, not from the task's parameters.
		activity.searchKeyword = arg0.toString();
		activity.loadBrands(activity.selectedCategoryKey, activity.searchKeyword, activity.mallId);
		activity.expandableList.setVisibility(View.VISIBLE);
	}
}
