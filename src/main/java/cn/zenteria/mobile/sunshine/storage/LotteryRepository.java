/*
 * Calls three lottery endpoints, each with the same form parameters: a fixed clientSign, the
 * device id, and memberId plus isCinema when a member id is set. queryLottery returns the raw JSON
 * for one number. listLotteryActivities parses a list through LuckyDrawListTypeToken.
 * getEffectiveLottery parses a single LuckyDraw through LuckyDrawTypeToken. The shown methods make
 * no BaseDao storage calls; only the inherited context is used. Failures are printed and rethrown
 * as the same object, and sneakyThrow lets a checked exception leave a method that declares none.
 */
package cn.zenteria.mobile.sunshine.storage;

import android.content.Context;
import android.util.Log;

import cn.zenteria.mobile.comm.exception.ResponseException;
import cn.zenteria.mobile.comm.remote.http.HttpPostClient;
import cn.zenteria.mobile.comm.remote.response.EntityResponse;
import cn.zenteria.mobile.comm.remote.response.ListResponse;
import cn.zenteria.mobile.comm.util.DeviceUtils;
import cn.zenteria.mobile.sunshine.config.AppConstants;
import cn.zenteria.mobile.sunshine.remote.response.ResponseParser;
import cn.zenteria.mobile.sunshine.remote.response.entity.LuckyDraw;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 描述：抽奖存取器
 */
public final class LotteryRepository extends BaseDao {

	/**
	 * queryLottery:查询卡券是否可以抽奖. <br/>
	 * 
	 * @param lotteryNo
	 * @return 服务器返回的 JSON
	 */
	public final String queryLottery(String lotteryNo) {
		// The catch only prints and rethrows the same object; it compiles without a throws clause
		// only because nothing in the try throws a checked exception.
		try {
			String result = null;
			String url = "https://server.example/mserver/m/findLottery.do";
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("clientSign",
					"CLIENT_SIGN_PLACEHOLDER"));

			// lotteryNo is sent exactly as passed, with no null or empty check here.
			nameValuePairs.add(new BasicNameValuePair("number", lotteryNo));
			nameValuePairs.add(new BasicNameValuePair("deviceId", DeviceUtils
					.getDeviceId(this.context)));
			if (null != AppConstants.memberId && !AppConstants.memberId.equals("")) {
				nameValuePairs.add(new BasicNameValuePair("memberId", AppConstants.memberId));
				nameValuePairs.add(new BasicNameValuePair("isCinema", "0"));
			}

			result = HttpPostClient.post(url, nameValuePairs);

			Log.i("json--->", result);
			// The reply is returned unparsed, so callers read the JSON themselves.
			return result;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}

	}

	/**
	 * 构造器，执行父类构造器
	 * 
	 * @param context
	 *            上下文参数
	 */
	public LotteryRepository(final Context context) {
		// BaseDao keeps the context; each request reads it back through this.context for the
		// device id.
		super(context);
	}

	// 最新活动查询

	/**
	 * 方法描述：查询抽奖活动
	 * 
	 * @return 最新抽奖活动的内容
	 */
	public final List<LuckyDraw> listLotteryActivities() {

		// 未声明的受检异常原样抛出
		try {
			// The inner catch prints and rethrows; the outer catch hands every Throwable, whatever
			// its kind, to sneakyThrow so that it leaves this method unchanged.
			try {
				String result = null;
				String url = "https://server.example/mserver/m/findLotteryActivitys.do";

				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
				nameValuePairs.add(new BasicNameValuePair("clientSign",
						"CLIENT_SIGN_PLACEHOLDER"));
				nameValuePairs.add(new BasicNameValuePair("deviceId", DeviceUtils
						.getDeviceId(this.context)));
				if (null != AppConstants.memberId && !AppConstants.memberId.equals("")) {
					nameValuePairs.add(new BasicNameValuePair("memberId", AppConstants.memberId));
					nameValuePairs.add(new BasicNameValuePair("isCinema", "0"));
				}

				result = HttpPostClient.post(url, nameValuePairs);
				Log.i("json--->", result);
				ListResponse<LuckyDraw> response = ResponseParser.parseResponse(result,
						new LuckyDrawListTypeToken(this).getType());
				// A null item list becomes a ResponseException with the server message, so this
				// method does not return null; an empty list is returned as it is.
				List<LuckyDraw> lotteries = response.getItems();

				if (response.getItems() == null) {
					throw new ResponseException(response.getMsg());
				}

				return lotteries;
			} catch (Exception ex) {
				ex.printStackTrace();
				throw ex;
			}
		} catch (Throwable thrown) {
			// sneakyThrow never returns normally; the throw in front of it only tells the compiler
			// that this path ends.
			throw sneakyThrow(thrown);
		}

	}

	/**
	 * 方法描述：查询当前有效的抽奖活动
	 * 
	 * @return LuckyDraw 最近的抽奖活动内容
	 */
	public final LuckyDraw getEffectiveLottery() {

		// The request is the same as for the activity list; here a null object in the reply is
		// returned as null rather than raised as an error.
		try {
			String result = null;
			String url = "https://server.example/mserver/m/findEffectiveLotteryActivity.do";

			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("clientSign",
					"CLIENT_SIGN_PLACEHOLDER"));
			nameValuePairs.add(new BasicNameValuePair("deviceId", DeviceUtils
					.getDeviceId(this.context)));
			if (null != AppConstants.memberId && !AppConstants.memberId.equals("")) {
				nameValuePairs.add(new BasicNameValuePair("memberId", AppConstants.memberId));
				nameValuePairs.add(new BasicNameValuePair("isCinema", "0"));
			}

			result = HttpPostClient.post(url, nameValuePairs);
			Log.i("json--->", result);
			EntityResponse<LuckyDraw> response = ResponseParser.parseResponse(result,
					new LuckyDrawTypeToken(this).getType());
			LuckyDraw luckyDraw = response.getObject();
			return luckyDraw;
		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		}
	}

	/**
	 * Rethrows any Throwable as the same object: the cast to T is unchecked and erased, and at
	 * each call site T is inferred as RuntimeException, so the compiler asks for no throws clause.
	 * The declared RuntimeException is never produced.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
