/*
 * Reads an account (card number or mobile) and a password through listener classes that work on
 * the package-visible fields. validateLogin checks those fields, and isMobileNumber tells the two
 * account kinds apart. When several cards come back, showCardSelection builds the shared card
 * dialog, which FirstLoginActivity also uses through createCardDialog. The dialog stays in
 * cardDialog so that showAccountPicker can bring it back later without rebuilding it.
 */
package cn.zenteria.mobile.sunshine.ui.item.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import cn.zenteria.mobile.comm.core.BaseActivityItem;
import cn.zenteria.mobile.sunshine.R;
import cn.zenteria.mobile.sunshine.adapter.MemberCardListAdapter;
import cn.zenteria.mobile.sunshine.remote.response.entity.MemberCardInfo;
import cn.zenteria.mobile.sunshine.storage.MemberRepository;
import cn.zenteria.mobile.sunshine.ui.view.wheel.TosGallery;
import cn.zenteria.mobile.sunshine.ui.view.wheel.WheelSelectListener;
import cn.zenteria.mobile.sunshine.utils.FormValidator;

/**
 * Login with a card number or mobile and a password. LoginTask does the call; a member with several
 * cards picks one in the card dialog, an account not yet activated goes on to FirstLoginActivity.
 */
public class NewLoginActivity extends BaseActivityItem {

	Handler handler = new NewLoginMessageHandler(this);
	String account;
	String password;
	String loginName;
	EditText accountInput;
	EditText passwordInput;
	MemberRepository memberService;
	SharedPreferences preferences;
	Dialog cardDialog;
	MemberCardListAdapter cardAdapter;
	private Button submitButton;
	private Button firstLoginButton;
	private Button registerButton;
	private TextView firstLoginText;
	private TextView forgetPasswdText;

	@Override
	protected void initLayout() {
		setContentView(R.layout.item_new_login);
	}

	@Override
	protected void initViews() {
		super.initViews();
		accountInput = (EditText) findViewById(R.id.et_login_username);
		passwordInput = (EditText) findViewById(R.id.et_login_passwd);
		submitButton = (Button) findViewById(R.id.bt_login_submit);
		firstLoginText = (TextView) findViewById(R.id.login_tv_firstlogin);
		forgetPasswdText = (TextView) findViewById(R.id.login_tv_forgetpasswd);
		firstLoginButton = (Button) findViewById(R.id.bt_first_login_submit);
		registerButton = (Button) findViewById(R.id.bt_register_submit);
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		// Tapping the account box is handled as well, by its own listener.
		accountInput.setOnClickListener(new NewLoginExtraClickListener(this));
		submitButton.setOnClickListener(new NewLoginSubmitListener(this));
		// The text link and the button each get an instance of the same listener type, so both act
		// alike.
		firstLoginText.setOnClickListener(new NewLoginFirstLoginListener(this));
		firstLoginButton.setOnClickListener(new NewLoginFirstLoginListener(this));
		forgetPasswdText.setOnClickListener(new NewLoginForgetPasswdListener(this));
		registerButton.setOnClickListener(new NewLoginRegisterListener(this));
	}

	@Override
	protected void initData() {
		super.initData();
		setTitleText(getString(R.string.login_title));
		memberService = new MemberRepository(this);
		// This is the same "userLoginInfo" file the first-login and forgotten-password screens
		// open.
		preferences = getSharedPreferences("userLoginInfo", 0);
		// Prefills the account only when a "mobileOrCardNo" extra is present.
		String mobileOrCardNo = getIntent().getStringExtra("mobileOrCardNo");
		if (mobileOrCardNo != null) {
			accountInput.setText(mobileOrCardNo);
		}
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == android.R.id.button1) {
			goBack();
		}
	}

	/**
	 * Reads the fields, not the boxes, so the caller copies the text first. The account is checked
	 * before the password, and only the first gap is toasted.
	 */
	static boolean validateLogin(NewLoginActivity activity) {
		if (TextUtils.isEmpty(activity.account)) {
			Toast.makeText(activity, "请输入会员卡号或手机号", Toast.LENGTH_SHORT).show();
			return false;
		}
		if (TextUtils.isEmpty(activity.password)) {
			Toast.makeText(activity, "请输入密码", Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	static boolean isMobileNumber(String s) {
		// True only for a "1" followed by ten digits. For example "13800000000" is true, while a
		// card number such as "8000123" or a null is false.
		return FormValidator.isValidPhone(s);
	}

	/**
	 * Same dialog as the first-login screen, with this screen's listeners. cards must not be
	 * empty.
	 */
	static void showCardSelection(NewLoginActivity activity, List<MemberCardInfo> cards) {
		activity.cardAdapter = new MemberCardListAdapter(activity, cards);
		activity.cardDialog = createCardDialog(activity, activity.cardAdapter, cards,
				new CardSelectedListener(activity, cards), new NewLoginDismissListener(activity),
				new NewLoginCardListener(activity));
		activity.cardDialog.show();
	}

	/** The card picker of the login screens: a wheel of the cards, the first one selected. */
	static Dialog createCardDialog(Activity activity, MemberCardListAdapter adapter, List<MemberCardInfo> cards,
			WheelSelectListener wheelListener, View.OnClickListener cancelListener,
			View.OnClickListener submitListener) {
		// Seeds the adapter with the first card, so it holds a selection before the wheel is
		// moved. An empty list fails here with an index error.
		MemberCardInfo first = cards.get(0);
		adapter.setSelectedCardNo(first.getCardNo());
		adapter.setSelectedCardStatus(first.getCardStatus());
		adapter.setSelectedMobileNumber(first.getMobileNumber());
		Dialog dialog = new Dialog(activity, R.style.dialog);
		dialog.setContentView(R.layout.login_cardlist_dialog_layout);
		// The dialog layout's card_list view must be a TosGallery, or this cast fails.
		TosGallery wheel = (TosGallery) dialog.findViewById(R.id.card_list);
		wheel.setAdapter(adapter);
		// This replaces any item-selected listener the wheel had, as
		// TosGallery.setOnWheelSelectListener does.
		wheel.setOnWheelSelectListener(wheelListener);
		dialog.findViewById(R.id.cancel_tv).setOnClickListener(cancelListener);
		dialog.findViewById(R.id.submit_tv).setOnClickListener(submitListener);
		// The dialog is returned without being shown; the callers call show().
		return dialog;
	}

	void dismissKeyboard() {
		View view = getCurrentFocus();
		if (view != null) {
			((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	void showAccountPicker() {
		// Only shows a dialog built earlier by showCardSelection. Before that, or while the dialog
		// is already showing, this does nothing.
		if (cardDialog != null && !cardDialog.isShowing()) {
			cardDialog.show();
		}
	}
}
