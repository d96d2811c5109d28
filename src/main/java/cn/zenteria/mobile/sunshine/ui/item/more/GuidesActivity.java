/*
 * Shows guide pages in a GuidePageGallery with a row of dot indicators beneath it. initListeners
 * prepares the indicator list and starts a GuideLoadTask. The static helpers take the activity as
 * an argument and rebuild the dots for a page count, move the highlighted dot, and update
 * currentPage and pageLoaded. The image options built in initViews use one placeholder picture for
 * loading, empty and failed images, and cache in memory and on disk.
 */
package cn.zenteria.mobile.sunshine.ui.item.more;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.zenteria.mobile.comm.core.BaseActivityItem;
import cn.zenteria.mobile.sunshine.R;
import cn.zenteria.mobile.sunshine.config.AppConstants;
import cn.zenteria.mobile.sunshine.ui.view.GuidePageGallery;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("HandlerLeak")
public class GuidesActivity extends BaseActivityItem {

	
	SharedPreferences preferences = null;
	GuidePageGallery pageGallery = null;
	boolean pageLoaded = false;
	String aboutKey = null;
	DisplayImageOptions displayOptions = null;
	/**
	 * One ImageView per page, in gallery order. The list is created in initListeners, so the
	 * helpers below need that to have run first.
	 */
	List<ImageView> indicatorViews = null;
	LinearLayout indicatorLayout = null;
	/**
	 * Index of the dot currently shown as selected.
	 */
	int currentPage = 0;
	ImageLoader imageLoader = ImageLoader.getInstance();
	Handler handler = new GuideMessageHandler(this);
	
	//切换页码指示点的选中状态
	static void selectIndicator(GuidesActivity activity, int position) {
		// Selecting the page that is already current does nothing. Otherwise the new dot is lit
		// and the old one dimmed, so position must lie within the list built by createIndicators.
		// Example: moving from 0 to 2 gives dot 2 load_dian_up, dot 0 load_dian_down, and sets
		// currentPage to 2.
		if (activity.currentPage != position) {
			activity.indicatorViews.get(position).setBackgroundResource(R.drawable.load_dian_up);
			activity.indicatorViews.get(activity.currentPage).setBackgroundResource(R.drawable.load_dian_down);
			activity.currentPage = position;
		}
	}
	
	//按页数重建页码指示点，第一个为选中状态
	static void createIndicators(GuidesActivity activity, LinearLayout layout, int count) {
		// Clears both the layout and the list, so repeated calls don't duplicate dots; a count of
		// 0 leaves no dots. currentPage is not reset here; resetCurrentPage sets it back to 0 to
		// match the lit first dot.
		layout.removeAllViews();
		activity.indicatorViews.clear();
		for (int index = 0; index < count; index++) {
			ImageView view = new ImageView(activity);
			if (index == 0) {
				view.setBackgroundResource(R.drawable.load_dian_up);
			} else {
				view.setBackgroundResource(R.drawable.load_dian_down);
			}
			layout.addView(view);
			activity.indicatorViews.add(view);
			// Layout params exist only once addView has run, which is why the margins are set
			// after adding. Each dot gets 6 pixels on the left and right.
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
			layoutParams.setMargins(6, 0, 6, 0);
			view.setLayoutParams(layoutParams);
		}
	}
	
	static void markPageLoaded(GuidesActivity activity) {
		activity.pageLoaded = true;
	}
	
	static void resetCurrentPage(GuidesActivity activity) {
		activity.currentPage = 0;
	}
	
	@Override
	protected final void initLayout() {
		setContentView(R.layout.activity_more_guides);
	}
	
	@Override
	protected final void initViews() {
		super.initViews();
		this.pageGallery = (GuidePageGallery) findViewById(R.id.guides_galleryPage);
		this.indicatorLayout = (LinearLayout) findViewById(R.id.guides_layoutIndicator);
		this.displayOptions = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.c_picture)
		.showImageForEmptyUri(R.drawable.c_picture)
		.showImageOnFail(R.drawable.c_picture)
		.bitmapConfig(android.graphics.Bitmap.Config.RGB_565)
		.cacheOnDisc(true)
		.cacheInMemory(true)
		.build();
	}
	
	@Override
	protected final void initData() {
		super.initData();
		this.pageGallery.setOnItemSelectedListener(new GuidePageSelectedListener(this));
	}
	
	@Override
	protected final void initListeners() {
		super.initListeners();
		this.preferences = getSharedPreferences(AppConstants.appName, MODE_PRIVATE);
		this.aboutKey = getIntent().getStringExtra("about");
		this.indicatorViews = new ArrayList<ImageView>();
		//使用AsyncTask异步初始化向导的页数，初始化数据
		GuideLoadTask task = new GuideLoadTask(this, (byte) 0);
		task.execute(new Void[0]);
	}
    
}
