/*
 * Before each test, logs in card 8800000001 through MemberRepository, reads the saved member back
 * with MemberDao, and opens each member-centre screen with the same extras built from that member.
 * Tab screens are hosted inside ActivityGroups, so the nested shadow of LocalActivityManager
 * builds each child itself and reports it as the current activity, which hosted() returns. The
 * tests cover the four tabs, the profile display with a valid save and a refused one, the handbook
 * page, a card's QR code decoded with ZXing, and the expense notes down to a receipt's lines.
 * After each test, no request may have gone over plain HTTP.
 */
package cn.zenteria.mobile.sunshine.ui.item.group;

import static cn.zenteria.mobile.sunshine.Looping.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.Dialog;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Window;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;
import android.webkit.WebView;

import cn.zenteria.mobile.sunshine.R;
import cn.zenteria.mobile.sunshine.remote.response.entity.MemberInfo;
import cn.zenteria.mobile.sunshine.remote.response.entity.ShopDetailInfo;
import cn.zenteria.mobile.sunshine.remote.response.entity.ShopInfo;
import cn.zenteria.mobile.sunshine.storage.MemberDao;
import cn.zenteria.mobile.sunshine.storage.MemberRepository;
import cn.zenteria.mobile.sunshine.ui.item.expense.ExpenseNoteActivity;
import cn.zenteria.mobile.sunshine.ui.item.expense.ExpenseNoteDetailsActivity;
import cn.zenteria.mobile.sunshine.ui.item.member.MemberCardActivity;
import cn.zenteria.mobile.sunshine.ui.item.member.MemberHandbookActivity;
import cn.zenteria.mobile.sunshine.ui.item.member.MyEraActivity;
import cn.zenteria.stub.MallServer;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The member centre that home's member tile opens, for a member logged in against the mall stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MemberCentreTest.ShadowLocalActivityManager.class)
public class MemberCentreTest {

	/** Robolectric can't launch an ActivityGroup's child on SDK 35: it is built here, with the group as parent. */
	@Implements(LocalActivityManager.class)
	public static class ShadowLocalActivityManager {
		/**
		 * Robolectric injects the manager this shadow belongs to, so its mParent field can be read
		 * below.
		 */
		@RealObject
		private LocalActivityManager manager;
		/**
		 * The child most recently started through this manager; null until startActivity runs.
		 */
		private Activity current;

		/**
		 * Replaces the real startActivity: it loads the class named by the intent's component,
		 * runs it through create, start, postCreate and resume, and gives it the group as parent.
		 * The id is ignored, so starting another child replaces the current one; the intent must
		 * name its component explicitly.
		 */
		@Implementation
		protected Window startActivity(String id, Intent intent) throws ClassNotFoundException {
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			current = Robolectric.buildActivity(type, intent).create().start().postCreate(null).resume().get();
			// mParent is the group that owns this manager; setting it on the child's shadow makes
			// getParent() return that group.
			shadowOf(current).setParent(ReflectionHelpers.getField(manager, "mParent"));
			return current.getWindow();
		}

		@Implementation
		protected Activity getCurrentActivity() {
			return current;
		}
	}

	/**
	 * The member that the login saved, read back the same way home reads it; its id, token and
	 * card type feed every intent.
	 */
	private MemberInfo member;

	@Before
	public void login() {
		MallServer.start();
		MallServer.reset();
		// The next line reads back the member that this card-and-password login saved.
		new MemberRepository(RuntimeEnvironment.getApplication()).loginWithCard("push", "8800000001", "123456");
		member = new MemberDao(RuntimeEnvironment.getApplication()).getLatestMember(); // as home reads it
	}

	/** Tokens, profiles and expense notes reach the backend over HTTPS only. */
	@After
	public void noCallWentInClearText() {
		assertEquals("[]", MallServer.plainCalls().toString());
	}

	/** The extras home's member tile puts. */
	private Intent extras(Class<? extends Activity> type) {
		// The mall id and name are fixed to one mall; the member id, token and card type come from
		// the logged-in member.
		return new Intent(RuntimeEnvironment.getApplication(), type).putExtra("memberId", member.getId())
				.putExtra("memberToken", member.getToken()).putExtra("cardType", member.getCardTypeCode())
				.putExtra("mallId", "BTMSSBM103").putExtra("mallName", "新世纪广场");
	}

	/** Starts a tab's group and returns the screen it hosts. */
	@SuppressWarnings("unchecked")
	private static <T extends Activity> T hosted(Intent group) throws ClassNotFoundException {
		// The group class comes from the intent's component, so the intent must be explicit; the
		// unchecked casts rely on the caller passing a group intent and asking for the screen type
		// it hosts, otherwise a ClassCastException follows at the call site.
		Class<? extends ActivityGroup> type = (Class<? extends ActivityGroup>) Class.forName(group.getComponent().getClassName());
		// setup() creates the group, whose child start goes through the shadow above, so
		// getCurrentActivity returns the child that the shadow built.
		return (T) Robolectric.buildActivity(type, group).setup().get().getLocalActivityManager().getCurrentActivity();
	}

