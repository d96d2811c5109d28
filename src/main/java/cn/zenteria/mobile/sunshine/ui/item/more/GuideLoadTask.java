/*
 * Fetches the guide pages from the server on a worker thread, then on the UI thread either fills
 * the activity's gallery and page indicators or, if nothing came back, leaves the guide the same
 * way the close button does. The message and bundle fields are created in the constructor and sent
 * to the activity's handler only when the network is unavailable.
 */
package cn.zenteria.mobile.sunshine.ui.item.more;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;

import cn.zenteria.mobile.comm.util.DeviceUtils;
import cn.zenteria.mobile.comm.exception.NetworkException;
import cn.zenteria.mobile.comm.remote.http.HttpPostClient;
import cn.zenteria.mobile.comm.remote.response.ListResponse;
import cn.zenteria.mobile.sunshine.config.AppConstants;
import cn.zenteria.mobile.sunshine.remote.response.ResponseParser;
import cn.zenteria.mobile.sunshine.remote.response.entity.HomeItem;
import cn.zenteria.mobile.sunshine.ui.item.home.HomeActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

// 异步线程加载指引
final class GuideLoadTask extends AsyncTask
{
	/**
	 * 活动
	 */
	final GuidesActivity activity;
	Bundle bundle;
	Message message;
	
	// 构造函数
	private GuideLoadTask(GuidesActivity activity)
	{
		super();
		
		this.activity = activity;
		// Obtained when the task is built, before any background work; it is sent at most once, in
		// the no-network branch.
		this.message = this.activity.handler.obtainMessage();
		this.bundle = new Bundle(); 
	}
	
	GuideLoadTask(GuidesActivity activity, byte marker)
	{
		this(activity);
	}

	// 加载指引
	@SuppressWarnings("unchecked")
	private List<HomeItem> loadGuides()
	{
		List<HomeItem> guideItems = null;
		try
		{
			if (!this.activity.isNetworkAvailable())
			{
				// 没有网络
				this.bundle.putString("code", "");
				this.bundle.putString("message", AppConstants.networkErrorMessage);
				this.message.setData(this.bundle);
				this.message.sendToTarget();
			}
			else
			{
				List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
				params.add(new BasicNameValuePair("clientSign", "YOUR_CLIENT_SIGN"));
				params.add(new BasicNameValuePair("deviceId", DeviceUtils.getDeviceId(this.activity)));
				// memberId and isCinema are added only for a non-null, non-empty member id, so
				// after LogoutListener sets it to an empty string only clientSign and deviceId are
				// sent.
				if (AppConstants.memberId != null && (!AppConstants.memberId.equals("")))
				{
					params.add(new BasicNameValuePair("memberId", AppConstants.memberId));
					params.add(new BasicNameValuePair("isCinema", "1"));
				}
				String data = HttpPostClient.post("https://api.example/mserver/m/findAllNavigationUrl.do", params);
				// The token carries the full generic type so the parser can build a ListResponse
				// of HomeItem; a null response makes getItems throw, which the catch below turns
				// into a null list.
				ListResponse<HomeItem> response = (ListResponse<HomeItem>) ResponseParser.parseResponse(data, new GuideListTypeToken(this).getType());
				guideItems = response.getItems();
			}
		}
		catch (NetworkException ex)
		{
			ex.printStackTrace();
		}
		catch (Exception ex)
		{
			// Every failure is only printed; the method then returns null, which onPostExecute
			// treats like an empty list.
			ex.printStackTrace();
		}
		
		return guideItems;
	}
	
	@Override
	protected final Object doInBackground(Object... params)
	{
		return this.loadGuides();
	}

	@Override
	protected final void onPostExecute(Object result)
	{
		List<HomeItem> guideList = (List<HomeItem>) result;
		
		// Null and empty lists both take the exit branch, so a failed download skips the guide and
		// still stores the firstLogin flag and finishes.
		if (guideList != null && guideList.size() > 0)
		{
			GuideAdapter adapter = new GuideAdapter(this.activity, guideList, this.activity);
			this.activity.pageGallery.setAdapter(adapter);
			// One indicator is created per guide, e.g. five guides give five indicators.
			GuidesActivity.createIndicators(this.activity, this.activity.indicatorLayout, guideList.size());
			GuidesActivity.resetCurrentPage(this.activity);
		}
		else
		{
			Intent intent = new Intent();
			if (this.activity.aboutKey == null)
			{
				intent.setClass(this.activity, HomeActivity.class);
				this.activity.startActivity(intent);
			}
			GuidesActivity.markPageLoaded(this.activity);
			SharedPreferences.Editor editor = this.activity.preferences.edit();
			editor.putBoolean("firstLogin", this.activity.pageLoaded);
			editor.commit();
			this.activity.finish();
		}
	}
}
