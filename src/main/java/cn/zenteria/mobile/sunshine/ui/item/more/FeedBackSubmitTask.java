/*
 * Submits feedback through the activity's feedback service on a worker thread while a loading
 * indicator is shown. onPreExecute shows it, doInBackground calls the service with member id,
 * contact and content, and onPostExecute hides it and reports the outcome. A ServiceError is
 * forwarded as a message to the activity's handler; any other exception just yields a null result.
 */
package cn.zenteria.mobile.sunshine.ui.item.more;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.widget.Toast;

import cn.zenteria.mobile.comm.popup.ToastUtil;
import cn.zenteria.mobile.sunshine.config.AppConstants;
import cn.zenteria.mobile.sunshine.error.ServiceError;
import cn.zenteria.mobile.sunshine.remote.response.entity.FeedBackInfo;

// 异步线程反馈意见
final class FeedBackSubmitTask extends AsyncTask
{
	/**
	 * 活动页
	 */
	final FeedBackActivity activity;
	
	// 构造函数
	private FeedBackSubmitTask(FeedBackActivity activity)
	{
		super();
		
		this.activity = activity;
	}
	
	/**
	 * The byte value is ignored; it only selects this package-visible constructor.
	 */
	FeedBackSubmitTask(FeedBackActivity activity, byte marker)
	{
		this(activity);
	}
	
	// 提交反馈
	private FeedBackInfo submitFeedback(String... params)
	{
		FeedBackInfo feedback = null;
		// 创建一个消息并设置消息信息
        Message message = this.activity.handler.obtainMessage();
        Bundle bundle = new Bundle();
        message.setData(bundle);
        // 检查网络
        if (!this.activity.isNetworkAvailable())
        {
        	// The network is checked again because it can drop between the click and this
        	// background run; the bundle was attached to the message before being filled, so these
        	// keys travel with it.
        	bundle.putString("code", "");
        	bundle.putString("message", AppConstants.networkErrorMessage);
            message.sendToTarget();
        }
        else
        {
        	try
        	{
        		// 提交反馈
        		feedback = this.activity.feedbackService.submitFeedback(params[0], params[1], params[2]);
        	}
        	catch (Exception ex)
        	{
        		// Exceptions other than ServiceError send no message, so the user sees only the
        		// failure toast.
        		if (ex instanceof ServiceError)
        		{
        			// 解析异常信息
        			ServiceError error = (ServiceError) ex;
        			bundle.putString("code", error.getCode());
        			bundle.putString("message", error.getDetail());
        			message.sendToTarget();
        		}
        	}
        }
        return feedback;
	}
	
	@Override
	protected final Object doInBackground(Object... params)
	{
		// The cast succeeds because FeedBackSubmitListener passes a String[] to execute, which
		// arrives as the varargs array itself.
		return this.submitFeedback((String[]) params);
	}

	@Override
	protected final void onPostExecute(Object result)
	{
		FeedBackInfo feedBackBean = (FeedBackInfo) result;
		super.onPostExecute(feedBackBean);
		
		this.activity.hideLoading();
		// Null covers no network, a service error and any other exception; after a ServiceError
		// both the handler's toast and the failure toast appear.
		if (feedBackBean != null)
		{
			this.activity.contentEdit.setText("");
			this.activity.contactEdit.setText("");
			ToastUtil.makeText(this.activity, "意见反馈成功!", Toast.LENGTH_LONG).show();
		}
		else
		{
			ToastUtil.makeText(this.activity, "意见反馈失败!", Toast.LENGTH_LONG).show();
		}
	}
	
	@Override
	protected final void onPreExecute()
	{
		super.onPreExecute();
		
		this.activity.showLoading();
	}
}
