/*
 * Fetches the mall categories in the background and, on the UI thread, fills the shared mall list
 * with the malls of the first category on the first load, then attaches the three category button
 * listeners. Those listeners receive this task and reach the activity through its activity field.
 */
package cn.zenteria.mobile.sunshine.ui.item.store;

import android.os.AsyncTask;

import cn.zenteria.mobile.comm.exception.BusinessException;
import cn.zenteria.mobile.sunshine.remote.response.entity.MallInfo;
import cn.zenteria.mobile.sunshine.remote.response.entity.MallTypeInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 类  名 : LoadMallTypesTask.java <br>
 * 描  述 : 加载商场类别任务 <br>
 */
final class LoadMallTypesTask extends AsyncTask {

	final SunStoreActivity activity;
	
    LoadMallTypesTask(final SunStoreActivity activity) {this.activity=activity;}

	/**
	 * 描述： 执行后台任务<br>
	 * @param params
	 * @see AsyncTask#doInBackground(Object[])
	 */
	@Override
	protected Object doInBackground(Object... params) {
		return loadMallTypes();
	}
	
	/**
	 * 描述： 异步更新数据<br>
	 * @param result
	 * @see AsyncTask#onPostExecute(Object)
	 */
	@Override
	protected void onPostExecute(Object result) {
		List<MallTypeInfo> mallTypes = (List<MallTypeInfo>) result;
		super.onPostExecute(mallTypes);
		// With a null or empty type list nothing is loaded and the buttons get no listeners.
		if(mallTypes != null && mallTypes.size()>0){
		for(int i=0;i<mallTypes.size();i++){
			MallTypeInfo mallType = mallTypes.get(i);
			String typeCode = mallType.getCode();
			
			// firstLoad is cleared after the first pass, so only index 0 loads malls: with types
			// [A, B, C] the list gets A's malls and the later iterations only refresh the adapter.
			if(activity.firstLoad){
				try{
					activity.mallList.clear();
					// This query runs on the UI thread; an exception is logged and leaves the list
					// cleared.
					List<MallInfo> mallLists = activity.storeService.getMallsByType(typeCode);
					for (int j = 0;j<mallLists.size();j++) {
						MallInfo mall = mallLists.get(j);
						activity.mallList.add(mall);
					}
					
				}catch (Exception e) {
						e.printStackTrace();
					}
				activity.firstLoad = false;
			}
			activity.adapter.notifyDataSetChanged();
			}
		//第一个分类标签
		activity.firstCategoryButton.setOnClickListener(new MallCategoryFirstClickListener(this));
		
		//第二个分类标签
		activity.secondCategoryButton.setOnClickListener(new MallCategorySecondClickListener(this));
		
		//第三个分类标签
		activity.thirdCategoryButton.setOnClickListener(new MallCategoryThirdClickListener(this));
		}
	}
	
	/**
	 * 描述： 类型加载<br>
	 * @return 商场类别列表，加载失败时为空列表
	 */
	private List<MallTypeInfo> loadMallTypes(){
	List<MallTypeInfo> list = null;
	try {
	list = activity.storeService.getMallTypes();
	} catch (BusinessException e) {
	e.printStackTrace();
	list = new ArrayList<MallTypeInfo>();
	}
	return list;
	}
}
