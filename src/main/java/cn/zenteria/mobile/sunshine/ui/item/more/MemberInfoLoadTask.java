/*
 * Reads the latest stored member on a worker thread and copies its card type, id and token into
 * the More activity's fields, or empty strings when no member is stored. No UI callback follows,
 * so these fields are written from the background thread.
 */
package cn.zenteria.mobile.sunshine.ui.item.more;

import android.os.AsyncTask;

import cn.zenteria.mobile.comm.exception.BusinessException;
import cn.zenteria.mobile.sunshine.remote.response.entity.MemberInfo;
import cn.zenteria.mobile.sunshine.storage.MemberDao;

// 异步线程加载用户信息
final class MemberInfoLoadTask extends AsyncTask
{
	/**
	 * 活动页
	 */
	final MoreActivity activity;
	
	// 构造函数
	private MemberInfoLoadTask(MoreActivity activity)
	{
		super();
		
		this.activity = activity;
	}
	
	MemberInfoLoadTask(MoreActivity activity, byte marker)
	{
		this(activity);
	}
	
	// 获取用户信息
	private MemberInfo fetchMemberInfo()
	{
        MemberDao memberDao = new MemberDao(this.activity);
		MemberInfo memberInfo = null;
        try
		{
			// A BusinessException is printed and then handled like a missing member, leaving all
			// three fields empty.
			memberInfo = memberDao.getLatestMember();
		}
        catch (BusinessException e)
		{
			e.printStackTrace();
		}
        if (memberInfo != null)
        {
        	this.activity.cardType = memberInfo.getCardTypeCode();
            this.activity.memberId = memberInfo.getId();
            this.activity.memberToken = memberInfo.getToken();
        }
        else
        {
        	this.activity.cardType = "";
            this.activity.memberId = "";
            this.activity.memberToken = "";
        }
        return memberInfo;
	}
	
	@Override
	protected final Object doInBackground(Object... params)
	{
		return this.fetchMemberInfo();
	}
}
