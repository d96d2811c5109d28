/*
 * Lists a mall's promotions and lets the user filter them by keyword or category. initData reads
 * member and mall details from the launching intent and starts a PromotionLoadTask, which fills
 * the shared activities list behind activityAdapter. The listener classes in this package read and
 * write its package-private fields, such as categoryKey, keyword and catelogHidden, directly. The
 * category list is loaded by CatelogLoadTask, and a null catelogAdapter signals that it still
 * needs loading. Messages posted to handler appear as short toasts.
 */
package cn.zenteria.mobile.sunshine.ui.item.promotion;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.zenteria.mobile.comm.adapter.ListBindingAdapter;
import cn.zenteria.mobile.comm.core.BaseActivityItem;
import cn.zenteria.mobile.sunshine.adapter.MallActivityAdapter;
import cn.zenteria.mobile.sunshine.remote.response.entity.CatelogInfo;
import cn.zenteria.mobile.sunshine.remote.response.entity.MallActivityInfo;
import cn.zenteria.mobile.sunshine.storage.CatelogDao;
import cn.zenteria.mobile.sunshine.storage.MallActivityDao;

import java.util.ArrayList;
import java.util.List;

/**
 * 商场优惠
 */
public class PromotionActivity extends BaseActivityItem implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	/**
	 * This is created with the activity, before any load task, because PromotionLoadTask obtains a
	 * message from it in its constructor.
	 */
	Handler handler = new PromotionHandler(this);

	private Button btnReload = null;

	Button btnOpenSearch = null;
	Button btnCloseSearch = null;

	RelativeLayout searchLayout = null;

	private EditText keywordInput = null;
	CheckBox filterCheckBox = null;

	MallActivityDao activityService = null;
	CatelogDao catelogService = null;

	private ListView promotionList = null;
	/**
	 * Shared with activityAdapter, so tasks and listeners change this list and then notify the
	 * adapter. The whole list is also passed to the detail screen.
	 */
	List<MallActivityInfo> activities = null;
	MallActivityAdapter activityAdapter = null;

	protected ListView catelogList = null;

	/**
	 * 标识是否已经隐藏
	 */
	public boolean catelogHidden = true;

	/** 会员ID */
	String memberId = null;
	/** 会员令牌 */
	String memberToken = null;
	/** 卡类型 */
	String cardType = null;
	/** 商场ID */
	String mallId = null;
	/** 商场名称 */
	String mallName = null;
	/** 关键字 */
	String keyword = null;
	/** 品牌类型ID */
	String categoryKey = null;

	/**
	 * Set by CatelogLoadTask once categories arrive; while it is null, showCatelog and
	 * PromotionLoadTask start a category load.
	 */
	protected ListBindingAdapter<CatelogInfo> catelogAdapter = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected final void initLayout() {
		setContentView(2130903124);
	}

	@Override
	protected final void initViews() {
		super.initViews();

		// The title bar buttons are looked up by the platform ids button1 to button3.
		btnReload = (Button) findViewById(android.R.id.button1);
		btnOpenSearch = (Button) findViewById(android.R.id.button2);
		btnCloseSearch = (Button) findViewById(android.R.id.button3);

		searchLayout = (RelativeLayout) findViewById(2131361901);

		promotionList = (ListView) findViewById(2131362103);

		keywordInput = (EditText) findViewById(2131361902);
		filterCheckBox = (CheckBox) findViewById(2131361903);

		catelogList = (ListView) findViewById(2131361907);

		activityService = new MallActivityDao(this);

		catelogService = new CatelogDao(this);

		keywordInput.setHint("请输入要查找的品牌名称");
	}

	@Override
	protected final void initListeners() {
		super.initListeners();
		// The listeners are registered after initViews, because they use the views and DAOs that
		// initViews assigns.
		keywordInput.addTextChangedListener(new KeywordWatcher(this));
		filterCheckBox.setOnCheckedChangeListener(this);
		catelogList.setOnItemClickListener(new CatelogItemClickListener(this));
		promotionList
				.setOnItemClickListener(new PromotionItemClickListener(this));
		btnReload.setOnClickListener(new ReloadClickListener(this));
		btnOpenSearch.setOnClickListener(new ShowSearchClickListener(this));
		btnCloseSearch.setOnClickListener(new CloseSearchClickListener(this));
	}

	@Override
	protected final void initData() {
		super.initData();

		setTitleText("商场活动");

		Intent intent = getIntent();
		cardType = intent.getStringExtra("cardType");
		memberId = intent.getStringExtra("memberId");
		memberToken = intent.getStringExtra("memberToken");
		mallId = intent.getStringExtra("mallId");

		mallName = intent.getStringExtra("mallName");

		btnReload.setVisibility(View.VISIBLE);
		btnReload.setBackgroundResource(2130837579);

		btnOpenSearch.setVisibility(View.VISIBLE);
		btnOpenSearch.setBackgroundResource(2130837737);

		btnCloseSearch.setBackgroundResource(2130837737);

		// The list and adapter are created before the first load, so the task's onPostExecute has
		// something to fill.
		activities = new ArrayList<MallActivityInfo>();
		activityAdapter = new MallActivityAdapter(this, activities);
		promotionList.setAdapter(activityAdapter);

		showLoading();

		// categoryKey is still null here, so the first load uses an empty keyword and no category.
		new PromotionLoadTask(this).execute(new String[] { "", categoryKey, mallId });
	}

	/**
	 * Shows the category list with an animation and starts the category load the first time, while
	 * no adapter exists.
	 */
	private void showCatelog() {
		catelogList.setVisibility(View.VISIBLE);
		catelogList.startAnimation(AnimationUtils.loadAnimation(this,
				2130968587));
		catelogHidden = false;
		if (catelogAdapter == null) {
			new CatelogLoadTask(this).execute(new Void[0]);
		}
	}

	/**
	 * Package-private so that the category click and close-search listeners can close the list.
	 */
	final void hideCatelog() {
		catelogHidden = true;
		catelogList.setVisibility(View.GONE);
		catelogList.startAnimation(AnimationUtils.loadAnimation(this,
				2130968588));
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		// Both branches do the same thing, so catelogHidden alone decides whether the list opens
		// or closes, whatever isChecked is.
		case 2131361903:
			if (isChecked) {
				if (catelogHidden) {
					showCatelog();
				} else {
					hideCatelog();
				}
			} else {
				if (catelogHidden) {
					showCatelog();
				} else {
					hideCatelog();
				}
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
	}
}
