/*
 * Looks up a ticket code on a background thread and opens DrawResultActivity with the outcome.
 * When the network is unavailable, or a ServiceError or NetworkException occurs, a prepared
 * Message carrying a "message" string goes to the activity's messageHandler to be shown as a
 * toast, and the result is null, so nothing opens. On success the returned string is parsed as
 * JSON, and its "code" decides the extras: "ok" copies the prize details, while "20" passes only
 * the code. onPreExecute shows the loading view and onPostExecute hides it.
 */
package cn.zenteria.mobile.sunshine.ui.item.draw;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import cn.zenteria.mobile.comm.exception.NetworkException;
import cn.zenteria.mobile.sunshine.error.ServiceError;
import cn.zenteria.mobile.sunshine.config.AppConstants;

final class DrawCodeQueryTask extends AsyncTask {
    final DrawActivity activity;
    /**
     * Obtained from messageHandler in the constructor so its target is set; each path below sends
     * it at most once.
     */
    Message message;
    Bundle bundle;
    
    DrawCodeQueryTask(DrawActivity activity) {
        this.activity = activity;
        this.message = this.activity.messageHandler.obtainMessage();
        this.bundle = new Bundle();
    }

    private String queryDrawResult(final String... params) {
        String result = null;
        this.message.setData(this.bundle);
        try {
            if (!this.activity.isNetworkAvailable()) {
                this.bundle.putString("message", AppConstants.networkErrorMessage);
                this.message.setData(bundle);
                this.message.sendToTarget();
            } else {
                // params[0] is the code typed in onClick.
                result = this.activity.drawService.queryLottery(params[0]);
            }
        } catch (Exception e) {
            if (e instanceof ServiceError) {
                ServiceError error = (ServiceError) e;
                this.bundle.putString("code", error.getCode());
                this.bundle.putString("message", error.getDetail());
                this.message.setData(bundle);
                this.message.sendToTarget();
            } else if (e instanceof NetworkException) {
                this.bundle.putString("message", "请求服务器异常或服务器响应超时!");
                this.message.setData(bundle);
                this.message.sendToTarget();
            }
            result = null;
        }
        return result;
    }
    
    @Override
    protected final Object doInBackground(final Object... params) {
        return this.queryDrawResult((String[]) params);
    }

    @Override
    protected final void onPostExecute(final Object result) {
        String lottery = (String) result;
        super.onPostExecute(lottery);
        // Runs before any parsing, so the loading view is cleared even on a null result or bad
        // JSON.
        this.activity.hideLoading();
        try {
             if (lottery != null) {
                 JSONObject jsonObject = new JSONObject(lottery);
                 // A response with no "code" key, or with an empty code, opens nothing.
                 if(jsonObject.has("code")){
                     final String code = jsonObject.getString("code");
                     Intent intent = new Intent();
                     Bundle bundle = new Bundle();
                     // Any other non-empty code, such as "5", still opens DrawResultActivity but
                     // with empty extras, so that screen finds no "ok" and shows its failure view.
                     if(!TextUtils.isEmpty(code)){
                         if("ok".equals(code)){
                             // getJSONObject and getString throw JSONException when a key is
                             // missing; the catch below then shows a toast and no screen opens.
                             JSONObject detailsJson = jsonObject.getJSONObject("object");
                             final String name = detailsJson.getString("name");
                             final String prize = detailsJson.getString("prize");
                             final String imageUrl = detailsJson.getString("imageUrl");
                             final String description = detailsJson.getString("description");
                             final String address = detailsJson.getString("address");
                             final String startDate = detailsJson.getString("startDate");
                             final String endDate = detailsJson.getString("endDate");
                             
                             bundle.putString("code", code);
                             bundle.putString("name", name);
                             bundle.putString("prize", prize);
                             bundle.putString("imageUrl", imageUrl);
                             bundle.putString("description", description);
                             bundle.putString("address", address);
                             bundle.putString("startDate", startDate);
                             bundle.putString("endDate", endDate);
                             // DrawResultActivity shows exchangeEndDate as the deadline for
                             // claiming the prize.
                             bundle.putString("exchangeEndDate", detailsJson.getString("exchangeEndDate"));
                         }else if("20".equals(code)){
                             bundle.putString("code", code);
                         }
                         intent.putExtras(bundle);
                         intent.setClass(activity, DrawResultActivity.class);
                         activity.startActivity(intent);
                     }
                 }
             }
         } catch (final JSONException e) {
             Toast.makeText(this.activity, "返回数据异常!", Toast.LENGTH_SHORT).show();
         }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        this.activity.showLoading();
    }
}