	private static String text(Object view) {
		return ((TextView) view).getText().toString();
	}

	private static String toast() {
		// Reads the latest toast's message view; this throws when no toast has been shown yet,
		// which is why one test checks for a toast before calling it.
		return text(ShadowToast.getLatestToast().getView().findViewById(android.R.id.message));
	}

	@Test
	public void theTabHostHasFourTabsEachHostingItsScreenWithTheMemberExtras() throws Exception {
		MemberTabActivity tab = Robolectric.buildActivity(MemberTabActivity.class, extras(MemberTabActivity.class)).setup().get();
		TabHost tabs = tab.getTabHost();
		// Tags and screens are paired by index: tag i must host screen i.
		String[] tags = { "tab_tag_group_activitys", "tab_tag_group_recomm", "tab_tag_group_route", "tab_tag_group_membercard" };
		Class<?>[] screens = { MyEraActivity.class, MemberHandbookActivity.class, ExpenseNoteActivity.class, MemberCardActivity.class };
		for (int i = 0; i < 4; i++) {
			// The tab spec's content is an intent naming that tab's group, which hosted() starts
			// to reach the screen inside it.
			Intent group = shadowOf(shadowOf(tabs).getSpecByTag(tags[i])).getContentAsIntent();
			Activity screen = hosted(group);
			assertEquals(screens[i], screen.getClass());
			// Each hosted screen must receive the member's id and token, passed down from the tab
			// host.
			assertEquals("M001", screen.getIntent().getStringExtra("memberId"));
			assertEquals(member.getToken(), screen.getIntent().getStringExtra("memberToken"));
		}
		// Clicking the route button must switch the host to the route tab.
		tab.findViewById(R.id.route_button).performClick();
		assertEquals("tab_tag_group_route", tabs.getCurrentTabTag());
	}

	@Test
	public void theProfileShowsTheLoggedInMember() throws Exception {
		MyEraActivity era = hosted(extras(MyReaGroup.class));
		// Profile fields are filled after a server reply, so the name is awaited before the other
		// fields are read; each check ties a view id to the text that view shows now.
		waitFor(() -> text(era.findViewById(R.id.myera_info_name)).equals("小张"));
		assertEquals("会员号：8800000001", text(era.findViewById(R.id.myera_info_phone_lable)));
		// startsWith allows further text after the birth date.
		assertTrue(text(era.findViewById(R.id.myera_info_birthday)).startsWith("1990-05-20"));
		assertEquals("有效期：2099-12-31", text(era.findViewById(R.id.myera_info_level)));
		assertEquals("金卡", text(era.findViewById(R.id.myera_info_status)));
		assertEquals("状态：正常", text(era.findViewById(R.id.myera_info_card_number)));
		assertEquals("1200", text(era.findViewById(R.id.myera_info_points)));
		assertEquals("身份证", text(era.findViewById(R.id.myera_idtype)));
		assertEquals("人民路10号", text(era.findViewById(R.id.myera_info_address_input)));
		// The mobile is shown masked; the next test covers a number too short to mask.
		assertEquals("138*******001", text(era.findViewById(R.id.myera_info_phone_input)));
		assertEquals("zhangsan@mail.example", text(era.findViewById(R.id.myera_info_email_input)));
		assertEquals("男", text(era.findViewById(R.id.myera_info_birthday_lab)));
	}

	@Test
	public void aMobileShorterThanElevenCharactersIsShownAsItIs() throws Exception {
		// The member's mobile in MallServer's data is changed to 7 characters, and a second login
		// makes the saved member carry it before the screen opens; 7 is under 11, so the number
		// must be shown unmasked.
		MallServer.data().getAsJsonArray("members").get(0).getAsJsonObject().addProperty("mobile", "5551234");
		new MemberRepository(RuntimeEnvironment.getApplication()).loginWithCard("push", "8800000001", "123456");
		MyEraActivity era = hosted(extras(MyReaGroup.class));
		waitFor(() -> text(era.findViewById(R.id.myera_info_name)).equals("小张"));
		assertEquals("5551234", text(era.findViewById(R.id.myera_info_phone_input)));
	}

	@Test
	public void aValidProfileIsSavedOnTheServer() throws Exception {
		MyEraActivity era = hosted(extras(MyReaGroup.class));
		waitFor(() -> text(era.findViewById(R.id.myera_info_name)).equals("小张"));
		((EditText) era.findViewById(R.id.myera_info_phone_input)).setText("13800000001");
		((EditText) era.findViewById(R.id.myera_info_email_input)).setText("xiaozhang@mail.example");
		// Clicking button2 submits the edited profile.
		era.findViewById(android.R.id.button2).performClick();
		// The save is asynchronous: the email stored on the server changes first, then the success
		// toast is awaited.
		waitFor(() -> "xiaozhang@mail.example".equals(MallServer.data().getAsJsonArray("members").get(0).getAsJsonObject().get("email").getAsString()));
		waitFor(() -> ShadowToast.getLatestToast() != null && "会员信息修改成功!".equals(toast())); // the task has ended
	}

