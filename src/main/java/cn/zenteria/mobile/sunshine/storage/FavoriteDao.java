/*
 * Reads favorites from the local t_sun_favorite table and refreshes that table from the server.
 * loadFavorites filters rows by business type and maps each cursor row into a FavoriteInfo, and
 * deleteFavorite removes one row. The two sync methods post the member and favorite type and parse
 * the JSON list with a Gson type token. They then replace rows by id inside one transaction and
 * store the server's update time under a RefreshType key for that member. The two sync methods
 * differ only in the type token class and that key.
 */
package cn.zenteria.mobile.sunshine.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import cn.zenteria.mobile.comm.exception.DataException;
import cn.zenteria.mobile.comm.exception.ResponseException;
import cn.zenteria.mobile.comm.util.DeviceUtils;
import cn.zenteria.mobile.comm.remote.http.HttpPostClient;
import cn.zenteria.mobile.comm.remote.response.ListResponse;
import cn.zenteria.mobile.sunshine.database.table.FavoriteColumns;
import cn.zenteria.mobile.sunshine.database.table.RefreshType;
import cn.zenteria.mobile.sunshine.remote.response.ResponseParser;
import cn.zenteria.mobile.sunshine.remote.response.entity.FavoriteInfo;

import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 收藏数据存储层
 */
public final class FavoriteDao extends BaseDao {

	public FavoriteDao(Context context) {
		super(context);
	}

	/**
	 * Any exception inside, from the query to the date trimming, is rethrown as DataException with
	 * a fixed message and without its cause. BaseDao.close() runs in finally after the cursor has
	 * been read.
	 */
	public final List<FavoriteInfo> loadFavorites(String businessType)
			throws DataException {
		try {
			List<String> selectionArgs = new ArrayList<String>();
			StringBuffer sb = new StringBuffer();
			sb.append("businessType").append(" = ? ");
			selectionArgs.add(businessType);
			// The only filter is businessType = ?, bound to the argument, and no ordering is
			// passed.
			Cursor cursor = BaseDao.query("t_sun_favorite", FavoriteColumns.columns, sb
					.toString(), selectionArgs.toArray(new String[0]), null);
			List<FavoriteInfo> favorites = new ArrayList<FavoriteInfo>();
			if (cursor != null && cursor.getCount() != 0) {
				while (cursor.moveToNext()) {
					FavoriteInfo info = new FavoriteInfo();
					// Indexes are positions in the result set queried with
					// FavoriteColumns.columns, so changing that array's order changes what each
					// getter reads.
					info.set_id(cursor.getLong(0));
					info.setId(cursor.getString(1));
					info.setBusinessObjectId(cursor.getString(5));
					info.setBusinessType(cursor.getString(4));
					info.setDescription(cursor.getString(9));
					info.setImageUrl(cursor.getString(6));
					info.setMemberId(cursor.getString(3));
					info.setName(cursor.getString(8));
					info.setSmallImageUrl(cursor.getString(7));
					info.setStatus(cursor.getString(12));
					String startDateStr = cursor.getString(10);
					String endDateStr = cursor.getString(11);
					// Each date keeps only the text before its first space, and a null date
					// becomes empty. For a null start and an end of "a b", the stored range is " -
					// a".
					if (startDateStr == null) {
						startDateStr = "";
					} else {
						startDateStr = startDateStr.substring(0, startDateStr
								.indexOf(" "));
					}

					if (endDateStr == null) {
						endDateStr = "";
					} else {
						endDateStr = endDateStr
								.substring(0, endDateStr.indexOf(" "));
					}
					info.setDate(startDateStr + " - " + endDateStr);
					favorites.add(info);
				}
				cursor.close();
			} else {
				cursor.close();
			}
			return favorites;
		} catch (Exception e) {
			throw new DataException("数据异常");
		} finally {
			BaseDao.close();
		}
	}

	/**
	 * 删除收藏
	 */
	public final int deleteFavorite(long id) {
		// Hands the long key to BaseDao.deleteById and returns its result unchanged.
		return BaseDao.deleteById("t_sun_favorite", id);
	}

