/*
 * Passes every touch on a detail page's scroll view to the activity's gesture detector and returns
 * whether the detector consumed it.
 */
package cn.zenteria.mobile.sunshine.ui.item.promotion;

import android.view.MotionEvent;
import android.view.View;

/**
 * 触摸监听
 */
final class GestureTouchListener implements View.OnTouchListener {
	final PromotionDetailActivity activity;

	GestureTouchListener(PromotionDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// This needs gestureDetector, which initData creates before it builds any view that uses
		// this listener.
		return this.activity.gestureDetector.onTouchEvent(event);
	}
}