	@Test
	public void aProfileWithAnInvalidEmailIsNotSaved() throws Exception {
		MyEraActivity era = hosted(extras(MyReaGroup.class));
		waitFor(() -> text(era.findViewById(R.id.myera_info_name)).equals("小张"));
		((EditText) era.findViewById(R.id.myera_info_phone_input)).setText("13800000001");
		((EditText) era.findViewById(R.id.myera_info_email_input)).setText("zhangsan@");
		// An email with nothing after the @ is refused locally: the toast is there without
		// waiting, and the server keeps the old email.
		era.findViewById(android.R.id.button2).performClick();
		assertEquals("无效的邮箱!", toast());
		assertEquals("zhangsan@mail.example", MallServer.data().getAsJsonArray("members").get(0).getAsJsonObject().get("email").getAsString());
	}

	@Test
	public void theHandbookLoadsItsPage() throws Exception {
		MemberHandbookActivity handbook = hosted(extras(MemberHandBookGroup.class));
		// The handbook is a bundled asset page, checked through the last url its WebView loaded.
		String url = shadowOf((WebView) handbook.findViewById(R.id.memberitem_handbook_webview)).getLastLoadedUrl();
		assertEquals("file:///android_asset/hysc.html", url);
		// Stripping the asset prefix from the url leaves the file name that the AssetManager
		// opens.
		InputStream page = handbook.getAssets().open(url.substring("file:///android_asset/".length()));
		// With the \A delimiter, next() returns the whole stream as one token.
		assertTrue(new Scanner(page, "UTF-8").useDelimiter("\\A").next().contains("<title>会员手册</title>"));
	}

	@Test
	public void theCardsAreListedAndACardsQrCodeDecodesToItsNumber() throws Exception {
		MemberCardActivity cards = hosted(extras(MemberCardGroup.class));
		ListView list = cards.findViewById(R.id.memberitem_card_list);
		// The adapter is set only when the card list arrives, so its presence is the signal to
		// count the rows.
		waitFor(() -> list.getAdapter() != null);
		assertEquals(1, list.getAdapter().getCount());
		// Tapping the first card opens a dialog with its number, name and QR image.
		list.performItemClick(null, 0, 0);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("8800000001", text(dialog.findViewById(R.id.cardno_view)));
		assertEquals("新世纪广场金卡", text(dialog.findViewById(R.id.cardname_view)));
		ImageView qr = dialog.findViewById(R.id.cardqr_view);
		// The QR drawable is set after the dialog shows, so it is awaited.
		waitFor(() -> qr.getDrawable() != null);
		Bitmap bitmap = ((BitmapDrawable) qr.getDrawable()).getBitmap();
		int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
		bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
		for (int i = 0; i < pixels.length; i++) {
			// A pixel value of 0 is transparent black, which the decoder would read as dark, so
			// these pixels become opaque white.
			pixels[i] = pixels[i] == 0 ? 0xffffffff : pixels[i]; // on the dialog's white background
		}
		// ZXing binarises the luminance and decodes the code; if no code is found it throws, which
		// fails the test.
		String decoded = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
		assertEquals("8800000001", decoded);
	}

	@Test
	public void theExpenseNotesListACardsReceiptsAndAReceiptsLines() throws Exception {
		ExpenseNoteActivity notes = hosted(extras(ExpenseNoteGroup.class));
		ExpandableListView list = notes.findViewById(R.id.expenseList);
		// The notes load from the server; the single group is the member's card, and it holds that
		// card's receipts.
		waitFor(() -> list.getExpandableListAdapter() != null);
		ExpandableListAdapter adapter = list.getExpandableListAdapter();
		assertEquals(1, adapter.getGroupCount());
		List<String> receipts = new ArrayList<String>();
		// Children are ShopInfo rows; their dates are collected in adapter order.
		for (int i = 0; i < adapter.getChildrenCount(0); i++) {
			receipts.add(((ShopInfo) adapter.getChild(0, i)).getTimeAt());
		}
		assertEquals(Arrays.asList("2026-02-10", "2026-01-05", null), receipts); // the last row loads more
		// Flat position 1 is the first child under group 0, because position 0 is the group
		// header; the application's shadow records activities started from any context, so the
		// next intent is taken from there.
		list.performItemClick(null, 1, 0);
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		ExpenseNoteDetailsActivity details = Robolectric.buildActivity(ExpenseNoteDetailsActivity.class, next).setup().get();
		ListView lines = details.findViewById(R.id.exp_details_list);
		waitFor(() -> lines.getAdapter() != null);
		assertEquals(1, lines.getAdapter().getCount());
		ShopDetailInfo line = (ShopDetailInfo) lines.getAdapter().getItem(0);
		// The line's name, quantity, retail price and accepted sum are joined with spaces and
		// compared as one string.
		assertEquals("双人套餐 1 128.50 128.50", line.getItemName() + " " + line.getAmount() + " " + line.getRetailPrice() + " " + line.getAcceptSum());
	}
}
