/*
 * Handles a tap on one floor button created by FloorListTask: it restyles the buttons, marks the
 * floor list to be collapsed and starts FloorMapLoadTask with that floor's big map URL.
 */
package cn.zenteria.mobile.sunshine.ui.item.floor;

import android.view.View;
import android.widget.Button;

import cn.zenteria.mobile.sunshine.remote.response.entity.Floor;

final class FloorButtonClickListener implements View.OnClickListener {

	private final Floor floor;
	final FloorLayoutActivity activity;
	private final Button button;

	FloorButtonClickListener(FloorLayoutActivity activity, Button button,
			Floor floor) {
		this.activity = activity;
		this.button = button;
		this.floor = floor;
	}
	
	@Override
	public final void onClick(View v) {

		// The tapped button is found by its position in floorListLayout, and every other child is
		// cast to Button and reset, so the list must hold only buttons.
		int index = activity.floorListLayout.indexOfChild(button);
		// 设置当前点击按钮样式
		button.setBackgroundResource(2130837801);
		for (int i = 0; i < activity.floorListLayout.getChildCount(); i++) {
			if (i != index) {
				Button floorButton = (Button) activity.floorListLayout.getChildAt(i);
				floorButton.setBackgroundResource(2130837802);
			}
		}
		activity.floorListHidden = true;
		// 开启异步获取楼层平面图
		new FloorMapLoadTask(activity).execute(new String[]{floor.getBigFloorMapUrl()});
	}

}
