/*
 * Handles a first-category tap: gives this button the selected background and the other two the
 * unselected one, then refills the activity's mall list with the malls of type BM1.
 */
package cn.zenteria.mobile.sunshine.ui.item.store;

import android.view.View;

import cn.zenteria.mobile.sunshine.remote.response.entity.MallInfo;

import java.util.List;

/**
 * 类  名 : MallCategoryFirstClickListener.java <br>
 * 描  述 : 商场类别第一按钮 <br>
 */
final class MallCategoryFirstClickListener implements View.OnClickListener{

	final LoadMallTypesTask task;
	
   MallCategoryFirstClickListener(final LoadMallTypesTask task) {this.task=task;}
	
	/**
	 * 描述： 点击事件<br>
	 * @param v
	 * @see View.OnClickListener#onClick(View)
	 */
	@Override
	public void onClick(View v) {
		task.activity.firstCategoryButton.setBackgroundResource(2131230771);
		task.activity.secondCategoryButton.setBackgroundResource(2131230772);				
		task.activity.thirdCategoryButton.setBackgroundResource(2131230772);
		// The list is cleared in place because the adapter holds this same object; the query runs
		// on the UI thread, and on an exception it is only logged with no adapter refresh.
		task.activity.mallList.clear();
		try {
			List<MallInfo> mallLists = task.activity.storeService.getMallsByType("BM1");
			for (int j = 0;j<mallLists.size();j++) {
				MallInfo mall = mallLists.get(j);
				task.activity.mallList.add(mall);
			}
		task.activity.adapter.notifyDataSetChanged();
		} catch (Exception e) {
		e.printStackTrace();
			}
		}
	}
