/*
 * Submits the second registration step from NewRegisterActivity's fields, adding the member id
 * when one is known. An "ok" reply toasts success and finishes the activity. Any other code sends
 * the server's msg to the activity's handler through the same Bundle and Message used for network
 * errors. A null or empty reply only hides loading.
 */
package cn.zenteria.mobile.sunshine.ui.item.login;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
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

final class RegisterSecondStepTask extends AsyncTask {

    private String requestSecondStep()
    {
        String s = null;
        // With no network nothing is posted; the handler receives the network error and null is
        // returned.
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
            list.add(new BasicNameValuePair("password", activity.password));
            list.add(new BasicNameValuePair("email", activity.email));
            // sex is whatever the activity holds; RegisterSexListener sets it to "1" or "0".
            list.add(new BasicNameValuePair("sex", activity.sex));
            list.add(new BasicNameValuePair("identifyingCode", activity.identifyingCode));
            list.add(new BasicNameValuePair("deviceId", DeviceUtils.getDeviceId(activity)));
            if(AppConstants.memberId != null && !AppConstants.memberId.equals(""))
            {
                list.add(new BasicNameValuePair("memberId", AppConstants.memberId));
                list.add(new BasicNameValuePair("isCinema", "0"));
            }
            try
            {
				s = HttpPostClient.post("https://mall-api.example/mserver/m/newRisterForSecondStep.do", list);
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
        return requestSecondStep();
    }

    protected final void onPostExecute(Object obj)
    {
        String s = (String)obj;
        // Loading is hidden before anything else, so every outcome, including a null reply, clears
        // it.
        activity.hideLoading();
        if(s != null && !"".equals(s))
        {
            try
            {
                JSONObject jsonobject = new JSONObject(s);
                // A reply without a "code" key is ignored.
                if(jsonobject.has("code"))
                    if("ok".equals(jsonobject.getString("code")))
                    {
                        Toast.makeText(activity, "\u624B\u673A\u6CE8\u518C\u6210\u529F,\u8BF7\u767B\u5F55!", Toast.LENGTH_SHORT).show();
                        activity.finish();
                    } else
                    {
                        // Server errors reuse the task's Message, which has not been sent on this
                        // path because the background call returned a reply.
                        bundle.putString("code", "");
                        bundle.putString("message", jsonobject.getString("msg"));
                        message.setData(bundle);
                        message.sendToTarget();
                    }
            }
            catch(JSONException jsonexception)
            {
                // Invalid JSON or a missing "msg" shows a fixed failure toast.
                Toast.makeText(activity, "\u6CE8\u518C\u5931\u8D25 !", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private RegisterSecondStepTask(NewRegisterActivity newregisteractivity)
    {
        super();
        activity = newregisteractivity;
        message = newregisteractivity.handler.obtainMessage();
        bundle = new Bundle();
    }

    /**
     * The byte is never read; it exists because the one-argument constructor is private.
     */
    RegisterSecondStepTask(NewRegisterActivity newregisteractivity, byte unused)
    {
        this(newregisteractivity);
    }

    final NewRegisterActivity activity;
    Bundle bundle;
    Message message;
}
