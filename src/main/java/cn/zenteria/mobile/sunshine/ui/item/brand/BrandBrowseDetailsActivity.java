/*
 * Shows one brand's details: initLayout binds the views and reads the brand id from the "_id"
 * extra, then initData starts LoadBrandDetailTask, which refreshes that brand from the server and
 * then starts BrandInfoLoadTask. Errors from the refresh come back through messageHandler as
 * toasts.
 */
package cn.zenteria.mobile.sunshine.ui.item.brand;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenteria.mobile.comm.core.BaseActivityItem;
import cn.zenteria.mobile.comm.remote.image.RemoteImageLoader;
import cn.zenteria.mobile.sunshine.R;
import cn.zenteria.mobile.sunshine.storage.BrandDao;

/**
 * 商户详细信息展示框
 */
public class BrandBrowseDetailsActivity extends BaseActivityItem implements View.OnClickListener {
	// 品牌服务
	protected BrandDao brandService;
	protected RemoteImageLoader remoteService;
	/**
	 * Created with the activity on the main thread; LoadBrandDetailTask takes its error message
	 * from this handler in its constructor.
	 */
	Handler messageHandler = new BrandBrowseDetailsMessageHandler(this);
	/* 品牌Id */
	protected String brandId;

	/**
	 * The views are bound in initLayout, not in a separate initViews.
	 */
	ImageView logoView = null;
	TextView descriptionView = null;
	TextView locationView = null;
	TextView phoneView = null;
	 private Button backButton = null;

	@Override
	protected final void initLayout() {
		setContentView(2130903072);
		// The DAO is created here, before initData starts the task that calls brandService.
		brandService = new BrandDao(this);
		remoteService = new RemoteImageLoader();
		
		logoView = (ImageView) findViewById(R.id.commodity_logo_image);
		locationView = (TextView) findViewById(R.id.add_address);
		descriptionView = (TextView) findViewById(R.id.add_belong);
		phoneView = (TextView) findViewById(R.id.add_telephone);
		Intent intent = this.getIntent();
		// Null when the extra is missing; the value goes straight to refreshBrand and to
		// BrandInfoLoadTask.
		brandId = intent.getStringExtra("_id");

		// 返回
		backButton = (Button) findViewById(android.R.id.button1);
		backButton.setVisibility(View.VISIBLE);
		backButton.setBackgroundResource(2130837593);
	}

	/**
	 * 初始化
	 */
	@Override
	protected final void initData() {
		super.initData();
		showLoading();
		new LoadBrandDetailTask(this).execute(new String[] { brandId });
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		// android.R.id.button1 is the back button set up in initLayout.
		case android.R.id.button1:
			this.finish();
			break;
		default:
			break;
		}
	}
}
