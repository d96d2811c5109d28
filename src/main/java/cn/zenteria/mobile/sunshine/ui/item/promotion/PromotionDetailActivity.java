/*
 * Shows one promotion in detail inside a ViewFlipper, taken from the list that PromotionActivity
 * passes. initData reads the member details, the position and the full list from the intent,
 * builds the gesture detector and adds one page made by createItemView. createItemView picks a
 * layout by activity type, fills the text fields and calls loadImage. loadImage shows a bitmap
 * that CachedImageLoader returns at once, or leaves the update to ImageLoadCallback. The current
 * info and its bitmap are kept in fields that the favorite, share and callback code read.
 */
package cn.zenteria.mobile.sunshine.ui.item.promotion;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.zenteria.mobile.share.AbstractShareActivity;
import cn.zenteria.mobile.sunshine.remote.response.entity.MallActivityInfo;
import cn.zenteria.mobile.sunshine.storage.CommonDao;
import cn.zenteria.mobile.sunshine.storage.MemberDao;
import cn.zenteria.mobile.sunshine.ui.view.MyScrollView;
import cn.zenteria.mobile.sunshine.utils.CachedImageLoader;

import java.util.List;

/**
 * 商场活动详情页面
 */
@SuppressLint({ "HandlerLeak", "InflateParams", "ClickableViewAccessibility" })
public class PromotionDetailActivity extends AbstractShareActivity {

	// DetailHandler turns the messages sent to this handler into toasts.
	Handler handler = new DetailHandler(this);
	/**
	 * 滚动容器
	 */
	private MyScrollView scrollView = null;

	/**
	 * 商场活动详情图
	 */
	ImageView imageView = null;
	MemberDao detailService = null;
	CommonDao statService = null;

	/** 会员ID */
	String memberId = null;
	/** 会员令牌 */
	String memberToken = null;
	/** 卡类型 */
	String cardType = null;
	/** 图片路径 */
	private String imageUrl = null;

	int totalCount;

	// Index into activities of the shown entry, read from the intent with 0 as the default.
	int position = 0;

	private List<MallActivityInfo> activities = null;

	private CachedImageLoader imageLoader = null;

	/**
	 * 商场活动基本信息
	 */
	MallActivityInfo info = null;

	private LayoutInflater inflater;

	// 定义手势检测器实例
	GestureDetector gestureDetector;

	private TextView tvBrands;

	private TextView tvName;

	private TextView tvDate;

	private TextView tvAddress;

	private TextView tvDescription;

	/**
	 * 滚动切换控件
	 */
	ViewFlipper viewFlipper;

	/**
	 * 滚动容器的触摸监听
	 */
	private View.OnTouchListener touchListener = new GestureTouchListener(this);

	private Button btnFavorite = null;

	/**
	 * 创建视图
	 * 
	 * @param index 列表中的位置
	 * @return 活动的视图
	 */
	View createItemView(int index) {
		View view = null;
		// Replaces info, the entry that the favorite button uses, with the entry at index.
		info = activities.get(index);
		String activityType = info.getActivityType();
		inflater = getLayoutInflater();
		// Only the exact type "MALL_ACTIVITY" gets the image-only layout. Every other type,
		// including null, gets the layout with text fields.
		if (activityType != null && activityType.equals("MALL_ACTIVITY")) {// 商场活动
			// 加载item布局
			view = inflater.inflate(2130903131, null);
			imageView = (ImageView) view.findViewById(2131361872);
			scrollView = (MyScrollView) view
					.findViewById(2131361870);
			// loadImage reads info and imageView, so both must be set before this call.
			loadImage();
		} else {// 营销推广
			// 加载item布局
			view = inflater.inflate(2130903129, null);
			imageView = (ImageView) view.findViewById(2131361872);
			scrollView = (MyScrollView) view
					.findViewById(2131361870);
			tvBrands = ((TextView) view.findViewById(2131362118));
			tvName = ((TextView) view.findViewById(2131362071));
			tvDate = ((TextView) view.findViewById(2131362072));
			tvAddress = ((TextView) view.findViewById(2131362011));
			tvDescription = ((TextView) view.findViewById(2131362121));
			if (info != null) {
				String brands = info.getBrands();
				StringBuffer buffer = new StringBuffer("");
				if (brands != null && !brands.equals("")) {

					// brands is a comma-separated list of entries whose parts are split by
					// semicolons, and the second part of each entry is kept. For example,
					// "a;X,b;Y,c" gives "X,Y,", because "c" has no second part; the trailing comma
					// is removed below.
					String results[] = brands.split(",");
					String result[] = null;
					if (results != null && results.length > 0) {
						for (String str : results) {
							result = str.split(";");
							if (result != null && result.length > 1) {
								buffer.append(result[1]);
								buffer.append(",");
							}
						}
					}
				}
				if (buffer != null && buffer.length() > 0) {
					String buffStr = buffer.toString();
					// The buffer is non-empty here, so dropping the last character removes the
					// comma after the final name.
					buffStr = buffStr.substring(0, buffStr.length() - 1);
					// Then every literal "[]" pair is removed, so "X,[]Y" becomes "X,Y".
					buffStr = buffStr.replaceAll("\\[\\]", "");
					brands = buffStr;
				} else {
					// When no names are usable, the brands view is left empty.
					brands = null;
				}
				// Points the inherited shareInfo at this entry for sharing.
				this.shareInfo = this.info;
				tvBrands.setText(brands);
				tvName.setText(info.getName());
				com.sina.weibo.sdk.utils.LogUtil.d("", info.getDate());
				tvDate.setText(info.getDate());
				tvAddress.setText(info.getAddress());
				tvDescription.setText(info.getDescription());
				loadImage();
			}
		}
		// 给滚动控件添加触摸监听
		scrollView.setOnTouchListener(this.touchListener);
		// 将手势检测器实例添加到滚动控件，一遍滚动视图覆盖的时候，仍然有手势检测器检测
		scrollView.setGestureDetector(this.gestureDetector);
		return view;
	}

