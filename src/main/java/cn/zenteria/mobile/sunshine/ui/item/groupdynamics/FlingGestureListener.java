/*
 * Turns horizontal flings on the detail screen into page changes that wrap around at both ends.
 * Each fling updates the detail activity's currentIndex and page counter, builds the new page with
 * createPage and adds it to the flipper. It then animates to that page and removes the old one, so
 * the flipper holds one page between flings.
 */
package cn.zenteria.mobile.sunshine.ui.item.groupdynamics;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.AnimationUtils;

import cn.zenteria.mobile.sunshine.R;

/**
 * 功能描述:左右滑动查看上下条消息
 */
public final class FlingGestureListener extends GestureDetector.SimpleOnGestureListener {
	final GroupDynamicsDetailActivity activity;

	public FlingGestureListener(GroupDynamicsDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final boolean onDown(MotionEvent event) {
		// Returning false leaves the down event to the scroll view's own touch handling instead of
		// consuming it here.
		return false;
	}

	@Override
	public final boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
		// A fling counts as leftward when it starts more than 100 px to the right of where it ends
		// and its horizontal speed is over 50; the single & evaluates both sides but gives the
		// same result as &&.
		if (event1.getX() - event2.getX() > 100 & Math.abs(velocityX) > 50) {
			// Wraps forward: with pageCount 3, index 2 becomes 0.
			activity.currentIndex = (activity.currentIndex + 1) >= activity.pageCount ? 0 : activity.currentIndex + 1;
			activity.pageCounter.setText((activity.currentIndex + 1) + "/" + activity.pageCount);
			activity.flipper.addView(activity.createPage(activity.currentIndex));
			if (activity.flipper.getChildCount() > 1) {
				activity.flipper.setInAnimation(AnimationUtils.loadAnimation(activity, R.anim.push_left_in));
				activity.flipper.setOutAnimation(AnimationUtils.loadAnimation(activity, R.anim.push_left_out));
				activity.flipper.showNext();
			}
			// Child 0 is the page shown before the fling, so after removal only the new page
			// remains.
			activity.flipper.removeViewAt(0);// 显示完毕后去掉当前页面
		} else if (event2.getX() - event1.getX() > 100 & Math.abs(velocityX) > 50) {
			// Wraps backward: with pageCount 3, index 0 becomes 2.
			activity.currentIndex = (activity.currentIndex - 1) >= 0 ? activity.currentIndex - 1 : activity.pageCount - 1;
			activity.pageCounter.setText((activity.currentIndex + 1) + "/" + activity.pageCount);
			activity.flipper.addView(activity.createPage(activity.currentIndex));
			if (activity.flipper.getChildCount() > 1) {
				activity.flipper.setInAnimation(AnimationUtils.loadAnimation(activity, R.anim.push_right_in));
				activity.flipper.setOutAnimation(AnimationUtils.loadAnimation(activity, R.anim.push_right_out));
				activity.flipper.showPrevious();
			}
			activity.flipper.removeViewAt(0);// 显示完毕后去掉当前页面
		}
		// Reports the fling as handled even when neither distance and speed test passed.
		return true;
	}

	@Override
	public final void onLongPress(MotionEvent event) {
	}

	@Override
	public final boolean onScroll(MotionEvent event1, MotionEvent event2, float distanceX, float distanceY) {
		return super.onScroll(event1, event2, distanceX, distanceY);
	}

	@Override
	public final boolean onSingleTapConfirmed(MotionEvent event) {
		return false;
	}

	@Override
	public final boolean onSingleTapUp(MotionEvent event) {
		return false;
	}

	@Override
	public final void onShowPress(MotionEvent event) {
		super.onShowPress(event);
	}
}
