/*
 * Checks a typed code for a lottery prize through the activity's LotteryRepository and opens
 * DrawResultActivity with the outcome. The loading view shows before the query runs on the
 * background thread, and it is hidden before the JSON reply is read. Code "ok" copies the prize
 * fields into the extras, code "20" passes only the code, and any other non-empty code opens the
 * result screen with empty extras. Failures are reported as toasts through the activity's
 * messageHandler, using one Message and one Bundle created when the task is constructed.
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

final class PrizeQueryTask extends AsyncTask {
	/**
	 * Created once per task in the constructor, and filled and sent by whichever error path in
	 * queryPrize runs.
	 */
	Bundle bundle;
	Message message;
	final ZxingInputActivity activity;

	private PrizeQueryTask(ZxingInputActivity zxingInputActivity) {
		super();
		activity = zxingInputActivity;
		// obtainMessage binds the message to messageHandler, so sendToTarget delivers the toast
		// there.
		this.message = activity.messageHandler.obtainMessage();
		this.bundle = new Bundle();
	}

	private String queryPrize(String... params) {
		String str = null;
		message.setData(bundle);
		try {
			if (!activity.isNetworkAvailable()) {
				bundle.putString("message", AppConstants.networkErrorMessage);
				message.setData(bundle);
				message.sendToTarget();
			} else {
				// Returns the raw JSON text. ServiceError and NetworkException are turned into
				// toasts below; any other exception is caught without a message and the result is
				// null.
				str = activity.scanService.queryLottery(params[0]);
			}
		} catch (Exception ex) {
			if (ex instanceof ServiceError) {
				ServiceError error = (ServiceError) ex;
				// The server's error code and detail are taken from ServiceError, but the handler
				// shows only "message".
				bundle.putString("code", error.getCode());
				bundle.putString("message", error.getDetail());
				message.setData(bundle);
				message.sendToTarget();
			} else if (ex instanceof NetworkException) {
				bundle.putString("message", "请求服务器异常或服务器响应超时!");
				message.setData(bundle);
				message.sendToTarget();
			}
		}
		return str;
	}

	@Override
	protected final Object doInBackground(Object... objects) {
		return queryPrize((String[]) objects);
	}

	@Override
	protected final void onPostExecute(Object result) {
		String str = (String) result;
		
		super.onPostExecute(str);
		activity.hideLoading();
		// A null result means an error toast was already sent or the failure was caught silently;
		// in either case the screen just stops loading.
		try {
			if (str != null) {
				JSONObject response = new JSONObject(str);
				// A reply without "code", or with an empty one, does nothing beyond hiding the
				// loading view.
				if (response.has("code")) {
					String code = response.getString("code");
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					if (!TextUtils.isEmpty(code)) {
						if ("ok".equals(code)) {
							// Every listed field must exist in "object". A single missing key
							// throws JSONException, which shows the bad-data toast instead of
							// opening the result screen.
							JSONObject prizeObject = response
									.getJSONObject("object");
							String name = prizeObject.getString("name");
							String prize = prizeObject.getString("prize");
							String imageUrl = prizeObject
									.getString("imageUrl");
							String description = prizeObject
									.getString("description");
							String address = prizeObject
									.getString("address");
							String startDate = prizeObject
									.getString("startDate");
							String endDate = prizeObject
									.getString("endDate");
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
							bundle.putString("exchangeEndDate",
									exchangeEndDate);
						} else if ("20".equals(code)) {
							bundle.putString("code", code);
						}
						intent.putExtras(bundle);
						intent.setClass(activity, DrawResultActivity.class);
						activity.startActivity(intent);
						// Finishing means the back button from the result screen does not return
						// to the input screen.
						activity.finish();
					}
				}
			}
		} catch (JSONException e) {
			Toast.makeText(activity, "返回数据异常!", Toast.LENGTH_SHORT).show();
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
	PrizeQueryTask(ZxingInputActivity zxingInputActivity, byte marker) {
		this(zxingInputActivity);
	}
}
