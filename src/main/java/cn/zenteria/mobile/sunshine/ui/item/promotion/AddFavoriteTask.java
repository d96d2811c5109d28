/*
 * Posts an add-to-favorites request on a background thread and reports the outcome with a toast on
 * the UI thread. doInBackground hands the caller's four strings to requestAddFavorite. That method
 * either signals a missing network through the activity's handler or posts the form and returns
 * the raw response text. onPostExecute then hides the loading indicator and maps the JSON "code"
 * to a toast.
 */
package cn.zenteria.mobile.sunshine.ui.item.promotion;

import android.os.AsyncTask;
import android.os.Message;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import cn.zenteria.mobile.comm.util.DeviceUtils;
import cn.zenteria.mobile.comm.exception.NetworkException;
import cn.zenteria.mobile.comm.remote.http.HttpPostClient;
import cn.zenteria.mobile.comm.popup.ToastUtil;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

final class AddFavoriteTask extends AsyncTask {
	final PromotionDetailActivity activity;

	AddFavoriteTask(PromotionDetailActivity activity) {
		this.activity = activity;
	}

	private String requestAddFavorite(String... params) {
		// With no network, message what=4 goes to the activity's handler and null is returned, so
		// onPostExecute only hides loading.
		if (!this.activity.isNetworkAvailable()) {
			Message msg = this.activity.handler.obtainMessage();
			msg.what = 4;
			msg.sendToTarget();
			return null;
		}
		List<NameValuePair> param = new ArrayList<NameValuePair>();
		param.add(new BasicNameValuePair("clientSign",
				"YOUR_CLIENT_SIGN"));
		param.add(new BasicNameValuePair("memberId", params[0]));
		param.add(new BasicNameValuePair("favoriteId", params[1]));
		param.add(new BasicNameValuePair("favoriteType", params[2]));
		param.add(new BasicNameValuePair("token", params[3]));
		param.add(new BasicNameValuePair("deviceId", DeviceUtils
				.getDeviceId(this.activity)));
		param.add(new BasicNameValuePair("isCinema", "0"));
		String resp = null;
		try {
			resp = HttpPostClient.post(
					"https://api.example/mserver/m/addMemberFavorite.do",
					param);
		} catch (NetworkException e) {
			e.printStackTrace();
		}
		return resp;
	}

	/**
	 * The cast works only when execute receives one String[] as its whole argument array, ordered
	 * member id, favorite id, favorite type, token.
	 */
	@Override
	protected final Object doInBackground(Object... params) {
		return requestAddFavorite((String[]) params);
	}

	@Override
	protected final void onPostExecute(Object result) {
		String resp = (String) result;
		super.onPostExecute(resp);
		this.activity.hideLoading();
		if ((resp == null) || ("".equals(resp))) {
			return;
		}
		try {
			JSONObject json = new JSONObject(resp);
			// A reply without "code", with an empty code, or null after a NetworkException ends
			// silently. "ok" means added and "07" means already saved; any other code or
			// unparsable text shows the failure toast.
			if (json.has("code")) {
				String code = json.getString("code");
				if ((code == null) || ("".equals(code))) {
					return;
				}
				if ("ok".equals(code)) {
					ToastUtil.makeText(this.activity, "商品收藏成功 !", Toast.LENGTH_SHORT).show();
				} else if ("07".equals(code)) {
					ToastUtil.makeText(this.activity, "商品已收藏 !", Toast.LENGTH_SHORT).show();
				} else {
					ToastUtil.makeText(this.activity, "商品收藏失败  !", Toast.LENGTH_SHORT).show();
				}
			}
		} catch (JSONException e) {
			ToastUtil.makeText(this.activity, "商品收藏失败 !", Toast.LENGTH_SHORT).show();
		}
	}
}
