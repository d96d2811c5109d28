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

 private ScanPrizeQueryTask(ZxingScanActivity paramZxingScanActivity) {
  this.activity = paramZxingScanActivity;
  this.resultMessage = paramZxingScanActivity.toastHandler.obtainMessage();
  this.resultBundle = new Bundle();
 }

 ScanPrizeQueryTask(ZxingScanActivity paramZxingScanActivity, byte paramByte) {
  this(paramZxingScanActivity);
 }

 private String a(String[] paramArrayOfString) {
  this.resultMessage.setData(this.resultBundle);
  String str = null;
  try {
   if (!this.activity.isNetworkAvailable()) {
    this.resultBundle
      .putString("message", AppConstants.networkErrorMessage);
    this.resultMessage.setData(this.resultBundle);
    this.resultMessage.sendToTarget();
   } else
    str = this.activity.luckyDrawApi.queryLottery(paramArrayOfString[0]);
  } catch (Exception localException) {
   if ((localException instanceof ServiceError)) {
    ServiceError localServiceError = (ServiceError) localException;
    this.resultBundle.putString("code", localServiceError.getCode());
    this.resultBundle.putString("message",
      localServiceError.getDetail());
    this.resultMessage.setData(this.resultBundle);
    this.resultMessage.sendToTarget();
   } else if ((localException instanceof NetworkException)) {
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
 protected final Object doInBackground(Object[] paramArrayOfObject) {
  return a((String[]) paramArrayOfObject);
 }

 @Override
 protected final void onPostExecute(Object paramObject) {
  String str1 = (String) paramObject;
  super.onPostExecute(str1);
  this.activity.hideLoading();
  try {
   if (str1 != null) {
    JSONObject localJSONObject = new JSONObject(str1);
    if (localJSONObject.has("code")) {
     str1 = localJSONObject.getString("code");
     Intent localIntent = new Intent();
     Bundle localBundle = new Bundle();
     if (!TextUtils.isEmpty(str1)) {
      if ("ok".equals(str1)) {
       localJSONObject = localJSONObject
         .getJSONObject("object");
       String str2 = localJSONObject.getString("name");
       String str3 = localJSONObject.getString("prize");
       String str4 = localJSONObject.getString("imageUrl");
       String str5 = localJSONObject
         .getString("description");
       String str6 = localJSONObject.getString("address");
       String str7 = localJSONObject.getString("startDate");
       String str8 = localJSONObject.getString("endDate");
       String str9 = localJSONObject
         .getString("exchangeEndDate");
       localBundle.putString("code", str1);
       localBundle.putString("name", str2);
       localBundle.putString("prize", str3);
       localBundle.putString("imageUrl", str4);
       localBundle.putString("description", str5);
       localBundle.putString("address", str6);
       localBundle.putString("startDate", str7);
       localBundle.putString("endDate", str8);
       localBundle.putString("exchangeEndDate", str9);
      } else if ("20".equals(str1)) {
       localBundle.putString("code", str1);
      }
      localIntent.putExtras(localBundle);
      localIntent.setClass(this.activity,
        DrawResultActivity.class);
      this.activity.startActivity(localIntent);
      ZxingScanActivity.resetScanState(this.activity);
     }
    }
   }
  } catch (JSONException localJSONException) {
   Toast.makeText(this.activity, "返回数据异常!", 0).show();
  }
 }
}
