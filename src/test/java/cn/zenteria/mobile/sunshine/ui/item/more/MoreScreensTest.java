/*
 * Drives the member "more" area through Robolectric. Each test launches an activity with
 * `Robolectric.buildActivity(...).setup()`, clicks its views, and checks what follows: the intents
 * it starts, the toasts and dialogs it shows, the preferences and database tables it changes, and
 * the records `MallServer` receives. Screens that need a saved member first go through
 * `MemberRepository.loginWithCard`. Background work is awaited with `waitFor`, which polls a
 * condition. Dialog clicks are followed by idling the main looper so posted handlers run before
 * the next assertion. The latest toast and dialog are static shadow state, so each check must come
 * right after the action that produced it.
 */
package cn.zenteria.mobile.sunshine.ui.item.more;

import static cn.zenteria.mobile.sunshine.Looping.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenteria.mobile.sunshine.R;
import cn.zenteria.mobile.sunshine.config.AppConstants;
import cn.zenteria.mobile.sunshine.database2.DatabaseManager;
import cn.zenteria.mobile.sunshine.storage.MemberDao;
import cn.zenteria.mobile.sunshine.storage.MemberRepository;
import cn.zenteria.mobile.sunshine.ui.item.home.HomeActivity;
import cn.zenteria.stub.MallServer;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The "more" screens (menu, settings, version, developer info, feedback, guides) against the mall stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MoreScreensTest {

    /**
     * Starting and then resetting `MallServer` before every test gives each test the same server
     * data. Tests below change it, for example by raising the Android version or adding feedback.
     */
    @Before
    public void startServer() {
        MallServer.start();
        MallServer.reset();
    }

    /**
     * `setup()` takes the activity through create, start and resume, so its views exist and any
     * loads begun in those steps are under way. A null intent launches with the default intent.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Saves member M001 on the device. The first test shows the effect: `MoreActivity` then reads
     * memberId "M001`, and the next test shows the member and mall tables are no longer empty.
     */
    private static void logIn() {
        new MemberRepository(RuntimeEnvironment.getApplication()).loginWithCard("push", "8800000001", "123456");
    }

    /**
     * Null selection and arguments mean every row of the table is counted.
     */
    private static int rows(String table) {
        return DatabaseManager.getInstance(RuntimeEnvironment.getApplication()).countRecords(table, null, null);
    }

    /** The text of the latest toast, also of the custom-view ones ToastUtil makes. */
    private static String toast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        View view = toast == null ? null : toast.getView();
        // A toast with its own view is read from that view's `android.R.id.message` TextView. With
        // no toast, or a toast without a view, the call falls back to
        // `ShadowToast.getTextOfLatestToast()`.
        return view == null ? ShadowToast.getTextOfLatestToast()
                : ((TextView) view.findViewById(android.R.id.message)).getText().toString();
    }

    /** Clicks the positive button of the confirm dialog the screen shows. */
    private static void confirm() throws InterruptedException {
        // The dialog can appear after background work finishes, so the test polls for it instead
        // of reading it at once.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs whatever the button's handler posted, so its toasts and
        // stored changes are visible to the caller's next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void moreRowsOpenTheirScreensWithTheSavedMember() throws Exception {
        logIn();
        MoreActivity more = start(MoreActivity.class, null);
        // `memberId` is filled in asynchronously from the saved member. Clicking a row before that
        // would start screens without the member's extras.
        waitFor(() -> "M001".equals(more.memberId));
        more.findViewById(R.id.more_layoutFeedback).performClick();
        Intent feedback = shadowOf(more).getNextStartedActivity();
        assertEquals(FeedBackActivity.class.getName(), feedback.getComponent().getClassName());
        assertEquals("01", feedback.getStringExtra("cardType"));
        // The token handed to the feedback screen must equal the one `MallServer` issues for M001.
        assertEquals(MallServer.tokenFor("M001"), feedback.getStringExtra("memberToken"));
        more.findViewById(R.id.more_layoutRate).performClick();
        // The rate row starts a screen with the "about" extra set to "about". The guides test
        // shows that `GuidesActivity` then closes instead of going home.
        assertEquals("about", shadowOf(more).getNextStartedActivity().getStringExtra("about"));
        more.findViewById(R.id.more_layoutSettings).performClick();
        assertEquals(AppSettingActivity.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());
        // Opening settings also finishes the more screen.
        assertTrue(more.isFinishing());
    }

    @Test
    public void clearDataEmptiesTheTables() throws Exception {
        logIn();
        // Checks there is something to delete; without this the zero counts below would pass
        // trivially.
        assertTrue(rows("t_member") > 0 && rows("t_mall") > 0);
        MoreActivity more = start(MoreActivity.class, null);
        // The share row triggers the clear-data action. The counts are read with no wait, so the
        // clearing has finished by the time the click returns.
        more.findViewById(R.id.more_layoutShare).performClick();
        assertEquals(0, rows("t_member"));
        assertEquals(0, rows("t_mall"));
        assertEquals(1, rows("t_update")); // only the reset mark of the expense notes
    }

    @Test
    public void logoutRemovesTheSavedMember() throws Exception {
        logIn();
        AppSettingActivity settings = start(AppSettingActivity.class, null);
        // `memberInfo` loads in the background, and the logout button depends on it.
        waitFor(() -> settings.memberInfo != null);
        settings.findViewById(R.id.settings_btnExitLogi).performClick();
        // The first click only asks for confirmation; nothing is removed until `confirm()`.
        assertEquals(settings.getString(R.string.ensure_to_logout),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        confirm();
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        // Logout clears three places: the member table, the static `AppConstants.memberId`, and
        // `loginName` in the `userLoginInfo` preferences. `loginName` is checked against "" with a
        // null default, so it must be written as empty, not removed.
        assertNull(new MemberDao(settings).getLatestMember());
        assertEquals("", AppConstants.memberId);
        assertEquals("", settings.getSharedPreferences("userLoginInfo", 0).getString("loginName", null));
        // Clearing the dialog shadow lets the `assertNull` below show that the second click opened
        // no dialog, rather than finding the earlier one.
        ShadowAlertDialog.reset();
        settings.findViewById(R.id.settings_btnExitLogi).performClick();
        // With no member saved, a toast replaces the confirmation dialog.
        assertEquals("对不起!您还未登录.", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void settingsClearTheAuthorisationAndSwitchNotifications() throws Exception {
        // The authorisation token lives in the preferences named `AppConstants.appName`.
        // `commit()` writes it before the screen starts and reads it.
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences(AppConstants.appName, 0);
        prefs.edit().putString("access_token", "weibo-token").commit();
        AppSettingActivity settings = start(AppSettingActivity.class, null);
        settings.findViewById(R.id.settings_btnUnbindQQ).performClick();
        confirm();
        assertEquals("清除微博授权成功", ShadowToast.getTextOfLatestToast());
        // Confirming removes the key itself, not just its value.
        assertNull(prefs.getString("access_token", null));
        settings.findViewById(R.id.settings_toggleMsgTips).performClick();
        SharedPreferences client = settings.getSharedPreferences("client_preferences", 0);
        // Reading with a false default means a missing key fails, so the single tap must have
        // stored true.
        assertTrue(client.getBoolean("SETTINGS_NOTIFICATION_ENABLED", false));
        // reopened, one tap turns them off again
        start(AppSettingActivity.class, null).findViewById(R.id.settings_toggleMsgTips).performClick();
        // Reading with a true default proves false was written. The second screen starts from the
        // stored true, so its one tap flips the value back.
        assertFalse(client.getBoolean("SETTINGS_NOTIFICATION_ENABLED", true));
        // Only the confirmation text is checked here; the clearing itself is not confirmed.
        settings.findViewById(R.id.settings_btnClearCache).performClick();
        assertEquals(settings.getString(R.string.ensure_to_clear_cache),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void versionCheckSaysNewestOrOffersTheServersNewerVersion() throws Exception {
        VersionUpdatingActivity version = start(VersionUpdatingActivity.class, null);
        assertTrue(((TextView) version.findViewById(R.id.version_txtCurrentVersion)).getText().toString().startsWith("示例商城  V "));
        // With the server data unchanged, the check finds nothing newer, shows only this toast,
        // and opens no dialog.
        waitFor(() -> "已是最新版本!".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Changing the object returned by `data()` changes what `MallServer` serves afterwards;
        // the second screen then sees version 9.9 as newer.
        JsonObject latest = MallServer.data().getAsJsonObject("androidVersion");
        latest.addProperty("version", "9.9");
        VersionUpdatingActivity upgrade = start(VersionUpdatingActivity.class, null);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("最新版本: 9.9"));
        assertEquals(View.VISIBLE, upgrade.findViewById(R.id.version_imgLogo).getVisibility());
        // The positive button starts an intent whose data string is the server's `downloadUrl`;
        // idling lets that start happen before it is read.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(latest.get("downloadUrl").getAsString(), shadowOf(upgrade).getNextStartedActivity().getDataString());
    }

    @Test
    public void developerInfoShowsItsTitleAndGoesBack() {
        DeveloperInformatinActivity developer = start(DeveloperInformatinActivity.class, null);
        // The title comes from `android.R.id.title`, and `android.R.id.button1` acts as the back
        // button.
        assertEquals("开发者信息", ((TextView) developer.findViewById(android.R.id.title)).getText().toString());
        developer.findViewById(android.R.id.button1).performClick();
        assertTrue(developer.isFinishing());
    }

    /**
     * Fills the memo and contact fields for member M001 and presses `android.R.id.button2`, which
     * submits. Callers decide what to wait for afterwards.
     */
    private static FeedBackActivity submitFeedback(String content) {
        FeedBackActivity activity = start(FeedBackActivity.class, new Intent().putExtra("memberId", "M001"));
        ((EditText) activity.findViewById(R.id.feedback_edtFeedbackMemo)).setText(content);
        ((EditText) activity.findViewById(R.id.feedback_edtContactWay)).setText("13800000001");
        activity.findViewById(android.R.id.button2).performClick();
        return activity;
    }

    @Test
    public void feedbackIsStoredOnTheServer() throws Exception {
        FeedBackActivity activity = submitFeedback("商场停车场的指示牌太少了，希望增加");
        // The success toast is a custom-view toast, so it is read through `toast()`.
        waitFor(() -> "意见反馈成功!".equals(toast()));
        List<JsonObject> stored = MallServer.feedbacks();
        assertEquals(1, stored.size());
        assertEquals("商场停车场的指示牌太少了，希望增加", stored.get(0).get("advice").getAsString());
        assertEquals("13800000001", stored.get(0).get("contactWay").getAsString());
        assertEquals("M001", stored.get(0).get("memberId").getAsString());
        // A successful send empties the memo field.
        assertEquals("", ((EditText) activity.findViewById(R.id.feedback_edtFeedbackMemo)).getText().toString());
    }

    @Test
    public void shortFeedbackIsRefused() throws Exception {
        submitFeedback("太短了");
        // The three-character text fails the more-than-ten-characters rule. The toast is checked
        // with no wait, so validation happens during the click.
        assertEquals("反馈信息必须大于10个汉字!", toast());
        // The pause gives any request time to reach `MallServer` before the test checks that
        // nothing was stored.
        Thread.sleep(200);
        assertTrue(MallServer.feedbacks().isEmpty());
    }

    @Test
    public void guidesShowTheServersImagesAndTheLastPageGoesHomeOnFirstRun() throws Exception {
        GuidesActivity guides = start(GuidesActivity.class, null);
        JsonArray images = MallServer.data().getAsJsonArray("navigationUrls");
        // The adapter is set only after the guide images arrive from the server.
        waitFor(() -> guides.pageGallery.getAdapter() != null);
        // There is one page and one indicator dot for each `navigationUrls` entry, and page items
        // keep the server's order.
        assertEquals(images.size(), guides.pageGallery.getCount());
        assertEquals(images.size(), guides.indicatorLayout.getChildCount());
        for (int i = 0; i < images.size(); i++) {
            assertEquals(images.get(i).getAsJsonObject().get("urlImage").getAsString(),
                    ((cn.zenteria.mobile.sunshine.remote.response.entity.HomeItem) guides.pageGallery.getItemAtPosition(i)).getUrlImage());
        }
        int last = images.size() - 1;
        // Selecting the last page and idling the looper runs the selection listener, which updates
        // `currentPage`.
        guides.pageGallery.setSelection(last);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(last, guides.currentPage);
        // `getView` builds a new page for the last position with a null convertView; its close
        // button is what gets clicked.
        View page = guides.pageGallery.getAdapter().getView(last, null, guides.pageGallery);
        ImageView image = page.findViewById(R.id.id_guide_pics);
        // The page image loads asynchronously; the wait lasts until a bitmap has been set on it.
        waitFor(() -> image.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        page.findViewById(R.id.id_guide_closepage).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(guides).getNextStartedActivity().getComponent().getClassName());
        // On a first run, closing the last page goes home, stores `firstLogin` as true, and
        // finishes the guide.
        assertTrue(guides.getSharedPreferences(AppConstants.appName, 0).getBoolean("firstLogin", false));
        assertTrue(guides.isFinishing());

        // With the "about" extra, closing only finishes the screen and starts nothing.
        GuidesActivity about = start(GuidesActivity.class, new Intent().putExtra("about", "about"));
        waitFor(() -> about.pageGallery.getAdapter() != null);
        about.pageGallery.getAdapter().getView(last, null, about.pageGallery).findViewById(R.id.id_guide_closepage).performClick();
        assertNull(shadowOf(about).getNextStartedActivity());
        assertTrue(about.isFinishing());
        // The close button is not visible on page 0.
        assertFalse(about.pageGallery.getAdapter().getView(0, null, about.pageGallery)
                .findViewById(R.id.id_guide_closepage).getVisibility() == View.VISIBLE);
    }
}
