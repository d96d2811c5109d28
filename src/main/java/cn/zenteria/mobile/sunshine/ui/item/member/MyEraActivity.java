/*
 * Member profile screen. initData reads memberId and memberToken from the intent, creates the
 * MemberDao and starts a MemberInfoTask for the member id behind a loading view; the save button
 * is hidden at that point. Row and button listeners, the save task and the handler are separate
 * classes that read and write this activity's package-private fields, such as the input views,
 * birthday, gender and idType. onDateSet fills birthday. MyEraSaveClickListener runs the two
 * static validators before it starts MyEraSaveMemberTask.
 */
package cn.zenteria.mobile.sunshine.ui.item.member;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog.OnDateSetListener;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.zenteria.mobile.comm.core.BaseActivityItem;
import cn.zenteria.mobile.comm.popup.ToastUtil;
import cn.zenteria.mobile.sunshine.R;
import cn.zenteria.mobile.sunshine.storage.MemberDao;

/**
 * 会员我的档案
 * 
 */
@SuppressLint("HandlerLeak")
public class MyEraActivity extends BaseActivityItem implements
		OnDateSetListener, OnClickListener {

	/***
	 * 后台服务的线程通信
	 */
	Handler handler = new MyEraHandler(this);

	// parameters
	String memberToken = null;
	String memberId = null;

	// widget components
	private Button backButton = null;
	private Button saveButton = null;
	TextView nameView = null;
	TextView phoneLabelView = null;
	TextView birthdayView = null;
	EditText addressInput = null;
	EditText phoneInput = null;
	EditText emailInput = null;
	ImageView avatarImage = null;
	/**
	 * Must be non-empty before saving. MyEraSaveClickListener rewrites "女" to "FEMALE" and "男" to
	 * "MALE" in place and leaves any other value as it is.
	 */
	String gender = null;
	private LinearLayout genderRow = null;

	// idtype view
	String idType = null;
	/**
	 * idType must be non-empty before saving; it is sent as the last of the task's parameters.
	 */
	TextView idTypeView = null;

	// other components
	MemberDao memberService = null;

	private LinearLayout birthdayRow = null;
	TextView birthdayLabelView = null;
	ImageView sexIcon = null;
	TextView levelView = null;
	TextView statusView = null;
	TextView pointsView = null;
	TextView cardNoView = null;
	EditText idNumberInput = null;
	TextView sexView = null;
	TextView remarkView;
	/**
	 * Set in this class only by onDateSet, as year-month-day without zero padding; saving refuses
	 * to run while it is null or empty.
	 */
	String birthday = null;
	private LinearLayout extraRow = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected final void initLayout() {
		setContentView(R.layout.memberitem_myera);
	}

	@Override
	protected final void initViews() {
		super.initViews();
		backButton = (Button) findViewById(android.R.id.button1);
		saveButton = (Button) findViewById(android.R.id.button2);
		nameView = (TextView) findViewById(R.id.myera_info_name);
		phoneLabelView = (TextView) findViewById(R.id.myera_info_phone_lable);
		birthdayView = (TextView) findViewById(R.id.myera_info_birthday);
		addressInput = (EditText) findViewById(R.id.myera_info_address_input);
		phoneInput = (EditText) findViewById(R.id.myera_info_phone_input);
		emailInput = (EditText) findViewById(R.id.myera_info_email_input);
		avatarImage = (ImageView) findViewById(R.id.myera_avatar_img);
		genderRow = (LinearLayout) findViewById(R.id.myera_info_gender_row);
		idTypeView = (TextView) findViewById(R.id.myera_idtype);
		birthdayRow = (LinearLayout) findViewById(R.id.myera_info_birth_row);
		birthdayLabelView = (TextView) findViewById(R.id.myera_info_birthday_lab);
		extraRow = (LinearLayout) findViewById(R.id.myera_info_extra_row);
		sexIcon = (ImageView) findViewById(R.id.myera_info_sex_icon);
		levelView = (TextView) findViewById(R.id.myera_info_level);
		statusView = (TextView) findViewById(R.id.myera_info_status);
		pointsView = (TextView) findViewById(R.id.myera_info_points);
		cardNoView = (TextView) findViewById(R.id.myera_info_card_number);
		idNumberInput = (EditText) findViewById(R.id.myera_info_idcard_input);
		sexView = (TextView) findViewById(R.id.myera_info_sex_input);
		remarkView = (TextView) findViewById(R.id.myera_info_remark_text);
	}

	@Override
	protected final void initListeners() {
		super.initListeners();
		birthdayRow.setOnClickListener(new MyEraBirthdayRowClickListener(this));
		extraRow.setOnClickListener(new MyEraExtraRowClickListener(this));
		genderRow.setOnClickListener(new MyEraGenderRowClickListener(this));
		saveButton.setOnClickListener(new MyEraSaveClickListener(this));
		backButton.setOnClickListener(new MyEraBackClickListener(this));
	}

	@Override
	protected final void initData() {
		super.initData();
		setTitleText("会员档案");
		backButton.setVisibility(View.VISIBLE);
		backButton
				.setBackgroundResource(R.drawable.head_left_back_button_selector);
		// Hidden with GONE, so it takes no layout space and cannot be tapped while hidden.
		saveButton.setVisibility(View.GONE);
		saveButton
				.setBackgroundResource(R.drawable.head_right_button_selector);
		saveButton.setPadding(0, 3, 0, 0);
		saveButton.setText("保存");
		Intent intent = getIntent();
		memberId = intent.getStringExtra("memberId");
		memberToken = intent.getStringExtra("memberToken");
		memberService = new MemberDao(this);

		// 获取会员数据
		showLoading();
		// The member id is the only parameter passed to the task.
		MemberInfoTask memberLoadTask = new MemberInfoTask(this, (byte) 0);
		memberLoadTask.execute(new String[] { memberId });
	}

	@Override
	public void onClick(View v) {
	}

	/**
	 * Returns false and shows the short toast "<name>不能为空!" when content is null or the empty
	 * string. Content made only of whitespace passes, so callers that need to reject it must trim
	 * first.
	 */
	static boolean validateNotEmpty(MyEraActivity activity, String content,
			String name) {
		boolean result = true;
		if (content == null || "".equals(content)) {
			result = false;
			ToastUtil.makeText(activity, name + "不能为空!", Toast.LENGTH_SHORT).show();
		}
		return result;
	}

	/**
	 * Compares the content's length with a fixed 6. signal names the comparison that rejects the
	 * content: "<" fails lengths below 6 and ">" fails lengths above 6. For example, "<" with a
	 * 4-character address returns false and shows a toast. A signal that matches none of the six
	 * cases returns true without any check. content must not be null.
	 */
	static boolean validateLength(MyEraActivity activity, String content,
			String name, String signal) {
		boolean result = true;
		int length = 6;
		String message = "";
		if (signal.equals("<")) {
			if (content.length() < length) {
				result = false;
				message = name + "必须大于" + length + "位";
			}
		} else if (signal.equals(">")) {
			if (content.length() > length) {
				result = false;
				message = name + "必须小于" + length + "位";
			}
		} else if (signal.equals("=")) {
			if (content.length() == length) {
				result = false;
				message = name + "必须等于" + length + "位";
			}
		} else if (signal.equals("<=")) {
			if (content.length() <= length) {
				result = false;
				message = name + "必须大于等于" + length + "位";
			}
		} else if (signal.equals(">=")) {
			if (content.length() >= length) {
				result = false;
				message = name + "必须小于等于" + length + "位";
			}
		} else if (signal.equals("!=")) {
			if (content.length() != length) {
				result = false;
				message = name + "必须等于" + length + "位";
			}
		}

		// Only a failing check shows the toast; content that passes returns true with no message.
		if (result == false) {
			ToastUtil.makeText(activity, message, Toast.LENGTH_SHORT).show();
		}

		return result;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		// monthOfYear counts from 0, so a monthOfYear of 11 is written as 12. No part is zero
		// padded, so a day of 5 stays "5".
		birthday = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
		birthdayView.setText(birthday);
	}
}
