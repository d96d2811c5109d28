package cn.zenteria.mobile.sunshine.ui.item.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

@SuppressLint("DefaultLocale")
public final class WxPayHelper {

	private static WxPayHelper instance;
	private static com.tencent.a.b.g.a_2 wxApi;
	private com.tencent.a.b.f.a_2 payRequest;
	private StringBuffer logBuffer;

	private WxPayHelper() {
		this.payRequest = new com.tencent.a.b.f.a_2();
		this.logBuffer = new StringBuffer();
	}

	public static synchronized WxPayHelper getInstance(Context context) {
		if (instance == null) {
			instance = new WxPayHelper();
			wxApi = com.tencent.a.b.g.c.a(context, null);
		}
		return instance;
	}

	private String buildSign(List<NameValuePair> nameValues) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < nameValues.size(); i++) {
			sb.append(nameValues.get(i).getName());
			sb.append('=');
			sb.append(nameValues.get(i).getValue());
			sb.append('&');
		}
		sb.append("key=");
		sb.append("YOUR_WXPAY_API_KEY");

		logBuffer.append("sign str\n" + sb.toString() + "\n\n");
		String appSign = cn.zenteria.mobile.comm.util.Md5Utils.md5(sb.toString().getBytes()).toUpperCase();
		Log.e("orion", appSign);
		return appSign;
	}

	public final void sendPayRequest(String prePayId) {
		payRequest.c = "YOUR_WX_APP_ID";
		payRequest.d = "YOUR_WX_PARTNER_ID";
		payRequest.e = prePayId;
		payRequest.h = "Sign=WXPay";
		payRequest.f = cn.zenteria.mobile.comm.util.Md5Utils.md5(String.valueOf(new Random().nextInt(10000)).getBytes());
		payRequest.g = String.valueOf(System.currentTimeMillis() / 1000L);
		List<NameValuePair> nameValues = new LinkedList<NameValuePair>();
		nameValues.add(new BasicNameValuePair("appid", payRequest.c));
		nameValues.add(new BasicNameValuePair("noncestr", payRequest.f));
		nameValues.add(new BasicNameValuePair("package", payRequest.h));
		nameValues.add(new BasicNameValuePair("partnerid", payRequest.d));
		nameValues.add(new BasicNameValuePair("prepayid", payRequest.e));
		nameValues.add(new BasicNameValuePair("timestamp", payRequest.g));
		payRequest.i = buildSign(nameValues);
		logBuffer.append("sign\n" + payRequest.i + "\n\n");
		Log.e("orion", nameValues.toString());
		wxApi.a("YOUR_WX_APP_ID");
		wxApi.a(payRequest);
	}
}
