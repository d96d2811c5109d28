/*
 * Reads the mall's categories from CatelogDao on a background thread, then on the UI thread
 * prepends a 全部 entry and sets the result as the drop-down category list's adapter. A
 * BusinessException is swallowed and leaves the result null, and then no adapter is set.
 */
package cn.zenteria.mobile.sunshine.ui.item.brand;

import android.os.AsyncTask;

import cn.zenteria.mobile.comm.exception.BusinessException;
import cn.zenteria.mobile.sunshine.R;
import cn.zenteria.mobile.sunshine.adapter.ReflectiveListAdapter;
import cn.zenteria.mobile.sunshine.remote.response.entity.CatelogInfo;

import java.util.List;

public final class LoadCategoriesTask extends AsyncTask {
	final BrandBrowseActivity activity;
	
	protected LoadCategoriesTask(BrandBrowseActivity activity) {
		super();
		this.activity = activity;
	}
	
	private List<CatelogInfo> loadCategories() {
		List<CatelogInfo> catalogInfos = null;
		try {
			catalogInfos = activity.catalogService.queryCatelogs(activity.mallId);
		} catch (BusinessException e) {
		}
		return catalogInfos;
	}
	
	@Override
	protected final Object doInBackground(Object... params) {
		return loadCategories();
	}
	
	@Override
	protected final void onPostExecute(Object _result) {
		@SuppressWarnings("unchecked")
		List<CatelogInfo> categories = (List<CatelogInfo>)_result;
		super.onPostExecute(categories);
		if(categories!=null){
			CatelogInfo entity = new CatelogInfo();
			entity.setName("全部");
			entity.setCkey("");
			entity.set_id(0l);
			// The 全部 entry has id 0 and an empty key, so CategoryItemClickListener turns it into a
			// null category key for all categories; inserting it moves every other row down by
			// one.
			categories.add(0, entity);
			// 初始化适配器
			this.activity.categoryAdapter = new ReflectiveListAdapter<CatelogInfo>(this.activity,categories,new String[] {"name"}, new int[] {R.id.text2});
			// 设置适配器
			this.activity.categoryListView.setAdapter(this.activity.categoryAdapter);
		}
	}
}
