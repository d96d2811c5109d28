/*
 * Shows one item in detail and sets it as the content to share. The item is either a recommended
 * item passed as "info" or a saved favorite passed as "favoriteInfo". A cached bitmap from
 * CachedImageLoader is shown at once; otherwise a fallback background is set and an image callback
 * is handed to the loader. The member fields read here decide, in FavoriteClickListener, between
 * opening login and sending the request. onResume starts a MemberInfoTask each time the screen
 * returns.
 */
package cn.zenteria.mobile.sunshine.ui.item.recommend;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenteria.mobile.share.AbstractShareActivity;
import cn.zenteria.mobile.sunshine.R;
import cn.zenteria.mobile.sunshine.remote.response.entity.BoutiqueRecommendInfo;
import cn.zenteria.mobile.sunshine.remote.response.entity.FavoriteInfo;
import cn.zenteria.mobile.sunshine.storage.CatelogDao;
import cn.zenteria.mobile.sunshine.storage.MemberDao;
import cn.zenteria.mobile.sunshine.utils.CacheUtils;
import cn.zenteria.mobile.sunshine.utils.CachedImageLoader;

@SuppressLint({ "HandlerLeak" })
public class BrandRecommendDetailActivity extends AbstractShareActivity
		implements View.OnClickListener {
	Handler handler = new DetailMessageHandler(this);
	private CachedImageLoader imageLoader = null;
	BoutiqueRecommendInfo info = null;
	private FavoriteInfo favoriteInfo = null;
	// Package-visible so both image callbacks can set the fallback background on it.
	ImageView imageView = null;
	private TextView nameView = null;
	private TextView descriptionView = null;
	private TextView dateView = null;
	private Button favoriteButton = null;
	String memberId = null;
	String memberToken = null;
	String cardType = null;
	MemberDao memberService = null;
	// Used by FavoriteClickListener to record the time of a favorite click.
	CatelogDao statisticsService = null;

	@Override
	protected final void initLayout() {
		setContentView(2130903042);
	}

	@Override
	protected final void initViews() {
		super.initViews();
		this.nameView = ((TextView) findViewById(R.id.detailNameTextView));
		this.descriptionView = ((TextView) findViewById(R.id.detailDescribeTxt));
		this.imageView = ((ImageView) findViewById(R.id.detailImagView));
		this.dateView = ((TextView) findViewById(R.id.dateTextView));
		this.favoriteButton = ((Button) findViewById(android.R.id.button2));
		this.favoriteButton.setBackgroundResource(2130837772);
		this.favoriteButton.setOnClickListener(new FavoriteClickListener(this));
	}

	@Override
	protected final void initData() {
		super.initData();
		initShare();
		Intent intent = getIntent();
		this.info = ((BoutiqueRecommendInfo) intent.getSerializableExtra("info"));
		this.favoriteInfo = ((FavoriteInfo) intent
				.getSerializableExtra("favoriteInfo"));
		this.cardType = intent.getStringExtra("cardType");
		this.memberId = intent.getStringExtra("memberId");
		this.memberToken = intent.getStringExtra("memberToken");
		this.memberService = new MemberDao(this);
		this.statisticsService = new CatelogDao(this);
		// One of the two extras must be present: when "info" is absent, favoriteInfo is used
		// without a null check.
		if (this.info != null) {
			setTitleText("精品推荐");
			this.shareInfo = this.info;
			if (this.info.getName() != null) {
				this.nameView.setText(this.info.getName());
			}
			if (this.info.getDescription() != null) {
				this.descriptionView.setText(this.info.getDescription());
			}
			if ((this.info.getShowStartDate() != null)
					&& (this.info.getShowEndDate() != null)) {
				this.dateView.setText("日期："
						+ CacheUtils.formatDate(this.info.getShowStartDate())
						+ "至"
						+ CacheUtils.formatDate(this.info.getShowEndDate()));
			}
			Bitmap bitmap;
			if (this.info.getImageUrl() != null) {
				// The favorite button is made visible only for a recommended item with an image
				// URL.
				this.favoriteButton.setVisibility(View.VISIBLE);
				if (isNetworkAvailable()) {
					showLoading();
				}
				this.imageLoader = new CachedImageLoader();
				String imageUrl = this.info.getImageUrl();
				// The tag lets the image callback check that this view still expects this URL
				// before setting a bitmap.
				this.imageView.setTag(imageUrl);
				// cache key: the URL without separators
				String imageUrlName = imageUrl.replace("/", "").replace(".", "")
						.replace(":", "");
				bitmap = this.imageLoader.loadImage(imageUrlName, imageUrl,
						new BoutiqueImageCallback(this), this, this.imageView);
				// A non-null bitmap is shown and kept for sharing at once. On null the fallback
				// background is set, and the callback passed above deals with any image delivered
				// to it.
				if (bitmap != null) {
					hideLoading();
					this.imageView.setImageBitmap(bitmap);
					this.shareBitmap = bitmap;
				} else {
					hideLoading();
					this.imageView.setBackgroundResource(2131230770);
				}
			} else {
				hideLoading();
				this.imageView.setBackgroundResource(2131230770);
			}
		} else {
			// With only favoriteInfo the button is hidden, so FavoriteClickListener runs only when
			// info is set.
			this.favoriteButton.setVisibility(View.GONE);
			setTitleText("收藏");
			this.shareInfo = this.favoriteInfo;
			if (this.favoriteInfo.getName() != null) {
				this.nameView.setText(this.favoriteInfo.getName());
			}
			if (this.favoriteInfo.getDescription() != null) {
				this.dateView.setText(this.favoriteInfo.getDescription());
			}
			if (this.favoriteInfo.getImageUrl() != null) {
				if (isNetworkAvailable()) {
					showLoading();
				}
				this.imageLoader = new CachedImageLoader();
				String imageUrl = this.favoriteInfo.getImageUrl();
				this.imageView.setTag(imageUrl);
				// Same cache key scheme as the info branch.
				String imageUrlName = imageUrl.replace("/", "").replace(".", "")
						.replace(":", "");
				Bitmap bitmap = this.imageLoader.loadImage(imageUrlName,
						imageUrl, new FavoriteImageCallback(this), this,
						this.imageView);
				if (bitmap != null) {
					hideLoading();
					this.imageView.setImageBitmap(bitmap);
					this.shareBitmap = bitmap;
				} else {
					hideLoading();
					this.imageView.setBackgroundResource(2131230770);
				}
			} else {
				hideLoading();
				this.imageView.setBackgroundResource(2131230770);
			}
		}
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	protected void onResume() {
		super.onResume();
		// Runs on every resume, the first one after onCreate included, and on each return from
		// screens started here such as login.
		new MemberInfoTask(this).execute(new String[] { "" });
	}
}
