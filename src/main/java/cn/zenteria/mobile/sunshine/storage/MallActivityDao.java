/*
 * Keeps a local SQLite cache of a mall's activities and reads it back. syncMallActivities posts
 * the mall id, device id, optional member id and the last saved update time to the server and
 * parses the reply with Gson. Inside one transaction it then replaces that mall's rows in
 * t_sun_mall_activity and stores the reply's update time for the next request. queryMallActivities
 * and queryActivitiesByShowTime build parameterized WHERE clauses over the same table and map each
 * cursor row to a MallActivityInfo by column index.
 */
package cn.zenteria.mobile.sunshine.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import cn.zenteria.mobile.comm.exception.DataException;
import cn.zenteria.mobile.comm.util.DeviceUtils;
import cn.zenteria.mobile.comm.remote.http.HttpPostClient;
import cn.zenteria.mobile.sunshine.config.AppConstants;
import cn.zenteria.mobile.sunshine.database.table.ActivityColumns;
import cn.zenteria.mobile.sunshine.database2.RecordStatus;
import cn.zenteria.mobile.sunshine.database.table.RefreshType;
import cn.zenteria.mobile.sunshine.remote.response.entity.MallActivity;
import cn.zenteria.mobile.sunshine.remote.response.entity.MallActivityInfo;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 商场活动数据访问对象
 */
public final class MallActivityDao extends BaseDao {

	public MallActivityDao(Context context) {
		super(context);
	}

	/**
	 * 同步商场最新活动
	 * 
	 * @param mallId
	 *            商场编号
	 */
	public List<MallActivityInfo> syncMallActivities(String mallId) {
		// Stays null unless the server answers "ok" with items, so a non-ok reply returns null
		// after the empty transaction is marked successful.
		List<MallActivityInfo> activityList = null;
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("clientSign", "YOUR_CLIENT_SIGN"));
			params.add(new BasicNameValuePair("mallId", mallId));
			com.sina.weibo.sdk.utils.LogUtil.d("mallId-->", mallId);

			// The first sync for a mall has no saved time, so the parameter is omitted.
			String lastestUpdateTime = super.getLastUpdateTime(RefreshType.MALL_ACTIVITY, mallId);
			if (lastestUpdateTime != null) {
				params.add(new BasicNameValuePair("lastestUpdateTime", lastestUpdateTime));
			}
			params.add(new BasicNameValuePair("deviceId", DeviceUtils.getDeviceId(context)));
			// Member fields are added only when a member id is set globally; an empty string
			// counts as no member.
			if (AppConstants.memberId != null && !AppConstants.memberId.equals("")) {
				params.add(new BasicNameValuePair("memberId", AppConstants.memberId));
				params.add(new BasicNameValuePair("isCinema", "0"));
			}

			// 请求服务器返回json数据
			String json = HttpPostClient.post(
					"https://api.example/mserver/m/newFindLastestMallActivitys.do", params);

			com.sina.weibo.sdk.utils.LogUtil.d("商场活动-->", json);

			// Gson returns null for an empty body, which the check below treats like a rejected
			// reply.
			MallActivity mallActivity = new Gson().fromJson(json, MallActivity.class);
			// Opened here and ended in the finally block; setTransactionSuccessful is reached on
			// every path except the empty-items return and exceptions.
			dbHelper.beginTransaction();

