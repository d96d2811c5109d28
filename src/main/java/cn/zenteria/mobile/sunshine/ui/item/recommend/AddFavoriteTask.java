/*
 * Posts an add-to-favorites request off the UI thread and reports the outcome on the detail
 * activity as a toast. doInBackground passes its string arguments to addFavorite, which checks
 * connectivity, builds the form fields and returns the response body or null. onPostExecute then
 * hides the loading indicator and maps the JSON code field to a message.
 */
package cn.zenteria.mobile.sunshine.ui.item.recommend;

import android.os.AsyncTask;
import android.os.Message;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import cn.zenteria.mobile.comm.exception.NetworkException;
import cn.zenteria.mobile.comm.remote.http.HttpPostClient;
import cn.zenteria.mobile.comm.util.DeviceUtils;

/**
 * 描  述 : 添加商品入为收藏任务 <br>
 */
 final class AddFavoriteTask extends AsyncTask {

	private final BrandRecommendDetailActivity activity;
	
	AddFavoriteTask(final BrandRecommendDetailActivity activity) {this.activity=activity;}

	/**
	 * 描述： 执行后台访问网络任务<br>
	 * @param params
	 * @see AsyncTask#doInBackground(Object[])
	 */
	@Override
	protected Object doInBackground(Object... params) {
		// Parameters must arrive as a String array in the order member ID, favorite target ID,
		// favorite type, token; fewer than four elements throws when addFavorite indexes them.
		return addFavorite((String[]) params);
	}

	/**
	 * 描述： 执行完访问网络任务后页面异步更新操作<br>
	 * @param result
	 * @see AsyncTask#onPostExecute(Object)
	 */
	@Override
	protected void onPostExecute(Object result) {
		String htmlResult = (String) result;
		super.onPostExecute(htmlResult);
		activity.hideLoading();
		// A null or empty response, as after the offline path or a NetworkException, shows no
		// toast, though the loading indicator was already hidden above.
		if (htmlResult == null || "".equals(htmlResult)) {
		} else {
			try {
				JSONObject json = new JSONObject(htmlResult);
				if (json.has("code")) {
					String code = json.getString("code");
					if (code == null || "".equals(code)) {
						return;
					} else {
						// For example {"code":"07"} shows the already-favorited toast, any other
						// non-empty code except ok shows the failure toast, and a body without a
						// code key shows nothing.
						if ("ok".equals(code)) {
							Toast.makeText(activity,"商品收藏成功 !",Toast.LENGTH_SHORT).show();
						} else if ("07".equals(code)) {
							Toast.makeText(activity,"商品已收藏 !", Toast.LENGTH_SHORT).show();
						}else{
							Toast.makeText(activity,"商品收藏失败  !", Toast.LENGTH_SHORT).show();
						}
					}
				}
			} catch (JSONException e) {
				// A body that is not valid JSON is reported as a failed favorite.
				Toast.makeText(activity, "商品收藏失败 !", Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	/**
	 * 描述： 添加商品收藏<br>
	 * @param args 会员ID、收藏对象ID、收藏类型、会员TOKEN
	 * @return 服务器返回内容，无网络或请求失败时为null
	 */
	private String addFavorite(String... args){
		String result = null;
		if(!activity.isNetworkAvailable()){
			// Offline, the activity's handler gets a message with what set to 4 and null is
			// returned without sending any request.
			Message message = activity.handler.obtainMessage();
			message.what = 4;
			message.sendToTarget();
			return result;
		}
		List<NameValuePair> param = new ArrayList<NameValuePair>();
		param.add(new BasicNameValuePair("clientSign","YOUR_CLIENT_SIGN"));
		param.add(new BasicNameValuePair("memberId",args[0]));
		param.add(new BasicNameValuePair("favoriteId",args[1]));
		param.add(new BasicNameValuePair("favoriteType",args[2]));
		param.add(new BasicNameValuePair("token",args[3]));
		param.add(new BasicNameValuePair("deviceId",DeviceUtils.getDeviceId(activity)));
		param.add(new BasicNameValuePair("isCinema","0"));
		try {
			result = HttpPostClient.post("https://api.example/mserver/m/addMemberFavorite.do", param);
		} catch (NetworkException e) {
			e.printStackTrace();
		}
		return result;
	}
	
}
