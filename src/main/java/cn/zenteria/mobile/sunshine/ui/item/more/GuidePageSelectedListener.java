/*
 * Keeps the page indicators in step with the gallery by passing each newly selected position to
 * GuidesActivity.selectIndicator; losing the selection changes nothing.
 */
package cn.zenteria.mobile.sunshine.ui.item.more;

import android.view.View;
import android.widget.AdapterView;

// 指引页选中项事件监听器
final class GuidePageSelectedListener implements AdapterView.OnItemSelectedListener
{
	/**
	 * 活动
	 */
	final GuidesActivity activity;
	
	// 构造函数
	GuidePageSelectedListener(GuidesActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id)
	{
		GuidesActivity.selectIndicator(this.activity, position);
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent)
	{
		
	}
}
