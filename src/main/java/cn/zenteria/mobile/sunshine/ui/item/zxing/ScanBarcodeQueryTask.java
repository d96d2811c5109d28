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

 private String queryBarcode(String[] params) {
  Message localMessage = this.activity.toastHandler.obtainMessage();
  Bundle localBundle = new Bundle();
  try {
   if (this.activity.isNetworkAvailable()) {
    List<NameValuePair> localArrayList = new ArrayList<NameValuePair>();
    localArrayList.add(new BasicNameValuePair("clientSign",
      "YOUR_CLIENT_SIGN"));
    localArrayList.add(new BasicNameValuePair("qrCode",
      params[0]));
    localArrayList.add(new BasicNameValuePair("deviceId",
      DeviceUtils.getDeviceId(this.activity)));
    if ((AppConstants.memberId != null)
      && (!AppConstants.memberId.equals(""))) {
     localArrayList.add(new BasicNameValuePair("memberId",
       AppConstants.memberId));
     localArrayList.add(new BasicNameValuePair("isCinema", "0"));
    }
    String str = HttpGetClient.get(
      "https://server.example/mserver/m/getBarcodeInfo.do",
      localArrayList);
    return str;
   }
   localBundle.putString("code", "");
   localBundle.putString("message", AppConstants.networkErrorMessage);
   localMessage.setData(localBundle);
   localMessage.sendToTarget();
  } catch (NetworkException e) {
   e.printStackTrace();
   localBundle.putString("code", "");
   localBundle.putString("message", "查询结果未找到，请重新扫描或输入…");
   localMessage.setData(localBundle);
   localMessage.sendToTarget();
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
   JSONObject localJSONObject = new JSONObject(str);
   if (localJSONObject.getString("code").equals("ok")) {
    str = localJSONObject.getString("object");
    String linkUrl = AppConstants.buyOnlineUrl + str;
    Intent localIntent = new Intent(this.activity, WebActivity.class);
    localIntent.putExtra("url", linkUrl);
    localIntent.putExtra("flag", 1);
    this.activity.startActivity(localIntent);
   } else {
    Toast.makeText(this.activity, localJSONObject.getString("msg"), Toast.LENGTH_SHORT)
      .show();
    ZxingScanActivity.resetScanState(this.activity);
    this.activity.restartPreview();
   }
  } catch (JSONException e) {
   e.printStackTrace();
  }
 }
}
