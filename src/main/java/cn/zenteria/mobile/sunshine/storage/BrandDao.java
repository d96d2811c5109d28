/*
 * Keeps the local t_brand table in step with the mall server and reads brands and categories back
 * out of SQLite. The read methods run a query through the inherited dbHelper and map each cursor
 * row into entity setters by fixed column index. The refresh methods post request parameters,
 * parse the JSON reply with a Gson type token, and then write the result into t_brand. Every
 * method closes the shared dbHelper in its finally block, so each call opens and releases the
 * database on its own.
 */
package cn.zenteria.mobile.sunshine.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import cn.zenteria.mobile.comm.exception.DataException;
import cn.zenteria.mobile.comm.exception.ResponseException;
import cn.zenteria.mobile.comm.remote.http.HttpPostClient;
import cn.zenteria.mobile.comm.remote.response.EntityResponse;
import cn.zenteria.mobile.comm.remote.response.ListResponse;
import cn.zenteria.mobile.comm.util.DeviceUtils;
import cn.zenteria.mobile.sunshine.config.AppConstants;
import cn.zenteria.mobile.sunshine.database2.RecordStatus;
import cn.zenteria.mobile.sunshine.database.table.BrandColumns;
import cn.zenteria.mobile.sunshine.database.table.CategoryColumns;
import cn.zenteria.mobile.sunshine.database.table.RefreshType;
import cn.zenteria.mobile.sunshine.remote.response.ResponseParser;
import cn.zenteria.mobile.sunshine.remote.response.entity.BrandInfo;
import cn.zenteria.mobile.sunshine.remote.response.entity.ListCommodityEntity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * <p>
 * 描述：品牌数据访问类
 * </p>
 */
public final class BrandDao extends BaseDao {
	/**
	 * 构造函数
	 * 
	 * @param context
	 *            上下文
	 */
	public BrandDao(Context context) {
		super(context);
	}

