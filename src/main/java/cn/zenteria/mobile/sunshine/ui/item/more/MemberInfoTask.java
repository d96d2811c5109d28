/*
 * Loads the latest stored member into the settings activity's memberInfo field on a worker thread
 * and then, on the UI thread, shows the logout button in its down state when there is no member
 * and in its up state otherwise.
 */
package cn.zenteria.mobile.sunshine.ui.item.more;

import android.os.AsyncTask;

import cn.zenteria.mobile.comm.exception.BusinessException;
import cn.zenteria.mobile.sunshine.R;
import cn.zenteria.mobile.sunshine.remote.response.entity.MemberInfo;
import cn.zenteria.mobile.sunshine.storage.MemberDao;

// 异步线程加载用户信息
final class MemberInfoTask extends AsyncTask
{
	/**
	 * 活动页
	 */
	final AppSettingActivity activity;
	
	// 构造函数
	private MemberInfoTask(AppSettingActivity activity)
	{
		super();
		
		this.activity = activity;
	}
	
	MemberInfoTask(AppSettingActivity activity, byte marker)
	{
		this(activity);
	}
	
	// 获取用户信息
	private MemberInfo fetchMemberInfo()
	{
		MemberDao memberDao = new MemberDao(this.activity);
        try
		{
        	// If getLatestMember throws, the field keeps whatever it held before, and that earlier
        	// value is what gets returned.
        	this.activity.memberInfo = memberDao.getLatestMember();
		}
        catch (BusinessException e)
		{
			e.printStackTrace();
		}
        return this.activity.memberInfo;
	}
	
	@Override
	protected final Object doInBackground(Object... params)
	{
		return this.fetchMemberInfo();
	}

	@Override
	protected final void onPostExecute(Object result)
	{
		MemberInfo memberInfo = (MemberInfo) result;
		super.onPostExecute(memberInfo);
		
        // Null gives res_button_setting_down, the same image LogoutListener sets after logging
        // out.
        if (memberInfo == null)
        {
        	this.activity.exitLoginButton.setBackgroundResource(R.drawable.res_button_setting_down);
        }
        else
        {
        	this.activity.exitLoginButton.setBackgroundResource(R.drawable.res_button_setting_up);
        }
	}
}
