/*
 * Shows one news item at a time from the list and start position passed in the intent: image,
 * titles, body text and an "n/total" counter. Each page is inflated by createPage and placed in a
 * ViewFlipper. FlingGestureListener, fed through GestureTouchListener from each page's scroll
 * view, swaps pages with wrap-around. Tapping the image opens AdvPicViewActivity with the current
 * item's image url. initViews must run before initData, because createPage uses pageParams
 * computed there.
 */
package cn.zenteria.mobile.sunshine.ui.item.groupdynamics;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.zenteria.mobile.comm.core.BaseActivityItem;
import cn.zenteria.mobile.sunshine.R;
import cn.zenteria.mobile.sunshine.remote.response.entity.GroupDynamicNewsInfo;
import cn.zenteria.mobile.sunshine.ui.view.MyScrollView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/***
 * 功能描述:查看集团动态详细信息界面
 */
@SuppressLint({ "InflateParams", "ClickableViewAccessibility" })
public class GroupDynamicsDetailActivity extends BaseActivityItem {
	private List<GroupDynamicNewsInfo> newsList;
	private int position;

	// 页面相关
	private Button backButton = null;// 返回按钮
	private TextView barTitle = null;// 页面标题
	// Package-visible so FlingGestureListener can update it after each page change.
	TextView pageCounter = null;// 当前第几页
	private TextView titleView = null;// 新闻大标题
	private TextView subTitleView = null;// 新闻小标题
	private TextView contentView = null;// 新闻内容主体
	private ImageView imageView = null;// 新闻图片
	private MyScrollView scrollView = null;// 滚动条容器

	ViewFlipper flipper;// 页面容器
	GestureDetector gestureDetector;// 手势动作检测器
	private LinearLayout.LayoutParams pageParams;// 图片大小
	private int pageWidth;// 页面宽度
	private int pageHeight;// 页面高度
	private DisplayImageOptions imageOptions;
	LayoutInflater inflater;
	/* 手势识别变量 */
	int currentIndex = 0;// 当前页面索引位置
	int pageCount = 0;// 总共页数
	private ImageLoader imageLoader = ImageLoader.getInstance();

	// Reassigned by every createPage call, so it is the item of the most recently built page,
	// which is the one on screen.
	GroupDynamicNewsInfo currentNews;// 当前浏览的信息

	/**
	 * DIP to PX
	 * 
	 * @param dip
	 * @return
	 */
	private int dpToPx(float dip) {
		float scale = getResources().getDisplayMetrics().density;
		// Rounds to the nearest pixel; e.g. 7 dp at density 1.5 gives 10.5 + 0.5 = 11 px.
		int px = (int) (dip * scale + 0.5f);
		return px;
	}

	// One listener instance is shared by every page.
	private View.OnTouchListener touchListener = new GestureTouchListener(this);

	/**
	 * 设置sorllView页面
	 * 
	 * @param index
	 * @return
	 */
	View createPage(int index) {
		// Each call rebinds the view fields below to the new page's views.
		currentNews = newsList.get(index);
		inflater = getLayoutInflater();
		// Inflated without a parent; the caller adds the page to the flipper.
		View page = inflater.inflate(R.layout.groupdynamicdetailactivitem, null);
		imageView = (ImageView) page.findViewById(R.id.newsimage);
		scrollView=(MyScrollView)page.findViewById(R.id.newsscroll);
		titleView = (TextView) page.findViewById(R.id.newstitle);
		subTitleView = (TextView) page.findViewById(R.id.newssubtitle);
		contentView = (TextView) page.findViewById(R.id.newscontent);
		imageView.setLayoutParams(pageParams);
		imageLoader.displayImage(currentNews.getImageUrls(), imageView,
				imageOptions);
		subTitleView.setText(currentNews.getSubTitle());
		titleView.setText(currentNews.getTitle());
		contentView.setText(currentNews.getContent());
		// The page's scroll view passes touches to the shared gestureDetector, so flings anywhere
		// on the page change pages.
		scrollView.setOnTouchListener(touchListener);
		scrollView.setGestureDetector(gestureDetector);
		// The listener reads currentNews when clicked, which by then is the item of the page on
		// screen.
		imageView.setOnClickListener(new OpenPicClickListener(this));
		return page;
	}

	/* ****************** 视图相关方法实现 ****************** */

	@Override
	protected final void initLayout() {
		setContentView(R.layout.groupdynamicdetailactivity);
	}

	@Override
	protected final void initViews() {
		super.initViews();
		backButton = (Button) findViewById(R.id.backBtn);
		barTitle = (TextView) findViewById(R.id.bartitle);
		pageCounter = (TextView) findViewById(R.id.currentpage);
		flipper = (ViewFlipper) findViewById(R.id.newsflipper);
		// Width is the screen width less 20 dp, room for the 10 dp margins on either side; height
		// is 0.59375 of that, e.g. 640 px wide gives 380 px high.
		pageWidth = this.getWindowManager().getDefaultDisplay().getWidth()- dpToPx(20);
		pageHeight = (int) (pageWidth * 0.59375);
		pageParams = new LinearLayout.LayoutParams(pageWidth, pageHeight);
		pageParams.setMargins(dpToPx(10), 0, dpToPx(10), 0);
	}

	@Override
	protected final void initListeners() {
		super.initListeners();
		backButton.setOnClickListener(new CloseClickListener(this));
	}

	@Override
	protected final void initData() {
		super.initData();
		barTitle.setText("集团动态");
		backButton.setBackgroundResource(R.drawable.recyclebinbtn);
		imageOptions = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.defaultpic)
				.showImageForEmptyUri(R.drawable.defaultpic)
				.showImageOnFail(R.drawable.defaultpic)
				.bitmapConfig(Bitmap.Config.RGB_565).cacheOnDisc(true)
				.cacheInMemory(true).build();
		currentNews = new GroupDynamicNewsInfo();
		Intent intent = getIntent();
		// The list comes from the home screen's "list" extra, banner items first and then list
		// items.
		newsList = (List<GroupDynamicNewsInfo>) intent
				.getSerializableExtra("list");
		// Defaults to the first item when no position was passed.
		position = intent.getIntExtra("position", 0);
		currentIndex = position;
		// Must exist before createPage runs, since createPage hands it to the page's scroll view.
		gestureDetector = new GestureDetector(new FlingGestureListener(this));
		flipper.addView(createPage(position));
		// Set after the first page is built; FlingGestureListener reads it for wrap-around.
		pageCount = newsList.size();
		// The counter is 1-based: position 2 of five items shows "3/5".
		pageCounter.setText((position + 1) + "/" + pageCount);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		goBack();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
