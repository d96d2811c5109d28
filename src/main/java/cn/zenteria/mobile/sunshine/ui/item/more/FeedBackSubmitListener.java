/*
 * Validates the feedback form on click and, when it passes, starts a FeedBackSubmitTask with
 * member id, contact and content in the order the task reads them. Validation failures appear as
 * toasts, while a missing network is reported through the activity's handler instead.
 */
package cn.zenteria.mobile.sunshine.ui.item.more;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import cn.zenteria.mobile.comm.popup.ToastUtil;
import cn.zenteria.mobile.sunshine.config.AppConstants;

// 提交意见反馈点击事件监听器
final class FeedBackSubmitListener implements View.OnClickListener
{
	/**
	 * 活动页
	 */
	final FeedBackActivity activity;
	
	// 构造函数
	FeedBackSubmitListener(FeedBackActivity activity)
	{
		super();
		
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view)
	{
		// 获取输入数据
		String content = this.activity.contentEdit.getText().toString().trim();
		// Both inputs are trimmed, so text made only of spaces counts as empty.
		String contact = this.activity.contactEdit.getText().toString().trim();
		// Checks run in order and stop at the first failure: empty content, then content under 10
		// characters by String length (9 rejected, 10 accepted), then empty contact.
		if ((content == null) || "".equals(content))
		{
			ToastUtil.makeText(this.activity, "反馈信息不能为空!", Toast.LENGTH_SHORT).show();
		}
		else if (content.length() < 10)
		{
			ToastUtil.makeText(this.activity, "反馈信息必须大于10个汉字!", Toast.LENGTH_SHORT).show();
		}
		else if ((contact == null) || "".equals(contact))
		{
			ToastUtil.makeText(this.activity, "联系方式不能为空!", Toast.LENGTH_SHORT).show();
		}
		else
		{
			// 检查网络
			if (!this.activity.isNetworkAvailable())
			{
				// 网络异常
				Message message = this.activity.handler.obtainMessage();
				// The error goes out with an empty code, the same bundle shape FeedBackSubmitTask
				// sends, and the method returns without starting the task.
				Bundle bundle = new Bundle();
				message.setData(bundle);
				bundle.putString("code", "");
				bundle.putString("message", AppConstants.networkErrorMessage);
				message.sendToTarget();
				return;
			}
			// 提交用户意见
			new FeedBackSubmitTask(this.activity, (byte) 0).execute(new String[] { this.activity.memberId, contact, content });
		}
	}
}
