/*
 * Opens the favourites screen with a member's extras and checks the goods grid, the promotions
 * list that loads on demand, opening a favourite's detail, and removal by long press, both on
 * screen and in MallServer's favourites data. Removal needs the dialog's positive button; the
 * first long press is answered with the negative one, and the final server check expects a single
 * favourite, A002, to remain. After each test, no request may have gone over plain HTTP.
 */
package cn.zenteria.mobile.sunshine.ui.item.favorite;

import static cn.zenteria.mobile.sunshine.Looping.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.zenteria.mobile.sunshine.R;
import cn.zenteria.mobile.sunshine.remote.response.entity.FavoriteInfo;
import cn.zenteria.mobile.sunshine.ui.item.recommend.BrandRecommendDetailActivity;
import cn.zenteria.stub.MallServer;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** A member's favourites from the mall stand-in: listed per tab, opened, and removed on the server. */
@RunWith(RobolectricTestRunner.class)
public class FavoriteTest {

	@Before
	public void startServer() {
		MallServer.start();
		MallServer.reset();
	}

	/** Member ids, tokens and favourites reach the backend over HTTPS only. */
	@After
	public void noCallWentInClearText() {
		// Compared as a string, so a failing run prints the calls that went out in clear.
		assertEquals("[]", MallServer.plainCalls().toString());
	}

	/**
	 * Collects the favourite ids now held in MallServer's data, in array order, so removals can be
	 * checked on the server side.
	 */
	private static List<String> serverFavourites() {
		List<String> ids = new ArrayList<String>();
		for (JsonElement e : MallServer.data().getAsJsonArray("favorites")) {
			ids.add(e.getAsJsonObject().get("favoriteId").getAsString());
		}
		return ids;
	}

	@Test
	public void favouritesAreListedPerTabAndOneIsRemovedOnTheServer() throws Exception {
		// The screen gets a card type, the member id and a token that MallServer issues for M001.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FavoriteActivity.class)
				.putExtra("cardType", "01").putExtra("memberId", "M001")
				.putExtra("memberToken", MallServer.tokenFor("M001"));
		FavoriteActivity favourites = Robolectric.buildActivity(FavoriteActivity.class, intent).setup().get();
		// The grid fills only after the server replies; the goods tab holds one favourite here.
		waitFor(() -> favourites.gridAdapter.getCount() == 1);
		assertEquals("春季新品推荐", ((FavoriteInfo) favourites.gridAdapter.getItem(0)).getName());

		// the promotions tab loads on its first opening
		favourites.promotionButton.performClick();
		// Switching tabs hides the goods grid at once, before the list's data arrives, hence the
		// wait that follows.
		assertEquals(View.GONE, favourites.productGrid.getVisibility());
		waitFor(() -> favourites.listAdapter.getCount() == 1);
		assertEquals("服装八折", ((FavoriteInfo) favourites.listAdapter.getItem(0)).getName());

		// a tap opens the favourite's detail
		favourites.goodsButton.performClick();
		// performItemClick with a null view and position 0 fires the grid's item listener for its
		// first item.
		favourites.productGrid.performItemClick(null, 0, 0);
		Activity detail = Robolectric.buildActivity(BrandRecommendDetailActivity.class,
				shadowOf(favourites).getNextStartedActivity()).setup().get();
		assertEquals("春季新品推荐", ((TextView) detail.findViewById(R.id.detailNameTextView)).getText().toString());

		// a long press asks (and is consumed, so no tap follows), then removes it here and on the server
		assertTrue(favourites.activityListView.getOnItemLongClickListener().onItemLongClick(favourites.activityListView, null, 0, 0));
		// The first dialog is dismissed with its negative button; the goods dialog below is
		// confirmed with its positive button.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertTrue(favourites.productGrid.getOnItemLongClickListener().onItemLongClick(favourites.productGrid, null, 0, 0));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The grid empties once the removal is done; the toast text is then read through the toast
		// view's android.R.id.message TextView.
		waitFor(() -> favourites.gridAdapter.getCount() == 0);
		assertEquals("取消商品收藏成功 !", ((TextView) ShadowToast.getLatestToast().getView()
				.findViewById(android.R.id.message)).getText().toString());
		// Only A002 may remain in the server's favourites.
		assertEquals(List.of("A002"), serverFavourites());
	}
}
