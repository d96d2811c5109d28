/*
 * Logs a member in, taking the number as the task argument and the verification code and password
 * from FirstLoginActivity. A result with a card list is handed to the activity's card choice. A
 * result without one saves the login name and password to preferences and closes the activity.
 * Errors go to the activity's handler as a Bundle "message", and a null result only hides loading.
 */
package cn.zenteria.mobile.sunshine.ui.item.login;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.widget.Toast;

import java.util.List;

import cn.zenteria.mobile.sunshine.config.AppConstants;
import cn.zenteria.mobile.sunshine.remote.response.entity.MemberInfo;

final class FirstLoginTask extends AsyncTask {

	private FirstLoginTask(FirstLoginActivity firstloginactivity)
	{
		super();
		activity = firstloginactivity;
		
	}

	 /**
	  * The byte is unused; this constructor exists because the one-argument constructor is
	  * private.
	  */
	 FirstLoginTask(FirstLoginActivity firstloginactivity, byte unused)
	{
		this(firstloginactivity);
	}
	 
	 private MemberInfo login(String args[])
	    {
	        Message message = activity.handler.obtainMessage();
	        Bundle bundle = new Bundle();
	        if(!activity.isNetworkAvailable())
	        {
	            bundle.putString("code", "");
	            bundle.putString("message", AppConstants.networkErrorMessage);
	            message.setData(bundle);
	            message.sendToTarget();
	        } else
	        {
	            try
	            {
	                // loginName is set before the call so onPostExecute can save it. args[0] is a
	                // mobile number, or a card number when started from CardConfirmListener.
	                activity.loginName = args[0];
	                // The push user id comes from the "pushInfo" preferences and is the empty
	                // string when none was saved.
	                MemberInfo memberinfo = activity.memberService.loginWithMobile(activity.getSharedPreferences("pushInfo", 0).getString("push_userid", ""), activity.verifyCode, args[0], activity.password);
	                return memberinfo;
	            }
	            catch(Exception exception)
	            {
	                // The exception's own message is shown, and no "code" entry is put in the
	                // bundle on this path.
	                bundle.putString("message", exception.getMessage());
	                message.setData(bundle);
	                message.sendToTarget();
	            }
	        }
	        return null;
	    }

	    protected final Object doInBackground(Object params[])
	    {
	        return login((String[])params);
	    }

	    protected final void onPostExecute(Object obj)
	    {
	        MemberInfo memberinfo = (MemberInfo)obj;
	        super.onPostExecute(memberinfo);
	        activity.hideLoading();
	        if(memberinfo != null)
	        {
	            if(memberinfo.getCardList() != null)
	            {
	                FirstLoginActivity firstloginactivity = activity;
	                List list = memberinfo.getCardList();
	                FirstLoginActivity.showCardChoice(firstloginactivity, list);
	            } else
	            {
	               
	            	activity.preferences.edit().putString("loginName", activity.loginName).putString("passWord", activity.password).commit();
	               
	                Toast.makeText(activity, "\u767B\u5F55\u6210\u529F!", Toast.LENGTH_SHORT).show();
	                activity.finish();
	            }
	        }
	    }
	     final FirstLoginActivity activity;
}
