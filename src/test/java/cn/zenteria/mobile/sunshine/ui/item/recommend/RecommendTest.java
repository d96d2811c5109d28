/*
 * Covers the recommendation list and detail screens and sharing a detail through the share dialog.
 * `detail()` opens `BrandRecommendActivity` for mall BTMSSBM103 with member M001's extras, waits
 * for the grid to fill from `MallServer`, clicks the second entry, and builds the detail activity
 * from the intent the list started. `share()` opens the share dialog and clicks one target. Before
 * each test the server is reset and `TAPI.posts`, a static list of published texts, is cleared.
 * After each test the run fails if `MallServer` recorded any plain HTTP call.
 */
package cn.zenteria.mobile.sunshine.ui.item.recommend;

import static cn.zenteria.mobile.sunshine.Looping.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenteria.mobile.share.MicroBlogEditorActivity;
import cn.zenteria.mobile.sunshine.R;
import cn.zenteria.mobile.sunshine.remote.response.entity.BoutiqueRecommendInfo;
import cn.zenteria.mobile.sunshine.utils.CacheUtils;
import cn.zenteria.stub.MallServer;

import com.google.gson.JsonElement;
import com.tencent.weibo.webview.OAuthV2AuthorizeWebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Recommendations from the mall stand-in, and sharing their detail through the share dialog and the SDK stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class RecommendTest {

	/**
	 * `TAPI.posts` is static and would otherwise carry posts between tests; the QQ test reads its
	 * first entry.
	 */
	@Before
	public void startServer() {
		MallServer.start();
		MallServer.reset();
		com.tencent.weibo.api.TAPI.posts.clear();
	}

	@After
	public void noPlainHttp() {
		// The recorded calls are compared by their string form, so a single plain HTTP call fails
		// the test even when every other assertion passed.
		assertEquals("[]", MallServer.plainCalls().toString());
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The mall's recommendations, then the detail of 美妆精选, for member M001. */
	private static BrandRecommendDetailActivity detail() throws InterruptedException {
		// Passes the mall, the card type, member M001, and the token `MallServer` issues for that
		// member.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrandRecommendActivity.class)
				.putExtra("mallId", "BTMSSBM103").putExtra("cardType", "01").putExtra("memberId", "M001")
				.putExtra("memberToken", MallServer.tokenFor("M001"));
		BrandRecommendActivity list = Robolectric.buildActivity(BrandRecommendActivity.class, intent).setup().get();
		GridView grid = list.findViewById(R.id.recommendGridView);
		// The server holds two recommendations, and item 0 is "春季新品推荐", so position 1 is "美妆精选".
		waitFor(() -> grid.getAdapter().getCount() == 2);
		assertEquals("春季新品推荐", ((BoutiqueRecommendInfo) grid.getAdapter().getItem(0)).getName());
		// Clicks position 1 (id 1) with a null view.
		grid.performItemClick(null, 1, 1);
		// The detail is built from the intent the list started, so it carries the extras the list
		// put on it.
		return Robolectric.buildActivity(BrandRecommendDetailActivity.class,
				shadowOf(list).getNextStartedActivity()).setup().get();
	}

	private static void share(Activity detail, int target) {
		detail.findViewById(R.id.bt_share).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(target).performClick();
		// Picking any target closes the dialog.
		assertFalse(dialog.isShowing());
	}

	@Test
	public void recommendationsAreListedAndAMemberAddsOneToFavourites() throws Exception {
		BrandRecommendDetailActivity detail = detail();
		assertEquals("美妆精选", text(detail, R.id.detailNameTextView));
		assertEquals("人气美妆单品", text(detail, R.id.detailDescribeTxt));
		// `android.R.id.button2` on the detail adds the item to the member's favourites.
		detail.findViewById(android.R.id.button2).performClick();
		waitFor(() -> "商品收藏成功 !".equals(ShadowToast.getTextOfLatestToast()));
		boolean stored = false;
		// OR-ing over all entries passes if any stored favourite has id R002.
		for (JsonElement e : MallServer.data().getAsJsonArray("favorites")) {
			stored |= e.getAsJsonObject().get("favoriteId").getAsString().equals("R002");
		}
		assertTrue(stored);
	}

	private static String cacheKey(String url) {
		return url.replace("/", "").replace(".", "").replace(":", "");
	}

	@Test
	public void aReusedCellKeepsItsImageWhenTheLoadForItsLastItemArrives() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the image cache is on the SD card
		// No member extras are passed; the list loads without them.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrandRecommendActivity.class).putExtra("mallId", "BTMSSBM103");
		BrandRecommendActivity list = Robolectric.buildActivity(BrandRecommendActivity.class, intent).setup().get();
		GridView grid = list.findViewById(R.id.recommendGridView);
		waitFor(() -> grid.getAdapter().getCount() == 2);
		BoutiqueRecommendInfo second = (BoutiqueRecommendInfo) grid.getAdapter().getItem(1);
		// Builds a cell for item 1 so its image is fetched and cached before the race below.
		grid.getAdapter().getView(1, null, grid);
		waitFor(() -> CacheUtils.isBitmapCached(cacheKey(second.getSmallImageUrl())));
		// the first item's image is on its way when its cell is reused for the second, whose image is cached
		BoutiqueRecommendInfo first = (BoutiqueRecommendInfo) grid.getAdapter().getItem(0);
		// The nanoTime suffix makes a URL that is not yet cached, so item 0's image must be loaded
		// anew.
		first.setSmallImageUrl("http://mall.example/img/rec1s-" + System.nanoTime() + ".png");
		// Binding a new cell to item 0 starts that asynchronous load.
		View cell = grid.getAdapter().getView(0, null, grid);
		// Polls up to 200 times at 50 ms, about ten seconds. It carries on silently if the image
		// is never cached.
		for (int i = 0; i < 200 && !CacheUtils.isBitmapCached(cacheKey(first.getSmallImageUrl())); i++) {
			Thread.sleep(50);
		}
		Thread.sleep(200); // its result is posted right after it is cached
		// Rebinding the same cell to item 1 shows item 1's cached bitmap straight away.
		grid.getAdapter().getView(1, cell, grid);
		ImageView image = cell.findViewById(R.id.brand_icon);
		Drawable shown = image.getDrawable();
		assertTrue(shown instanceof BitmapDrawable);
		shadowOf(Looper.getMainLooper()).idle();
		// Idling delivers item 0's pending result. The drawable must stay the same object, so that
		// late result must not replace item 1's image in the reused cell.
		assertSame(shown, image.getDrawable());
	}

	@Test
	public void sharingToWeChatWithoutTheAppSaysItIsNotInstalled() throws Exception {
		BrandRecommendDetailActivity detail = detail();
		share(detail, R.id.wei_xin_user_chat_select_share);
		assertEquals("对不起！你的手机未安装微信，不能使用。", ShadowToast.getTextOfLatestToast());
		// Clearing the toasts makes the second assertion depend only on the second share.
		ShadowToast.reset();
		share(detail, R.id.wei_xin_user_select_share);
		assertEquals("对不起！你的手机未安装微信，不能使用。", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void qqWeiboAsksForAuthorisationThenPublishesFromTheEditor() throws Exception {
		BrandRecommendDetailActivity detail = detail();
		share(detail, R.id.tencent_user_select_share);
		// Without a stored token, the QQ target starts the authorisation web view for a result.
		Intent auth = shadowOf(detail).getNextStartedActivityForResult().intent;
		assertEquals(OAuthV2AuthorizeWebView.class.getName(), auth.getComponent().getClassName());
		// the user signs in on the authorisation page
		com.tencent.weibo.oauthv2.OAuthV2 oauth = (com.tencent.weibo.oauthv2.OAuthV2) auth.getSerializableExtra("oauth");
		// The test fills the `OAuthV2` object from the request as a signed-in page would, then
		// returns it with result code 2 under the "oauth" extra.
		oauth.setStatus(0);
		oauth.setAccessToken("qq-token");
		oauth.setOpenid("qq-openid");
		oauth.setExpiresIn("7776000");
		shadowOf(detail).receiveResult(auth, 2, new Intent().putExtra("oauth", oauth));

		// Now that a token is held, the same target opens the editor instead of the authorisation
		// page.
		share(detail, R.id.tencent_user_select_share);
		MicroBlogEditorActivity editor = Robolectric.buildActivity(MicroBlogEditorActivity.class,
				shadowOf(detail).getNextStartedActivity()).setup().get();
		// The editor is prefilled with the name, a space, and the description.
		assertEquals("美妆精选 人气美妆单品", ((EditText) editor.findViewById(R.id.send_msg_content)).getText().toString());
		editor.findViewById(R.id.send_msg_button).performClick();
		waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
		// The published text is recorded in `TAPI.posts`.
		assertEquals("美妆精选 人气美妆单品", com.tencent.weibo.api.TAPI.posts.get(0));
	}
}
