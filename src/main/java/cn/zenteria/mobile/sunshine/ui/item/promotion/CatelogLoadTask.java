/*
 * Loads the mall's categories through the activity's catelogService on a background thread. On the
 * UI thread it prepends an "all" entry with id 0 and binds the list to the activity's category
 * ListView. The new adapter is stored on the activity, and showCatelog and PromotionLoadTask check
 * it to avoid loading again.
 */
package cn.zenteria.mobile.sunshine.ui.item.promotion;

import android.os.AsyncTask;

import cn.zenteria.mobile.comm.adapter.ListBindingAdapter;
import cn.zenteria.mobile.comm.exception.BusinessException;
import cn.zenteria.mobile.sunshine.remote.response.entity.CatelogInfo;

import java.util.List;

/**
 * 读取品牌类型
 */
final class CatelogLoadTask extends AsyncTask {
	final PromotionActivity activity;

	CatelogLoadTask(PromotionActivity activity) {
		super();
		this.activity = activity;
	}

	private List<CatelogInfo> loadCatelogs() {
		List<CatelogInfo> catelogs = null;
		try {
			catelogs = this.activity.catelogService
					.queryCatelogs(this.activity.mallId);

		} catch (BusinessException e) {
		}
		// A BusinessException leaves catelogs null, so onPostExecute builds no adapter and a later
		// call may load again.
		return catelogs;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return this.loadCatelogs();
	}

	@Override
	protected final void onPostExecute(Object result) {
		List<CatelogInfo> catelogs = (List<CatelogInfo>) result;

		super.onPostExecute(catelogs);

		if (catelogs != null) {
			CatelogInfo all = new CatelogInfo();
			all.setName("全部");
			all.set_id((long) 0);
			// Index 0 puts "all" first. CatelogItemClickListener treats its id of 0 as clearing
			// the category filter.
			catelogs.add(0, all);
			String colName[] = { "name" };
			int colId[] = { 2131362043 };
			this.activity.catelogAdapter = new ListBindingAdapter<CatelogInfo>(
					this.activity, catelogs, colName, colId);
			this.activity.catelogList
					.setAdapter(this.activity.catelogAdapter);
		}
	}
}
