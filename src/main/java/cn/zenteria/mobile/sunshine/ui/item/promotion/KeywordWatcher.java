/*
 * Reloads the promotion list on every text change in the search box, using the current category
 * and mall.
 */
package cn.zenteria.mobile.sunshine.ui.item.promotion;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 关键字输入监听
 */
public final class KeywordWatcher implements TextWatcher {
	final PromotionActivity activity;

	protected KeywordWatcher(PromotionActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(Editable s) {

	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		// Clearing first makes the new results replace the list, because PromotionLoadTask's
		// onPostExecute only appends.
		this.activity.activities.clear();
		this.activity.activityAdapter
				.notifyDataSetChanged();
		this.activity.keyword = s.toString();
		// Each change starts its own task, with the keyword, then the category key, then the mall
		// id.
		new PromotionLoadTask(this.activity).execute(new String[] { this.activity.keyword,
				this.activity.categoryKey, this.activity.mallId });
	}
}
