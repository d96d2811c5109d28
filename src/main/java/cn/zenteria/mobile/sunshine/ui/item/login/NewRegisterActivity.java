/*
 * Registers a member in two steps within one activity. onClick handles the back, get-code and
 * submit buttons itself: it copies the edit boxes into the fields and checks them with
 * FirstLoginActivity's static checkForm. It then starts NewRegisterSendCodeTask or
 * RegisterSecondStepTask. Toasts requested through handler's "message" text appear on the UI
 * thread.
 */
package cn.zenteria.mobile.sunshine.ui.item.login;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import cn.zenteria.mobile.comm.core.BaseActivityItem;
import cn.zenteria.mobile.sunshine.R;
import cn.zenteria.mobile.sunshine.utils.FormValidator;

/**
 * Registration: the mobile gets an SMS code (NewRegisterSendCodeTask), then code, password, e-mail and
 * sex are sent (RegisterSecondStepTask).
 */
public class NewRegisterActivity extends BaseActivityItem {

	/**
	 * Bound to the UI thread's looper because the activity creates it. Empty or missing "message"
	 * text is ignored.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message message) {
			String text = message.getData().getString("message");
			if (!TextUtils.isEmpty(text)) {
				Toast.makeText(NewRegisterActivity.this, text, Toast.LENGTH_SHORT).show();
			}
		}
	};
	String mobileNumber;
	String identifyingCode;
	String password;
	String email;
	/**
	 * Stays "1" until the sex group reports a change through RegisterSexListener, which receives
	 * the activity.
	 */
	String sex = "1";
	String checkMessageId;
	private EditText mobileEdit;
	private EditText codeEdit;
	private EditText passwordEdit;
	private EditText confirmEdit;
	private EditText emailEdit;
	private RadioGroup sexGroup;
	Button getCodeButton;
	private Button submitButton;
	CountDownTimer countDownTimer;

	@Override
	protected void initLayout() {
		setContentView(R.layout.item_new_register);
	}

	@Override
	protected void initViews() {
		super.initViews();
		mobileEdit = (EditText) findViewById(R.id.et_register_phone);
		codeEdit = (EditText) findViewById(R.id.et_register_chacknum);
		getCodeButton = (Button) findViewById(R.id.iv_register_getchecnum);
		passwordEdit = (EditText) findViewById(R.id.et_register_passwd);
		confirmEdit = (EditText) findViewById(R.id.et_register_cofirgpasswd);
		emailEdit = (EditText) findViewById(R.id.et_register_email);
		sexGroup = (RadioGroup) findViewById(R.id.register_sex_rg);
		submitButton = (Button) findViewById(R.id.bt_register_submit);
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		// Both buttons route to this activity's onClick, which tells them apart by view id.
		getCodeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		sexGroup.setOnCheckedChangeListener(new RegisterSexListener(this));
	}

	@Override
	protected void initData() {
		super.initData();
		setTitleText(getString(R.string.register_title));
		// The timer is built after initViews, so it holds the real code button.
		countDownTimer = FirstLoginActivity.newCountDown(getCodeButton);
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == android.R.id.button1) {
			goBack();
		} else if (id == R.id.iv_register_getchecnum) {
			// Copied into the field before checking, since the check and the send-code task use
			// the field.
			mobileNumber = mobileEdit.getText().toString();
			if (FirstLoginActivity.checkForm(this, mobileNumber, null, null, null)) {
				// Started before the task, so the button locks at once and a second tap cannot
				// send another request.
				countDownTimer.start();
				new NewRegisterSendCodeTask(this, (byte) 0).execute();
			}
		} else if (id == R.id.bt_register_submit) {
			// Every value is copied into its field first, so the form check and the task see the
			// same input.
			mobileNumber = mobileEdit.getText().toString();
			identifyingCode = codeEdit.getText().toString();
			password = passwordEdit.getText().toString();
			email = emailEdit.getText().toString();
			if (FirstLoginActivity.checkForm(this, mobileNumber, identifyingCode, password,
					confirmEdit.getText().toString())) {
				if (!FormValidator.isValidEmail(email)) {
					Toast.makeText(this, "请输入正确的邮箱", Toast.LENGTH_SHORT).show();
					return;
				}
				// The loading indicator goes up just before the register task starts.
				showLoading();
				new RegisterSecondStepTask(this, (byte) 0).execute();
			}
		}
	}
}
