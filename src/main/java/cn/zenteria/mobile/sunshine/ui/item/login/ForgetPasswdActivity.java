/*
 * Collects a mobile number, an SMS code and a new password, reusing FirstLoginActivity's static
 * form check and countdown. The listener classes wired here work through the package-visible
 * fields and the two check methods. The fields are read instead of the edit boxes, so text must be
 * copied into them before either check.
 */
package cn.zenteria.mobile.sunshine.ui.item.login;

import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;

import cn.zenteria.mobile.comm.core.BaseActivityItem;
import cn.zenteria.mobile.sunshine.R;

/**
 * Forgotten password: the mobile gets an SMS code (SendCodeTask), then code and new password are sent
 * (FindPasswordTask), which saves the new login on success.
 */
public class ForgetPasswdActivity extends BaseActivityItem {

	Handler handler = new ForgetPasswdHandler(this);
	String mobileNumber;
	String identifyingCode;
	String password;
	String checkMessageId;
	EditText mobileEdit;
	EditText codeEdit;
	EditText passwordEdit;
	private EditText confirmEdit;
	Button getCodeButton;
	private Button submitButton;
	private Button backButton;
	CountDownTimer countDownTimer;
	SharedPreferences preferences;

	@Override
	protected void initLayout() {
		setContentView(R.layout.item_forget_password);
	}

	@Override
	protected void initViews() {
		super.initViews();
		backButton = (Button) findViewById(android.R.id.button1);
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
		backButton.setOnClickListener(new ForgetPasswdFinishListener(this));
		// The code button gets ForgetPasswdSubmitListener2 and the submit button gets
		// ForgetPasswdSubmitListener.
		getCodeButton.setOnClickListener(new ForgetPasswdSubmitListener2(this));
		submitButton.setOnClickListener(new ForgetPasswdSubmitListener(this));
	}

	@Override
	protected void initData() {
		super.initData();
		setTitleText(getString(R.string.forget_passwd_title));
		// This is the same "userLoginInfo" preferences file as the login screens.
		preferences = getSharedPreferences("userLoginInfo", 0);
		// The timer is built after initViews so that it holds the real code button.
		countDownTimer = FirstLoginActivity.newCountDown(getCodeButton);
	}

	boolean validateInput() {
		// Passes null code and password, so only the mobile number is checked.
		return FirstLoginActivity.checkForm(this, mobileNumber, null, null, null);
	}

	boolean checkInput() {
		// The confirmation comes from its box, and everything else from the fields.
		return FirstLoginActivity.checkForm(this, mobileNumber, identifyingCode, password,
				confirmEdit.getText().toString());
	}
}