	/**
	 * 从服务端同步收藏信息到本地
	 */
	@SneakyThrows
	public final List<FavoriteInfo> syncFavorites(String memberId,
			String favoriteType) {
		// Lombok's @SneakyThrows lets checked exceptions from posting and parsing pass out
		// undeclared, and the catch prints and rethrows the same exception.
		try {
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("clientSign",
					"YOUR_CLIENT_SIGN"));
			nameValuePairs.add(new BasicNameValuePair("memberId", memberId));
			nameValuePairs
					.add(new BasicNameValuePair("favoriteType", favoriteType));
			nameValuePairs.add(new BasicNameValuePair("deviceId", DeviceUtils
					.getDeviceId(context)));
			nameValuePairs.add(new BasicNameValuePair("isCinema", "0"));
			String json = HttpPostClient.post(
					"https://server.example/mserver/m/findLastestMemberFavorites.do", nameValuePairs);
			ListResponse<FavoriteInfo> response = ResponseParser
					.parseResponse(json, new FavoriteSyncType(this).getType());
			List<FavoriteInfo> items = response.getItems();
			// A null item list is thrown as a ResponseException with the server's message before
			// any transaction starts. An empty list still opens the transaction and saves the
			// update time.
			if (response.getItems() == null) {
				throw new ResponseException(response.getMsg());
			}
			// The deletes, the inserts and the saved update time all run inside this transaction,
			// which is marked successful only after the last of them.
			this.beginTransaction();
			// Each item's row whose no equals the item id is deleted first, so syncing the same id
			// twice leaves one row, not two. Both no and id receive that id.
			for (FavoriteInfo info : items) {
				// 删除原有收藏
				BaseDao.delete("t_sun_favorite", "no = ? ",
						new String[] { info.getId() });
				// 插入当前收藏
				ContentValues values = new ContentValues();
				values.put("no", info.getId());
				values.put("id", info.getId());
				values.put("businessObjectId", info.getBusinessObjectId());
				values.put("businessType", info.getBusinessType());
				values.put("description", info.getDescription());
				values.put("imageUrl", info.getImageUrl());
				values.put("memberId", info.getMemberId());
				values.put("name", info.getName());
				values.put("smallImageUrl", info.getSmallImageUrl());
				values.put("startDate", info.getStartDate());
				values.put("endDate", info.getEndDate());
				values.put("status", info.getStatus());
				BaseDao.insert("t_sun_favorite", values);
			}
			// Keyed by FAVORITE_RECOMMEND_TIME and the member id, separate from the key
			// syncSalesFavorites writes.
			super.saveUpdateTime(RefreshType.FAVORITE_RECOMMEND_TIME, memberId,
					response.getUpdateTime());
			this.setTransactionSuccessful();
			return items;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			// Guarded because a failure before beginTransaction, such as the HTTP post or a null
			// item list, leaves no transaction to end. A transaction ended here without
			// setTransactionSuccessful is left unmarked.
			if (this.getDatabase().inTransaction()) {
				this.endTransaction();
			}
		}
	}

	/**
	 * 从服务端同步收藏信息到本地
	 */
	@SneakyThrows
	public final List<FavoriteInfo> syncSalesFavorites(String memberId,
			String favoriteType) {
		// Same request, endpoint and row replacement as syncFavorites, but it parses with
		// FavoriteSalesSyncType and records the time under FAVORITE_SALES_TIME.
		try {
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("clientSign",
					"YOUR_CLIENT_SIGN"));
			nameValuePairs.add(new BasicNameValuePair("memberId", memberId));
			nameValuePairs
					.add(new BasicNameValuePair("favoriteType", favoriteType));
			nameValuePairs.add(new BasicNameValuePair("deviceId", DeviceUtils
					.getDeviceId(context)));
			nameValuePairs.add(new BasicNameValuePair("isCinema", "0"));
			String json = HttpPostClient.post(
					"https://server.example/mserver/m/findLastestMemberFavorites.do", nameValuePairs);
			ListResponse<FavoriteInfo> response = ResponseParser
					.parseResponse(json, new FavoriteSalesSyncType(this)
							.getType());
			List<FavoriteInfo> items = response.getItems();
			if (response.getItems() == null) {
				throw new ResponseException(response.getMsg());
			}
			this.beginTransaction();
			for (FavoriteInfo info : items) {
				// 删除原有收藏
				BaseDao.delete("t_sun_favorite", "no = ? ",
						new String[] { info.getId() });
				// 插入当前收藏
				ContentValues values = new ContentValues();
				values.put("no", info.getId());
				values.put("id", info.getId());
				values.put("businessObjectId", info.getBusinessObjectId());
				values.put("businessType", info.getBusinessType());
				values.put("description", info.getDescription());
				values.put("imageUrl", info.getImageUrl());
				values.put("memberId", info.getMemberId());
				values.put("name", info.getName());
				values.put("smallImageUrl", info.getSmallImageUrl());
				values.put("startDate", info.getStartDate());
				values.put("endDate", info.getEndDate());
				values.put("status", info.getStatus());
				BaseDao.insert("t_sun_favorite", values);
			}
			// Stored under FAVORITE_SALES_TIME for this member, so the two sync methods keep
			// independent timestamps.
			super.saveUpdateTime(RefreshType.FAVORITE_SALES_TIME, memberId,
					response.getUpdateTime());
			this.setTransactionSuccessful();
			return items;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			// Ends the transaction only if one was begun. It is ended unmarked when anything threw
			// after beginTransaction.
			if (this.getDatabase().inTransaction()) {
				this.endTransaction();
			}
		}
	}

}
