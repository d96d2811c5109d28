/*
 * Gallery variant that replaces fling scrolling with one simulated d-pad key press in the swipe's
 * direction, ignoring both velocities.
 */
package cn.zenteria.mobile.sunshine.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

public class FollowGallery extends Gallery {
	public FollowGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

	}

	
	
	public FollowGallery(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public FollowGallery(Context context) {
		super(context);

	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// A finger moving right picks the previous item; equal start and end X falls to the else
		// branch and picks the next.
		int keyCode;
		// move by exactly one item per fling
		if (e2.getX() > e1.getX()) {
			keyCode = KeyEvent.KEYCODE_DPAD_LEFT;
		} else {
			keyCode = KeyEvent.KEYCODE_DPAD_RIGHT;
		}
		onKeyDown(keyCode, null);
		return false;
	}

}
