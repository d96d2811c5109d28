/*
 * Builds and sends a WeChat SDK pay request for a prepay id supplied by the web page.
 * sendPayRequest fills the fixed app fields, a random nonce and a timestamp in seconds. It signs
 * these with buildSign and hands the request to the SDK handle created in getInstance. The single
 * instance reuses one PayReq and keeps appending to one log buffer across calls.
 */
package cn.zenteria.mobile.sunshine.ui.item.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

@SuppressLint("DefaultLocale")
public final class WxPayHelper {

	private static WxPayHelper instance;
	/**
	 * Created only with the context from the first getInstance call; contexts passed later are
	 * ignored.
	 */
	private static IWXAPI wxApi;
	private PayReq payRequest;
	private StringBuffer logBuffer;

	private WxPayHelper() {
		this.payRequest = new PayReq();
		this.logBuffer = new StringBuffer();
	}

	public static synchronized WxPayHelper getInstance(Context context) {
		if (instance == null) {
			instance = new WxPayHelper();
			wxApi = WXAPIFactory.createWXAPI(context, null);
		}
		return instance;
	}

	private String buildSign(List<NameValuePair> nameValues) {
		// Joins the pairs as name=value& in list order, appends the key entry, and returns the
		// uppercased Md5Utils.md5 digest of that string. For example, [(a,1),(b,2)] is signed as
		// a=1&b=2&key=.... The method does not sort, so the pair order is part of the signature.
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
		payRequest.appId = "YOUR_WX_APP_ID";
		payRequest.partnerId = "YOUR_WX_PARTNER_ID";
		payRequest.prepayId = prePayId;
		payRequest.packageValue = "Sign=WXPay";
		// The nonce is the MD5 of a random integer from 0 to 9999.
		payRequest.nonceStr = cn.zenteria.mobile.comm.util.Md5Utils.md5(String.valueOf(new Random().nextInt(10000)).getBytes());
		// The timestamp is Unix time in whole seconds, for example 1700000000123 ms becomes
		// "1700000000".
		payRequest.timeStamp = String.valueOf(System.currentTimeMillis() / 1000L);
		List<NameValuePair> nameValues = new LinkedList<NameValuePair>();
		// The pairs are added in ascending name order, which buildSign relies on because it keeps
		// the list order.
		nameValues.add(new BasicNameValuePair("appid", payRequest.appId));
		nameValues.add(new BasicNameValuePair("noncestr", payRequest.nonceStr));
		nameValues.add(new BasicNameValuePair("package", payRequest.packageValue));
		nameValues.add(new BasicNameValuePair("partnerid", payRequest.partnerId));
		nameValues.add(new BasicNameValuePair("prepayid", payRequest.prepayId));
		nameValues.add(new BasicNameValuePair("timestamp", payRequest.timeStamp));
		payRequest.sign = buildSign(nameValues);
		logBuffer.append("sign\n" + payRequest.sign + "\n\n");
		Log.e("orion", nameValues.toString());
		// The app id is registered with the SDK before each send.
		wxApi.registerApp("YOUR_WX_APP_ID");
		wxApi.sendReq(payRequest);
	}
}
