/*
 * Checks that an ImageLoadCallback sets its drawable only if the view's tag still equals its row
 * position followed by its file name, as the tags "0a.png" and "5b.png" show, for a view with no
 * parent.
 */
package cn.zenteria.mobile.comm.adapter;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A late image reaches only a row view that still shows its row, also without a parent. */
@RunWith(RobolectricTestRunner.class)
public class ListBindingAdapterTest {

	@Test
	public void aLateImageSkipsAViewRecycledForAnotherRow() {
		ListBindingAdapter<String> adapter = new ListBindingAdapter<String>(RuntimeEnvironment.getApplication(),
				new ArrayList<String>(), new String[] { "image" }, new int[] { 1 });
		ImageView view = new ImageView(RuntimeEnvironment.getApplication());
		view.setTag("0a.png");
		ImageLoadCallback first = new ImageLoadCallback(adapter, 0, "a.png", view);
		// Changing the tag acts as if the view had been recycled for row 5 before the row-0 image
		// arrived.
		view.setTag("5b.png");
		first.onDrawableLoaded(new ColorDrawable(0xff0000ff));
		// The late row-0 image must leave the view with no drawable.
		assertNull(view.getDrawable());

		Drawable second = new ColorDrawable(0xffff0000);
		// Position 5 and b.png match the current tag, so this drawable is set.
		new ImageLoadCallback(adapter, 5, "b.png", view).onDrawableLoaded(second);
		assertSame(second, view.getDrawable());
	}
}
