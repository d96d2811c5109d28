/*
 * Caches a member's purchase records (t_shop) and their line items (t_shop_detail) from the server
 * and reads them back. The two refresh methods fetch JSON, parse it with a type token, and write
 * all rows inside one dbHelper transaction. Their finally blocks end the transaction only if one
 * is open, because early returns happen before it begins. The query methods map cursor columns by
 * fixed index and close dbHelper, while the refresh methods leave it open.
 */
package cn.zenteria.mobile.sunshine.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import cn.zenteria.mobile.comm.exception.BusinessException;
import cn.zenteria.mobile.comm.exception.NetworkException;
import cn.zenteria.mobile.comm.exception.DataException;
import cn.zenteria.mobile.comm.exception.ResponseException;
import cn.zenteria.mobile.comm.remote.http.HttpGetClient;
import cn.zenteria.mobile.comm.remote.http.HttpPostClient;
import cn.zenteria.mobile.comm.remote.response.Entity;
import cn.zenteria.mobile.comm.remote.response.ListResponse;
import cn.zenteria.mobile.comm.util.DeviceUtils;
import cn.zenteria.mobile.sunshine.config.AppConstants;
import cn.zenteria.mobile.sunshine.database2.RecordStatus;
import cn.zenteria.mobile.sunshine.database.table.RefreshType;
import cn.zenteria.mobile.sunshine.database.table.ExchangeColumns;
import cn.zenteria.mobile.sunshine.database.table.ExchangeItemColumns;
import cn.zenteria.mobile.sunshine.remote.response.ResponseParser;
import cn.zenteria.mobile.sunshine.remote.response.entity.ShopDetailInfo;
import cn.zenteria.mobile.sunshine.remote.response.entity.ShopInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * <p>
 * 描述：购物数据访问类
 * </p>
 */
public final class ShopDao extends BaseDao {
	/**
	 * 构造函数
	 * 
	 * @param context
	 *            上下文
	 */
	public ShopDao(Context context) {
		super(context);
	}

	/**
	 * 查询消费记录列表
	 */
	public List<Entity> queryShops(String cardNo)
			throws DataException {
		// Throws DataException on any failure and returns an empty list when the card has no
		// records.
		try {
			
			Cursor shopCursor = dbHelper.query("t_shop", ExchangeColumns.columns,
					"cardNo = ? " ,
					new String[] { cardNo }, "timeAt desc ");
			List<Entity> shopInfoList = new ArrayList<Entity>();
			if (shopCursor == null || shopCursor.getCount() == 0) {
				shopCursor.close();
				return shopInfoList;
			}
			while (shopCursor.moveToNext()) {
				ShopInfo shopInfo = new ShopInfo();
				// Indexes follow ExchangeColumns.columns in the same order refreshShops inserts: 0
				// _id, 1 no, 2 memberId, 3 mallId, 4 mallName, 5 cardNo, 6 totalSum, 7 exchangeNo,
				// 8 timeAt, 9 score, 10 scoreSum, 11 exchangeSummary.
				shopInfo.set_id(shopCursor.getLong(0));
				shopInfo.setId(shopCursor.getString(1));
				shopInfo.setCardNo(shopCursor.getString(5));
				shopInfo.setExchangeNo(shopCursor.getString(7));
				shopInfo.setExchangeSummary(shopCursor.getString(11));
				shopInfo.setMallId(shopCursor.getString(3));
				shopInfo.setMallName(shopCursor.getString(4));
				shopInfo.setScore(shopCursor.getString(9));
				shopInfo.setMemberId(shopCursor.getString(2));
				shopInfo.setTotalSum(shopCursor.getString(6));

			
				
				String timeAt = shopCursor.getString(8);
				
				// A stored value of "d t" becomes "d". A non-empty value without a space makes
				// indexOf return -1, so substring throws and the whole query fails with
				// DataException. An empty value becomes null.
				if (timeAt != null && !timeAt.equals("")) {
					// 只保留日期部分
					timeAt = timeAt.substring(0, timeAt.indexOf(" "));

				} else {
					timeAt = null;
				}
				
				shopInfo.setTimeAt(timeAt);
				
				shopInfo.setScoreSum(shopCursor.getString(10));
				shopInfoList.add(shopInfo);
			}
			shopCursor.close();
			return shopInfoList;
		} catch (Exception e) {
			e.printStackTrace();
			throw new DataException("数据异常");
		} finally {
			dbHelper.close();
		}
	}
	/**
	 * 查询消费记录详情列表
	 */
	public List<ShopDetailInfo> queryShopDetails(String shopListId)
			throws DataException {
		// Throws DataException on any failure and returns an empty list when there are no items.
		try {
		
			Cursor shopDetailCursor = dbHelper.query(
					"t_shop_detail", ExchangeItemColumns.columns,
					"shopListId = ? ",
					new String[] { shopListId}, "no desc ");
			List<ShopDetailInfo> shopDetailInfoList = new ArrayList<ShopDetailInfo>();
			if (shopDetailCursor == null || shopDetailCursor.getCount() == 0) {
				shopDetailCursor.close();
				return shopDetailInfoList;
			}
			while (shopDetailCursor.moveToNext()) {
				ShopDetailInfo shopDetailInfo = new ShopDetailInfo();
				// Indexes follow ExchangeItemColumns.columns: 0 _id, 1 no, 2 seqNo, 3 itemName, 4
				// exchangeNo, 5 amount, 6 retailPrice, 7 mallId, 8 mallName, 9 shopListId, 10
				// acceptSum.
				shopDetailInfo.set_id(shopDetailCursor.getLong(0));
				shopDetailInfo.setId(shopDetailCursor.getString(1));
				shopDetailInfo.setAmount(shopDetailCursor.getString(5));
				shopDetailInfo.setExchangeNo(shopDetailCursor.getString(4));
				shopDetailInfo.setItemName(shopDetailCursor.getString(3));
				shopDetailInfo.setMallId(shopDetailCursor.getString(7));
				shopDetailInfo.setMallName(shopDetailCursor.getString(8));
				shopDetailInfo.setRetailPrice(shopDetailCursor.getString(6));
				
				shopDetailInfo.setSeqNo(shopDetailCursor.getString(2));
				
				shopDetailInfo.setShopListId(shopDetailCursor.getString(9));
				
				shopDetailInfo.setAcceptSum(shopDetailCursor.getString(10));
				
				
				shopDetailInfoList.add(shopDetailInfo);
			}
			shopDetailCursor.close();
			return shopDetailInfoList;
		} catch (Exception e) {
			e.printStackTrace();
			throw new DataException("数据异常");
		} finally {
			dbHelper.close();
		}
	}