			if (mallActivity != null && mallActivity.getCode().equals("ok")) {

				// An ok reply with no items returns null before the delete runs, so the cached
				// rows and saved update time stay as they were and the transaction is ended
				// unmarked.
				if (mallActivity.getItems().isEmpty()) {
					return null;
				} else {
					activityList = mallActivity.getItems();
				}
				// This mall's cached activities are wiped before the new items are written; a
				// changed mall's reply holds all of its activities.
				dbHelper.delete("t_sun_mall_activity", "businessObjectId = ? ",
						new String[] { mallId });

				// 同步商场最新活动
				for (MallActivityInfo info : activityList) {
					// Only records with no status or the EXIST status are inserted; others are
					// dropped, and since the mall's rows were already deleted they drop out of the
					// cache.
					if (info.getRecordStatus() == null
							|| info.getRecordStatus().equals(RecordStatus.EXIST.toString())) {
						ContentValues contentValues = new ContentValues();
						// The server id goes into column no; the local _id is not set here.
						contentValues.put("no", info.getId());
						contentValues.put("businessObjectId",
								info.getBusinessObjectId());
						contentValues.put("name", info.getName());
						contentValues.put("businessObjectName",
								info.getBusinessObjectName());
						contentValues.put("businessType",
								info.getBusinessType());
						contentValues.put("description",
								info.getDescription());
						contentValues.put("startDate",
								info.getStartDate());
						contentValues.put("endDate",
								info.getEndDate());
						contentValues.put("showStartDate",
								info.getShowStartDate());
						contentValues.put("showEndDate",
								info.getShowEndDate());
						contentValues.put("imageUrl",
								info.getImageUrl());
						contentValues.put("smallImageUrl",
								info.getSmallImageUrl());
						contentValues.put("activityType",
								info.getActivityType());
						contentValues.put("recordStatus",
								info.getRecordStatus());
						contentValues.put("ownCode",
								info.getOwnCode());
						contentValues.put("brands",
								info.getBrands());
						contentValues.put("gpsLongitude",
								info.getGpsLongitude());
						contentValues.put("gpsLatitude",
								info.getGpsLatitude());

						contentValues.put("address",
								info.getAddress());

						dbHelper.insert("t_sun_mall_activity",
								contentValues);
					}
				}

				// Saved after the inserts; the next sync for this mall sends it as
				// lastestUpdateTime.
				super.saveUpdateTime(RefreshType.MALL_ACTIVITY, mallId, mallActivity.getUpdateTime());
			}

			// Also reached for non-ok replies, where nothing was deleted or written.
			dbHelper.setTransactionSuccessful();

