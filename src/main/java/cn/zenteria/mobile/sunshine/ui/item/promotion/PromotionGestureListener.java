/*
 * Turns horizontal flings into next and previous navigation over the activity's items. Each swipe
 * updates the activity's shared position, appends a view built for it to the ViewFlipper, calls
 * loadImage and removes the child at index 0.
 */
package cn.zenteria.mobile.sunshine.ui.item.promotion;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class PromotionGestureListener extends GestureDetector.SimpleOnGestureListener {
	final PromotionDetailActivity activity;

	public PromotionGestureListener(PromotionDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onDown(MotionEvent event) {
		return false;
	}

	@Override
	public final boolean onFling(MotionEvent start, MotionEvent end,
			float velocityX, float velocityY) {
		// swipe to the left: show the next item, wrapping to the first
		if ((start.getX() - end.getX() > 100) & (Math.abs(velocityX) > 50)) {
			this.activity.position = (this.activity.position + 1 < this.activity.totalCount ? this.activity.position + 1
					: 0);
			this.activity.viewFlipper
					.addView(this.activity.createItemView(this.activity.position));
			this.activity.loadImage();
			// Removing index 0 after the add drops the previously shown view and keeps the new
			// one.
			this.activity.viewFlipper.removeViewAt(0);
			return true;
		}
		// swipe to the right: show the previous item, wrapping to the last
		if ((end.getX() - start.getX() > 100) & (Math.abs(velocityX) > 50)) {
			// Position 0 wraps to totalCount - 1, so 4 when totalCount is 5.
			this.activity.position = (this.activity.position > 0 ? this.activity.position - 1
					: this.activity.totalCount - 1);
			this.activity.viewFlipper
					.addView(this.activity.createItemView(this.activity.position));
			this.activity.loadImage();
			this.activity.viewFlipper.removeViewAt(0);
			return true;
		}
		// Flings too short or too slow are still reported as handled.
		return true;
	}

	@Override
	public final void onLongPress(MotionEvent event) {
	}

	public final boolean onScroll(MotionEvent e1, MotionEvent e2,
			float distanceX, float distanceY) {
		return super.onScroll(e1, e2, distanceX, distanceY);
	}

	public final void onShowPress(MotionEvent e) {
		super.onShowPress(e);
	}

	public final boolean onSingleTapConfirmed(MotionEvent e) {
		return false;
	}

	public final boolean onSingleTapUp(MotionEvent event) {
		return false;
	}
}
