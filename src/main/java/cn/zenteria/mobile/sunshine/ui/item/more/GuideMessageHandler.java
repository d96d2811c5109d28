/*
 * Shows the text under each incoming bundle's message key as a short toast on the guide screen;
 * the code key is not read.
 */
package cn.zenteria.mobile.sunshine.ui.item.more;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

// 指引页消息处理器
final class GuideMessageHandler extends Handler
{
	/**
	 * 活动
	 */
	final GuidesActivity activity;
	
	// 构造函数
	GuideMessageHandler(GuidesActivity activity)
	{
		super();
		
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message message)
	{
		Bundle bundle = message.getData();
		if (bundle != null)
		{
			Toast.makeText(this.activity, bundle.getString("message"), Toast.LENGTH_SHORT).show();
		}
	}
}
