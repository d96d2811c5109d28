/*
 * Fetches the home page links and link types from the server, caches them in the t_home_item and
 * t_home_item_type tables, and reads that cache back. refreshHome posts the form parameters and
 * parses the reply through HomeEntityTypeToken. On a non-empty result it replaces both tables
 * inside one transaction. loadCachedHome rebuilds a HomeEntity from those tables by fixed cursor
 * positions, so the reads depend on the order of UrlColumns.columns and UpdateTimeColumns.columns.
 * Both methods work through the static BaseDao helpers; the only instance state used is the
 * context passed to the constructor.
 */
package cn.zenteria.mobile.sunshine.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import cn.zenteria.mobile.comm.exception.DataException;
import cn.zenteria.mobile.comm.remote.http.HttpPostClient;
import cn.zenteria.mobile.comm.remote.response.EntityResponse;
import cn.zenteria.mobile.comm.util.DeviceUtils;
import cn.zenteria.mobile.sunshine.config.AppConstants;
import cn.zenteria.mobile.sunshine.database.table.UrlColumns;
import cn.zenteria.mobile.sunshine.database.table.UpdateTimeColumns;
import cn.zenteria.mobile.sunshine.remote.response.ResponseParser;
import cn.zenteria.mobile.sunshine.remote.response.entity.HomeEntity;
import cn.zenteria.mobile.sunshine.remote.response.entity.HomeItem;
import cn.zenteria.mobile.sunshine.remote.response.entity.HomeItemType;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 描述：首页的数据存储服务
 */
public final class HomeRepository extends BaseDao {

	/**
	 * 构造器，执行父类构造器
	 * 
	 * @param context 上下文参数
	 */
	public HomeRepository(Context context) {

		// BaseDao keeps the context, and refreshHome reads it back to get the device id.
		super(context);
	}

	/**
	 * 方法描述：刷新首页
	 * 
	 * @return sunUrl对象
	 */
	public final HomeEntity refreshHome() {

		String result = null;
		String url = "https://server.example/mserver/m/findAllSunUrl_new.do";

		// clientSign and deviceId are sent on every call; memberId and isCinema are added only as
		// a pair, below.
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("clientSign",
				"CLIENT_SIGN_PLACEHOLDER"));
		nameValuePairs.add(new BasicNameValuePair("deviceId", DeviceUtils.getDeviceId(context)));

		// A null or empty AppConstants.memberId leaves both member parameters out, so the request
		// goes without member identity.
		if (null != AppConstants.memberId && !AppConstants.memberId.equals("")) {
			nameValuePairs.add(new BasicNameValuePair("memberId", AppConstants.memberId));
			nameValuePairs.add(new BasicNameValuePair("isCinema", "0"));
		}

		result = HttpPostClient.post(url, nameValuePairs);
		// The raw reply is logged at info level before it is parsed.
		Log.i("新后台数据", result);

		// The HomeEntityTypeToken subclass carries the type argument HomeEntity, which a plain
		// class literal would lose to erasure.
		EntityResponse<HomeEntity> response = ResponseParser.parseResponse(result,
				new HomeEntityTypeToken(this).getType());
		// Only the payload object is used; the envelope's other fields are ignored here.
		HomeEntity homeEntity = response.getObject();

		// A missing entity or an empty link list returns null before any delete, so an empty reply
		// leaves the existing cache as it was.
		if (homeEntity == null || homeEntity.getSunUrls().isEmpty()) {
			return null;
		}

