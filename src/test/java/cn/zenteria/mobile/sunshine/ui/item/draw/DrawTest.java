/*
 * Drives the lucky draw screen in Robolectric: one test waits for the active draw's name and its
 * two banner images, then queries a winning ticket; the other queries a losing ticket and then an
 * empty code. The query helper types a code, clicks submit, waits for the started intent and
 * builds the result screen from that intent, so the result sees the extras the draw screen put.
 */
package cn.zenteria.mobile.sunshine.ui.item.draw;

import static cn.zenteria.mobile.sunshine.Looping.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.zenteria.mobile.sunshine.R;
import cn.zenteria.stub.MallServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The lucky draw behind home's draw tile: the draws, a ticket query and its result, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DrawTest {

	/**
	 * Start, then reset, before each test, so no test depends on data that another test changed.
	 */
	@Before
	public void startServer() {
		MallServer.start();
		MallServer.reset();
	}

	private static DrawResultActivity query(DrawActivity draw, String code) throws InterruptedException {
		((EditText) draw.findViewById(R.id.item_draw_query_qrcode_number)).setText(code);
		draw.findViewById(R.id.item_draw_query_submit).performClick();
		// The query is answered asynchronously, so the result intent shows up only after the
		// reply; peek leaves it queued so the next line can take it with getNextStartedActivity.
		waitFor(() -> shadowOf(draw).peekNextStartedActivity() != null);
		// The result screen is built from the very intent the draw screen started, so it receives
		// the same extras.
		return Robolectric.buildActivity(DrawResultActivity.class, shadowOf(draw).getNextStartedActivity()).setup().get();
	}

	private static String text(DrawResultActivity result, int id) {
		return ((TextView) result.findViewById(id)).getText().toString();
	}

	@Test
	public void drawsAreShownAndAWinningTicketOpensItsPrize() throws Exception {
		DrawActivity draw = Robolectric.buildActivity(DrawActivity.class).setup().get();
		TextView name = draw.findViewById(R.id.item_draw_active_name);
		// The draw's name arrives from the server after setup, so it is awaited before the
		// flipper's images are counted.
		waitFor(() -> "年终大抽奖".equals(name.getText().toString()));
		assertEquals(2, ((ViewFlipper) draw.findViewById(R.id.item_draw_avertisement_images)).getChildCount());

		DrawResultActivity result = query(draw, "2026000001");
		assertEquals("恭喜您中了年终大抽奖", text(result, R.id.result_draw_congrats_text));
		assertEquals("请您在2099-12-31 23:59:59以前携带购物小票和奖券到领奖处兑奖。", text(result, R.id.result_draw_exchange_text));
		// A winning ticket keeps the fail image hidden.
		assertEquals(View.GONE, result.findViewById(R.id.result_draw_fail_image).getVisibility());
	}

	@Test
	public void aLosingTicketShowsTheFailImageAndAnEmptyCodeIsRefused() throws Exception {
		DrawActivity draw = Robolectric.buildActivity(DrawActivity.class).setup().get();
		DrawResultActivity result = query(draw, "2026000002");
		assertEquals(View.VISIBLE, result.findViewById(R.id.result_draw_fail_image).getVisibility());
		assertEquals(View.GONE, result.findViewById(R.id.result_draw_layout).getVisibility());

		((EditText) draw.findViewById(R.id.item_draw_query_qrcode_number)).setText("");
		draw.findViewById(R.id.item_draw_query_submit).performClick();
		assertEquals("请输入奖券编号", ShadowToast.getTextOfLatestToast());
		// Draining the main looper lets any posted work run, so a late start would still show up
		// in the check below.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(draw).getNextStartedActivity());
	}
}
