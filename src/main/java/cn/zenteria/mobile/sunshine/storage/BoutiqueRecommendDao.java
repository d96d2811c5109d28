/*
 * Keeps a local copy of a mall's boutique recommendations in t_sun_boutique_recommend in step with
 * the server. syncBoutiqueRecommends sends the last sync time stored through BaseDao, then writes
 * the returned changes and the new time in one transaction, and returns the server's list.
 * getBoutiqueRecommends reads back only that mall's rows that are inside their show window, sorted
 * by orderNumber. Both methods use the inherited dbHelper, and the read closes it when it
 * finishes.
 */
package cn.zenteria.mobile.sunshine.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import cn.zenteria.mobile.comm.remote.http.HttpPostClient;
import cn.zenteria.mobile.comm.remote.response.ListResponse;
import cn.zenteria.mobile.comm.util.DeviceUtils;
import cn.zenteria.mobile.sunshine.config.AppConstants;
import cn.zenteria.mobile.sunshine.database2.RecordStatus;
import cn.zenteria.mobile.sunshine.database.table.BannerColumns;
import cn.zenteria.mobile.sunshine.database.table.RefreshType;
import cn.zenteria.mobile.sunshine.remote.response.ResponseParser;
import cn.zenteria.mobile.sunshine.remote.response.entity.BoutiqueRecommendInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 精品推荐
 */
public final class BoutiqueRecommendDao extends BaseDao {

	public BoutiqueRecommendDao(Context context) {
		super(context);
	}