		// 删除原有的数据
		BaseDao.beginTransaction();
		// The transaction begun just above covers the deletes and every insert; if any step
		// throws, setTransactionSuccessful is skipped and endTransaction rolls the whole batch
		// back, keeping the old cache.
		try {
			// Both tables are cleared completely (no where clause) rather than merged by id, so
			// afterwards the cache holds only this reply.
			BaseDao.delete("t_home_item", null, null);
			BaseDao.delete("t_home_item_type", null, null);

			// 缓存记录
			ContentValues newCacheValue = null;
			// One row per HomeItem; the ContentValues keys must match the t_home_item column
			// names, and the server id is stored under no.
			for (HomeItem newHomeItem : homeEntity.getSunUrls()) {

				newCacheValue = new ContentValues();
				newCacheValue.put("no", newHomeItem.getId());
				newCacheValue.put("recordStatus", newHomeItem.getRecordStatus());
				newCacheValue.put("urlName", newHomeItem.getUrlName());
				newCacheValue.put("urlAddress", newHomeItem.getUrlAddress());
				newCacheValue.put("urlType", newHomeItem.getUrlType());
				newCacheValue.put("urlImage", newHomeItem.getUrlImage());
				newCacheValue.put("number", newHomeItem.getNumber());
				newCacheValue.put("description", newHomeItem.getDescription());
				newCacheValue.put("startDate", newHomeItem.getStartDate());
				newCacheValue.put("endDate", newHomeItem.getEndDate());
				newCacheValue.put("showStartDate", newHomeItem.getShowStartDate());
				newCacheValue.put("showEndDate", newHomeItem.getShowEndDate());
				newCacheValue.put("status", newHomeItem.getStatus());
				newCacheValue.put("deleted", newHomeItem.getDeleted());

				BaseDao.insert("t_home_item", newCacheValue);
			}

			// 缓存类型
			ContentValues cacheTypeValue = null;
			// The type list is not checked for emptiness, so an empty list simply leaves
			// t_home_item_type empty after the delete.
			for (HomeItemType aType : homeEntity.getSunUrlsType()) {

				cacheTypeValue = new ContentValues();
				cacheTypeValue.put("no", aType.getId());
				cacheTypeValue.put("name", aType.getTypeName());
				cacheTypeValue.put("code", aType.getTypeCode());
				cacheTypeValue.put("time", aType.getTime());

				BaseDao.insert("t_home_item_type", cacheTypeValue);
			}

			// This must be the last statement in the try; without it endTransaction discards all
			// of the changes above.
			BaseDao.setTransactionSuccessful();
		} finally {
			// endTransaction runs only while a transaction is open, covering both the commit path
			// and an exception thrown after beginTransaction.
			if (BaseDao.getDatabase().inTransaction()) {
				BaseDao.endTransaction();
			}
		}

		// 返回新的数据
		return homeEntity;
	}

	/**
	 * 方法描述：加载缓存的首页信息
	 * 
	 * @return HomeEntity 首页对象
	 * @throws DataException 数据异常
	 */
	public final HomeEntity loadCachedHome() throws DataException {

		HomeEntity homeEntity;
		Cursor itemCursor;

		// The result is always a new HomeEntity; with both tables empty it holds two empty lists
		// rather than being null, unlike refreshHome.
		homeEntity = new HomeEntity();
		try {
			// No selection is given, so every cached item row is read.
			itemCursor = BaseDao.query("t_home_item", UrlColumns.columns, null, null, null);

			List<HomeItem> newHomeItems = new ArrayList<HomeItem>();
			if (itemCursor == null || itemCursor.getCount() == 0) {
				itemCursor.close();
			} else {

				while (itemCursor.moveToNext()) {

					HomeItem newHomeItem = new HomeItem();
					// Item fields are read as strings from positions 1 to 14 of
					// UrlColumns.columns; reordering that array would shift every field silently.
					newHomeItem.setId(itemCursor.getString(1));
					newHomeItem.setRecordStatus(itemCursor.getString(2));
					newHomeItem.setUrlName(itemCursor.getString(3));
					newHomeItem.setUrlAddress(itemCursor.getString(4));
					newHomeItem.setUrlType(itemCursor.getString(5));
					newHomeItem.setUrlImage(itemCursor.getString(6));
					newHomeItem.setNumber(itemCursor.getString(7));
					newHomeItem.setDescription(itemCursor.getString(8));
					newHomeItem.setStartDate(itemCursor.getString(9));
					newHomeItem.setEndDate(itemCursor.getString(10));
					newHomeItem.setShowStartDate(itemCursor.getString(11));
					newHomeItem.setShowEndDate(itemCursor.getString(12));
					newHomeItem.setStatus(itemCursor.getString(13));
					newHomeItem.setDeleted(itemCursor.getString(14));

					newHomeItems.add(newHomeItem);
				}
				itemCursor.close();
			}

			// The same variable now holds the type cursor; the item cursor was closed on both
			// branches above.
			itemCursor = BaseDao.query("t_home_item_type", UpdateTimeColumns.columns, null, null, null);

			List<HomeItemType> homeItemTypes = new ArrayList<HomeItemType>();
			if (itemCursor == null || itemCursor.getCount() == 0) {
				itemCursor.close();
			} else {

				while (itemCursor.moveToNext()) {
					HomeItemType aType = new HomeItemType();
					// Type fields start at position 0 of UpdateTimeColumns.columns, unlike the
					// item rows, which start at 1.
					aType.setId(itemCursor.getString(0));
					aType.setTypeName(itemCursor.getString(1));
					aType.setTypeCode(itemCursor.getString(2));
					aType.setTime(itemCursor.getString(3));

					homeItemTypes.add(aType);
				}
				itemCursor.close();
			}

			// 返回缓存
			homeEntity.setSunUrls(newHomeItems);
			homeEntity.setSunUrlsType(homeItemTypes);

		} catch (Exception e) {

			// Any failure while querying or mapping is printed and turned into a DataException, so
			// callers deal with a single exception type.
			e.printStackTrace();
			throw new DataException("数据异常");
		} finally {
			// BaseDao.close runs on success and on failure alike, so every load ends with it.
			BaseDao.close();
		}

		return homeEntity;
	}

}
