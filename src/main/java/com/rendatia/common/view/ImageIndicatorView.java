/*
 * Page carousel: setImages builds one child per map, GIFs downloaded through AsyncHttpClient and
 * other images loaded by ImageLoader, each with a click handler for its urlAddress; refresh then
 * takes the page count, gives the list to a new ImagePagerAdapter and restores the current page.
 * setImages alone shows nothing new until refresh runs. PageChangeListener writes currentIndex
 * back on each page change, and AutoScroller reads the index, count and last touch time to choose
 * its next step.
 */
package com.rendatia.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.zenteria.mobile.sunshine.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import pl.droidsonroids.gif.GifImageView;

/**
 * 图片轮换控件
 */
public class ImageIndicatorView extends RelativeLayout {
	private ViewPager viewPager;
	/**
	 * One client shared by every GIF download this view starts.
	 */
	private com.loopj.android.http.AsyncHttpClient httpClient = new com.loopj.android.http.AsyncHttpClient();//异步下载gif图片数据

	private ImageLoader imageLoader = ImageLoader.getInstance();//universal-image-load imageview处理器
	/**
	 * RGB_565 drops alpha to halve bitmap memory against ARGB_8888; decoded images are cached both
	 * in memory and on disk.
	 */
	private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()//universal-image-load imageview显示配置
		.bitmapConfig(Bitmap.Config.RGB_565)
		.cacheOnDisc(true).cacheInMemory(true)
		.build();
	
	/**
	 * The same list instance is handed to ImagePagerAdapter. setImages starts a new list, so a
	 * second call replaces the old pages and the old adapter keeps the list it shows.
	 */
	private List<View> views = new ArrayList<View>();
	/**
	 * Package-visible so PageChangeListener can write it; refresh returns to this page after
	 * swapping adapters.
	 */
	int currentIndex = 0;
	/**
	 * Set only in refresh, so it can lag the views list after setImages.
	 */
	private int pageCount = 0;
	
    private long lastTouchTime = 0;
	
	Handler pageHandler;
	
	public ImageIndicatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ImageIndicatorView(Context context) {
		super(context);
		init(context);
	}
	/**
	 * 初始化根控件
	 * @param context
	 */
	private void init(Context context){
		LayoutInflater.from(context).inflate(R.layout.view_image_indicator, this);
		
		viewPager = (ViewPager) findViewById(R.id.indicator_pager);
		viewPager.setOnPageChangeListener(new PageChangeListener(this));
		
		pageHandler = new IndicatorHandler(this);
	}
	/**
	 * 添加子View
	 * @param view
	 */
	private void addItemView(View view){
		views.add(view);
	}
	
	/**
	 * 获取viewpager
	 * @return
	 */
	public final ViewPager getViewPager(){
		return this.viewPager;
	}
	/**
	 * 设置显示图片
	 * <Map对应一张图片>
	 * 数据格式
	 * 	key-value
	 * <String, String>
	 * <urlImage, 图片地址>
	 * <urlAddress, 广告链接地址>
	 * 
	 * @param uriList
	 */
	public final void setImages(List<Map<String, String>> uriList){
		//参数为空
		if(uriList == null){
			// Null is rejected. An empty list is accepted and leaves no pages.
			throw new NullPointerException();
		}
		views = new ArrayList<View>();
		//图片集合不为空
		if(uriList.size() > 0){
			//定义公用的LayoutParams
			LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			
			for(Map<String, String> rowMap : uriList){
				//gif
				if(rowMap.get("urlImage").endsWith(".gif")){
					GifImageView gifImageView = new GifImageView(getContext());
					gifImageView.setLayoutParams(params);
					httpClient.get(rowMap.get("urlImage"), new GifLoadCallback(this, gifImageView));
					
					String address = rowMap.get("urlAddress");
					gifImageView.setOnClickListener(new GifClickListener(this, address));
					addItemView(gifImageView);
				}else{//非gif
					ImageView imageView = new ImageView(getContext());
					imageView.setLayoutParams(params);
					imageView.setScaleType(ImageView.ScaleType.FIT_XY);
					imageLoader.displayImage(rowMap.get("urlImage"), imageView, displayOptions);
					
					String address = rowMap.get("urlAddress");
					imageView.setOnClickListener(new ImageClickListener(this, address));
					addItemView(imageView);
				}
				
			}
		}
	}
	
	
	public final int getCurrentIndex(){
		return this.currentIndex;
	}
	
	public final int getPageCount(){
		return this.pageCount;
	}
	
	public final long getLastTouchTime(){
	    return lastTouchTime;
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
	    //忽略手指移动事件
	    if(ev.getAction() == MotionEvent.ACTION_MOVE){
	        // Returning true swallows every move event before children see it, so drags never
	        // reach the ViewPager while down and up still do, which keeps taps working.
	        return true;    
	    }else{
	        return super.dispatchTouchEvent(ev);
	    }
	}
	/**
	 * 刷新
	 */
	public final void refresh(){
		pageCount = views.size();
		//通知当前页码
		pageHandler.sendEmptyMessage(currentIndex);
		viewPager.setAdapter(new ImagePagerAdapter(this, views));
		// Without animation, putting the user back on the page they were on before the adapter
		// swap.
		viewPager.setCurrentItem(currentIndex, false);
	}
}
