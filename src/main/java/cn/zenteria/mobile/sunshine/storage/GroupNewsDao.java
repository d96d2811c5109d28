/*
 * Caches group news in the local t_sun_group_news table. syncGroupNews fetches one
 * GroupDynamicNews object from the server. When it carries news, the method clears the table and
 * inserts the entries whose record status is null or EXIST, all in one transaction. loadGroupNews
 * returns every row of that table mapped back into GroupDynamicNewsInfo objects. Unlike the other
 * sync code here, it replaces the whole table rather than single rows and saves no update time.
 */
package cn.zenteria.mobile.sunshine.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import cn.zenteria.mobile.comm.exception.ResponseException;
import cn.zenteria.mobile.comm.util.DeviceUtils;
import cn.zenteria.mobile.comm.remote.http.HttpPostClient;
import cn.zenteria.mobile.comm.remote.response.EntityResponse;
import cn.zenteria.mobile.sunshine.database2.RecordStatus;
import cn.zenteria.mobile.sunshine.database.table.NewsColumns;
import cn.zenteria.mobile.sunshine.config.AppConstants;
import cn.zenteria.mobile.sunshine.remote.response.ResponseParser;
import cn.zenteria.mobile.sunshine.remote.response.entity.GroupDynamicNews;
import cn.zenteria.mobile.sunshine.remote.response.entity.GroupDynamicNewsInfo;

import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 集团新闻
 */
public final class GroupNewsDao extends BaseDao {

	public GroupNewsDao(Context context) {
		super(context);
	}

	/**
	 * Reads all rows with no filter or ordering passed. Column 0 is skipped, the rest are read by
	 * position in NewsColumns.columns, and the database is closed in finally.
	 */
	public final List<GroupDynamicNewsInfo> loadGroupNews() {
		try {
			Cursor cursor = BaseDao.query("t_sun_group_news",
					NewsColumns.columns, null, null, null);
			List<GroupDynamicNewsInfo> groupNewsList = new ArrayList<GroupDynamicNewsInfo>();
			if (cursor != null && cursor.getCount() != 0) {
				while (cursor.moveToNext()) {
					GroupDynamicNewsInfo groupNews = new GroupDynamicNewsInfo();
					groupNews.setId(cursor.getString(1));
					groupNews.setContent(cursor.getString(5));
					groupNews.setImageUrls(cursor.getString(4));
					groupNews.setSubTitle(cursor.getString(3));
					groupNews.setTitle(cursor.getString(2));
					groupNews.setSmallImageUrl(cursor.getString(6));
					groupNews.setReleaseDate(cursor.getString(7));
					groupNews.setTimeAt(cursor.getString(8));
					groupNews.setRecordStatus(cursor.getString(9));
					groupNews.setNewsType(cursor.getString(10));
					groupNewsList.add(groupNews);
				}
				cursor.close();
			} else {
				cursor.close();
			}
			return groupNewsList;
		} catch (Exception e) {
			throw e;
		} finally {
			BaseDao.close();
		}
	}

	@SneakyThrows
	public final List<GroupDynamicNewsInfo> syncGroupNews() {
		try {
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("clientSign",
					"YOUR_CLIENT_SIGN"));
			nameValuePairs.add(new BasicNameValuePair("deviceId", DeviceUtils
					.getDeviceId(this.context)));
			// Member fields are sent only for a non-empty AppConstants.memberId.
			if (AppConstants.memberId != null && !AppConstants.memberId.equals("")) {
				nameValuePairs.add(new BasicNameValuePair("memberId",
						AppConstants.memberId));
				nameValuePairs.add(new BasicNameValuePair("isCinema", "0"));
			}
			String json = HttpPostClient.post(
					"https://server.example/mserver/m/getBusinessGroupInfo.do", nameValuePairs);
			EntityResponse<GroupDynamicNews> response = ResponseParser
					.parseResponse(json, new GroupNewsType(this).getType());
			// A null object is reported through ResponseException with the server's message,
			// before any transaction opens.
			if (response.getObject() == null) {
				throw new ResponseException(response.getMsg());
			}
			GroupDynamicNews groupNews = response.getObject();
			List<GroupDynamicNewsInfo> newsList = groupNews.getNews();
			// A null or empty news list returns early, leaving the previously cached news in
			// place.
			if (newsList == null || newsList.isEmpty()) {
				// 这里不需要当成异常
				return newsList;
			}
			this.beginTransaction();
			// Clearing inside the same transaction replaces the old news with this reply as a
			// whole, so entries missing from the reply disappear.
			this.clearTable("t_sun_group_news");
			// 插入当前新闻
			for (GroupDynamicNewsInfo info : newsList) {
				// 如果原状态为存在则新增，否则不新增(待删除)
				if (info.getRecordStatus() == null
						|| info.getRecordStatus().equals(
								RecordStatus.EXIST.toString())) {
					// Only entries with a null or EXIST status reach here, yet the returned
					// newsList still includes the others. It can therefore differ from what
					// loadGroupNews later reads. The news id goes into no.
					ContentValues values = new ContentValues();
					values.put("no", info.getId());
					values.put("title", info.getTitle());
					values.put("subTitle", info.getSubTitle());
					values.put("imageUrls", info.getImageUrls());
					values.put("content", info.getContent());
					values.put("smallImageUrl", info.getSmallImageUrl());
					values.put("recordStatus", info.getRecordStatus());
					values.put("timeAt", info.getTimeAt());
					values.put("releaseDate", info.getReleaseDate());
					values.put("newsType", info.getNewsType());
					BaseDao.insert("t_sun_group_news", values);
				}
			}
			this.setTransactionSuccessful();
			return newsList;
		} catch (Exception e) {
			throw e;
		} finally {
			// Ends the transaction only if one was begun. The early return and failures before
			// beginTransaction leave none open.
			if (this.getDatabase().inTransaction()) {
				this.endTransaction();
			}
		}
	}
}
