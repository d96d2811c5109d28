/*
 * Collects a mobile number, an SMS code and a new password, and checks them with the shared
 * checkForm. It exposes the pieces that its listener classes call through the activity: the
 * countdown for the code button, the form checks, keyboard hiding, the jump to registration and
 * the card dialog. The string fields are read by the checks rather than the edit boxes, so the
 * text must be copied into them before a check runs. checkForm and newCountDown are static so the
 * other login screens reuse them.
 */
package cn.zenteria.mobile.sunshine.ui.item.login;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.util.List;

import cn.zenteria.mobile.comm.core.BaseActivityItem;
import cn.zenteria.mobile.sunshine.R;
import cn.zenteria.mobile.sunshine.adapter.MemberCardListAdapter;
import cn.zenteria.mobile.sunshine.remote.response.entity.MemberCardInfo;
import cn.zenteria.mobile.sunshine.storage.MemberRepository;
import cn.zenteria.mobile.sunshine.utils.FormValidator;

/**
 * First login: the mobile gets an SMS code (FirstLoginSendCodeTask), then code and a new password log
 * in (FirstLoginTask); a member with several cards picks one in the card dialog.
 */
public class FirstLoginActivity extends BaseActivityItem {

	/**
	 * Created on the UI thread with no looper given, so it runs there. It toasts the text stored
	 * under "message" in the message's data and ignores messages with none.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message message) {
			String text = message.getData().getString("message");
			if (!TextUtils.isEmpty(text)) {
				Toast.makeText(FirstLoginActivity.this, text, Toast.LENGTH_SHORT).show();
			}
		}
	};
	String mobileNumber;
	String verifyCode;
	String password;
	String loginName;
	String checkMessageId;
	EditText mobileEdit;
	EditText codeEdit;
	EditText passwordEdit;
	private EditText confirmEdit;
	Button getCodeButton;
	private Button submitButton;
	private Button registerButton;
	CountDownTimer countDownTimer;
	MemberRepository memberService;
	SharedPreferences preferences;
	Dialog cardDialog;
	MemberCardListAdapter cardAdapter;

	@Override
	protected void initLayout() {
		setContentView(R.layout.item_first_login);
	}

	@Override
	protected void initViews() {
		super.initViews();
		registerButton = (Button) findViewById(android.R.id.button2);
		mobileEdit = (EditText) findViewById(R.id.et_register_phone);
		codeEdit = (EditText) findViewById(R.id.et_register_chacknum);
		getCodeButton = (Button) findViewById(R.id.iv_register_getchecnum);
		passwordEdit = (EditText) findViewById(R.id.et_register_passwd);
		confirmEdit = (EditText) findViewById(R.id.et_register_cofirgpasswd);
		submitButton = (Button) findViewById(R.id.bt_register_submit);
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		registerButton.setOnClickListener(new ShowCardDialogListener(this));
		getCodeButton.setOnClickListener(new FirstLoginSendCodeListener(this));
		submitButton.setOnClickListener(new FirstLoginSubmitListener(this));
	}

	@Override
	protected void initData() {
		super.initData();
		setTitleText(getString(R.string.first_login_title));
		memberService = new MemberRepository(this);
		// This is the same private preferences file, "userLoginInfo", that the login and
		// forgotten-password screens open.
		preferences = getSharedPreferences("userLoginInfo", 0);
		// The timer keeps the button passed here, so getCodeButton must already have been looked
		// up.
		countDownTimer = newCountDown(getCodeButton);
		// Prefills the mobile box only when the caller put a "mobileNumber" extra in the intent.
		String mobile = getIntent().getStringExtra("mobileNumber");
		if (mobile != null) {
			mobileEdit.setText(mobile);
		}
	}

	@Override
	public void onClick(View view) {
		// Only the header back button comes here; the other buttons have their own listeners.
		if (view.getId() == android.R.id.button1) {
			goBack();
		}
	}

	/** 60 s on the get-code button, which is not clickable meanwhile. */
	static CountDownTimer newCountDown(final Button button) {
		// Runs 60 s with a tick every second. millisUntilFinished / 1000 truncates, so 59,400 ms
		// shows "59".
		return new CountDownTimer(60000, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				// Locked again on every tick and released only in onFinish, so a second request
				// cannot start mid-countdown.
				button.setClickable(false);
				button.setText(millisUntilFinished / 1000 + "秒后重新获取");
			}

			@Override
			public void onFinish() {
				button.setText("获取验证码");
				button.setClickable(true);
			}
		};
	}

	/** Toasts what is missing or wrong in a mobile / code / password form; true when all is filled right. */
	static boolean checkForm(Context context, String mobile, String code, String password, String confirm) {
		// The checks run in order and the first failure wins, so at most one toast is shown.
		String error = null;
		if (TextUtils.isEmpty(mobile)) {
			error = "请输入手机号";
		} else if (!FormValidator.isValidPhone(mobile)) {
			error = "请输入正确的手机号";
		} else if (code != null && TextUtils.isEmpty(code)) {
			error = "请输入验证码";
		} else if (password != null && TextUtils.isEmpty(password)) {
			error = "请输入密码";
		} else if (password != null && !password.equals(confirm)) {
			error = "两次输入的密码不一致";
		}
		if (error != null) {
			Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
		}
		return error == null;
	}

	boolean checkMobileNumber() {
		// Checks the mobileNumber field only. For example "13800000000" passes, while "12345" gets
		// the wrong-number toast.
		return checkForm(this, mobileNumber, null, null, null);
	}

	boolean checkLoginInput() {
		// The confirmation is read straight from its box, while the other values come from fields
		// set earlier.
		return checkForm(this, mobileNumber, verifyCode, password, confirmEdit.getText().toString());
	}

	void hideSoftInput() {
		// Without a focused view there is no window token, so nothing is hidden.
		View view = getCurrentFocus();
		if (view != null) {
			((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	void goToRegister() {
		startActivity(new Intent(this, NewRegisterActivity.class));
		// Finishing keeps this screen off the back stack once registration opens.
		finish();
	}

	/**
	 * cards must hold at least one entry, because createCardDialog reads cards.get(0).
	 */
	static void showCardChoice(FirstLoginActivity activity, List<MemberCardInfo> cards) {
		// The adapter and dialog are kept on the activity, where the listeners built next can
		// reach them through the activity they are given.
		activity.cardAdapter = new MemberCardListAdapter(activity, cards);
		activity.cardDialog = NewLoginActivity.createCardDialog(activity, activity.cardAdapter, cards,
				new CardWheelListener(activity, cards), new DismissDialogListener(activity),
				new CardConfirmListener(activity));
		activity.cardDialog.show();
	}
}
