/*
 * Shows a grid of recommended items for one mall, filled by a RecommendListTask started from
 * initData. The recommendList instance is the one given to the adapter. The task appends to it and
 * calls notifyDataSetChanged, and the item click listener reads the tapped entry from it by
 * position. Member and mall details arrive as intent extras and stay in package-visible fields for
 * this package's listeners.
 */
package cn.zenteria.mobile.sunshine.ui.item.recommend;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import cn.zenteria.mobile.comm.core.BaseActivityItem;
import cn.zenteria.mobile.sunshine.R;
import cn.zenteria.mobile.sunshine.adapter.BrandListAdapter;
import cn.zenteria.mobile.sunshine.remote.response.entity.BoutiqueRecommendInfo;
import cn.zenteria.mobile.sunshine.storage.BoutiqueRecommendDao;

import java.util.ArrayList;
import java.util.List;

public class BrandRecommendActivity extends BaseActivityItem implements
		View.OnClickListener {
	BrandListAdapter adapter;
	/**
	 * Toasts the "message" strings that RecommendListTask sends; it exists before the task obtains
	 * messages from it.
	 */
	Handler handler = new RecommendToastHandler(this);
	private Button backButton = null;
	BoutiqueRecommendDao recommendService = null;
	private GridView gridView = null;
	List<BoutiqueRecommendInfo> recommendList = null;
	String memberId = null;
	String memberToken = null;
	String cardType = null;
	String mallId = null;
	String mallName = null;

	@Override
	protected final void initLayout() {
		setContentView(2130903043);
	}

	@Override
	protected final void initViews() {
		super.initViews();
		this.backButton = ((Button) findViewById(android.R.id.button1));
		this.gridView = ((GridView) findViewById(R.id.recommendGridView));
	}

	@Override
	protected final void initListeners() {
		// backButton and gridView must already have been set by initViews.
		super.initListeners();
		this.backButton.setOnClickListener(new RecommendBackListener(this));
		this.gridView
				.setOnItemClickListener(new RecommendItemClickListener(this));
	}

	@Override
	protected final void initData() {
		super.initData();
		setTitleText("精品推荐");
		this.backButton.setVisibility(View.VISIBLE);
		this.backButton.setBackgroundResource(2130837579);
		Intent intent = getIntent();
		this.cardType = intent.getStringExtra("cardType");
		this.memberId = intent.getStringExtra("memberId");
		this.memberToken = intent.getStringExtra("memberToken");
		this.mallId = intent.getStringExtra("mallId");
		this.mallName = intent.getStringExtra("mallName");
		this.recommendService = new BoutiqueRecommendDao(this);
		// Replacing recommendList after this would leave the adapter showing a list other than the
		// one the task fills and the click listener reads.
		this.recommendList = new ArrayList<BoutiqueRecommendInfo>();
		this.adapter = new BrandListAdapter(this, this.recommendList);
		this.gridView.setAdapter(this.adapter);
		showLoading();
		new RecommendListTask(this)
				.execute(new String[] { this.mallId });
	}

	public void onBackPressed() {
		super.onBackPressed();
		goBack();
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
