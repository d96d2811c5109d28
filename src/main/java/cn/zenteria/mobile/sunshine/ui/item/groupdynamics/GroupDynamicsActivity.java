/*
 * Shows the news home screen: a rotating banner of picture items above a list of news rows.
 * initData starts a NewsLoadTask, which fills bannerList, newsList and allNews, builds the banner
 * views and indicator, and may start a BannerRotateTask thread that advances the banner every five
 * seconds through mainHandler. A tap or swipe on the banner, or a click on a list row, finds the
 * chosen item in allNews by id. The detail screen then opens with that index and the whole of
 * allNews. onDestroy sets stopBanner so the rotation loop ends.
 */
package cn.zenteria.mobile.sunshine.ui.item.groupdynamics;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.zenteria.mobile.comm.core.BaseActivityItem;
import cn.zenteria.mobile.sunshine.R;
import cn.zenteria.mobile.sunshine.adapter.NewsListAdapter;
import cn.zenteria.mobile.sunshine.remote.response.entity.GroupDynamicNewsInfo;
import cn.zenteria.mobile.sunshine.storage.GroupNewsDao;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/***
 * 功能描述:集团动态首页
 */
@SuppressLint({ "ClickableViewAccessibility", "HandlerLeak" })
public class GroupDynamicsActivity extends BaseActivityItem implements	View.OnClickListener, View.OnTouchListener {
	private Button backButton = null;// 返回按钮
	private TextView titleView = null;// 滚动广告标题

	GroupNewsDao newsService = null;// 集团新闻动态数据服务
	// Banner items come first and list items after them, in the order NewsLoadTask adds them;
	// detail-screen positions index into this list.
	List<GroupDynamicNewsInfo> allNews;// 所有新闻动态列表，包含广告滚动和列表
	List<GroupDynamicNewsInfo> bannerList;// 滚动广告新闻列表
	List<GroupDynamicNewsInfo> newsList;// 返回的新闻列表
	NewsListAdapter newsAdapter = null;// 集团新闻列表Adapter

	ViewFlipper bannerFlipper = null;// 滚动广告视图容器
	ListView listView;// 列表视图
	DisplayImageOptions imageOptions;// 图片加载参数
	RadioGroup indicatorGroup;// 广告滚动指示器
	GroupDynamicNewsInfo currentNews;// 当前选取的新闻
	// Volatile because the banner thread reads it while the main thread sets it in onDestroy.
	volatile boolean stopBanner = false;// 标记，是否停止滚动广告
	ImageLoader imageLoader = ImageLoader.getInstance();// 图片异步加载组件
	// Created in a field initializer, so it is bound to the thread that builds the activity, and
	// posts from the banner thread run on that thread.
	final Handler mainHandler = new Handler();// 主线程Handler，用于切换广告
	Thread bannerThread; // 广告滚动线程

	// Receives error messages from NewsLoadTask and shows their text as toasts.
	Handler messageHandler = new ToastHandler(this);
	
	/**
	 * 获取某新闻所在的索引
	 * 
	 * @param newsItem
	 * @return
	 */
	int indexOfNews(GroupDynamicNewsInfo newsItem) {
		// Returns the position in allNews of the first item whose id string equals newsItem's, or
		// -1 for a null item, an empty id or no match; with two banner items, the first list row's
		// item is found at 2.
		int result = -1;
		int count = allNews.size();
		if (newsItem != null) {
			String keyValue = newsItem.getId().toString();
			if (TextUtils.isEmpty(keyValue)) {
				return result;
			}
			for (int i = 0; i < count; i++) {
				GroupDynamicNewsInfo newsInfo = allNews.get(i);
				if (keyValue.equals(newsInfo.getId().toString())) {
					result = i;
					break;
				}
			}
		}
		return result;
	}

	/**
	 * 根据指定索引设置滚动广告标题
	 * 
	 * @param index
	 */
	void showTitleAt(int index) {
		// The index is the flipper's displayed child, which matches bannerList because banner
		// views are added in bannerList order.
		currentNews = bannerList.get(index);
		titleView.setText(currentNews.getTitle().toString());
	}

	/**
	 * 设置滚动广告指示器活动部分（被选中部分）
	 * 
	 * @param index
	 */
	final void selectIndicator(int index) {
		// getChildAt returns null for an index outside the group, so a missing indicator is
		// skipped rather than failing.
		RadioButton tempRadioButton = (RadioButton) indicatorGroup
				.getChildAt(index);
		if (tempRadioButton != null) {
			tempRadioButton.setChecked(true);
		}
	}

	/**
	 * 在滚动广告中显示下一视图
	 * 
	 */
	final void showNextBanner() {
		// With one banner or none, nothing moves; showNext wraps, so with three views child 2 goes
		// to child 0.
		if (bannerFlipper.getChildCount() > 1) {
			bannerFlipper.setInAnimation(AnimationUtils.loadAnimation(
					GroupDynamicsActivity.this, R.anim.push_left_in));
			bannerFlipper.setOutAnimation(AnimationUtils.loadAnimation(
					GroupDynamicsActivity.this, R.anim.push_left_out));
			bannerFlipper.showNext();
			// Indicator and title follow the child now displayed.
			selectIndicator(bannerFlipper.getDisplayedChild());
			showTitleAt(bannerFlipper.getDisplayedChild());
		}
	}

