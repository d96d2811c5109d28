/*
 * Resets a forgotten password on a background thread and, on success, saves the new credentials
 * and closes the forgotten-password screen. doInBackground runs resetPassword, which sends the
 * activity's mobile number, new password and verification code as request parameters. Failures are
 * posted to the activity's handler as a Bundle with "code" and "message" keys. The server's "msg"
 * string goes to onPostExecute on the UI thread. A null result means there is nothing to act on.
 */
package cn.zenteria.mobile.sunshine.ui.item.login;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.widget.Toast;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import cn.zenteria.mobile.comm.exception.NetworkException;
import cn.zenteria.mobile.comm.util.DeviceUtils;
import cn.zenteria.mobile.comm.remote.http.HttpGetClient;
import cn.zenteria.mobile.sunshine.config.AppConstants;
import cn.zenteria.mobile.sunshine.error.ServiceError;

final class FindPasswordTask extends AsyncTask {
    final ForgetPasswdActivity activity;

    private FindPasswordTask(ForgetPasswdActivity forgetpasswdactivity) {
        super();
        this.activity = forgetpasswdactivity;
    }

    /**
     * The byte parameter is unused; it only gives package code a constructor separate from the
     * private one.
     */
    FindPasswordTask(ForgetPasswdActivity forgetpasswdactivity, byte byte0) {
        this(forgetpasswdactivity);
    }

    private String resetPassword() {
        // The message is obtained up front and sent at most once, on whichever failure path is
        // taken.
        Message message = activity.handler.obtainMessage();
        Bundle bundle = new Bundle();
        if (!activity.isNetworkAvailable()) {
            // An empty code marks a local connectivity failure rather than a server error.
            bundle.putString("code", "");
            bundle.putString("message", AppConstants.networkErrorMessage);
            message.setData(bundle);
            message.sendToTarget();
        } else {
            try {
                ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("clientSign",
                        "YOUR_CLIENT_SIGN"));
                params.add(new BasicNameValuePair("mobileNumber",
                        activity.mobileNumber));
                params.add(new BasicNameValuePair("password",
                        activity.password));
                params.add(new BasicNameValuePair("identifyingCode",
                        activity.identifyingCode));
                params.add(new BasicNameValuePair("deviceId",
                        DeviceUtils.getDeviceId(activity)));
                // memberId and isCinema are added only when a member id is known, meaning non-null
                // and non-empty.
                if (AppConstants.memberId != null
                        && !AppConstants.memberId.equals("")) {
                    params.add(new BasicNameValuePair("memberId",
                            AppConstants.memberId));
                    params.add(new BasicNameValuePair("isCinema", "0"));
                }
                String result = HttpGetClient.get(
                        "https://app.example/mserver/m/findPassword.do", params);
                JSONObject jsonObj = new JSONObject(result);
                // Returns the "msg" field as is; getString throws when the field is missing, which
                // lands in the catch below.
                return jsonObj.getString("msg");
            } catch (Exception e) {
                // Only ServiceError and NetworkException post a message; for any other exception
                // the method still returns null.
                if (e instanceof ServiceError) {
                    ServiceError serviceError = (ServiceError) e;
                    bundle.putString("code", serviceError.getCode());
                    bundle.putString("message", serviceError.getDetail());
                    message.setData(bundle);
                    message.sendToTarget();
                } else if (e instanceof NetworkException) {
                    bundle.putString("code", "");
                    bundle.putString("message", AppConstants.networkErrorMessage);
                    message.setData(bundle);
                    message.sendToTarget();
                }
            }
        }
        return null;
    }

    protected final Object doInBackground(Object aobj[]) {
        return resetPassword();
    }

    protected final void onPostExecute(Object obj) {
        String s = (String) obj;
        super.onPostExecute(s);
        // The loading indicator is hidden in every outcome, before the result is examined.
        activity.hideLoading();
        if (s != null) {
            // an empty message means the password was reset
            if (s.equals("")) {
                // Saves the mobile number and new password under the same loginName and passWord
                // keys that LoginTask writes after a login; commit writes synchronously.
                activity.preferences.edit()
                        .putString("loginName", activity.mobileNumber)
                        .putString("passWord", activity.password).commit();
                activity.finish();
            } else {
                // A non-empty msg is the server's error text and is shown unchanged.
                Toast.makeText(activity, s, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
