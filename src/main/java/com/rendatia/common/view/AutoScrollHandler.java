/*
 * Handler that turns each posted message, whatever its code, into one AutoScroller.advance call;
 * the scroller is held weakly, so once it is collected pending messages are dropped.
 */
package com.rendatia.common.view;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class AutoScrollHandler extends Handler{
	private final WeakReference<AutoScroller> scrollerRef;
	
	public AutoScrollHandler(AutoScroller scroller){
		scrollerRef = new WeakReference<AutoScroller>(scroller);
	}
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		AutoScroller scroller = scrollerRef.get();
		if(null != scroller){
			scroller.advance();
		}
	}
}
