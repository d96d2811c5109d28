/*
 * Checks the group-news screen against MallServer data: the banner title, the single list row, the
 * detail opened from that row, and a tap on the detail's picture, which must start a screen
 * carrying the picture's url. The second test calls NewsListAdapter directly, so no server is
 * involved, and shows that a reused row is cleared when the next item has no title, date or
 * picture.
 */
package cn.zenteria.mobile.sunshine.ui.item.groupdynamics;

import static cn.zenteria.mobile.sunshine.Looping.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.zenteria.mobile.sunshine.R;
import cn.zenteria.mobile.sunshine.adapter.NewsListAdapter;
import cn.zenteria.mobile.sunshine.remote.response.entity.GroupDynamicNewsInfo;
import cn.zenteria.stub.MallServer;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Group news behind home's tile: banner and list from the stand-in, an item's detail page and its picture. */
@RunWith(RobolectricTestRunner.class)
public class GroupNewsTest {

	@Before
	public void startServer() {
		MallServer.start();
		MallServer.reset();
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	@Test
	public void newsAreListedAndAnItemOpensItsDetail() throws Exception {
		GroupDynamicsActivity news = Robolectric.buildActivity(GroupDynamicsActivity.class).setup().get();
		ListView list = news.findViewById(R.id.allnewslist);
		// The list fills after the server reply; one news item is expected.
		waitFor(() -> list.getAdapter().getCount() == 1);
		assertEquals("阳光集团年终盛典", text(news.getWindow().getDecorView(), R.id.title));
		// getView without a convert view inflates a fresh row for item 0, from which its title is
		// read.
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("阳光购物中心开业", text(row, R.id.title_text));

		list.performItemClick(row, 0, 0);
		Intent intent = shadowOf(news).getNextStartedActivity();
		GroupDynamicsDetailActivity detail = Robolectric.buildActivity(GroupDynamicsDetailActivity.class, intent).setup().get();
		View page = detail.getWindow().getDecorView();
		// The detail's page indicator, title and content are pinned as they show for the tapped
		// item.
		assertEquals("2/2", text(page, R.id.currentpage));
		assertEquals("阳光购物中心开业", text(page, R.id.newstitle));
		assertEquals("阳光购物中心盛大开业。", text(page, R.id.newscontent));

		detail.findViewById(R.id.newsimage).performClick();
		// Tapping the picture starts another screen whose url extra is the item's picture address.
		assertEquals("http://mall.example/img/news2.png", shadowOf(detail).getNextStartedActivity().getStringExtra("url"));
	}

	@Test
	public void aRecycledRowShowsTheNextItemsEmptyTitleDateAndPicture() {
		GroupDynamicNewsInfo first = new GroupDynamicNewsInfo();
		first.setTitle("阳光购物中心开业");
		first.setReleaseDate("2026-01-10");
		first.setSmallImageUrl("http://mall.example/img/news2.png");
		NewsListAdapter adapter = new NewsListAdapter(RuntimeEnvironment.getApplication(),
				Arrays.asList(first, new GroupDynamicNewsInfo()));
		// A null parent is enough here; this row is reused as the convert view below.
		View row = adapter.getView(0, null, null);
		ImageView thumbnail = row.findViewById(R.id.imag_news);
		// A bitmap set by hand plays the part of the first item's loaded picture, so the reuse
		// below must replace it.
		thumbnail.setImageBitmap(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)); // the first item's picture arrived
		Drawable firstPicture = thumbnail.getDrawable();

		// Passing the first row as the convert view reuses it for the empty second item: title and
		// date must become empty text and the old picture must be replaced, not left behind.
		adapter.getView(1, row, null);
		assertEquals("", text(row, R.id.title_text));
		assertEquals("", text(row, R.id.msg_publish_time));
		assertNotSame(firstPicture, thumbnail.getDrawable());
	}
}