	/* ****************** 视图相关方法实现 ****************** */

	@Override
	protected final void initLayout() {
		setContentView(R.layout.groupdynamicsactivity);
	}

	@Override
	protected final void initViews() {
		super.initViews();
		backButton = (Button) findViewById(android.R.id.button1);
		bannerFlipper = (ViewFlipper) findViewById(R.id.banner);
		indicatorGroup = (RadioGroup) findViewById(R.id.indicator);
		listView = (ListView) findViewById(R.id.allnewslist);
		titleView = (TextView) findViewById(R.id.title);
		bannerFlipper.setOnTouchListener(this);

	}

	@Override
	protected final void initListeners() {
		super.initListeners();
		backButton.setOnClickListener(new BackClickListener(this));
	}

	@Override
	protected final void initData() {
		super.initData();
		setTitleText("集团动态");
		backButton.setVisibility(View.VISIBLE);
		backButton.setBackgroundResource(R.drawable.backbtn);
		newsService = new GroupNewsDao(GroupDynamicsActivity.this);
		// The loading view is hidden again in NewsLoadTask.onPostExecute, whether or not data
		// arrived.
		showLoading();
		imageOptions = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.loadingitemdefaultpic)
				.showImageForEmptyUri(R.drawable.loadingitemdefaultpic)
				.showImageOnFail(R.drawable.loadingitemdefaultpic)
				.bitmapConfig(Bitmap.Config.RGB_565).cacheOnDisc(true)
				.cacheInMemory(true).build();
		// 显示广告滚动图片及新闻列表
		bannerList = new ArrayList<GroupDynamicNewsInfo>();
		newsList = new ArrayList<GroupDynamicNewsInfo>();
		allNews = new ArrayList<GroupDynamicNewsInfo>();
		currentNews = new GroupDynamicNewsInfo();
		// onPostExecute runs later on the main thread, after initData has set the adapter below;
		// it then replaces that adapter with one built on the loaded data.
		new NewsLoadTask(this).execute();
		newsAdapter = new NewsListAdapter(GroupDynamicsActivity.this, newsList);
		listView.setAdapter(newsAdapter);
		listView.setOnItemClickListener(new ItemClickListener(this));
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// goBack runs after the default back handling.
		goBack();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The rotation loop notices this only after its current five-second sleep.
		stopBanner = true;
		bannerFlipper.removeAllViews();
	}

	// Set on ACTION_DOWN and reset to 0 on ACTION_UP.
	private float startX = 0;// 触屏的X坐标

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Consuming ACTION_DOWN is what keeps the later ACTION_UP coming to this listener.
		boolean result = true;
		switch (event.getAction()) {
		// 按下
		case MotionEvent.ACTION_DOWN:
			// 记录开始按下时的X轴位置
			startX = event.getX();
			break;
		// 抬起
		case MotionEvent.ACTION_UP:
			// 记录离开时的X位置
			float endX = event.getX();
			// 根据按下的距离判断用户是要点击元素还是要执行滑动动画
			float dx = endX - startX;
			startX = 0;
			// Under 50 px of horizontal travel is a tap on the shown banner item; e.g. down at 100
			// and up at 130 gives dx 30, a tap, while up at 200 gives dx 100, a swipe showing the
			// previous banner.
			if (Math.abs(dx) < 50)
			{
				int index = bannerFlipper.getDisplayedChild();
				// With no banners loaded, a tap does nothing.
				if (index >= 0
						&& bannerList.size() > 0) {
					currentNews = bannerList.get(index);
					int newsIndex = indexOfNews(currentNews);
					if (newsIndex != -1) {
						Intent tempIntent = new Intent();
						tempIntent.putExtra("position", newsIndex);
						// allNews is an ArrayList, so the cast holds; the detail screen receives
						// banner and list items together.
						tempIntent.putExtra("list",
								(Serializable) allNews);
						tempIntent.setClass(this,
								GroupDynamicsDetailActivity.class);
						startActivity(tempIntent);
					}
				}
			} else if (dx > 0) {
				if (bannerFlipper.getChildCount() > 1) {
					bannerFlipper.setInAnimation(AnimationUtils.loadAnimation(
							this, R.anim.push_right_in));
					bannerFlipper.setOutAnimation(AnimationUtils.loadAnimation(
							this, R.anim.push_right_out));
					// showPrevious wraps, so with three views child 0 goes to child 2.
					bannerFlipper.showPrevious();
					selectIndicator(bannerFlipper.getDisplayedChild());
					showTitleAt(bannerFlipper.getDisplayedChild());
				}
			} else {
				// A leftward swipe (negative dx) moves to the next banner, the same step the timer
				// takes.
				showNextBanner();
			}
			break;
		// 移动
		case MotionEvent.ACTION_MOVE:
			break;
		default:
			// Other actions, such as a cancel, are not consumed.
			result = false;
			break;
		}
		return result;
	}
}
