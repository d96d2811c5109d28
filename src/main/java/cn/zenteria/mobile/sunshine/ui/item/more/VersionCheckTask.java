/*
 * Asks the update service on a worker thread whether a newer version exists for the current
 * member, then offers the update on the UI thread. A missing network or a ServiceError is
 * forwarded to the activity's message handler with a code and message. Other exceptions give a
 * null result, after which only the loading indicator is hidden.
 */
package cn.zenteria.mobile.sunshine.ui.item.more;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import cn.zenteria.mobile.sunshine.config.AppConstants;
import cn.zenteria.mobile.sunshine.error.ServiceError;
import cn.zenteria.mobile.sunshine.remote.response.entity.VersionInfo;

// 异步线程检查版本
public final class VersionCheckTask extends AsyncTask
{
	/**
	 * 活动
	 */
	final VersionUpdatingActivity activity;
	
	// 构造函数
	protected VersionCheckTask(VersionUpdatingActivity activity)
	{
		super();
		
		this.activity = activity;
	}
	
	// 从服务器端获取版本信息
	private VersionInfo fetchVersion()
	{
		VersionInfo versionInfo = null;
		// 创建一个消息并设置消息信息
		Message message = this.activity.messageHandler.obtainMessage();
		Bundle bundle = new Bundle();
		message.setData(bundle);
		// 检查网络
		if (!this.activity.isNetworkAvailable())
		{
			bundle.putString("code", "");
			bundle.putString("message", AppConstants.networkErrorMessage);
			message.sendToTarget();
		}
		else
		{
			try
			{
				// 调用服务器端接口取版本信息
				versionInfo = this.activity.updateService.checkVersion(this.activity.memberId);
			}
			catch (Exception ex)
			{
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
		return versionInfo;
	}
	
	@Override
	protected final Object doInBackground(Object... params)
	{
		return this.fetchVersion();
	}

	@Override
	protected final void onPostExecute(Object result)
	{
		VersionInfo versionInfo = (VersionInfo) result;
		super.onPostExecute(versionInfo);

		// Hidden before any branch, so the indicator also goes away when the result is null.
		this.activity.hideLoading();
		if (versionInfo != null)
		{
			// An upgrade is offered only when haveUpgrade is exactly the string true and a
			// download URL exists; TRUE in capitals or a missing URL both lead to the up-to-date
			// toast.
			if (versionInfo.getHaveUpgrade().equals("true") && (versionInfo.getDownloadUrl() != null))
			{
				// Stored on the activity first, and the dialog's content and version text are then
				// read back from that field.
				this.activity.versionInfo = versionInfo;
				this.activity.showUpdateDialog(this.activity.versionInfo.getContent(), this.activity.versionInfo.getVersion());
				this.activity.logoView.setVisibility(View.VISIBLE);
			}
			else
			{
				Toast.makeText(this.activity, "已是最新版本!", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
