package cn.zenteria.mobile.sunshine.ui.view;

import static cn.zenteria.mobile.sunshine.Looping.waitFor;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;

import cn.zenteria.stub.MallServer;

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
		waitFor(() -> show.imageView.getDrawable() instanceof BitmapDrawable);
	}
}