	/**
	 * 根据品牌编号查询品牌信息
	 */
	public BrandInfo queryBrandByNo(String brandNo) throws DataException {
		// Returns null when no row has this no. Any failure during the read becomes a
		// DataException.
		BrandInfo brandInfo;
		try {
			Cursor brandCursor = dbHelper.query("t_brand",
					BrandColumns.columns,
					"no" + " = ? ", new String[] { brandNo });
			if (!brandCursor.moveToFirst()) {
				brandCursor.close();
				return null;
			}
			brandInfo = new BrandInfo();
			// Column indexes follow BrandColumns.columns: 0 _id, 1 no, 2 brandName, 3 brandCode, 4
			// description, 5 image URL, 6 brandSpell, 8 ownCode, 9 phone, 10 location. Column 7 is
			// not read, and mallId is left unset here.
			brandInfo.set_id(brandCursor.getLong(0));
			brandInfo.setId(brandCursor.getString(1));
			brandInfo.setBrandCode(brandCursor.getString(3));
			brandInfo.setBrandDescription(brandCursor.getString(4));
			brandInfo.setBrandImageUrl(brandCursor.getString(5));
			brandInfo.setBrandName(brandCursor.getString(2));
			brandInfo.setBrandSpell(brandCursor.getString(6));
			brandInfo.setPhone(brandCursor.getString(9));
			brandInfo.setLocation(brandCursor.getString(10));
			brandInfo.setOwnCode(brandCursor.getString(8));

			brandCursor.close();
		} catch (Exception e) {
			e.printStackTrace();
			throw new DataException("数据异常");
		} finally {
			dbHelper.close();
		}
		return brandInfo;
	}
	/**
	 * 查询类型
	 */
	public List<ListCommodityEntity<BrandInfo>> queryCatelogs() throws DataException {
		// Reads every category row for all malls, highest orderNumber first, and wraps each row in
		// an empty ListCommodityEntity. The brand items of each entity stay unfilled.
		try {
			Cursor catelogCursor = dbHelper.query("t_catelog",
					CategoryColumns.columns,
					null, null,"orderNumber DESC");
			List<ListCommodityEntity<BrandInfo>> catelogList = new ArrayList<ListCommodityEntity<BrandInfo>>();
			if (catelogCursor == null || catelogCursor.getCount() == 0) {
				catelogCursor.close();
				return catelogList;
			}
			while (catelogCursor.moveToNext()) {
				ListCommodityEntity<BrandInfo> catelogInfo = new ListCommodityEntity<BrandInfo>();
				catelogInfo.set_id(catelogCursor.getLong(0));
				catelogInfo.setId(catelogCursor.getString(1));
				catelogInfo.setName(catelogCursor.getString(2));
				catelogInfo.setCkey(catelogCursor.getString(3));
				catelogInfo.setOrderNumber(catelogCursor.getInt(4));
				catelogList.add(catelogInfo);
			}
			catelogCursor.close();
			return catelogList;
		} catch (Exception e) {
			e.printStackTrace();
			throw new DataException("数据异常");
		} finally {
			dbHelper.close();
		}
	}
	/**
	 * 查询品牌信息
	 */
	public List<BrandInfo> queryBrands(String ownCode,String brandName,String mallId) {
		// Selection arguments are added in the same order as their placeholders. For example,
		// ownCode "A", brandName "nike" and mallId "m1" give "mallId = ? and ownCode = ? and
		// brandName like ?" with the arguments ["m1", "A", "%nike%"].
		try {
			List<String> selectionArgsList = new ArrayList<String>();
			StringBuffer whereClause = new StringBuffer();

			// The mallId condition always comes first, so the clause is never empty and each
			// optional filter is joined with " and ".
			whereClause.append("mallId");
			whereClause.append(" = ? ");
			selectionArgsList.add(mallId);
			if(ownCode!=null&&!ownCode.equals("")){
				whereClause.append(" and ");
				whereClause.append("ownCode");
				whereClause.append(" = ? ");
				selectionArgsList.add(ownCode);
			}
			if(brandName!=null&&!brandName.equals("")){
				if (whereClause.length() > 0) {
					whereClause.append(" and ");
				}
				whereClause.append("brandName");
				whereClause.append(" like ? ");
				// The name is wrapped in % on both sides, so the match is a substring match
				// anywhere in brandName.
				selectionArgsList.add("%" + brandName + "%");
			}
			Cursor brandCursor = dbHelper.query("t_brand",
					BrandColumns.columns,
					whereClause.toString(), selectionArgsList.toArray(new String[0]),"brandSpell ASC,_id ASC");
			List<BrandInfo> brandInfoList = new ArrayList<BrandInfo>();
			if (brandCursor == null || brandCursor.getCount() == 0) {
				brandCursor.close();
				return brandInfoList;
			}
			while (brandCursor.moveToNext()) {
				BrandInfo brandInfo = new BrandInfo();
				brandInfo.set_id(brandCursor.getLong(0));
				brandInfo.setId(brandCursor.getString(1));
				brandInfo.setBrandName(brandCursor.getString(2));
				brandInfo.setBrandCode(brandCursor.getString(3));
				brandInfo.setBrandDescription(brandCursor.getString(4));
				brandInfo.setBrandImageUrl(brandCursor.getString(5));
				// Column 11 is read only here, so brands from this query carry their mallId.
				brandInfo.setBrandName(brandCursor.getString(2));
				brandInfo.setBrandSpell(brandCursor.getString(6));
				brandInfo.setPhone(brandCursor.getString(9));
				brandInfo.setLocation(brandCursor.getString(10));
				brandInfo.setOwnCode(brandCursor.getString(8));
				brandInfo.setMallId(brandCursor.getString(11));
				brandInfoList.add(brandInfo);
			}
			brandCursor.close();
			return brandInfoList;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			dbHelper.close();
		}
	}

