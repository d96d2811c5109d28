/*
 * Logs in on a background thread and routes the user by the server's answer. requestLogin takes
 * the login name as its first argument, which is an account or a selected card number. It stores
 * the name on the activity and calls loginWithCard with the stored push user id and the activity's
 * password, posting errors to the activity's handler. onPostExecute shows the card picker when the
 * member has cards. When a member id came back, it saves the credentials and finishes. Otherwise
 * it opens FirstLoginActivity.
 */
package cn.zenteria.mobile.sunshine.ui.item.login;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import cn.zenteria.mobile.sunshine.config.AppConstants;
import cn.zenteria.mobile.sunshine.remote.response.entity.MemberInfo;

final class LoginTask extends AsyncTask {

    final NewLoginActivity activity;

    private LoginTask(NewLoginActivity activity) {
        super();
        this.activity = activity;
    }

    LoginTask(NewLoginActivity activity, byte byte0) {
        this(activity);
    }

    private MemberInfo requestLogin(String... ss) {
        Message message = activity.handler.obtainMessage();
        Bundle bundle = new Bundle();
        // When offline, posts the shared network error text and returns null, so onPostExecute
        // only hides the loading indicator.
        if (!activity.isNetworkAvailable()) {
            bundle.putString("code", "");
            bundle.putString("message",
                    AppConstants.networkErrorMessage);
            message.setData(bundle);
            message.sendToTarget();
        } else {
            try {
                activity.loginName = ss[0];
                // Push user id from the "pushInfo" preferences, or an empty string when none has
                // been stored; mode 0 is MODE_PRIVATE.
                String s = activity.getSharedPreferences("pushInfo",
                        0).getString("push_userid", "");
                return activity.memberService.loginWithCard(s, ss[0],
                        activity.password);
            } catch (Exception e) {
                // Only the message key is set; NewLoginMessageHandler shows it as a toast when it
                // is non-empty.
                bundle.putString("message", e.getMessage());
                message.setData(bundle);
                message.sendToTarget();
            }
        }
        return null;
    }

    protected final Object doInBackground(Object aobj[]) {
        return requestLogin((String[]) aobj);
    }

    protected final void onPostExecute(Object obj) {
        MemberInfo memberinfo = (MemberInfo) obj;
        super.onPostExecute(memberinfo);
        activity.hideLoading();
        if (memberinfo != null) {
            // A non-empty card list takes priority over a member id: the user picks a card, and
            // NewLoginCardListener runs this task again with that card number.
            if (memberinfo.getCardList() != null
                    && !memberinfo.getCardList()
                    .isEmpty()) {
                NewLoginActivity.showCardSelection(activity,
                        memberinfo.getCardList());
            } else if (!TextUtils.isEmpty(memberinfo.getId())) {
                // A member id without cards completes the login, so the name and password are
                // saved under loginName and passWord.
                activity
                        .preferences
                        .edit()
                        .putString("loginName", activity.loginName)
                        .putString("passWord", activity.password)
                        .commit();
                Toast.makeText(activity, "登录成功", Toast.LENGTH_SHORT).show();
                activity.finish();
            } else {
                // With neither cards nor an id, any open card dialog is closed before leaving for
                // first login.
                if (activity.cardDialog != null
                        && activity.cardDialog.isShowing())
                    activity.cardDialog.dismiss();
                Intent intent = new Intent(
                        activity,
                        FirstLoginActivity.class);
                // The mobile number is prefilled only when isMobileNumber accepts the login name.
                if (NewLoginActivity
                        .isMobileNumber(activity.loginName))
                    intent.putExtra("mobileNumber",
                            activity.loginName);
                activity.startActivity(intent);
                activity.finish();
            }
        }
    }
}
