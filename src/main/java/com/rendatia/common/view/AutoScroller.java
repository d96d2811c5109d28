/*
 * Runs a back-and-forth auto-scroll over an ImageIndicatorView's pager: start only arms the flag,
 * scheduleNext posts the first tick after firstDelay, and each advance moves one page and reposts
 * itself after interval through AutoScrollHandler. At either end a tick only flips direction
 * without moving.
 */
package com.rendatia.common.view;

import android.os.Handler;

/**
 * 图片滚动器
 */
public final class AutoScroller {
	private boolean running = false;		//是否自动滚动
	private long firstDelay = 2000;			//首次启动延迟时间
	private long interval = 3000;			//滚动间隔时间
	private int direction = 0;				//滚动方向:0顺序 1逆序
	
	private int maxLoops = -1;				//最大滚动次数:-1无限循环
	private int loopCount = 0;				//当前滚动次数
	
	private Handler handler = null;			//handler
	private ImageIndicatorView view = null;
	
	public AutoScroller(ImageIndicatorView view){
		this.view = view;
		handler = new AutoScrollHandler(this);
	}
	
	/**
	 * 开始自动滚动
	 */
	public final void start(){
		running = true;
	}
	
	public final void setDelays(long firstDelay, long interval){
		this.firstDelay = firstDelay;
		this.interval = interval;
	}
	
	public final void scheduleNext(){
		if(running){
			handler.sendEmptyMessageDelayed(0, firstDelay);
		}
	}
	
	protected final void advance(){
	    //在两秒内有用户操作---取消消息，不进行滚动
	    if(running && ((System.currentTimeMillis() - view.getLastTouchTime()) >= 2000) && //用户两秒钟内没有操作
			(maxLoops == -1 || loopCount <= maxLoops)){
			if(direction == 0){//顺序滚动
				//当前列表没有数据
				if(view.getCurrentIndex() >= view.getPageCount()){
					//nothing
				}else if(view.getCurrentIndex() == view.getPageCount() - 1){//已经滚动到尾部
					// With 3 pages, index 2 equals 3 - 1, so this tick only turns around; the next
					// one moves to index 1.
					direction = 0x1;
				}else{
					view.getViewPager().setCurrentItem(view.getCurrentIndex() + 1, true);
				}
			}else{//逆序滚动
				if(view.getCurrentIndex() < 0){
					//nothing
				}else if(view.getCurrentIndex() == 0){//已经滚动到头部
					direction = 0;
				}else{
					view.getViewPager().setCurrentItem(view.getCurrentIndex() - 1, true);
				}
			}
			handler.sendEmptyMessageDelayed(1, interval);
		}
	}
}
