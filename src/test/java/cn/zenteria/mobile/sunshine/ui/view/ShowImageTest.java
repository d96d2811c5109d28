package cn.zenteria.mobile.sunshine.ui.view;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import cn.zenteria.stub.MallServer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The image viewer loads the picture of its imageUrl off the main thread and shows it. */
@RunWith(RobolectricTestRunner.class)
public class ShowImageTest {

	@Test
	public void theImageOfTheUrlIsShown() throws Exception {
		MallServer.start();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowImageActivity.class)
				.putExtra("imageUrl", "http://mall.example/img/photo.png");
		ShowImageActivity show = Robolectric.buildActivity(ShowImageActivity.class, intent).setup().get();
		for (int i = 0; i < 100 && !(show.imageView.getDrawable() instanceof BitmapDrawable); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(50);
		}
		assertTrue(show.imageView.getDrawable() instanceof BitmapDrawable);
	}
}
