/*
 * Puts a RubblerView of 100×100 in an activity, swipes a finger across its middle row and down ten
 * pixels, drawing after each move so the cover is actually cleared, and waits until the listener
 * reports more than 20 percent cleared.
 */
package cn.zenteria.mobile.sunshine.utils;

import static cn.zenteria.mobile.sunshine.Looping.waitFor;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
/** The scratch view: a finger clears its cover and the listener hears the cleared share. */
public class RubblerViewTest {

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void scratchingReportsTheClearedShareToTheListener() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		RubblerView view = new RubblerView(activity, null);
		view.setText("一等奖");
		activity.setContentView(view, new FrameLayout.LayoutParams(100, 100));
		// Touches only matter once the view is laid out at its full width.
		waitFor(() -> view.getWidth() == 100);
		// A one-element array lets the lambda store the value; -1 means nothing has been reported
		// yet.
		final int[] percent = { -1 };
		view.listener = p -> percent[0] = p;
		long t = SystemClock.uptimeMillis();
		// This obtain takes down time, event time, action, x, y and meta state.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 50, 0));
		for (int x = 10; x <= 100; x += 10) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, 50, 0));
			// Drawing into a throwaway canvas after each move applies that stroke to the view's
			// cover.
			view.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 60, 0));
		waitFor(() -> percent[0] > 20);
		activity.finish();
	}
}
