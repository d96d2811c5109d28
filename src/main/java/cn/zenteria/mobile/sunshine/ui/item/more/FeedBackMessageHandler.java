/*
 * Turns messages posted by the feedback code into short toasts, reading the text from the bundle's
 * message key; the code key that senders also fill is not read here.
 */
package cn.zenteria.mobile.sunshine.ui.item.more;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.zenteria.mobile.comm.popup.ToastUtil;

// 意见反馈信息处理器
final class FeedBackMessageHandler extends Handler
{
	/**
	 * 活动页
	 */
	final FeedBackActivity activity;
	
	// 构造函数
	FeedBackMessageHandler(FeedBackActivity activity)
	{
		// The no-argument Handler constructor binds to the looper of the creating thread, so
		// messages sent from worker threads are handled on that thread.
		super();
		
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message message)
	{
		Bundle bundle = message.getData();
        if (bundle != null)
        {
        	ToastUtil.makeText(this.activity, bundle.getString("message"), Toast.LENGTH_SHORT).show();
        }
	}
}