			return activityList;
		} catch (Exception e) {
			e.printStackTrace();
			// Logged and rethrown unchanged, so the caller sees the original exception.
			throw e;
		} finally {
			// Checked because an exception before beginTransaction, such as a failed HTTP post or
			// JSON parse, leaves no transaction to end.
			if (dbHelper.getDatabase().inTransaction()) {
				dbHelper.endTransaction();// 结束事务
			}
		}
	}

	/**
	 * 按关键字查询活动(比如：搜索)
	 * 
	 * @param mallId
	 *            商场编号
	 */
	public List<MallActivityInfo> queryMallActivities(String keyword, String ownCode, String mallId)
			throws DataException {
		// Returned empty, not null, when nothing matches.
		List<MallActivityInfo> list = new ArrayList<MallActivityInfo>();
		try {
			List<String> args = new ArrayList<String>();
			StringBuffer sb = new StringBuffer();
			
			// businessObjectId
			sb.append("businessObjectId");
			sb.append(" = ? ");
			args.add(mallId);
			
			// name
			if (keyword != null && !keyword.equals("")) {
				sb.append(" and ");
				sb.append("name");
				sb.append(" like ? ");
				args.add("%" + keyword +"%");
			}
			
			// ownCode
			if (ownCode != null && !ownCode.equals("")) {
				sb.append(" and ");
				sb.append("ownCode");
				sb.append(" = ? ");
				args.add(ownCode);
			}

			// Rows come back ordered by endDate.
			Cursor c = dbHelper.queryOrdered("t_sun_mall_activity",
					ActivityColumns.columns, sb.toString(),
					args.toArray(new String[0]), "endDate");
			if (c == null || c.getCount() == 0) {
				c.close();
				return list;
			}
			while (c.moveToNext()) {
				MallActivityInfo mallActivityInfo = new MallActivityInfo();
				// Indexes follow ActivityColumns.columns; note that 17 holds longitude and 18
				// latitude, read here in reverse order.
				mallActivityInfo.set_id(c.getLong(0));
				mallActivityInfo.setId(c.getString(1));
				mallActivityInfo.setBusinessObjectId(c.getString(2));
				mallActivityInfo.setBusinessObjectName(c.getString(3));
				mallActivityInfo.setBusinessType(c.getString(4));
				mallActivityInfo.setName(c.getString(5));
				mallActivityInfo.setDescription(c.getString(6));
				mallActivityInfo.setStartDate(c.getString(7));
				mallActivityInfo.setEndDate(c.getString(8));

				mallActivityInfo.setShowStartDate(c.getString(9));
				mallActivityInfo.setShowEndDate(c.getString(10));
				mallActivityInfo.setImageUrl(c.getString(11));
				mallActivityInfo.setSmallImageUrl(c.getString(12));
				mallActivityInfo.setActivityType(c.getString(13));
				mallActivityInfo.setRecordStatus(c.getString(14));
				mallActivityInfo.setOwnCode(c.getString(15));
				mallActivityInfo.setBrands(c.getString(16));
				mallActivityInfo.setGpsLatitude(c.getString(18));
				mallActivityInfo.setGpsLongitude(c.getString(17));
				mallActivityInfo.setAddress(c.getString(19));

				// The display date keeps only the text before the first space of each stored
				// value, so "D T" gives "D"; a value without a space makes substring throw, which
				// surfaces as DataException.
				String startDateString = c.getString(7);
				String endDateString = c.getString(8);
				startDateString = startDateString == null ? "" : startDateString
						.substring(0, startDateString.indexOf(" "));
				endDateString = endDateString == null ? "" : endDateString
						.substring(0, endDateString.indexOf(" "));
				// The label joins start and end with " - "; a null side becomes empty, e.g. start
				// S with a null end gives "S - ".
				mallActivityInfo.setDate(startDateString + " - "
						+ endDateString);
				list.add(mallActivityInfo);
			}
			c.close();
		} catch (Exception e) {
			e.printStackTrace();
			throw new DataException("数据异常");
		} finally {
			// The helper is closed after every query, success or failure.
			dbHelper.close();
		}
		return list;
	}

	/**
	 * 查询正在展示的活动信息
	 * 
	 * @param mallId
	 *            商场编号
	 */
	public List<MallActivityInfo> queryActivitiesByShowTime(String mallId) {

		// Unlike queryMallActivities, failures here are rethrown as they are, not wrapped in
		// DataException.
		try {
			List<String> args = new ArrayList<String>();
			StringBuffer sb = new StringBuffer();

			// businessObjectId
			sb.append("businessObjectId");
			sb.append(" = ? ");
			args.add(mallId);

			// showEndDate
			sb.append(" and ");
			sb.append("showEndDate");
			sb.append(" > datetime('now','localtime') ");

			// showStartDate
			sb.append(" and ");
			sb.append("showStartDate");
			sb.append(" <= datetime('now','localtime') ");

			// Rows come back ordered by showEndDate.
			Cursor c = dbHelper.queryOrdered("t_sun_mall_activity",
					ActivityColumns.columns, sb.toString(),
					args.toArray(new String[0]), "showEndDate");

			// Empty list, not null, when nothing is showing.
			List<MallActivityInfo> list = new ArrayList<MallActivityInfo>();
			if (c == null || c.getCount() == 0) {
				c.close();
				return list;
			}
			while (c.moveToNext()) {
				// Same column mapping as queryMallActivities, without the date label.
				MallActivityInfo mallActivityInfo = new MallActivityInfo();
				mallActivityInfo.set_id(c.getLong(0));
				mallActivityInfo.setId(c.getString(1));
				mallActivityInfo.setBusinessObjectId(c.getString(2));
				mallActivityInfo.setBusinessObjectName(c.getString(3));
				mallActivityInfo.setBusinessType(c.getString(4));
				mallActivityInfo.setName(c.getString(5));
				mallActivityInfo.setDescription(c.getString(6));
				mallActivityInfo.setStartDate(c.getString(7));
				mallActivityInfo.setEndDate(c.getString(8));

				mallActivityInfo.setShowStartDate(c.getString(9));
				mallActivityInfo.setShowEndDate(c.getString(10));
				mallActivityInfo.setImageUrl(c.getString(11));
				mallActivityInfo.setSmallImageUrl(c.getString(12));
				mallActivityInfo.setActivityType(c.getString(13));
				mallActivityInfo.setRecordStatus(c.getString(14));
				mallActivityInfo.setOwnCode(c.getString(15));
				mallActivityInfo.setBrands(c.getString(16));
				mallActivityInfo.setGpsLatitude(c.getString(18));
				mallActivityInfo.setGpsLongitude(c.getString(17));
				mallActivityInfo.setAddress(c.getString(19));
				list.add(mallActivityInfo);
			}
			c.close();
			return list;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			// Closed on every path, including the early empty return.
			dbHelper.close();
		}

	}

}
