/*
 * Looks up a scanned code on the server in the background and reacts on the main thread.
 * onPreExecute shows the activity's loading view, doInBackground sends a GET with the code, the
 * device id and, for a logged-in member, the member id, and onPostExecute either opens the
 * returned buy link in WebActivity or shows the server's message and resumes scanning. Background
 * failures are posted through the activity's toastHandler as a Bundle with "code" and "message",
 * and the task then returns null so onPostExecute stops after hiding the loading view.
 */
package cn.zenteria.mobile.sunshine.ui.item.zxing;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.widget.Toast;

import cn.zenteria.mobile.comm.exception.NetworkException;
import cn.zenteria.mobile.comm.remote.http.HttpGetClient;
import cn.zenteria.mobile.comm.util.DeviceUtils;
import cn.zenteria.mobile.sunshine.config.AppConstants;
import cn.zenteria.mobile.sunshine.ui.item.web.WebActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

final class ScanBarcodeQueryTask extends AsyncTask {
 final ZxingScanActivity activity;

 private ScanBarcodeQueryTask(ZxingScanActivity activity) {
  this.activity = activity;
 }

 ScanBarcodeQueryTask(ZxingScanActivity activity, byte marker) {
  this(activity);
 }

 /**
  * Returns the raw response string, or null after posting an error; params[0] is the scanned text,
  * so execute must be given at least one String.
  */
 private String queryBarcode(String[] params) {
  Message message = this.activity.toastHandler.obtainMessage();
  Bundle bundle = new Bundle();
  try {
   if (this.activity.isNetworkAvailable()) {
    List<NameValuePair> urlParams = new ArrayList<NameValuePair>();
    urlParams.add(new BasicNameValuePair("clientSign",
      "YOUR_CLIENT_SIGN"));
    urlParams.add(new BasicNameValuePair("qrCode",
      params[0]));
    urlParams.add(new BasicNameValuePair("deviceId",
      DeviceUtils.getDeviceId(this.activity)));
    // A null or empty memberId sends the request without memberId or isCinema.
    if ((AppConstants.memberId != null)
      && (!AppConstants.memberId.equals(""))) {
     urlParams.add(new BasicNameValuePair("memberId",
       AppConstants.memberId));
     urlParams.add(new BasicNameValuePair("isCinema", "0"));
    }
    String str = HttpGetClient.get(
      "https://server.example/mserver/m/getBarcodeInfo.do",
      urlParams);
    return str;
   }
   // Network unavailable: the message goes out with an empty code, and control falls through to
   // return null.
   bundle.putString("code", "");
   bundle.putString("message", AppConstants.networkErrorMessage);
   message.setData(bundle);
   message.sendToTarget();
  } catch (NetworkException e) {
   e.printStackTrace();
   bundle.putString("code", "");
   bundle.putString("message", "查询结果未找到，请重新扫描或输入…");
   message.setData(bundle);
   message.sendToTarget();
  }
  return null;
 }

 @Override
 protected final void onPreExecute() {
  super.onPreExecute();
  this.activity.showLoading();
 }

 @Override
 protected final Object doInBackground(Object[] objects) {
  return queryBarcode((String[]) objects);
 }

 @Override
 protected final void onPostExecute(Object result) {
  String str = (String) result;
  this.activity.hideLoading();
  // the error was already reported from the background step
  if (str == null) {
   return;
  }
  try {
   JSONObject json = new JSONObject(str);
   // On "ok" the "object" value is appended to buyOnlineUrl. A missing key or a malformed body
   // ends in the catch below, which only logs, so the scanner is neither reset nor restarted.
   if (json.getString("code").equals("ok")) {
    str = json.getString("object");
    String linkUrl = AppConstants.buyOnlineUrl + str;
    Intent intent = new Intent(this.activity, WebActivity.class);
    intent.putExtra("url", linkUrl);
    intent.putExtra("flag", 1);
    this.activity.startActivity(intent);
   } else {
    Toast.makeText(this.activity, json.getString("msg"), Toast.LENGTH_SHORT)
      .show();
    ZxingScanActivity.resetScanState(this.activity);
    this.activity.restartPreview();
   }
  } catch (JSONException e) {
   e.printStackTrace();
  }
 }
}
