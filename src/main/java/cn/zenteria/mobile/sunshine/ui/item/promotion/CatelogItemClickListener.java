/*
 * Handles a tap in the category list. It unchecks the filter box and sets the activity's category
 * key from the tapped entry. It then clears the shown promotions, starts a new PromotionLoadTask
 * for that category and mall, and hides the category list.
 */
package cn.zenteria.mobile.sunshine.ui.item.promotion;

import android.view.View;
import android.widget.AdapterView;

import cn.zenteria.mobile.sunshine.remote.response.entity.CatelogInfo;

/**
 * 品牌类型列表项点击监听
 */
final class CatelogItemClickListener implements AdapterView.OnItemClickListener {
	final PromotionActivity activity;

	CatelogItemClickListener(PromotionActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		CatelogInfo info = (CatelogInfo) parent.getAdapter().getItem(
				position);
		// If the box was checked, this change fires the activity's onCheckedChanged, which toggles
		// the category list according to catelogHidden.
		activity.filterCheckBox.setChecked(false);
		if (info != null) {
			String name = info.getName();
			if (name != null && !name.equals("")) {
				// An id above zero marks a real category. The "all" entry that CatelogLoadTask
				// inserts has id 0, so picking it clears the key and loads every category.
				if (info.get_id() > 0) {
					activity.categoryKey = info.getCkey();
				} else {
					activity.categoryKey = null;
				}
				activity.activities.clear();
				activity.activityAdapter
						.notifyDataSetChanged();
				activity.showLoading();
				if (activity.categoryKey != null) {
					// The "other" key is sent as an empty category string rather than as the key
					// itself.
					if ("other".equals(activity.categoryKey)) {
						new PromotionLoadTask(activity)
								.execute(new String[] { "", "", activity.mallId });
					} else {
						new PromotionLoadTask(activity)
								.execute(new String[] { "", activity.categoryKey,
										activity.mallId });
					}
				} else {
					new PromotionLoadTask(activity).execute(new String[] { "",
							activity.categoryKey, activity.mallId });
				}

			}
			// This runs even when the name is empty, so the list closes without a reload.
			activity.hideCatelog();
		}
	}
}
