/*
 * Asks the server to send a verification code to the mobile number on the forgotten-password
 * screen. The POST with type "2" runs in doInBackground, and network failures are posted to the
 * activity's handler. onPostExecute parses the JSON reply. Code "ok" stores the "object" field as
 * checkMessageId and shows a toast. Any other code cancels the countdown, re-enables the code
 * button and shows the server's msg. A null or empty reply also resets the countdown and the
 * button.
 */
package cn.zenteria.mobile.sunshine.ui.item.login;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import cn.zenteria.mobile.comm.exception.NetworkException;
import cn.zenteria.mobile.comm.util.DeviceUtils;
import cn.zenteria.mobile.comm.remote.http.HttpPostClient;
import cn.zenteria.mobile.sunshine.config.AppConstants;

final class SendCodeTask extends AsyncTask {
    /**
     * The message and bundle are created once per task, and each failure path sends the message at
     * most once.
     */
    Bundle bundle;
    final ForgetPasswdActivity activity;
    Message message;

    private SendCodeTask(ForgetPasswdActivity forgetpasswdactivity) {
        super();
        this.activity = forgetpasswdactivity;
        // The constructor runs on the calling thread, so the message is obtained before any
        // background work starts.
        message = forgetpasswdactivity.handler.obtainMessage();
        bundle = new Bundle();
    }

    SendCodeTask(ForgetPasswdActivity forgetpasswdactivity, byte byte0) {
        this(forgetpasswdactivity);
    }

    private String sendVerificationCode() {
        // Stays null when offline or on NetworkException, and onPostExecute treats that like an
        // empty reply.
        String s = null;
        if (!this.activity.isNetworkAvailable()) {
            SendCodeTask.this.bundle.putString("code", "");
            SendCodeTask.this.bundle.putString("message", AppConstants
                    .networkErrorMessage);
            SendCodeTask.this.message.setData(SendCodeTask.this.bundle);
            SendCodeTask.this.message.sendToTarget();
        } else {
            ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("clientSign",
                    "YOUR_CLIENT_SIGN"));
            params.add(new BasicNameValuePair("mobileNumber",
                    SendCodeTask.this.activity.mobileNumber));
            params.add(new BasicNameValuePair("type", "2"));
            params.add(new BasicNameValuePair("deviceId", DeviceUtils
                    .getDeviceId(SendCodeTask.this.activity)));
            // As in FindPasswordTask, the member fields are added only when memberId is non-empty.
            if (AppConstants.memberId != null && !AppConstants.memberId.equals
                    ("")) {
                params.add(new BasicNameValuePair("memberId", AppConstants
                        .memberId));
                params.add(new BasicNameValuePair("isCinema", "0"));
            }
            try {
                s = HttpPostClient.post(
                        "https://app.example/mserver/m/newRegisterForFirstStep.do", params);
            } catch (NetworkException e) {
                e.printStackTrace();
                bundle.putString("code", "");
                bundle.putString("message", AppConstants.networkErrorMessage);
                message.setData(bundle);
                message.sendToTarget();
            }
        }
        return s;
    }

    protected final Object doInBackground(Object aobj[]) {
        return sendVerificationCode();
    }

    protected final void onPostExecute(Object obj) {
        String s = (String) obj;
        // A null or empty reply skips parsing, and the else branch restores the button.
        if ((s != null) && (!"".equals(s))) {
            try {
                JSONObject resultObject = new JSONObject(s);
                Log.i("---------result----------", s);
                // A reply without a "code" key changes nothing, and the countdown keeps running.
                if (resultObject.has("code")) {
                    if ("ok".equals(resultObject.getString("code"))) {
                        // The "object" value is kept on the activity as checkMessageId, and the
                        // countdown keeps running.
                        activity.checkMessageId = resultObject.getString(
                                "object");
                        Log.i("---------checkMessageId----------", activity
                                .checkMessageId);
                        Toast.makeText(activity, "动态密码已发送,请注意查收 !", Toast
                                .LENGTH_SHORT).show();
                    } else {
                        activity.countDownTimer.cancel();
                        activity.getCodeButton.setText("获取验证码");
                        activity.getCodeButton.setClickable(true);
                        Toast.makeText(activity, resultObject.getString("msg"),
                                Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (JSONException jsonException) {
                // Malformed JSON only shows a failure toast; the countdown and the button are left
                // as they are.
                Toast.makeText(activity, "获取动态验证码失败 !", Toast.LENGTH_SHORT)
                        .show();
            }
        } else {
            // Same reset as the non-ok branch: stop the timer, restore the button label and make
            // the button clickable again.
            activity.countDownTimer.cancel();
            activity.getCodeButton.setText("获取验证码");
            activity.getCodeButton.setClickable(true);
        }
    }
}