	/**
	 * 根据品牌ID更新品牌信息
	 */
	public BrandInfo refreshBrand(String brandId) {
		// Fetches one brand from the server and returns it. The local row is updated only if one
		// with the same no already exists; no row is inserted. Any failure, including a reply with
		// no object, is printed and the method returns null.
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("clientSign", "YOUR_CLIENT_SIGN"));
			params.add(new BasicNameValuePair("brandId", brandId));
			params.add(new BasicNameValuePair("deviceId", DeviceUtils.getDeviceId(context)));
			// Member fields are sent only when a member is logged in, meaning
			// AppConstants.memberId is non-empty.
			if(AppConstants.memberId!=null&&!AppConstants.memberId.equals("")){
				params.add(new BasicNameValuePair("memberId", AppConstants.memberId));
				params.add(new BasicNameValuePair("isCinema", "0"));
				
			}
			String response = HttpPostClient.post("https://mall.example/mserver/m/getBrand.do", params);
			EntityResponse<BrandInfo> brandResponse = ResponseParser
					.parseResponse(response,
							new BrandTypeToken(this).getType());
			if (brandResponse.getObject() == null) {
				throw new ResponseException(brandResponse.getMsg());
			}
			BrandInfo brandInfo = brandResponse.getObject();
			// put值
			ContentValues contentValues = new ContentValues();
			contentValues.put("no", brandInfo.getId());
			contentValues.put("brandName", brandInfo.getBrandName());
			contentValues.put("brandCode", brandInfo.getBrandCode());
			contentValues.put("brandDescription",
					brandInfo.getBrandDescription());
			contentValues.put("brandImageUrl", brandInfo.getBrandImageUrl());
			contentValues.put("phone",	brandInfo.getPhone());
			contentValues.put("location",	brandInfo.getLocation());
			contentValues.put("brandSpell", brandInfo.getBrandSpell());
			// mallId is not put, so an update leaves the stored mallId of that row unchanged.
			contentValues.put("ownCode", brandInfo.getOwnCode());
			// 查询
			Cursor c = dbHelper.query("t_brand",
					BrandColumns.columns,
					"no" + " = ? ", new String[] { brandInfo.getId() });
			if (c.moveToFirst()) {
				String[] whereArgs = new String[] { brandInfo.getId() };
				dbHelper.update("t_brand", contentValues, "no" + " = ? ",
						whereArgs);
				c.close();
			}
			return brandInfo;
		} catch (Exception e) {
			try {
				throw e;
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * 更新品牌
	 */
	public List<BrandInfo> refreshBrands(String ownCode, String brandName,
			String mallId) {
		// Performs an incremental sync for one mall. It sends the last stored update time, applies
		// each returned brand as a delete followed by an optional insert, and then records the
		// server's new update time.
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("clientSign", "YOUR_CLIENT_SIGN"));
			
			// The timestamp is stored under RefreshType.BANNER and keyed by mallId. It is sent
			// only once a previous sync has saved one.
			String lastestUpdateTime = super.getLastUpdateTime(RefreshType.BANNER,mallId);
			if(lastestUpdateTime != null) {
			    params.add(new BasicNameValuePair("lastestUpdateTime", lastestUpdateTime));
			}
			
			params.add(new BasicNameValuePair("mallId", mallId));
			params.add(new BasicNameValuePair("deviceId", DeviceUtils.getDeviceId(context)));

			String response = HttpPostClient.post("https://mall.example/mserver/m/findLastestBrands2.do", params);
			// Logs the raw JSON reply under a debug tag.
			com.sina.weibo.sdk.utils.LogUtil.d("品牌导购", "json"+response);
			List<String> selectionArgsList = new ArrayList<String>();
			StringBuffer whereClause = new StringBuffer();
			if(ownCode!=null&&!ownCode.equals("")){
				whereClause.append("ownCode");
				whereClause.append(" = ? ");
				selectionArgsList.add(ownCode);
			}
			if(brandName!=null&&!brandName.equals("")){
				if (whereClause.length() > 0) {
					whereClause.append(" and ");
				}
				whereClause.append("brandName").append(" like ? ");
				selectionArgsList.add("%" + brandName + "%");
			}
			
			ListResponse<BrandInfo> brandResponse = ResponseParser
					.parseResponse(response, new BrandListTypeToken(
							this).getType());

			List<BrandInfo> brandInfoList = brandResponse.getItems();

			// An empty or missing list returns early, before saveUpdateTime, so the stored
			// timestamp stays unchanged and the next call asks from the same point again.
			if (brandInfoList == null || brandInfoList.isEmpty()) {
				return brandInfoList;
			}
			for (BrandInfo brandInfo : brandInfoList) {
				// 先执行删除操作
				dbHelper.delete("t_brand", "no" + " = ? ", new String[] { brandInfo.getId() });
				// A brand is written back only when its recordStatus is null or equals
				// RecordStatus.EXIST. Any other status leaves the brand deleted locally, so the
				// server can remove brands through this same feed.
				if (brandInfo.getRecordStatus() == null
						|| brandInfo.getRecordStatus().equals(
								RecordStatus.EXIST.toString())) {
					// put值
					ContentValues contentValue = new ContentValues();
					contentValue.put("no", brandInfo.getId());
					contentValue.put("brandName", brandInfo.getBrandName());
					contentValue.put("brandCode", brandInfo.getBrandCode());
					contentValue.put("brandDescription",
							brandInfo.getBrandDescription());
					contentValue.put("brandImageUrl",
							brandInfo.getBrandImageUrl());
					contentValue.put("phone",	brandInfo.getPhone());
					contentValue.put("location", brandInfo.getLocation());
					contentValue.put("brandSpell", brandInfo.getBrandSpell());
					contentValue.put("ownCode", brandInfo.getOwnCode());
					// mallId comes from the argument, not the server item, which is what makes
					// these rows visible to queryBrands for the same mall.
					contentValue.put("mallId", mallId);
					dbHelper.insert("t_brand", contentValue);
				}
			}
			super.saveUpdateTime(RefreshType.BANNER,mallId,brandResponse.getUpdateTime());
			// The returned list includes the items that were only deleted.
			return brandInfoList;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			dbHelper.close();
		}
	}
}
