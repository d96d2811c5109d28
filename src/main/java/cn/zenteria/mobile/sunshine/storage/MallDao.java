/*
 * Keeps the local t_mall table in step with the mall service and reads malls and mall types back
 * from it. syncMalls sends the last saved refresh time and parses a list response through
 * MallListTypeToken. Inside one transaction it deletes each returned mall by no and reinserts it
 * when its record status allows. fetchMall does the same for a single mall through
 * MallEntityTypeToken, updating an existing row or inserting a new one. findMall, getMallTypes and
 * getMallsByType map rows by fixed column positions and close the inherited dbHelper in their
 * finally blocks.
 */
package cn.zenteria.mobile.sunshine.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import cn.zenteria.mobile.comm.exception.DataException;
import cn.zenteria.mobile.comm.exception.ResponseException;
import cn.zenteria.mobile.comm.util.DeviceUtils;
import cn.zenteria.mobile.comm.remote.http.HttpPostClient;
import cn.zenteria.mobile.comm.remote.response.EntityResponse;
import cn.zenteria.mobile.comm.remote.response.ListResponse;
import cn.zenteria.mobile.sunshine.config.AppConstants;
import cn.zenteria.mobile.sunshine.database2.RecordStatus;
import cn.zenteria.mobile.sunshine.database.table.MallColumns;
import cn.zenteria.mobile.sunshine.database.table.TypeColumns;
import cn.zenteria.mobile.sunshine.database.table.RefreshType;
import cn.zenteria.mobile.sunshine.remote.response.ResponseParser;
import cn.zenteria.mobile.sunshine.remote.response.entity.MallInfo;
import cn.zenteria.mobile.sunshine.remote.response.entity.MallTypeInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 商场dao类
 *
 */
public final class MallDao extends BaseDao {

	/**
	 * The context goes to the superclass, which is where the dbHelper and context fields used
	 * throughout this class come from.
	 */
	public MallDao(Context context) {
		super(context);
	}

	/**
	 * 查询某个商场信息
	 */
	public final MallInfo findMall(String no) throws DataException {

		Cursor cursor = null;
		MallInfo mall = null;
		try {
			// Matches rows whose no column equals the argument, which is the server id that
			// syncMalls and fetchMall write into no.
			String where = "no = ? ";
			cursor = dbHelper.query("t_mall",
					MallColumns.columns, where, new String[] { no });

			// If several rows share the same no, the last row the cursor returns wins; if no row
			// matches, mall stays null and null is returned.
			if (cursor.moveToLast()) {
				mall = new MallInfo();
				// Each getString index is a position in MallColumns.columns, so reordering that
				// array shifts every index here; orderNumber and recordStatus are stored by the
				// sync methods but not copied back onto the result.
				mall.set_id(cursor.getLong(0));
				mall.setId(cursor.getString(1));
				mall.setCode(cursor.getString(28));
				mall.setAddress(cursor.getString(7));
				mall.setCity(cursor.getString(22));
				mall.setCompanyNo(cursor.getString(20));
				mall.setContactNumber(cursor.getString(8));
				mall.setDescription(cursor.getString(14));
				mall.setElevation(cursor.getString(11));
				mall.setEndShopHours(cursor.getString(16));
				mall.setGpsLatitude(cursor.getString(13));
				mall.setGpsLongitude(cursor.getString(12));
				mall.setImageUrl(cursor.getString(6));
				mall.setLastestUpdateBannerTime(cursor.getString(23));
				mall.setLastestUpdateRecommendTime(cursor.getString(24));
				mall.setLatitude(cursor.getString(10));
				mall.setLikeCount(cursor.getString(19));
				mall.setLogoPath(cursor.getString(5));
				mall.setLongitude(cursor.getString(9));
				mall.setName(cursor.getString(3));
				mall.setScore(cursor.getString(18));
				mall.setSpell(cursor.getString(17));
				mall.setStartShopHours(cursor.getString(15));
				mall.setWebsite(cursor.getString(4));
				mall.setBus(cursor.getString(27));
				mall.setMallType(cursor.getString(29));
				mall.setStatus(cursor.getString(31));
				mall.setBigImageUrl(cursor.getString(32));
			}
			cursor.close();
		} catch (Exception e) {
			// Any exception from the query or the mapping becomes a DataException with a fixed
			// message, and the original appears only in the printed stack trace.
			e.printStackTrace();
			throw new DataException("数据异常");
		} finally {
			// Runs on both the found and not-found paths and after a failure, so each call ends
			// with dbHelper closed.
			dbHelper.close();
		}
		return mall;
	}

