/*
 * Three view tests. ShowImageActivity must end up showing a BitmapDrawable fetched from the server
 * for its imageUrl extra; the test polls because the load is not on the main thread. A
 * TapToCloseDragImageView laid out at screen width by 400 is pinched with synthetic two-finger
 * events and must shrink, then return to its full frame after the second finger lifts.
 * TwoDimensionCodeActivity, given text that embeds an address, must open just that address with
 * ACTION_VIEW.
 */
package cn.zenteria.mobile.sunshine.ui.view;

import static cn.zenteria.mobile.sunshine.Looping.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;

import cn.zenteria.mobile.sunshine.ui.item.qrcode.TwoDimensionCodeActivity;
import cn.zenteria.stub.MallServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The image viewer loads the picture of its imageUrl off the main thread and shows it; the drag view
 * restores a pinched-in picture; the scan result screen opens the address a scanned text holds.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowImageTest {

	@Test
	public void theImageOfTheUrlIsShown() throws Exception {
		// Only started here; this test does not reset the server.
		MallServer.start();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowImageActivity.class)
				.putExtra("imageUrl", "http://mall.example/img/photo.png");
		ShowImageActivity show = Robolectric.buildActivity(ShowImageActivity.class, intent).setup().get();
		waitFor(() -> show.imageView.getDrawable() instanceof BitmapDrawable);
	}

	/** A one- or two-finger touch event at the given x positions, all at y 100. */
	private static MotionEvent touch(int action, float... xs) {
		// Pointer ids equal their indices, so index 1 is always the second finger.
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xs.length];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
		for (int i = 0; i < xs.length; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xs[i];
			coords[i].y = 100;
		}
		// Down and event times are 0, precision 1, and meta state, buttons, device, edge flags,
		// source and flags are all 0; y is 100 for every pointer.
		return MotionEvent.obtain(0, 0, action, xs.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	@Test
	public void aPinchedInPictureGrowsBackToItsFrame() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
		TapToCloseDragImageView picture = new TapToCloseDragImageView(activity);
		picture.setActivity(activity);
		picture.layout(0, 0, screenWidth, 400);
		// Shifts pointer index 1 into the action field, so the POINTER_DOWN and POINTER_UP below
		// refer to the second finger.
		int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		picture.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 100));
		picture.onTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | second, 100, 300));
		picture.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 150, 250)); // fingers half as far apart
		// The fingers go from 200 to 100 pixels apart, and the test expects three quarters of the
		// screen width, e.g. 360 of 480.
		assertEquals(screenWidth * 3 / 4, picture.getWidth());
		picture.onTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | second, 150, 250));
		// After the second finger lifts the view grows back over time, so the test polls until the
		// original frame is restored.
		waitFor(() -> picture.getLeft() == 0 && picture.getTop() == 0
				&& picture.getRight() == screenWidth && picture.getBottom() == 400);
	}

	@Test
	public void aScannedTextWithAnAddressAmongWordsOpensTheAddress() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TwoDimensionCodeActivity.class)
				.putExtra("QRcode", "扫码访问http://mall.example/shop，谢谢");
		TwoDimensionCodeActivity result = Robolectric.buildActivity(TwoDimensionCodeActivity.class, intent).setup().get();
		// The address is opened during setup, so the intent is already queued without waiting.
		Intent opened = shadowOf(result).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		// Only the embedded address is opened, without the words around it.
		assertEquals("http://mall.example/shop", opened.getDataString());
	}
}
