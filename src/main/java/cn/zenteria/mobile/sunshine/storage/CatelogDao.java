/*
 * Downloads a mall's category list with an HTTP GET and stores it in t_catelog, then reads it back
 * filtered by mall. refreshCatelogs replaces the table contents with the server reply, and
 * queryCatelogs maps rows by column index ordered by orderNumber. Both close dbHelper when they
 * finish.
 */
package cn.zenteria.mobile.sunshine.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import cn.zenteria.mobile.comm.exception.DataException;
import cn.zenteria.mobile.comm.remote.http.HttpGetClient;
import cn.zenteria.mobile.comm.remote.response.ListResponse;
import cn.zenteria.mobile.comm.util.DeviceUtils;
import cn.zenteria.mobile.sunshine.config.AppConstants;
import cn.zenteria.mobile.sunshine.database.table.CategoryColumns;
import cn.zenteria.mobile.sunshine.remote.response.ResponseParser;
import cn.zenteria.mobile.sunshine.remote.response.entity.CatelogInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * <p>
 * 描述：类型标签数据访问类
 * </p>.
 */
public final class CatelogDao extends BaseDao {
	/**
	 * 构造函数
	 * 
	 * @param context
	 *            上下文
	 */
	public CatelogDao(Context context) {
		super(context);
	}

	/**
	 * 刷新类型
	 */
	public List<CatelogInfo> refreshCatelogs(String mallId) {
		// Returns the server's category list, or null when the reply is empty or any exception
		// occurs. Errors are printed, not thrown.
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("clientSign", "YOUR_CLIENT_SIGN"));
			params.add(new BasicNameValuePair("mallId", mallId));
			params.add(new BasicNameValuePair("deviceId", DeviceUtils.getDeviceId(context)));
			if(AppConstants.memberId!=null&&!AppConstants.memberId.equals("")){
				params.add(new BasicNameValuePair("memberId", AppConstants.memberId));
				params.add(new BasicNameValuePair("isCinema", "0"));
				
			}
			// 获取分类
			String response = HttpGetClient
					.get("https://mall.example/mserver/m/findOwnCodeByMallId.do", params);
			Log.i("获取类别", response);
			ListResponse<CatelogInfo> catelogResponse = ResponseParser
					.parseResponse(response, new CatelogListTypeToken(this)
							.getType());
			List<CatelogInfo> catelogInfoList = catelogResponse.getItems();
			// An empty reply returns before the delete below, so the cached categories survive a
			// reply with no items.
			if (catelogInfoList == null || catelogInfoList.isEmpty()) {
				return null;
			}
			//清空类别
			dbHelper.delete("t_catelog");
			for (CatelogInfo catelog : catelogInfoList) {
				// put值
				ContentValues contentValues = new ContentValues();
				contentValues.put("no", catelog.getId());
				contentValues.put("name", catelog.getName());
				contentValues.put("ckey", catelog.getCkey());
				contentValues.put("orderNumber", catelog.getOrderNumber());
				contentValues.put("recordStatus", catelog.getRecordStatus());
				// mallId is taken from each server item, not from the argument. queryCatelogs
				// filters on this stored value.
				contentValues.put("mallId", catelog.getMallId());
				dbHelper.insert("t_catelog", contentValues);
			}
			
			// Calls getItems again, which returns the same list that was just inserted.
			return catelogResponse.getItems();

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			dbHelper.close();
		}
		return null;
	}
	
	public List<CatelogInfo> queryCatelogs(String mallId) throws DataException {
		// Throws DataException on any failure and returns an empty list when no rows match.
		try {
			Cursor catelogCursor = dbHelper.query("t_catelog",
					CategoryColumns.columns,
					"mallId = ?" , new String[] { mallId },"orderNumber DESC");
			List<CatelogInfo> catelogInfoList = new ArrayList<CatelogInfo>();
			if (catelogCursor == null || catelogCursor.getCount() == 0) {
				catelogCursor.close();
				return catelogInfoList;
			}
			while (catelogCursor.moveToNext()) {
				CatelogInfo catelogInfo = new CatelogInfo();
				// Column indexes follow CategoryColumns.columns: 0 _id, 1 no, 2 name, 3 ckey, 4
				// orderNumber, 5 recordStatus, 6 mallId.
				catelogInfo.set_id(catelogCursor.getLong(0));
				catelogInfo.setId(catelogCursor.getString(1));
				catelogInfo.setName(catelogCursor.getString(2));
				catelogInfo.setCkey(catelogCursor.getString(3));
				catelogInfo.setOrderNumber(catelogCursor.getInt(4));
				catelogInfo.setRecordStatus(catelogCursor.getString(5));
				catelogInfo.setMallId(catelogCursor.getString(6));
				catelogInfoList.add(catelogInfo);
			}
			catelogCursor.close();
			return catelogInfoList;
		} catch (Exception e) {
			e.printStackTrace();
			throw new DataException("数据异常");
		} finally {
			dbHelper.close();
		}
	}

}
