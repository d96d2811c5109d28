/*
 * Keeps a mall's floors in the local t_floor_info table and serves them from there. getFloors
 * either reads the table directly or first runs syncFloors, which requests floors changed since
 * the time saved for that mall. syncFloors replaces each returned floor by id in one transaction,
 * leaves out floors whose status is not EXIST, and saves the new update time. Callers always get
 * the rows as read back by queryFloors, never the server list itself.
 */
package cn.zenteria.mobile.sunshine.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import cn.zenteria.mobile.comm.util.DeviceUtils;
import cn.zenteria.mobile.comm.remote.http.HttpPostClient;
import cn.zenteria.mobile.comm.remote.response.ListResponse;
import cn.zenteria.mobile.sunshine.config.AppConstants;
import cn.zenteria.mobile.sunshine.database2.RecordStatus;
import cn.zenteria.mobile.sunshine.database.table.FloorColumns;
import cn.zenteria.mobile.sunshine.database.table.RefreshType;
import cn.zenteria.mobile.sunshine.remote.response.ResponseParser;
import cn.zenteria.mobile.sunshine.remote.response.entity.Floor;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 楼层存储类
 */
public final class FloorDao extends BaseDao {

	public FloorDao(Context context) {
		super(context);
	}

	/**
	 * 从服务端同步商铺楼层信息到本地数据库
	 */
	private List<Floor> syncFloors(String mallId) {
		try {
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("clientSign",
					"YOUR_CLIENT_SIGN"));
			nameValuePairs.add(new BasicNameValuePair("mallId", mallId));
			// When a time is saved for this mall, it is sent as lastestUpdateTime. With no saved
			// time the parameter is left out.
			String lastTimeStr = super.getLastUpdateTime(
					RefreshType.FLOOR_INFO_TIME, mallId);
			if (lastTimeStr != null) {
				nameValuePairs.add(new BasicNameValuePair("lastestUpdateTime",
						lastTimeStr));
			}
			nameValuePairs.add(new BasicNameValuePair("deviceId", DeviceUtils
					.getDeviceId(context)));
			// memberId and isCinema are added only for a non-empty AppConstants.memberId, so
			// requests without a member carry neither.
			if (AppConstants.memberId != null && !AppConstants.memberId.equals("")) {
				nameValuePairs.add(new BasicNameValuePair("memberId",
						AppConstants.memberId));
				nameValuePairs.add(new BasicNameValuePair("isCinema", "0"));
			}
			String json = HttpPostClient.post(
					"https://server.example/mserver/m/findLastestFloors.do", nameValuePairs);
			Log.d("楼层信息", "json=" + json);
			ListResponse<Floor> response = ResponseParser.parseResponse(json,
					new FloorListType(this).getType());
			List<Floor> items = response.getItems();
			// A null or empty reply returns as is, without opening a transaction, touching the
			// table or changing the saved update time.
			if (items == null || items.isEmpty()) {
				// 这里不需要当成异常
				return items;
			}
			this.beginTransaction();
			// Every returned floor's old row is deleted, and only floors with a null or EXIST
			// status are inserted back. A floor sent with any other status therefore ends up
			// removed locally.
			for (Floor floor : items) {
				// 删除原有数据
				BaseDao.delete("t_floor_info", "no = ? ",
						new String[] { floor.getId() });
				// 如果原状态为存在则新增，否则不新增(待删除)
				if (floor.getRecordStatus() == null
						|| floor.getRecordStatus().equals(
								RecordStatus.EXIST.toString())) {
					ContentValues values = new ContentValues();
					values.put("no", floor.getId());
					values.put("id", floor.getId());
					values.put("name", floor.getName());
					values.put("number", floor.getNumber());
					values.put("floorType", floor.getFloorType());
					values.put("recordStatus", floor.getRecordStatus());
					values.put("navFileUrl", floor.getNavFileUrl());
					values.put("floorMapUrl", floor.getFloorMapUrl());
					values.put("bigFloorMapUrl", floor.getBigFloorMapUrl());
					values.put("mallId", floor.getMallId());
					BaseDao.insert("t_floor_info", values);
				}
			}
			// Saved in the same transaction as the floor writes, before it is marked successful,
			// under FLOOR_INFO_TIME and the mall id.
			super.saveUpdateTime(RefreshType.FLOOR_INFO_TIME, mallId, response
					.getUpdateTime());
			this.setTransactionSuccessful();
			return items;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			// Only a transaction actually begun is ended, since failures before beginTransaction
			// or the early return never open one.
			if (this.getDatabase().inTransaction()) {
				this.endTransaction();
			}
		}
	}

	private List<Floor> queryFloors(String mallId) {
		try {
			Cursor cursor = BaseDao.query("t_floor_info", FloorColumns.columns,
					"mallId = ? ", new String[] { mallId }, "number desc");
			List<Floor> floors = new ArrayList<Floor>();
			if (cursor != null && cursor.getCount() != 0) {
				while (cursor.moveToNext()) {
					Floor floor = new Floor();
					// Index 1 is not read. The others are positions in the result set queried with
					// FloorColumns.columns.
					floor.set_id(cursor.getLong(0));
					floor.setId(cursor.getString(2));
					floor.setName(cursor.getString(3));
					floor.setNumber(cursor.getString(4));
					floor.setFloorType(cursor.getString(5));
					floor.setRecordStatus(cursor.getString(6));
					floor.setNavFileUrl(cursor.getString(7));
					floor.setFloorMapUrl(cursor.getString(8));
					floor.setBigFloorMapUrl(cursor.getString(9));
					floor.setMallId(cursor.getString(10));
					floors.add(floor);
				}
				cursor.close();
			} else {
				cursor.close();
			}
			return floors;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			BaseDao.close();
		}
	}

	/**
	 * 获取商铺楼层信息
	 */
	public final List<Floor> getFloors(String mallId, boolean writeLocal) {
		// With writeLocal the sync runs first and its returned list is discarded. An exception
		// from it propagates, and the local query is not run.
		if (writeLocal) {
			syncFloors(mallId);
			return queryFloors(mallId);
		} else {
			return queryFloors(mallId);
		}
	}

}
