/*
 * Drives the login, first-login, register and forgotten-password screens, each test starting from
 * reset MallServer data and ending with a check that no request went over plain HTTP. Success is
 * read from the screen finishing and from the member that MemberDao then returns; forms that need
 * an SMS code read back the code MallServer issued to that mobile. The last test stops the server
 * to check network-error toasts and the code button, and starts it again in finally so that later
 * tests find it running.
 */
package cn.zenteria.mobile.sunshine.ui.item.login;

import static cn.zenteria.mobile.sunshine.Looping.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import cn.zenteria.mobile.sunshine.R;
import cn.zenteria.mobile.sunshine.config.AppConstants;
import cn.zenteria.mobile.sunshine.remote.response.entity.MemberInfo;
import cn.zenteria.mobile.sunshine.storage.MemberDao;
import cn.zenteria.mobile.sunshine.ui.view.wheel.TosGallery;
import cn.zenteria.stub.MallServer;

import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The login, first-login, register and forgotten-password screens against the mall stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginScreensTest {

    @Before
    public void startServer() {
        MallServer.start();
        MallServer.reset();
    }

    /** Passwords, SMS codes and member data reach the backend over HTTPS only. */
    @After
    public void noCallWentInClearText() {
        assertEquals("[]", MallServer.plainCalls().toString());
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, resume and visible before it is
        // returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Types both fields and submits; the reply is not awaited here, so callers wait for finishing
     * or for a toast.
     */
    private static NewLoginActivity login(String account, String password) {
        NewLoginActivity activity = start(NewLoginActivity.class, null);
        type(activity, R.id.et_login_username, account);
        type(activity, R.id.et_login_passwd, password);
        activity.findViewById(R.id.bt_login_submit).performClick();
        return activity;
    }

    private static MemberInfo savedMember(Activity activity) {
        // Reads the member most recently saved by a login.
        return new MemberDao(activity).getLatestMember();
    }

    /** Asks for an SMS code on a mobile form and types the code the stand-in sent. */
    private static void getCode(Activity activity, String mobile) throws InterruptedException {
        type(activity, R.id.et_register_phone, mobile);
        activity.findViewById(R.id.iv_register_getchecnum).performClick();
        // The code is requested asynchronously; lastCode stays null until MallServer has issued
        // one for this mobile.
        waitFor(() -> MallServer.lastCode(mobile) != null);
        type(activity, R.id.et_register_chacknum, MallServer.lastCode(mobile));
    }

    private static void typePassword(Activity activity, String password) {
        type(activity, R.id.et_register_passwd, password);
        type(activity, R.id.et_register_cofirgpasswd, password);
    }

    @Test
    public void loginSavesTheMemberAndTheLoginName() throws Exception {
        NewLoginActivity activity = login("8800000001", "123456");
        // Finishing marks a successful login; the private preferences file userLoginInfo must then
        // hold the typed login name.
        waitFor(activity::isFinishing);
        assertEquals("M001", savedMember(activity).getId());
        assertEquals("8800000001", activity.getSharedPreferences("userLoginInfo", 0).getString("loginName", null));
    }

    @Test
    public void loginRefusesEmptyFieldsAndShowsTheServersMessage() throws Exception {
        NewLoginActivity activity = login("", "");
        // Empty fields are refused before any request, so the toast can be read at once.
        assertEquals("请输入会员卡号或手机号", ShadowToast.getTextOfLatestToast());
        activity = login("8800000001", "bad");
        // A wrong password is rejected by the server; its message is shown and the screen stays
        // open.
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void severalCardsOpenThePickerAndTheChosenCardLogsIn() throws Exception {
        // status "0" (unbound) sends the card to first login; the card chosen here is bound
        for (JsonElement card : MallServer.data().getAsJsonArray("memberCards")) {
            if ("8800000003".equals(card.getAsJsonObject().get("cardNo").getAsString())) {
                card.getAsJsonObject().addProperty("cardStatus", "1");
            }
        }
        NewLoginActivity activity = login("13800000002", "123456");
        // A mobile with two cards makes login show a card picker dialog instead of finishing.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TosGallery wheel = dialog.findViewById(R.id.card_list);
        assertEquals(2, wheel.getCount());
        // Selects index 1 without animation; the adapter's selected card follows later, hence the
        // wait.
        wheel.setSelection(1, false);
        waitFor(() -> "8800000003".equals(activity.cardAdapter.getSelectedCardNo()));
        // Submitting logs in with the chosen card, which the saved member must then carry.
        dialog.findViewById(R.id.submit_tv).performClick();
        waitFor(activity::isFinishing);
        assertEquals("8800000003", savedMember(activity).getCardNo());
    }

    @Test
    public void notActivatedLeadsToFirstLoginWhichLogsInWithTheSmsCode() throws Exception {
        NewLoginActivity login = login("13800000003", "123456");
        // Login for this not-activated account finishes and hands the mobile number on in the next
        // intent.
        waitFor(login::isFinishing);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals("13800000003", next.getStringExtra("mobileNumber"));
        FirstLoginActivity activity = start(FirstLoginActivity.class, next);
        // The code is requested for the mobile that the first-login form shows when it starts.
        getCode(activity, ((EditText) activity.findViewById(R.id.et_register_phone)).getText().toString());
        typePassword(activity, "abc123");
        activity.findViewById(R.id.bt_register_submit).performClick();
        waitFor(activity::isFinishing);
        assertEquals("M003", savedMember(activity).getId());
    }

    @Test
    public void registerThenLoginWithTheNewMember() throws Exception {
        NewRegisterActivity activity = start(NewRegisterActivity.class, null);
        getCode(activity, "13900000009");
        typePassword(activity, "reg123");
        type(activity, R.id.et_register_email, "new@mail.example");
        activity.findViewById(R.id.bt_register_submit).performClick();
        waitFor(activity::isFinishing);
        // The new account must then log in with its new password, which shows that registration
        // stored it on the server.
        NewLoginActivity login = login("13900000009", "reg123");
        waitFor(login::isFinishing);
        assertEquals("13900000009", savedMember(login).getMobile());
    }

    @Test
    public void forgottenPasswordThenLoginWithTheNewPassword() throws Exception {
        ForgetPasswdActivity activity = start(ForgetPasswdActivity.class, null);
        getCode(activity, "13800000004");
        typePassword(activity, "new456");
        activity.findViewById(R.id.bt_register_submit).performClick();
        waitFor(activity::isFinishing);
        // The reset screen also keeps the new password locally, under passWord in userLoginInfo.
        assertEquals("new456", activity.getSharedPreferences("userLoginInfo", 0).getString("passWord", null));
        // Logging in by card number with the new password must reach M004, so the reset done by
        // mobile changed that member's password.
        NewLoginActivity login = login("9900000001", "new456");
        waitFor(login::isFinishing);
        assertEquals("M004", savedMember(login).getId());
    }

    @Test
    public void aDeadServerIsToldAndFreesTheCodeButton() throws Exception {
        // With the server stopped, each of the three forms must show the network-error toast and
        // make its code button clickable again.
        MallServer.stop();
        try {
            for (Activity activity : new Activity[] {start(NewRegisterActivity.class, null),
                    start(FirstLoginActivity.class, null), start(ForgetPasswdActivity.class, null)}) {
                // Forgets earlier toasts, so the wait below sees only this form's toast.
                ShadowToast.reset();
                Button code = activity.findViewById(R.id.iv_register_getchecnum);
                type(activity, R.id.et_register_phone, "13900000009");
                code.performClick();
                waitFor(() -> AppConstants.networkErrorMessage.equals(ShadowToast.getTextOfLatestToast()) && code.isClickable());
                // First login is checked only for its code button; its submit is not exercised
                // here.
                if (activity instanceof FirstLoginActivity) {
                    continue;
                }
                // Cleared again, so the code request's toast is not taken for the submit's toast.
                ShadowToast.reset();
                type(activity, R.id.et_register_chacknum, "1234");
                typePassword(activity, "reg123");
                if (activity instanceof NewRegisterActivity) {
                    type(activity, R.id.et_register_email, "new@mail.example");
                }
                activity.findViewById(R.id.bt_register_submit).performClick();
                waitFor(() -> AppConstants.networkErrorMessage.equals(ShadowToast.getTextOfLatestToast()));
                // A failed submit must leave the form open.
                assertFalse(activity.isFinishing());
            }
        } finally {
            // Restarted in finally, so MallServer is up for later tests even when an assertion
            // fails.
            MallServer.start();
        }
    }
}