	/**
	 * 从服务端得到返回的json，然后解析数据并且保存
	 */
	public final List<BoutiqueRecommendInfo> syncBoutiqueRecommends(String mallId) {
		try {
			// 调用远程接口
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("clientSign", "YOUR_CLIENT_SIGN"));
			params.add(new BasicNameValuePair("mallId", mallId));
			// 查询上次同步时间
			String lastestUpdateTime = super.getLastUpdateTime(
					RefreshType.RECOMMEND, mallId);
			// The first sync for a mall has no stored time and sends none.
			if (lastestUpdateTime != null) {
				params.add(new BasicNameValuePair("lastestUpdateTime", lastestUpdateTime));
			}
			params.add(new BasicNameValuePair("deviceId", DeviceUtils.getDeviceId(context)));
			// memberId and isCinema are sent only when a member id is set.
			if (AppConstants.memberId != null
					&& !AppConstants.memberId.equals("")) {
				params.add(new BasicNameValuePair("memberId", AppConstants.memberId));
				params.add(new BasicNameValuePair("isCinema", "0"));
			}

			// 发起请求
			String url = "https://mall.example/mserver/m/findLastestRecommends.do";
			String json = HttpPostClient.post(url, params);
			// The TypeToken subclass carries the generic element type, so the parser can build
			// BoutiqueRecommendInfo items.
			ListResponse<BoutiqueRecommendInfo> listResponse = ResponseParser.parseResponse(
					json, new BoutiqueRecommendListType(this)
							.getType());

			// 保存数据
			List<BoutiqueRecommendInfo> mallRecommends = listResponse.getItems();
			// A null or empty list returns before any database work, so no transaction starts and
			// the stored update time stays as it was.
			if (mallRecommends == null || mallRecommends.isEmpty()) {
				return mallRecommends;
			} else {
				// Deletes, inserts and the update-time write share one transaction, so they are
				// committed together.
				dbHelper.beginTransaction();
				for (BoutiqueRecommendInfo mallRecommend : mallRecommends) {
					// 删除原记录
					dbHelper.delete("t_sun_boutique_recommend",
							"no = ? ",
							new String[] { mallRecommend.getId() });

					// An item with a non-null status other than EXIST stays deleted. A null status
					// is treated like EXIST and the item is re-inserted.
					if (mallRecommend.getRecordStatus() != null
							&& !mallRecommend.getRecordStatus().equals(
									RecordStatus.EXIST.toString())) {
						continue;
					}

					ContentValues values = new ContentValues();
					values.put("no",
							mallRecommend.getId());
					values.put("name",
							mallRecommend.getName());
					values.put("imageUrl",
							mallRecommend.getImageUrl());
					values.put("smallImageUrl",
							mallRecommend.getSmallImageUrl());
					values.put("recordStatus",
							mallRecommend.getRecordStatus());
					values.put("businessObjectId",
							mallRecommend.getBusinessObjectId());
					values.put("businessType",
							mallRecommend.getBusinessType());
					values.put("description",
							mallRecommend.getDescription());
					values.put("orderNumber",
							mallRecommend.getOrderNumber());
					values.put("showStartDate",
							mallRecommend.getShowStartDate());
					values.put("showEndDate",
							mallRecommend.getShowEndDate());
					dbHelper.insert("t_sun_boutique_recommend",
							values);
				}
				// Stores the server's update time for the next call's lastestUpdateTime, inside
				// the same transaction.
				super.saveUpdateTime(RefreshType.RECOMMEND,
						mallId, listResponse.getUpdateTime());

				dbHelper.setTransactionSuccessful();
				return mallRecommends;
			}
		} catch (Exception e) {
			throw e;
		} finally {
			// The inTransaction check skips the empty-list path, which never began a transaction.
			// On an exception, the transaction ends without having been marked successful.
			if (dbHelper.getDatabase().inTransaction()) {
				dbHelper.endTransaction();
			}
		}
	}

	/**
	 * 获取推荐精品
	 */
	public final List<BoutiqueRecommendInfo> getBoutiqueRecommends(
			String mallId) {
		try {
			List<String> searchKeys = new ArrayList<String>();
			// The mall id is matched against businessObjectId, not against the record's own no.
			String businessObjectId = mallId;
			StringBuffer searchTerms = new StringBuffer();
			searchTerms.append("businessObjectId");
			searchTerms.append(" = ? ");
			searchKeys.add(businessObjectId);

			// Keeps rows where showStartDate <= now < showEndDate in local time. SQLite compares
			// these as text, so the stored dates must use the same format as datetime().
			searchTerms.append(" and ");
			searchTerms.append("showEndDate");
			searchTerms.append(" > datetime('now','localtime') ");
			searchTerms.append(" and ");
			searchTerms.append("showStartDate");
			searchTerms.append(" <= datetime('now','localtime') ");

			// The column indexes read below follow BannerColumns order: 0 _id, 1 no, 2 name, 3
			// imageUrl, 4 smallImageUrl, 5 recordStatus, 6 businessObjectId, 7 businessType, 8
			// description, 9 orderNumber, 10 showStartDate, 11 showEndDate.
			Cursor cursor = dbHelper.queryOrdered(
					"t_sun_boutique_recommend", BannerColumns.columns,
					searchTerms.toString(), searchKeys.toArray(new String[] {}),
					"orderNumber");
			List<BoutiqueRecommendInfo> mallRecommends = new ArrayList<BoutiqueRecommendInfo>();
			// With no matching rows the method returns an empty list, not null.
			if (cursor == null || cursor.getCount() == 0) {
				cursor.close();
				return mallRecommends;
			}
			while (cursor.moveToNext()) {
				BoutiqueRecommendInfo mallRecommend = new BoutiqueRecommendInfo();
				mallRecommend.set_id(cursor.getLong(0));
				mallRecommend.setId(cursor.getString(1));
				mallRecommend.setBusinessObjectId(cursor.getString(6));
				mallRecommend.setBusinessType(cursor.getString(7));
				mallRecommend.setDescription(cursor.getString(8));
				mallRecommend.setImageUrl(cursor.getString(3));
				mallRecommend.setName(cursor.getString(2));
				mallRecommend.setOrderNumber(cursor.getString(9));
				mallRecommend.setRecordStatus(cursor.getString(5));
				mallRecommend.setShowEndDate(cursor.getString(11));
				mallRecommend.setShowStartDate(cursor.getString(10));
				mallRecommend.setSmallImageUrl(cursor.getString(4));
				mallRecommends.add(mallRecommend);
			}
			cursor.close();
			return mallRecommends;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			// Closes the manager after every read, whether it succeeds or fails.
			dbHelper.close();
		}
	}

}
