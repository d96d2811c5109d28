/*
 * Runs the splash screen's startup chain. It loads the latest member in the background and copies
 * its card type, id and token onto SplashActivity. It then starts SavePushUserTask when a push
 * user id is stored, and starts CheckVersionTask in every case. A BusinessException is only
 * printed, and a null member sets all three fields to empty strings.
 */
package cn.zenteria.mobile.sunshine.ui.item.login;

import android.os.AsyncTask;
import android.text.TextUtils;

import cn.zenteria.mobile.comm.exception.BusinessException;
import cn.zenteria.mobile.sunshine.config.AppConstants;
import cn.zenteria.mobile.sunshine.remote.response.entity.MemberInfo;

final class LoadMemberInfoTask extends AsyncTask {

    private MemberInfo loadMemberInfo()
    {
        MemberInfo memberinfo = null;
        try
        {
            memberinfo = activity.memberService.getLatestMember();
        }
        catch(BusinessException e)
        {
            e.printStackTrace();
        }
       
        return memberinfo;
    }

    protected final Object doInBackground(Object params[])
    {
        return loadMemberInfo();
    }

    protected final void onPostExecute(Object obj)
    {
        MemberInfo memberinfo = (MemberInfo)obj;
        super.onPostExecute(memberinfo);
        if(memberinfo != null)
        {   
            activity.cardTypeCode = memberinfo.getCardTypeCode();
            activity.memberId = memberinfo.getId();
            activity.token = memberinfo.getToken();
        } else
        {
            activity.cardTypeCode = "";
            activity.memberId = "";
            activity.token = "";
        }
        // The member id is also published to AppConstants, where the send-code and register tasks
        // read it to decide whether to add memberId and isCinema.
        AppConstants.memberId = activity.memberId;
        String s = activity.getSharedPreferences("pushInfo", 0).getString("push_userid", "");
        if(!TextUtils.isEmpty(s))
            (new SavePushUserTask(activity, (byte)0)).execute(new String[] {
                s, "android"
            });
        (new CheckVersionTask(activity)).execute(new String[0]);
    }

	private LoadMemberInfoTask(SplashActivity splashactivity)
	{
		super();
		activity = splashactivity;
		
	}
	LoadMemberInfoTask(SplashActivity splashactivity, byte unused)
	{
		this(splashactivity);
	}

	
	final SplashActivity activity;


}