	/**
	 * 切换到下一个视图
	 */
	void showNextView() {
		// Flipping needs at least two pages; with only one, the call does nothing.
		if (viewFlipper.getChildCount() > 1) {
			viewFlipper.setInAnimation(AnimationUtils.loadAnimation(this, 2130968583));
			viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, 2130968584));
			viewFlipper.showNext();
		}
	}

	/**
	 * 切换到上一个视图
	 */
	void showPreviousView() {
		// Uses the same guard as showNextView, with its own pair of animations.
		if (viewFlipper.getChildCount() > 1) {
			viewFlipper.setInAnimation(AnimationUtils.loadAnimation(this, 2130968585));
			viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, 2130968586));
			viewFlipper.showPrevious();
		}
	}

	/**
	 * 加载图片
	 */
	void loadImage() {

		// A null or empty URL goes straight to the placeholder background.
		if (info.getImageUrl() != null && !"".equals(info.getImageUrl())) {
			imageUrl = info.getImageUrl();
			String imageUrls[] = this.imageUrl.split(",");
			String firstUrl = null;
			for (String url : imageUrls) {
				// This always takes the first comma-separated URL, so firstUrl is that URL even when
				// several are given.
				firstUrl = imageUrls[0];
			}
			// The tag lets ImageLoadCallback ignore a bitmap meant for an earlier URL.
			imageView.setTag(firstUrl);
			String imageKey = firstUrl.replace("/", "").replace(".", "")
					.replace(":", "");

			Bitmap b = imageLoader.loadImage(imageKey, firstUrl, new ImageLoadCallback(this),
					this, imageView);
			// A bitmap returned at once is shown and kept for sharing. Otherwise the placeholder
			// is shown, and ImageLoadCallback handles the image if it arrives later.
			if (b != null) {
				imageView.setImageBitmap(b);
				this.shareBitmap = b;
				this.hideLoading();
				return;
			}

			this.hideLoading();
			imageView.setBackgroundResource(2131230770);
		} else {
			this.hideLoading();
			imageView.setBackgroundResource(2131230770);
		}
	}

	@Override
	protected final void initLayout() {
		setContentView(2130903093);
	}

	@Override
	protected final void initViews() {
		super.initViews();
		setTitleText("商场活动");
		this.imageLoader = new CachedImageLoader();
		this.detailService = new MemberDao(this);
		this.statService = new CommonDao(this);
		viewFlipper = (ViewFlipper) this.findViewById(2131362007);
		btnFavorite = (Button) findViewById(android.R.id.button2);
		btnFavorite.setVisibility(View.VISIBLE);
		btnFavorite.setBackgroundResource(2130837772);
		btnFavorite.setOnClickListener(new FavoriteClickListener(this));
	}

	@Override
	protected final void initData() {
		super.initData();
		initShare();
		Intent intent = this.getIntent();
		// The loading indicator appears only when a network is available; loadImage hides it on
		// every path.
		if (this.isNetworkAvailable()) {
			showLoading();
		}
		// createItemView replaces info with the entry at position in the list, so the shown page
		// always comes from the list.
		this.info = (MallActivityInfo) intent.getSerializableExtra("info");
		cardType = intent.getStringExtra("cardType");
		memberId = intent.getStringExtra("memberId");
		memberToken = intent.getStringExtra("memberToken");
		position = intent.getIntExtra("position", 0);
		activities = (List<MallActivityInfo>) intent
				.getSerializableExtra("list");
		// The intent must carry "list", because its size is read here without a null check.
		totalCount = activities.size();
		// The detector is created before createItemView, which attaches it to the page's scroll
		// view.
		gestureDetector = new GestureDetector(new PromotionGestureListener(this));
		viewFlipper.addView(createItemView(position));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * 刷新会员信息
	 */
	@Override
	protected void onResume() {
		// This runs on every resume, including when the user returns from the login screen that
		// FavoriteClickListener opens.
		super.onResume();
		// 刷新会员信息
		new MemberInfoTask(this).execute(new String[] { "" });
	}
}
