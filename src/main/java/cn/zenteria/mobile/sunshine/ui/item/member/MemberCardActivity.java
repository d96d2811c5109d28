/*
 * Member card list screen. initData reads the card type, member id and token from the launching
 * intent. Each onResume shows the loading view and starts a MemberCardLoadTask, which fills
 * cardList through cardAdapter. Row taps go to MemberCardItemClickListener and the back button
 * goes to MemberCardBackClickListener. Errors from the background task reach handler and are shown
 * as toasts.
 */
package cn.zenteria.mobile.sunshine.ui.item.member;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ListView;

import cn.zenteria.mobile.comm.adapter.ListBindingAdapter;
import cn.zenteria.mobile.comm.core.BaseActivityItem;
import cn.zenteria.mobile.sunshine.R;
import cn.zenteria.mobile.sunshine.remote.response.entity.MemberCardInfo;
import cn.zenteria.mobile.sunshine.storage.MemberDao;
import cn.zenteria.mobile.sunshine.ui.item.membercard.MemberCardDetailDialog;

/**
 * 会员卡
 * 
 */
public class MemberCardActivity extends BaseActivityItem implements
		OnClickListener {

	/**
	 * 后台服务的线程通信
	 */
	Handler handler = new MemberCardHandler(this);

	/**
	 * 详细对话框
	 */
	protected MemberCardDetailDialog detailDialog;

	// widget components
	private Button backButton = null;
	ListView cardList = null;

	// other components
	MemberDao memberService = null;

	// parameters
	private String memberId = null;
	/**
	 * Card type from the intent. "00" stops row taps from opening the detail dialog. "201" makes
	 * the load task use the memberitem_card_item row layout, and any other value uses the virtual
	 * layout. Both checks call equals on it, so it must not be null.
	 */
	String cardType = null;
	private String memberToken = null;

	// data list
	protected ListBindingAdapter<MemberCardInfo> cardAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on every resume, so returning to this screen refreshes the list; the task hides
		// the loading view in onPostExecute. memberId and memberToken come from initData and reach
		// the task as params[0] and params[1].
		showLoading();
		MemberCardLoadTask loadTask = new MemberCardLoadTask(this, (byte) 0);
		loadTask.execute(new String[] { memberId, memberToken });
	}

	@Override
	protected final void initLayout() {
		setContentView(R.layout.memberitem_card);
	}

	@Override
	protected final void initViews() {
		super.initViews();
		backButton = (Button) findViewById(android.R.id.button1);
		cardList = (ListView) findViewById(R.id.memberitem_card_list); // 信息列表
	}

	@Override
	protected final void initListeners() {
		super.initListeners();
		cardList.setOnItemClickListener(new MemberCardItemClickListener(this));
		backButton.setOnClickListener(new MemberCardBackClickListener(this));
	}

	@Override
	protected final void initData() {
		super.initData();
		setTitleText(getString(R.string.toplayout_cash_title));
		backButton.setVisibility(View.VISIBLE);
		backButton
				.setBackgroundResource(R.drawable.head_left_back_button_selector);
		memberService = new MemberDao(this);
		Intent intent = getIntent();
		cardType = intent.getStringExtra("cardType");
		memberId = intent.getStringExtra("memberId");
		memberToken = intent.getStringExtra("memberToken");
	}

	@Override
	public void onClick(View v) {
	}
}