	/**
	 * 从服务器同步数据到本地
	 */
	public final List<MallInfo> syncMalls() {
		try {
			// 从远程服务器获取数据
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("clientSign", "YOUR_CLIENT_SIGN"));

			// When no refresh time has been saved yet for RefreshType.MALL, the lastestUpdateTime
			// parameter is left out of the request.
			String lastUpdateTime = super.getLastUpdateTime(RefreshType.MALL, null);
			if (lastUpdateTime != null)
				params.add(new BasicNameValuePair("lastestUpdateTime", lastUpdateTime));
			params.add(new BasicNameValuePair("deviceId", DeviceUtils.getDeviceId(context)));
			// memberId and isCinema are sent only when AppConstants holds a non-empty member id; a
			// null or empty id sends neither.
			if (AppConstants.memberId != null && !AppConstants.memberId.equals("")) {
				params.add(new BasicNameValuePair("memberId", AppConstants.memberId));
				params.add(new BasicNameValuePair("isCinema", "0"));
			}
			String requestUrl = "https://api.example/mserver/m/findLastestMalls.do";
			String responseContent = HttpPostClient.post(requestUrl, params);

			// The TypeToken subclass keeps the full generic type ListResponse<MallInfo> at
			// runtime, so the parser can build MallInfo items rather than untyped maps.
			Type type = new MallListTypeToken(this).getType();
			ListResponse<MallInfo> response = ResponseParser.parseResponse(responseContent, type);
			List<MallInfo> infoList = response.getItems();
			
			Log.i("商场信息----->", responseContent);

			// With a null or empty list, no transaction is started, nothing is deleted, the
			// refresh time is not saved, and the list is returned as it came.
			if (infoList != null && !infoList.isEmpty()) {
				// The deletes, inserts and the refresh-time save below all run before
				// setTransactionSuccessful, so they are grouped in this one transaction.
				dbHelper.beginTransaction();
				String where = "no = ? ";
				for (MallInfo info : infoList) {
					// Every returned mall is deleted by its id first. Only malls whose
					// recordStatus is null or equals RecordStatus.EXIST's string are inserted
					// again, so a mall returned with any other status ends up absent from t_mall.
					dbHelper.delete("t_mall", where, new String[] { info.getId() });
					// 插入记录状态为EXIST / null的
					if (info.getRecordStatus() == null || info.getRecordStatus().equals(RecordStatus.EXIST.toString())) {
						ContentValues contentValues = new ContentValues();
						// The server id goes into both no and id; every lookup in this class
						// filters on no.
						contentValues.put("no", info.getId());
						contentValues.put("id", info.getId());
						contentValues.put("code", info.getCode());
						contentValues.put("name", info.getName());
						contentValues.put("companyNo", info.getCompanyNo());
						contentValues.put("website", info.getWebsite());
						contentValues.put("logoPath", info.getLogoPath());
						contentValues.put("imageUrl", info.getImageUrl());
						contentValues.put("address", info.getAddress());
						contentValues.put("longitude", info.getLongitude());
						contentValues.put("latitude", info.getLatitude());
						contentValues.put("spell", info.getSpell());
						contentValues.put("city", info.getCity());
						contentValues.put("description", info.getDescription());
						contentValues.put("startShopHours", info.getStartShopHours());
						contentValues.put("endShopHours", info.getEndShopHours());
						String orderNumber = info.getOrderNumber();
						// A null or empty orderNumber is stored as 0, while "12" is stored as 12.
						// A non-numeric value throws NumberFormatException, which skips
						// setTransactionSuccessful and propagates to the caller.
						int number = 0;
						if (orderNumber != null && !orderNumber.equals(""))
							number = Integer.parseInt(orderNumber);
						contentValues.put("orderNumber", number);
						contentValues.put("contactNumber", info.getContactNumber());
						contentValues.put("elevation", info.getElevation());
						contentValues.put("gpsLongitude", info.getGpsLongitude());
						contentValues.put("gpsLatitude", info.getGpsLatitude());
						contentValues.put("score", info.getScore());
						contentValues.put("likeCount", info.getLikeCount());
						contentValues.put("mallType", info.getMallType());
						contentValues.put("recordStatus", info.getRecordStatus());
						contentValues.put("bus", info.getBus());
						contentValues.put("status", info.getStatus());
						contentValues.put("bigImageUrl", info.getBigImageUrl());
						dbHelper.insert("t_mall", contentValues);
					}
				}
				
				// This is stored under the same RefreshType.MALL key that getLastUpdateTime reads
				// at the start of the method, and only after every row in the list has been
				// written.
				super.saveUpdateTime(RefreshType.MALL, null, response.getUpdateTime());

				// This is reached only when every delete and insert succeeded; an exception
				// earlier leaves the transaction unmarked when the finally block ends it.
				dbHelper.setTransactionSuccessful();
			}
			return infoList;
		} catch (Exception e) {
			e.printStackTrace();
			// The method has no throws clause and this still compiles, so the try body can only
			// raise unchecked exceptions, which propagate unchanged.
			throw e;
		} finally {
			// The inTransaction check ends a transaction only when one was begun; the empty-list
			// path never begins one.
			if (dbHelper.getDatabase().inTransaction())
				dbHelper.endTransaction();
		}

	}

	/**
	 * 从服务器获取某一个商场信息
	 */
	public final MallInfo fetchMall(String no) {
		try {
			// 从远程服务器获取数据
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("clientSign", "YOUR_CLIENT_SIGN"));
			// The requested mall is named by mallId. Unlike syncMalls, no refresh time is sent.
			params.add(new BasicNameValuePair("mallId", no));
			params.add(new BasicNameValuePair("deviceId", DeviceUtils.getDeviceId(context)));
			if (AppConstants.memberId != null && !AppConstants.memberId.equals("")) {
				params.add(new BasicNameValuePair("memberId", AppConstants.memberId));
				params.add(new BasicNameValuePair("isCinema", "0"));
			}
			String requestUrl = "https://api.example/mserver/m/getMall.do";
			String responseContent = HttpPostClient.post(requestUrl, params);

			Type type = new MallEntityTypeToken(this).getType();
			EntityResponse<MallInfo> response = ResponseParser.parseResponse(responseContent, type);
			MallInfo info = response.getObject();

			// A response without an object becomes a ResponseException carrying the server's
			// message, and no transaction is begun.
			if (response.getObject() == null)
				throw new ResponseException(response.getMsg());

			// The transaction is begun and marked successful even when the status check below
			// skips the write, so a mall with a status other than null or EXIST is returned
			// without being stored.
			dbHelper.beginTransaction();
			if (info.getRecordStatus() == null || info.getRecordStatus().equals(RecordStatus.EXIST.toString())) {
				ContentValues contentValues = new ContentValues();
				contentValues.put("no", info.getId());
				contentValues.put("id", info.getId());
				contentValues.put("code", info.getCode());
				contentValues.put("name", info.getName());
				contentValues.put("companyNo", info.getCompanyNo());
				contentValues.put("website", info.getWebsite());
				contentValues.put("logoPath", info.getLogoPath());
				contentValues.put("imageUrl", info.getImageUrl());
				contentValues.put("address", info.getAddress());
				contentValues.put("longitude", info.getLongitude());
				contentValues.put("latitude", info.getLatitude());
				contentValues.put("spell", info.getSpell());
				contentValues.put("city", info.getCity());
				contentValues.put("description", info.getDescription());
				contentValues.put("startShopHours", info.getStartShopHours());
				contentValues.put("endShopHours", info.getEndShopHours());
				String orderNumber = info.getOrderNumber();
				int number = 0;
				if (orderNumber != null && !orderNumber.equals(""))
					number = Integer.parseInt(orderNumber);
				contentValues.put("orderNumber", number);
				contentValues.put("contactNumber", info.getContactNumber());
				contentValues.put("elevation", info.getElevation());
				contentValues.put("gpsLongitude", info.getGpsLongitude());
				contentValues.put("gpsLatitude", info.getGpsLatitude());
				contentValues.put("score", info.getScore());
				contentValues.put("likeCount", info.getLikeCount());
				contentValues.put("mallType", info.getMallType());
				contentValues.put("recordStatus", info.getRecordStatus());
				contentValues.put("bus", info.getBus());
				contentValues.put("status", info.getStatus());
				contentValues.put("bigImageUrl", info.getBigImageUrl());
				// An existing row with the same no is updated in place; otherwise a new row is
				// inserted, so repeated fetches of one mall do not add duplicate rows.
				Cursor cursor = dbHelper.query("t_mall", MallColumns.columns, "no = ? ", new String[] { info.getId() });
				if (cursor.moveToFirst())
					dbHelper.update("t_mall", contentValues, "no = ? ", new String[] { no });
				else
					dbHelper.insert("t_mall", contentValues);
				cursor.close();
			}
			dbHelper.setTransactionSuccessful();
			return info;
		} catch (Exception e) {
			e.printStackTrace();
			// rethrow lets any exception, checked or not, leave unchanged even though the method
			// declares none. Its RuntimeException return type only lets this line be written as a
			// throw.
			throw rethrow(e);
		} finally {
			if (dbHelper.getDatabase().inTransaction())
				dbHelper.endTransaction();
		}
	}

	/**
	 * 查询所有商场类型
	 */
	public final List<MallTypeInfo> getMallTypes() throws DataException{

		Cursor cursor = null;
		List<MallTypeInfo> types = new ArrayList<MallTypeInfo>();
		try {
			// Types are returned in ascending orderNumber order.
			String order = "orderNumber ASC";
			cursor = dbHelper.query("t_mall_type", TypeColumns.columns, null, null, order);

			// An empty table gives an empty list rather than null.
			if (cursor == null || cursor.getCount() == 0) {
				cursor.close();
				return types;
			}
			while (cursor.moveToNext()) {
				MallTypeInfo info = new MallTypeInfo();
				// The indexes are positions in TypeColumns.columns.
				info.set_id(cursor.getLong(0));
				info.setCode(cursor.getString(3));
				info.setName(cursor.getString(2));
				info.setOrderNumber(cursor.getString(4));
				types.add(info);
			}
			cursor.close();
		} catch (Exception e) {
			// Failures are converted to DataException without printing the original exception.
			throw new DataException("数据异常");
		} finally {
			dbHelper.close();
		}
		return types;
	}

	/**
	 * 根据商场类型查询该类型下的商场
	 */
	public final List<MallInfo> getMallsByType(String mallType) {

		Cursor cursor = null;
		List<MallInfo> malls = new ArrayList<MallInfo>();
		try {
			String selection = "mallType = ? ";
			String order = "orderNumber ASC";
			// Rows are filtered on an exact mallType match and ordered by the orderNumber value
			// that the sync methods derive, with 0 used for a missing value.
			cursor = dbHelper.query("t_mall", MallColumns.columns, selection, new String[] { mallType }, order);

			if (cursor == null || cursor.getCount() == 0) {
				cursor.close();
				return malls;
			}
			while (cursor.moveToNext()) {
				MallInfo mall = new MallInfo();
				// Columns are read by position as in findMall, except that setId takes position 2
				// here instead of 1.
				mall.set_id(cursor.getLong(0));
				mall.setId(cursor.getString(2));
				mall.setCode(cursor.getString(28));
				mall.setAddress(cursor.getString(7));
				mall.setCity(cursor.getString(22));
				mall.setCompanyNo(cursor.getString(20));
				mall.setContactNumber(cursor.getString(8));
				mall.setDescription(cursor.getString(14));
				mall.setElevation(cursor.getString(11));
				mall.setEndShopHours(cursor.getString(16));
				mall.setGpsLatitude(cursor.getString(13));
				mall.setGpsLongitude(cursor.getString(12));
				mall.setImageUrl(cursor.getString(6));
				mall.setLastestUpdateBannerTime(cursor.getString(23));
				mall.setLastestUpdateRecommendTime(cursor.getString(24));
				mall.setLatitude(cursor.getString(10));
				mall.setLikeCount(cursor.getString(19));
				mall.setLogoPath(cursor.getString(5));
				mall.setLongitude(cursor.getString(9));
				mall.setName(cursor.getString(3));
				mall.setScore(cursor.getString(18));
				mall.setSpell(cursor.getString(17));
				mall.setStartShopHours(cursor.getString(15));
				mall.setWebsite(cursor.getString(4));
				mall.setBus(cursor.getString(27));
				mall.setMallType(cursor.getString(29));
				mall.setStatus(cursor.getString(31));
				mall.setBigImageUrl(cursor.getString(32));
				malls.add(mall);
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
			// This rethrows the original exception unchanged, as in syncMalls; the finally block
			// still closes dbHelper.
			throw e;
		} finally {
			dbHelper.close();
		}

		return malls;
	}

	/**
	 * 不声明受检异常而原样抛出
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// Because of erasure, the cast to T is not checked at runtime. The original Throwable is
		// thrown as it is, and the method never returns normally.
		throw (T) thrown;
	}

}
