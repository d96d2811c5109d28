/*
 * Looks up a typed barcode on the mall server for ZxingInputActivity. onPreExecute shows the
 * loading view. doInBackground sends a GET with the code and device id, plus member fields when a
 * member is logged in, and reports failures to the activity's messageHandler, which shows them as
 * toasts. onPostExecute hides the loading view. On a "code" of "ok" it opens WebActivity at the
 * buy-online URL plus the returned path and closes the input screen; any other code shows the
 * server's "msg" as a toast.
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

final class BarcodeQueryTask extends AsyncTask {
	final ZxingInputActivity activity;

	private BarcodeQueryTask(ZxingInputActivity zxingInputActivity) {
		super();
		activity = zxingInputActivity;
	}

	private String queryBarcode(String... params) {
		String str = null;
		// The message is obtained up front so that both the offline branch and the network-failure
		// branch can post it. It is delivered on the handler's thread, which is the main thread
		// where the activity created it.
		Message message = activity.messageHandler.obtainMessage();
		Bundle bundle = new Bundle();
		try {
			// When offline, no request is sent and null is returned. The toast is then the only
			// feedback, and onPostExecute returns early.
			if (!activity.isNetworkAvailable()) {
				bundle.putString("code", "");
				bundle.putString("message", AppConstants.networkErrorMessage);
				message.setData(bundle);
				message.sendToTarget();
			} else {
				List<NameValuePair> urlParams = new ArrayList<NameValuePair>();
				NameValuePair nameValue1 = new BasicNameValuePair("clientSign",
						"YOUR_CLIENT_SIGN");
				urlParams.add(nameValue1);
				NameValuePair nameValue2 = new BasicNameValuePair("qrCode",
						params[0]);
				urlParams.add(nameValue2);
				NameValuePair nameValue3 = new BasicNameValuePair("deviceId",
						DeviceUtils.getDeviceId(activity));
				urlParams.add(nameValue3);
				// memberId and isCinema=0 are sent only when AppConstants.memberId is non-empty.
				// An anonymous lookup carries just clientSign, qrCode and deviceId.
				if (!(AppConstants.memberId == null || AppConstants.memberId.equals(""))) {
					NameValuePair nameValue4 = new BasicNameValuePair(
							"memberId", AppConstants.memberId);
					urlParams.add(nameValue4);
					NameValuePair nameValue5 = new BasicNameValuePair(
							"isCinema", "0");
					urlParams.add(nameValue5);

				}
				str = HttpGetClient
						.get("https://mall.example/mserver/m/getBarcodeInfo.do", urlParams);
			}
		} catch (NetworkException e) {
			// A NetworkException becomes a not-found toast and a null result.
			e.printStackTrace();
			bundle.putString("code", "");
			bundle.putString("message", "查询结果未找到，请重新扫描或输入…");
			message.setData(bundle);
			message.sendToTarget();
		}
		return str;
	}

	@Override
	protected final Object doInBackground(Object... objects) {
		// objects must be a String[] whose first element is the code.
		return queryBarcode((String[]) objects);
	}

	@Override
	protected final void onPostExecute(Object result) {
		String str = (String) result;
		
		activity.hideLoading();
		// 请求失败时已通过消息提示
		if (str == null) {
			return;
		}
		try {
			JSONObject response = new JSONObject(str);
			// A body that is not JSON, or one without "code", throws JSONException. That exception
			// is only logged, so the loading view closes without any message.
			if (response.getString("code").equals("ok")) {
				String uri = response.getString("object");
				// The returned "object" is appended to AppConstants.buyOnlineUrl exactly as it is,
				// with no separator added.
				String myLinkUrl = AppConstants.buyOnlineUrl + uri;
				Intent intent = new Intent(activity, WebActivity.class);
				intent.putExtra("url", myLinkUrl);
				// A flag of 1 lets WebActivity inject its login script once.
				intent.putExtra("flag", 1);
				activity.startActivity(intent);
				activity.finish();
			} else {
				Toast.makeText(activity, response.getString("msg"), Toast.LENGTH_SHORT)
						.show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		activity.showLoading();
	}

	/**
	 * The byte is ignored; it only gives the package access to the private constructor.
	 */
	BarcodeQueryTask(ZxingInputActivity zxingInputActivity, byte marker) {
		this(zxingInputActivity);
	}
}
