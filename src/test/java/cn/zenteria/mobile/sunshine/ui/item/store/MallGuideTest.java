/*
 * Exercises the mall guide screens: malls by type, the guide page, brand browsing, promotions,
 * floors, the map and mall activities. `screen()` builds an intent carrying mall BTMSSBM103 and
 * its name. `start()` launches the activity class the intent names, and `follow()` opens whatever
 * a screen last started, so tests can walk from list to detail. `names()` and `groups()` read
 * adapter contents by item type. Tests change `MallServer.data()` before launching to shape the
 * responses, await loads with `waitFor`, and after each test require that no call reached
 * `MallServer` in plain HTTP.
 */
package cn.zenteria.mobile.sunshine.ui.item.store;

import static cn.zenteria.mobile.sunshine.Looping.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.zenteria.mobile.sunshine.R;
import cn.zenteria.mobile.sunshine.config.AppConstants;
import cn.zenteria.mobile.sunshine.remote.response.entity.CatelogInfo;
import cn.zenteria.mobile.sunshine.remote.response.entity.MallActivityInfo;
import cn.zenteria.mobile.sunshine.remote.response.entity.MallInfo;
import cn.zenteria.mobile.sunshine.storage.CatelogDao;
import cn.zenteria.mobile.sunshine.storage.MallDao;
import cn.zenteria.mobile.sunshine.ui.item.bazaar.GoToTheShoppingActivity;
import cn.zenteria.mobile.sunshine.ui.item.brand.BrandBrowseActivity;
import cn.zenteria.mobile.sunshine.ui.item.floor.FloorLayoutActivity;
import cn.zenteria.mobile.sunshine.ui.item.login.NewLoginActivity;
import cn.zenteria.mobile.sunshine.ui.item.mall.MallActivity;
import cn.zenteria.mobile.sunshine.ui.item.map.ShopMapLoctionActivity;
import cn.zenteria.mobile.sunshine.ui.item.promotion.PromotionActivity;
import cn.zenteria.stub.MallServer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The mall guide screens behind home's sun-store tile, against the mall stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MallGuideTest {

	/**
	 * The mall used by `screen()`, by the stored-category checks, and by the map's `param_no`.
	 */
	private static final String MALL = "BTMSSBM103";

	@Before
	public void startServer() {
		MallServer.start();
		MallServer.reset();
	}

	/** Member ids, tokens and favourites reach the backend over HTTPS only. */
	@After
	public void noCallWentInClearText() {
		assertEquals("[]", MallServer.plainCalls().toString());
	}

	private static Intent screen(Class<? extends Activity> type) {
		return new Intent(RuntimeEnvironment.getApplication(), type).putExtra("mallId", MALL)
				.putExtra("mallName", "新世纪广场");
	}

	@SuppressWarnings("unchecked")
	private static <T extends Activity> T start(Intent intent) throws ClassNotFoundException {
		// The class is taken from the intent's component, so only explicit intents work. An intent
		// without a component throws `NullPointerException` here.
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Opens the screen the given one started last. */
	private static <T extends Activity> T follow(Activity from) throws ClassNotFoundException {
		// `getNextStartedActivity` removes the intent from the shadow's queue, so each call
		// returns the next one, or null when none is left.
		return start(shadowOf(from).getNextStartedActivity());
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static List<String> names(Adapter adapter) {
		List<String> names = new ArrayList<String>();
		// A null adapter yields an empty list, so `waitFor` can poll before the adapter is set.
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			Object item = adapter.getItem(i);
			// Any item that is not a `MallInfo` is cast to `MallActivityInfo`; an item of another
			// type throws `ClassCastException`.
			names.add(item instanceof MallInfo ? ((MallInfo) item).getName() : ((MallActivityInfo) item).getName());
		}
		return names;
	}

	private static List<String> groups(ExpandableListView list) {
		List<String> names = new ArrayList<String>();
		ExpandableListAdapter adapter = list.getExpandableListAdapter();
		// As in `names`, a missing adapter gives an empty list rather than failing the poll.
		for (int i = 0; adapter != null && i < adapter.getGroupCount(); i++) {
			names.add(((CatelogInfo) adapter.getGroup(i)).getName());
		}
		return names;
	}

	@Test
	public void mallsOfATypeAreListedAndAnEnabledMallOpensTheGuide() throws Exception {
		SunStoreActivity store = start(new Intent(RuntimeEnvironment.getApplication(), SunStoreActivity.class));
		ListView list = store.findViewById(R.id.mall_list);
		// the first type's malls, after the sync brought the server's new mall
		waitFor(() -> names(list.getAdapter()).equals(Arrays.asList("新世纪广场", "阳光购物中心")));
		store.findViewById(R.id.third_name).performClick();
		// Switching type with the third tab updates the list during the click.
		assertEquals(Arrays.asList("阳光百货"), names(list.getAdapter()));
		list.performItemClick(null, 0, 0);
		// Choosing an enabled mall stores its id under "mallId" before the guide starts.
		assertEquals("BTMSSBM104", store.getSharedPreferences(AppConstants.appName, 0).getString("mallId", null));
		Intent guide = shadowOf(store).getNextStartedActivity();
		assertEquals(GoToTheShoppingActivity.class.getName(), guide.getComponent().getClassName());
		assertEquals("阳光百货", guide.getStringExtra("mallName"));

		store.findViewById(R.id.second_name).performClick();
		assertEquals(Arrays.asList("阳光超市"), names(list.getAdapter()));
		list.performItemClick(null, 0, 0);
		// A mall without data shows a toast, and `assertNull` confirms nothing was started.
		assertEquals("此门店暂无数据!", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(store).getNextStartedActivity());
	}

	@Test
	public void aRowReusedForAMallWithoutALogoDropsTheLastLogo() throws Exception {
		// Removes the logo URL of malls entry 3 before the store screen loads it.
		MallServer.data().getAsJsonArray("malls").get(3).getAsJsonObject().remove("imageUrl"); // 阳光购物中心
		SunStoreActivity store = start(new Intent(RuntimeEnvironment.getApplication(), SunStoreActivity.class));
		ListView list = store.findViewById(R.id.mall_list);
		waitFor(() -> names(list.getAdapter()).equals(Arrays.asList("新世纪广场", "阳光购物中心")));
		// Row 0 must first get a real bitmap, so the later check shows the rebind removed it.
		View row = list.getAdapter().getView(0, null, list);
		ImageView logo = row.findViewById(R.id.mall_logoImagView);
		waitFor(() -> logo.getDrawable() instanceof BitmapDrawable);
		list.getAdapter().getView(1, row, list);
		// Rebinding the row to the mall without a logo must clear the earlier bitmap, not keep it.
		assertFalse(logo.getDrawable() instanceof BitmapDrawable);
	}

	@Test
	public void theGuideShowsTheChosenMallAndItsPhotoDots() throws Exception {
		// Two comma-separated URLs give the guide two photos, and so two indicator dots.
		MallServer.data().getAsJsonArray("malls").get(0).getAsJsonObject().addProperty("imageUrl",
				"http://mall.example/img/mall103.png,http://mall.example/img/mall103b.png");
		GoToTheShoppingActivity guide = start(screen(GoToTheShoppingActivity.class));
		// The address arrives asynchronously; the other fields are read only after it.
		waitFor(() -> "人民路1号".equals(text(guide, R.id.address_view)));
		assertEquals("新世纪广场", text(guide, android.R.id.title));
		assertTrue(text(guide, R.id.phone_button).contains("010-88886666"));
		LinearLayout dots = guide.findViewById(R.id.layout_indicator);
		assertEquals(2, dots.getChildCount());
		// the photos advance every five seconds and wrap to the first
		waitFor(() -> shadowOf(dots.getChildAt(1).getBackground()).getCreatedFromResId() == R.drawable.load_dian_down);
		waitFor(() -> shadowOf(dots.getChildAt(0).getBackground()).getCreatedFromResId() == R.drawable.load_dian_down);
		// the mall's categories are preloaded for the brand and promotion filters
		waitFor(() -> new CatelogDao(guide).queryCatelogs(MALL).size() == 3);
		// Tapping the address opens the map with this mall as `param_no`.
		guide.findViewById(R.id.address_view).performClick();
		assertEquals(MALL, shadowOf(guide).getNextStartedActivity().getStringExtra("param_no"));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes images as the start command does
	public void brandsAreGroupedByCategoryAndASearchNarrowsThem() throws Exception {
		// Loads the mall's categories into local storage first; browsing groups brands by them
		// into the three groups below.
		new CatelogDao(RuntimeEnvironment.getApplication()).refreshCatelogs(MALL);
		BrandBrowseActivity browse = start(screen(BrandBrowseActivity.class));
		ExpandableListView list = browse.findViewById(R.id.visular_merchant_list);
		waitFor(() -> groups(list).equals(Arrays.asList("化妆品", "餐饮", "服装")));
		((EditText) browse.findViewById(R.id.search_edittext)).setText("阿迪");
		// Typing "阿迪" narrows the list to the one group holding a match.
		waitFor(() -> groups(list).equals(Arrays.asList("服装")));
		// A row has first and second brand slots. With one matching brand, the second slot is
		// `INVISIBLE`.
		View row = list.getExpandableListAdapter().getChildView(0, 0, false, null, list);
		assertEquals("阿迪运动", ((TextView) row.findViewById(R.id.brandFirstText)).getText().toString());
		assertEquals(View.INVISIBLE, row.findViewById(R.id.brandImageSecond).getVisibility());

		row.findViewById(R.id.brandImageFirst).performClick();
		Activity details = follow(browse);
		// the logo is laid out before it arrives, so it is decoded at the view's size
		ImageView logo = details.findViewById(R.id.commodity_logo_image);
		// Gives the logo an exact 120-by-120 measure before its image arrives.
		int size = View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY);
		logo.measure(size, size);
		waitFor(() -> "010-66660002".equals(text(details, R.id.add_telephone)));
		assertEquals("运动服饰", text(details, R.id.add_belong));
		assertEquals("2F-201", text(details, R.id.add_address));
		assertEquals("阿迪运动", text(details, android.R.id.title));
		// A positive intrinsic width shows a decoded bitmap is set, not just an empty drawable.
		waitFor(() -> logo.getDrawable() != null && logo.getDrawable().getIntrinsicWidth() > 0);
	}

	private static boolean favourite(String memberId, String id) {
		// True if any stored favourite pairs this member with this id.
		for (JsonElement e : MallServer.data().getAsJsonArray("favorites")) {
			if (e.getAsJsonObject().get("memberId").getAsString().equals(memberId)
					&& e.getAsJsonObject().get("favoriteId").getAsString().equals(id)) {
				return true;
			}
		}
		return false;
	}

	private static Activity promotionDetail(Intent promotions) throws Exception {
		PromotionActivity activity = start(promotions);
		ListView list = activity.findViewById(R.id.brand_list_view);
		// The server lists three promotions. The position is looked up by name, so the test does
		// not depend on their order.
		waitFor(() -> names(list.getAdapter()).size() == 3);
		int position = names(list.getAdapter()).indexOf("火锅双人餐特惠");
		list.performItemClick(null, position, position);
		return follow(activity);
	}

	@Test
	public void promotionsAreListedAndAMembersFavouriteIsStoredOnTheServer() throws Exception {
		Activity detail = promotionDetail(screen(PromotionActivity.class).putExtra("cardType", "01")
				.putExtra("memberId", "M001").putExtra("memberToken", MallServer.tokenFor("M001")));
		assertEquals("火锅双人餐特惠", text(detail, R.id.tv_name));
		assertEquals("双人餐只要99元", text(detail, R.id.tv_desc));
		detail.findViewById(android.R.id.button2).performClick();
		// The favourite is stored on the server under id A003 for member M001.
		waitFor(() -> favourite("M001", "A003"));
		waitFor(() -> ShadowToast.getLatestToast() != null);
		// This toast has a custom view, so its text is read from the view's message TextView.
		assertEquals("商品收藏成功 !", ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString());
	}

	@Test
	public void aReloadAfterAServerChangeListsAllCurrentPromotions() throws Exception {
		PromotionActivity activity = start(screen(PromotionActivity.class));
		ListView list = activity.findViewById(R.id.brand_list_view);
		waitFor(() -> names(list.getAdapter()).size() == 3);
		activity.findViewById(android.R.id.button1).performClick(); // nothing changed: the cache stays
		waitFor(() -> names(list.getAdapter()).size() == 3);
		// `deepCopy` keeps the added entry from sharing state with the first one. The new id, name
		// and updateTime mark it as a server change for the reload to pick up.
		JsonObject added = MallServer.data().getAsJsonArray("mallActivities").get(0).getAsJsonObject().deepCopy();
		added.addProperty("id", "A005");
		added.addProperty("name", "周末亲子活动");
		added.addProperty("updateTime", "2026-06-01 10:00:00");
		MallServer.data().getAsJsonArray("mallActivities").add(added);
		activity.findViewById(android.R.id.button1).performClick();
		// After the reload there are four entries, and `containsAll` confirms the three earlier
		// promotions were kept.
		waitFor(() -> names(list.getAdapter()).size() == 4);
		assertTrue(names(list.getAdapter()).containsAll(Arrays.asList("新春购物节", "服装八折", "火锅双人餐特惠", "周末亲子活动")));
	}

	@Test
	public void addingAFavouriteWhenNotLoggedInOpensLogin() throws Exception {
		// Without member extras, adding a favourite opens the login screen instead.
		Activity detail = promotionDetail(screen(PromotionActivity.class));
		detail.findViewById(android.R.id.button2).performClick();
		assertEquals(NewLoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void floorsAreListedWithTheirMaps() throws Exception {
		// Fetches the mall into local storage before the floor screen reads it.
		new MallDao(RuntimeEnvironment.getApplication()).fetchMall(MALL);
		FloorLayoutActivity floors = start(screen(FloorLayoutActivity.class));
		LinearLayout buttons = floors.findViewById(R.id.floor_list);
		ImageView map = floors.findViewById(R.id.dragimageview);
		// the whole-mall map comes with the floor buttons, and hides them
		waitFor(() -> map.getDrawable() != null && buttons.getVisibility() == View.GONE);
		// The first floor button is "五层".
		assertEquals("五层", ((TextView) buttons.getChildAt(0)).getText().toString());
		floors.findViewById(R.id.floor_list_button).performClick();
		// The list button shows all three floor buttons again.
		waitFor(() -> buttons.getChildCount() == 3 && buttons.getVisibility() == View.VISIBLE);
		Object wholeMall = map.getDrawable();
		buttons.getChildAt(2).performClick();
		// Choosing a floor replaces the whole-mall drawable (compared by reference) and hides the
		// buttons again.
		waitFor(() -> map.getDrawable() != wholeMall && buttons.getVisibility() == View.GONE);
	}

	@Test
	public void theMapShowsTheMallsNameAndAddress() throws Exception {
		Activity map = start(new Intent(RuntimeEnvironment.getApplication(), ShopMapLoctionActivity.class)
				.putExtra("param_no", MALL).putExtra("param_name", "新世纪广场"));
		// The info line joins the mall's name and address with a colon.
		waitFor(() -> "新世纪广场:人民路1号".equals(text(map, R.id.info)));
		assertEquals("新世纪广场", text(map, android.R.id.title));
	}

	@Test
	public void aMallActivitysDetailShowsItsText() throws Exception {
		MallActivity mall = start(screen(MallActivity.class));
		ListView list = mall.findViewById(R.id.list_activity);
		waitFor(() -> names(list.getAdapter()).size() == 3);
		int position = names(list.getAdapter()).indexOf("新春购物节");
		list.performItemClick(null, position, position);
		Intent promotion = shadowOf(mall).getNextStartedActivity();
		// The list click passes the clicked position and the whole three-item list.
		assertEquals(position, promotion.getIntExtra("position", -1));
		assertEquals(3, ((List<?>) promotion.getSerializableExtra("list")).size());

		((GridView) mall.findViewById(R.id.grid_activity)).performItemClick(null, position, position);
		// Clicking the same position in the grid starts the detail screen, which `follow` opens.
		Activity detail = follow(mall);
		assertEquals("新春购物节", text(detail, R.id.item_activity_name));
		// The detail shows the description after the "描述：" prefix.
		assertEquals("描述：全场满300减50", text(detail, R.id.textView_prom_description));
	}
}
