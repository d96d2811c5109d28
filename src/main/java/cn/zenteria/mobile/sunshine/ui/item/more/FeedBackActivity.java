/*
 * Feedback form with a content field, a contact field, and back and submit buttons in the header.
 * Clicks go to FeedBackBackClickListener and FeedBackSubmitListener, which receive this activity.
 * Those listeners can read its package-visible fields: the two EditTexts, the FeedbackDao created
 * in initListeners, the memberId from the launching Intent, and a FeedBackMessageHandler.
 */
package cn.zenteria.mobile.sunshine.ui.item.more;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.zenteria.mobile.comm.core.BaseActivityItem;
import cn.zenteria.mobile.sunshine.R;
import cn.zenteria.mobile.sunshine.storage.FeedbackDao;

public class FeedBackActivity extends BaseActivityItem {

	
	Handler handler = new FeedBackMessageHandler(this);
	private Button backButton = null;
	private Button submitButton = null;
	FeedbackDao feedbackService = null;
	String memberId = null;
	EditText contentEdit = null;
	EditText contactEdit = null;
	
	@Override
	protected final void initLayout() {
		setContentView(R.layout.activity_more_feedback);
	}

	@Override
	protected final void initViews() {
		super.initViews();
		this.backButton = (Button) findViewById(android.R.id.button1);
		this.submitButton = (Button) findViewById(android.R.id.button2);
		this.contentEdit = (EditText) findViewById(R.id.feedback_edtFeedbackMemo);
        this.contactEdit = (EditText) findViewById(R.id.feedback_edtContactWay);
	}

	@Override
	protected final void initData() {
		super.initData();
		this.backButton.setOnClickListener(new FeedBackBackClickListener(this));
		this.submitButton.setOnClickListener(new FeedBackSubmitListener(this));
	}

	@Override
	protected final void initListeners() {
		super.initListeners();
		this.setTitleText("意见反馈");
		this.backButton.setVisibility(View.VISIBLE);
		this.backButton.setBackgroundResource(R.drawable.arrow_left);
		this.submitButton.setVisibility(View.VISIBLE);
		this.submitButton.setBackgroundResource(R.drawable.rounded_rectangle_button);
		this.submitButton.setText("提交");
		this.feedbackService = new FeedbackDao(this);
		// memberId comes from the launching Intent's extras and is null when the extra is absent;
		// MoreActivity puts its value under this same key.
		this.memberId = getIntent().getStringExtra("memberId");
	}

	@Override
	public void onClick(View view) {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

}
