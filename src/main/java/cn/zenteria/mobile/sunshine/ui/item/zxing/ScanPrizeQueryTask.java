/*
 * Checks a scanned code against the lucky-draw service in the background and opens
 * DrawResultActivity with the outcome. One Message from the activity's toastHandler and one Bundle
 * are created per task; queryPrize fills and sends them only on failure, so each task sends at
 * most one error message. A null result means the error was already reported, and onPostExecute
 * then only hides the loading view.
 */
package cn.zenteria.mobile.sunshine.ui.item.zxing;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import cn.zenteria.mobile.comm.exception.NetworkException;
import cn.zenteria.mobile.sunshine.config.AppConstants;
import cn.zenteria.mobile.sunshine.error.ServiceError;
import cn.zenteria.mobile.sunshine.ui.item.draw.DrawResultActivity;

import org.json.JSONException;
import org.json.JSONObject;

final class ScanPrizeQueryTask extends AsyncTask {
 final ZxingScanActivity activity;
 Message resultMessage;
 Bundle resultBundle;

 private ScanPrizeQueryTask(ZxingScanActivity activity) {
  this.activity = activity;
  this.resultMessage = activity.toastHandler.obtainMessage();
  this.resultBundle = new Bundle();
 }

 ScanPrizeQueryTask(ZxingScanActivity activity, byte marker) {
  this(activity);
 }

 /**
  * Result is the service's raw response, or null when the network is down or any exception occurs;
  * exceptions other than ServiceError and NetworkException are caught without posting a message.
  * params[0] must hold the scanned code.
  */
 private String queryPrize(String[] params) {
  this.resultMessage.setData(this.resultBundle);
  String str = null;
  try {
   if (!this.activity.isNetworkAvailable()) {
    // This path puts no "code" key, unlike the ServiceError path.
    this.resultBundle
      .putString("message", AppConstants.networkErrorMessage);
    this.resultMessage.setData(this.resultBundle);
    this.resultMessage.sendToTarget();
   } else
    str = this.activity.luckyDrawApi.queryLottery(params[0]);
  } catch (Exception ex) {
   if ((ex instanceof ServiceError)) {
    ServiceError error = (ServiceError) ex;
    this.resultBundle.putString("code", error.getCode());
    this.resultBundle.putString("message",
      error.getDetail());
    this.resultMessage.setData(this.resultBundle);
    this.resultMessage.sendToTarget();
   } else if ((ex instanceof NetworkException)) {
    this.resultBundle.putString("message", "请求服务器异常或服务器响应超时!");
    this.resultMessage.setData(this.resultBundle);
    this.resultMessage.sendToTarget();
   }
  }
  return str;
 }

 @Override
 protected final void onPreExecute() {
  super.onPreExecute();
  this.activity.showLoading();
 }

 @Override
 protected final Object doInBackground(Object[] objects) {
  return queryPrize((String[]) objects);
 }

 @Override
 protected final void onPostExecute(Object result) {
  String str = (String) result;
  super.onPostExecute(str);
  this.activity.hideLoading();
  try {
   if (str != null) {
    JSONObject json = new JSONObject(str);
    // A body without "code", or with an empty one, changes nothing beyond the hidden loading view.
    if (json.has("code")) {
     String code = json.getString("code");
     Intent intent = new Intent();
     Bundle bundle = new Bundle();
     if (!TextUtils.isEmpty(code)) {
      // "ok" copies the code and all eight prize fields, "20" passes only the code, and any other
      // non-empty code starts DrawResultActivity with an empty Bundle. If any one prize field is
      // absent, getString throws and the data-error toast replaces the launch.
      if ("ok".equals(code)) {
       JSONObject prizeObject = json
         .getJSONObject("object");
       String name = prizeObject.getString("name");
       String prize = prizeObject.getString("prize");
       String imageUrl = prizeObject.getString("imageUrl");
       String description = prizeObject
         .getString("description");
       String address = prizeObject.getString("address");
       String startDate = prizeObject.getString("startDate");
       String endDate = prizeObject.getString("endDate");
       String exchangeEndDate = prizeObject
         .getString("exchangeEndDate");
       bundle.putString("code", code);
       bundle.putString("name", name);
       bundle.putString("prize", prize);
       bundle.putString("imageUrl", imageUrl);
       bundle.putString("description", description);
       bundle.putString("address", address);
       bundle.putString("startDate", startDate);
       bundle.putString("endDate", endDate);
       bundle.putString("exchangeEndDate", exchangeEndDate);
      } else if ("20".equals(code)) {
       bundle.putString("code", code);
      }
      intent.putExtras(bundle);
      intent.setClass(this.activity,
        DrawResultActivity.class);
      this.activity.startActivity(intent);
      ZxingScanActivity.resetScanState(this.activity);
     }
    }
   }
  } catch (JSONException e) {
   Toast.makeText(this.activity, "返回数据异常!", Toast.LENGTH_SHORT).show();
  }
 }
}
