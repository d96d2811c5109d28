/*
 * Hands each touch on a detail page's scroll view to the detail activity's shared gesture
 * detector, so flings there change pages; a false result lets the view handle the event itself.
 */
package cn.zenteria.mobile.sunshine.ui.item.groupdynamics;

import android.view.MotionEvent;
import android.view.View;

/**
 * 功能描述:浏览上下消息手势识别
 */
final class GestureTouchListener implements View.OnTouchListener {
	final GroupDynamicsDetailActivity activity;

	GestureTouchListener(GroupDynamicsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		return activity.gestureDetector.onTouchEvent(event);
	}
}
