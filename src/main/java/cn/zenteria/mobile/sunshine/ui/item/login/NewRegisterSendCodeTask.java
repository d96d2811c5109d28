/*
 * Sends the first registration step, which asks for a dynamic code for NewRegisterActivity's
 * mobile number with type "0", the device id and, for a known member, memberId and isCinema. The
 * reply string comes back from doInBackground and is parsed as JSON in onPostExecute. Code "05"
 * offers a dialog that leads to login.
 */
package cn.zenteria.mobile.sunshine.ui.item.login;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import cn.zenteria.mobile.comm.exception.NetworkException;
import cn.zenteria.mobile.comm.remote.http.HttpPostClient;
import cn.zenteria.mobile.comm.util.DeviceUtils;
import cn.zenteria.mobile.sunshine.config.AppConstants;

final class NewRegisterSendCodeTask extends AsyncTask {

	private String requestFirstStep()
    {
        String s = null;
        // Without a network the handler gets the generic network error and the method returns
        // null.
        if(!activity.isNetworkAvailable())
        {
            bundle.putString("code", "");
            bundle.putString("message", AppConstants.networkErrorMessage);
            message.setData(bundle);
            message.sendToTarget();
        } else
        {
            List<NameValuePair> list = new ArrayList<NameValuePair>();
            list.add(new BasicNameValuePair("clientSign", "YOUR_CLIENT_SIGN"));
            list.add(new BasicNameValuePair("mobileNumber", activity.mobileNumber));
            list.add(new BasicNameValuePair("type", "0"));
            list.add(new BasicNameValuePair("deviceId", DeviceUtils.getDeviceId(activity)));
            // An empty or null AppConstants.memberId means no member, so the two member parameters
            // are left out.
            if(AppConstants.memberId != null && !AppConstants.memberId.equals(""))
            {
                list.add(new BasicNameValuePair("memberId", AppConstants.memberId));
                list.add(new BasicNameValuePair("isCinema", "0"));
            }
            try
            {
				s = HttpPostClient.post("https://mall-api.example/mserver/m/newRegisterForFirstStep.do", list);
            }
            catch(NetworkException e)
            {
               // A NetworkException posts the same network error and returns null.
               e.printStackTrace();
               bundle.putString("code", "");
               bundle.putString("message", AppConstants.networkErrorMessage);
               message.setData(bundle);
               message.sendToTarget();
            }
            
        }
        return s;
    }

    protected final Object doInBackground(Object params[])
    {
        return requestFirstStep();
    }

    
    protected final void onPostExecute(Object obj)
    {
        String s = (String)obj;
        // A null or empty reply skips parsing and only stops the countdown and re-enables the code
        // button below.
        if(s != null && !"".equals(s))
        {
            try
            {
                JSONObject jsonobject = new JSONObject(s);
                Log.i("---------result----------", s);
                // Without a "code" key nothing happens and the countdown keeps running.
                if(jsonobject.has("code"))
                {
                    String code = jsonobject.getString("code");
                    if("ok".equals(code))
                    {
                        // The "object" value is stored as checkMessageId on the activity. Its
                        // absence throws JSONException, handled below.
                        activity.checkMessageId = jsonobject.getString("object");
                        Log.i("---------checkMessageId----------", activity.checkMessageId);
                        Toast.makeText(activity, "\u52A8\u6001\u5BC6\u7801\u5DF2\u53D1\u9001,\u8BF7\u6CE8\u610F\u67E5\u6536 !", Toast.LENGTH_SHORT).show();
                    } else
                    
                    if ("05".equals(code))
                    {
                        // For "05", the button is restored and the server's msg is shown in a
                        // dialog whose button opens the login screen through GoToLoginListener.
                        activity.countDownTimer.cancel();
                        activity.getCodeButton.setText("\u83B7\u53D6\u9A8C\u8BC1\u7801");
                        activity.getCodeButton.setClickable(true);
                        (new android.app.AlertDialog.Builder(activity)).setTitle("\u63D0\u793A").setMessage(jsonobject.getString("msg")).setPositiveButton("\u786E\u5B9A", new GoToLoginListener(this)).show();
                    }
                    else
                    {
                        // Any other code restores the button and toasts the server's msg.
                        activity.countDownTimer.cancel();
                        activity.getCodeButton.setText("\u83B7\u53D6\u9A8C\u8BC1\u7801");
                        activity.getCodeButton.setClickable(true);
                        Toast.makeText(activity, jsonobject.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                }
            }
            catch(JSONException jsonexception)
            {
                // Invalid JSON or a missing "msg" shows a fixed failure toast without touching the
                // countdown.
                Toast.makeText(activity, "\u83B7\u53D6\u52A8\u6001\u9A8C\u8BC1\u7801\u5931\u8D25 !", Toast.LENGTH_SHORT).show();
            }
        } else
        {
            activity.countDownTimer.cancel();
            activity.getCodeButton.setText("\u83B7\u53D6\u9A8C\u8BC1\u7801");
            activity.getCodeButton.setClickable(true);
        }
    }

    private NewRegisterSendCodeTask(NewRegisterActivity newregisteractivity)
    {
        super();
        activity = newregisteractivity;
        // The Message belongs to the activity's handler and is used only by the failure paths of
        // this run.
        message = newregisteractivity.handler.obtainMessage();
        bundle = new Bundle();
    }

    /**
     * The byte is ignored; it gives other package classes access because the one-argument
     * constructor is private.
     */
    NewRegisterSendCodeTask(NewRegisterActivity newregisteractivity, byte unused)
    {
        this(newregisteractivity);
    }

    final NewRegisterActivity activity;
    Bundle bundle;
    Message message;
}