	/**
	 * 更新购物
	 */
	public List<ShopInfo> refreshShops(String memberId,
			String token) {
		// Performs an incremental sync of purchase records for one member. BusinessException and
		// NetworkException are rethrown unchanged, and every other exception becomes
		// BusinessException("服务异常").
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("clientSign", "YOUR_CLIENT_SIGN"));
			params.add(new BasicNameValuePair("memberId", memberId));
			params.add(new BasicNameValuePair("token", token));

			// The timestamp is stored under RefreshType.EXPENSE_NOTE and keyed by the memberId
			// argument.
			String lastestUpdateTime = super.getLastUpdateTime(RefreshType.EXPENSE_NOTE,memberId);
			if(lastestUpdateTime != null) {
			    params.add(new BasicNameValuePair("lastestUpdateTime", lastestUpdateTime));
			}
			params.add(new BasicNameValuePair("deviceId", DeviceUtils
					.getDeviceId(context)));
			// This can add a second memberId pair, taken from the logged-in member, alongside the
			// argument.
			if(AppConstants.memberId!=null&&!AppConstants.memberId.equals("")){
				params.add(new BasicNameValuePair("memberId", AppConstants.memberId));
				params.add(new BasicNameValuePair("isCinema", "0"));
				
			}

			String response = HttpGetClient.get("https://mall.example/mserver/m/findLastestShopLists.do", params);
			ListResponse<ShopInfo> shopResponse = ResponseParser
					.parseResponse(response, new ShopListTypeToken(this)
							.getType());
			// A reply without an items list is treated as an error and carries the server message.
			// An empty list is not an error: it returns below without opening a transaction.
			if (shopResponse.getItems() == null) {
				throw new ResponseException(shopResponse.getMsg());
			}
			List<ShopInfo> shopInfoList = shopResponse.getItems();
			if (shopInfoList == null || shopInfoList.isEmpty()) {
				return shopInfoList;
			}
			dbHelper.beginTransaction();
			for (ShopInfo shopInfo : shopInfoList) {
				// 先执行删除操作
				dbHelper.delete("t_shop", "no" + " = ? ",
						new String[] { shopInfo.getId() });

				// Records with a null or EXIST status are re-inserted. Any other status leaves the
				// record deleted.
				if (shopInfo.getRecordStatus() == null
						|| shopInfo.getRecordStatus().equals(
								RecordStatus.EXIST.toString())) {
					// put值
					ContentValues contentValue = new ContentValues();
					contentValue.put("no", shopInfo.getId());
					contentValue.put("memberId", shopInfo.getMemberId());
					contentValue.put("mallId", shopInfo.getMallId());
					contentValue.put("mallName", shopInfo.getMallName());
					contentValue.put("cardNo", shopInfo.getCardNo());
					contentValue.put("totalSum", shopInfo.getTotalSum());
					contentValue.put("exchangeNo", shopInfo.getExchangeNo());
					contentValue.put("timeAt", shopInfo.getTimeAt());
					contentValue.put("score", shopInfo.getScore());
					contentValue.put("scoreSum", shopInfo.getScoreSum());
					contentValue.put("exchangeSummary",shopInfo.getExchangeSummary());
					dbHelper.insert("t_shop", contentValue);

				}
			}
			// saveUpdateTime runs before setTransactionSuccessful. If it throws, every delete and
			// insert in this batch is rolled back, and the stored timestamp and the rows stay
			// consistent.
			super.saveUpdateTime(RefreshType.EXPENSE_NOTE,memberId,shopResponse.getUpdateTime());
			dbHelper.setTransactionSuccessful();
			return shopInfoList;
		}catch (BusinessException businessException) {
			businessException.printStackTrace();
			throw businessException;
		} catch (NetworkException networkException) {
			networkException.printStackTrace();
			throw networkException;
		} catch (Exception e) {
			e.printStackTrace();
			throw new BusinessException("服务异常");
		} finally {
			// The inTransaction check is needed because the early returns and failures before
			// beginTransaction leave no transaction to end.
			if (dbHelper.getDatabase().inTransaction()) {
				dbHelper.endTransaction();
			}
		}
	}
	/**
	 * 更新购物明细
	 */
	public List<ShopDetailInfo> refreshShopDetails(String memberId,
			String token,String shopListId) {
		// Replaces all cached line items of one purchase record with a full fetch. No update time
		// is sent. Exceptions are printed and rethrown.
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("clientSign", "YOUR_CLIENT_SIGN"));
			params.add(new BasicNameValuePair("shopListId", shopListId));
			params.add(new BasicNameValuePair("memberId", memberId));
			params.add(new BasicNameValuePair("token", token));

			params.add(new BasicNameValuePair("deviceId", DeviceUtils
					.getDeviceId(context)));
			
			// isCinema "0" is sent on every call, whether or not a member is logged in.
			params.add(new BasicNameValuePair("isCinema", "0"));

			String response = HttpPostClient.post("https://mall.example/mserver/m/findAllShopDetails.do", params);
			ListResponse<ShopDetailInfo> shopDetailResponse = ResponseParser
					.parseResponse(response, new ShopDetailListType(this)
							.getType());
			if (shopDetailResponse.getItems() == null) {
				throw new ResponseException(shopDetailResponse.getMsg());
			}
			List<ShopDetailInfo> shopDetailInfoList = shopDetailResponse.getItems();
			if (shopDetailInfoList == null || shopDetailInfoList.isEmpty()) {
				return shopDetailInfoList;
			}
			dbHelper.beginTransaction();
			
				// 先执行删除操作
				dbHelper.delete("t_shop_detail", "shopListId" + " = ? ",
						new String[] { shopListId });

			
				// After the delete, a row with the same no can still exist only if it is stored
				// under another shopListId. The lookup updates such a row in place instead of
				// inserting a second one.
				for (ShopDetailInfo shopDetailInfo : shopDetailInfoList) {
					// put值
					ContentValues contentValue = new ContentValues();
					contentValue.put("no", shopDetailInfo.getId());
					contentValue.put("amount", shopDetailInfo.getAmount());
					contentValue.put("exchangeNo", shopDetailInfo.getExchangeNo());
					contentValue.put("itemName", shopDetailInfo.getItemName());
					contentValue.put("mallId", shopDetailInfo.getMallId());
					contentValue.put("mallName", shopDetailInfo.getMallName());
					contentValue.put("retailPrice", shopDetailInfo.getRetailPrice());
					contentValue.put("seqNo", shopDetailInfo.getSeqNo());
					// shopListId comes from each item, not from the argument, so the rows that
					// queryShopDetails finds depend on the server's value.
					contentValue.put("shopListId", shopDetailInfo.getShopListId());
					contentValue.put("acceptSum", shopDetailInfo.getAcceptSum());
					Cursor cursor = dbHelper.query("t_shop_detail", ExchangeItemColumns.columns,
							"no = ? ",
							new String[] { shopDetailInfo.getId() });
					boolean exists = cursor.moveToFirst();
					cursor.close();
					if(exists){
						dbHelper.update("t_shop_detail", contentValue, "no = ? ",	new String[] { shopDetailInfo.getId() });
					}else{
						dbHelper.insert("t_shop_detail", contentValue);
					}
		
				}
		
			
			dbHelper.setTransactionSuccessful();
			return shopDetailInfoList;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			if (dbHelper.getDatabase().inTransaction()) {
				dbHelper.endTransaction();
			}
		}
	}
}
