/*
 * Reads the locally stored member and member cards, and calls the member service to update a
 * profile or to resync cards. getLocalMember and getLatestMember each map the last t_member row to
 * a MemberInfo, copying different subsets of the columns. getMemberCards and getMemberCardList
 * read the t_member_card rows for one memberId. syncMemberCards rewrites the card table in one
 * transaction, while updateMemberInfo returns the server copy without storing it. Both remote
 * calls parse through TypeToken subclasses and rethrow failures unchecked.
 */
package cn.zenteria.mobile.sunshine.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import cn.zenteria.mobile.comm.exception.DataException;
import cn.zenteria.mobile.comm.exception.ResponseException;
import cn.zenteria.mobile.comm.util.DeviceUtils;
import cn.zenteria.mobile.comm.remote.http.HttpPostClient;
import cn.zenteria.mobile.comm.remote.response.Entity;
import cn.zenteria.mobile.comm.remote.response.EntityResponse;
import cn.zenteria.mobile.comm.remote.response.ListResponse;
import cn.zenteria.mobile.sunshine.config.AppConstants;
import cn.zenteria.mobile.sunshine.database.table.MemberCardColumns;
import cn.zenteria.mobile.sunshine.database.table.UserColumns;
import cn.zenteria.mobile.sunshine.remote.response.ResponseParser;
import cn.zenteria.mobile.sunshine.remote.response.entity.ListEntity;
import cn.zenteria.mobile.sunshine.remote.response.entity.MemberCardInfo;
import cn.zenteria.mobile.sunshine.remote.response.entity.MemberInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 会员dao类
 *
 * Reads and syncs the member and member card tables. Column indexes in the readers follow the
 * order of UserColumns.columns and MemberCardColumns.columns, so reordering those arrays shifts
 * every getString index here.
 */
public final class MemberDao extends BaseDao {

	public MemberDao(Context context) {
		super(context);
	}

	/**
	 * 获取本地会员信息
	 */
	public final MemberInfo getLocalMember() {
		Cursor cursor = null;
		MemberInfo info = null;
		try {
			// All member rows are queried and only the last row the cursor returns is mapped; an
			// empty table returns null.
			cursor = dbHelper.query("t_member", UserColumns.columns, null, null);
			if (!cursor.moveToLast()) {
				cursor.close();
				return info;
			}
			info = new MemberInfo();
			info.set_id(cursor.getLong(0));
			info.setId(cursor.getString(1));
			info.setAddress(cursor.getString(18));
			info.setBirthday(cursor.getString(25));
			info.setCardNo(cursor.getString(24));
			info.setCardTypeCode(cursor.getString(13));
			info.setCity(cursor.getString(21));
			info.setContactNumber(cursor.getString(28));
			info.setEmail(cursor.getString(3));
			info.setFullName(cursor.getString(7));
			info.setIdNumber(cursor.getString(26));
			info.setLevel(cursor.getString(14));
			info.setLotteryCount(cursor.getString(22));
			info.setMemberPoints(cursor.getString(15));
			info.setMobile(cursor.getString(6));
			info.setNickName(cursor.getString(5));
			info.setProfileImageUrl(cursor.getString(4));
			info.setQq(cursor.getString(20));
			info.setSex(cursor.getString(19));
			// Only the token's expiry is copied here, not the token at position 9. Birthday,
			// contact number, id number, zip code and id type are copied here, but getLatestMember
			// leaves them out.
			info.setTokenExpiredAt(cursor.getString(10));
			info.setTotalLotteryCount(cursor.getString(23));
			info.setTotalScore(cursor.getString(17));
			info.setUpgradeNeedPoints(cursor.getString(16));
			info.setUserName(cursor.getString(2));
			info.setZipCode(cursor.getString(27));
			info.setIdType(cursor.getString(29));
			info.setCardStatus(cursor.getString(30));
			info.setWcljf(cursor.getString(31));
			info.setValiddate(cursor.getString(32));
			info.setCardTypeName(cursor.getString(33));
			info.setErpstatus(cursor.getString(34));
			info.setErpstatusText(cursor.getString(35));
			info.setUpgradePoints(cursor.getString(36));
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure returns null, the same value an empty table gives, so callers cannot
			// tell the two apart.
			return null;
		} finally {
			dbHelper.close();
		}
		return info;
	}

	/**
	 * 更新会员信息，返回服务器端的会员信息
	 */
	public final MemberInfo updateMemberInfo(String memberId, String token, String birthday, String sex, String address, String mobile, String email, String idType) {
		try {
			// 从远程服务器获取数据
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("clientSign", "YOUR_CLIENT_SIGN"));
			params.add(new BasicNameValuePair("memberId", memberId));
			params.add(new BasicNameValuePair("token", token));
			params.add(new BasicNameValuePair("birthday", birthday));
			params.add(new BasicNameValuePair("sex", sex));
			params.add(new BasicNameValuePair("address", address));
			params.add(new BasicNameValuePair("mobile", mobile));
			params.add(new BasicNameValuePair("email", email));
			params.add(new BasicNameValuePair("idType", idType));
			params.add(new BasicNameValuePair("deviceId", DeviceUtils.getDeviceId(context)));
			// isCinema is always sent as "0" on this request, whether or not memberId is set.
			params.add(new BasicNameValuePair("isCinema", "0"));
			String requestUrl = "https://api.example/mserver/m/updateMemberInfo.do";
			String responseContent = HttpPostClient.post(requestUrl, params);

			Type type = new MemberEntityTypeToken(this).getType();
			EntityResponse<MemberInfo> response = ResponseParser.parseResponse(responseContent, type);
			MemberInfo info = response.getObject();
			// A response without an object becomes a ResponseException with the server message;
			// the catch below rethrows it unchanged.
			if (response.getObject() != null)
				return info;
			else
				throw new ResponseException(response.getMsg());
		} catch (Exception e) {
			e.printStackTrace();
			throw rethrow(e);
		}
	}

	/**
	 * 不声明受检异常而原样抛出
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// Through erasure, the original Throwable is thrown unchecked and the method never
		// returns.
		throw (T) thrown;
	}

	/**
	 * 获取最新的会员信息
	 */
	public final MemberInfo getLatestMember() throws DataException {
		MemberInfo memberInfo = null;
		try {
			// This reads the same last t_member row as getLocalMember.
			Cursor cursor = dbHelper.query("t_member",
					UserColumns.columns, null, null);
			if (!cursor.moveToLast()) {
				cursor.close();
				return memberInfo;
			}
			memberInfo = new MemberInfo();
			memberInfo.set_id(cursor.getLong(0));
			memberInfo.setId(cursor.getString(1));
			memberInfo.setAddress(cursor.getString(18));
			memberInfo.setCardNo(cursor.getString(24));
			memberInfo.setCardTypeCode(cursor.getString(13));
			memberInfo.setCity(cursor.getString(21));
			memberInfo.setEmail(cursor.getString(3));
			memberInfo.setFullName(cursor.getString(7));
			memberInfo.setLevel(cursor.getString(14));
			memberInfo.setLotteryCount(cursor.getString(22));
			memberInfo.setMemberPoints(cursor.getString(15));
			memberInfo.setMobile(cursor.getString(6));
			memberInfo.setNickName(cursor.getString(5));
			memberInfo.setProfileImageUrl(cursor.getString(4));
			memberInfo.setQq(cursor.getString(20));
			memberInfo.setSex(cursor.getString(19));
			// The token is copied here, unlike in getLocalMember.
			memberInfo.setToken(cursor.getString(9));
			memberInfo.setTokenExpiredAt(cursor.getString(10));
			memberInfo.setTotalLotteryCount(cursor.getString(23));
			memberInfo.setTotalScore(cursor.getString(17));
			memberInfo.setUpgradeNeedPoints(cursor.getString(16));
			memberInfo.setUserName(cursor.getString(2));
			memberInfo.setCardStatus(cursor.getString(30));
			memberInfo.setWcljf(cursor.getString(31));
			memberInfo.setValiddate(cursor.getString(32));
			memberInfo.setCardTypeName(cursor.getString(33));
			memberInfo.setErpstatus(cursor.getString(34));
			memberInfo.setErpstatusText(cursor.getString(35));
			memberInfo.setUpgradePoints(cursor.getString(36));
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
			// Read failures become DataException here, while getLocalMember returns null for the
			// same failure.
			throw new DataException("数据异常");
		} finally {
			dbHelper.close();
		}
		return memberInfo;

	}
	
	/**
	 * Returns every card row for memberId in cursor order, or an empty list when there are none;
	 * the getString indexes are positions in MemberCardColumns.columns.
	 */
	public final List<MemberCardInfo> getMemberCards(String memberId)
			throws DataException {
		List<MemberCardInfo> memberCardInfoList = new ArrayList<MemberCardInfo>();
		try {
			Cursor cursor = dbHelper.query("t_member_card",
					MemberCardColumns.columns, "memberId = ? ",
					new String[] { memberId });
			if (cursor == null || cursor.getCount() == 0) {
				cursor.close();
				return memberCardInfoList;
			}
			while (cursor.moveToNext()) {
				MemberCardInfo memberCardInfo = new MemberCardInfo();
				memberCardInfo.set_id(cursor.getLong(0));
				memberCardInfo.setId(cursor.getString(1));
				memberCardInfo.setActivateTime(cursor.getString(7));
				memberCardInfo.setCardId(cursor.getString(3));
				memberCardInfo.setCardName(cursor.getString(5));
				memberCardInfo.setCardNo(cursor.getString(4));
				memberCardInfo.setCardStatus(cursor.getString(11));
				memberCardInfo.setCompanyNo(cursor.getString(18));
				memberCardInfo.setCreateTime(cursor.getString(6));
				// syncMemberCards stores deleted as the text "true" or "false". Boolean.valueOf
				// gives true only for "true", ignoring case, and gives false for null or any other
				// text.
				memberCardInfo.setDeleted(Boolean.valueOf(cursor
						.getString(19)));
				memberCardInfo.setDisableTime(cursor.getString(8));
				memberCardInfo.setIdNumber(cursor.getString(14));
				memberCardInfo.setLastScore(cursor.getString(10));
				memberCardInfo.setLoginMobile(cursor.getString(13));
				memberCardInfo.setMemberId(cursor.getString(2));
				memberCardInfo.setMobileNumber(cursor.getString(12));
				memberCardInfo.setOuterId(cursor.getString(16));
				memberCardInfo.setOuterSource(cursor.getString(17));
				memberCardInfo.setRemainingParkTime(cursor
						.getString(15));
				memberCardInfo.setScore(cursor.getString(9));
				
				memberCardInfo.setImageUrl(cursor.getString(20));
				memberCardInfo.setCardNoQRCode(cursor.getString(21));
				memberCardInfo.setTotalScore(cursor.getString(22));
				memberCardInfo.setBackScore(cursor.getString(23));
				
				memberCardInfoList.add(memberCardInfo);
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
			throw new DataException("数据异常");
		} finally {
			// A failure while closing is only printed, so it cannot replace the returned list or a
			// DataException already thrown.
			try{
				dbHelper.close();
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		return memberCardInfoList;
	}
	
	/**
	 * Fetches the member's cards from the service and rewrites t_member_card with them, returning
	 * the parsed list.
	 */
	public final List<MemberCardInfo> syncMemberCards(String memberId, String accessToken) {
		// 调用远程接口
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("clientSign",
					"YOUR_CLIENT_SIGN"));
			params.add(new BasicNameValuePair("memberId", memberId));
			params.add(new BasicNameValuePair("token", accessToken));
			params.add(new BasicNameValuePair("deviceId",
					DeviceUtils.getDeviceId(context)));
			params.add(new BasicNameValuePair("isCinema", "0"));
			// 发起请求
			String url = "https://mall.example/mserver/m/findMemberCards.do";
			String json = HttpPostClient.post(url, params);
			ListResponse<MemberCardInfo> listResponse = ResponseParser
					.parseResponse(json, new MemberCardListType(this).getType());

			// A null item list is treated as an error and carries the server message; an empty
			// list returns below without changing the table.
			if (listResponse
					.getItems() == null) {
				throw new ResponseException(
						listResponse.getMsg());
			}

			// 保存数据
			List<MemberCardInfo> memberCards = listResponse.getItems();
			if (memberCards == null || memberCards.isEmpty()) {
				return memberCards;
			} else {
				dbHelper.beginTransaction();
				// 删除原记录
				dbHelper.deleteAll("t_member_card");
				// Each card is keyed by its server id in no. The no lookup chooses between update
				// and insert, so two cards with the same id in one response end as a single row
				// holding the later card's values.
				for (MemberCardInfo memberCard : memberCards) {
					ContentValues values = new ContentValues();
					values.put("no",
							memberCard.getId());
					values.put("memberId",
							memberCard.getMemberId());
					values.put("cardId",
							memberCard.getCardId());
					values.put("cardNo",
							memberCard.getCardNo());
					values.put("cardName",
							memberCard.getCardName());
					values.put("createTime",
							memberCard.getCreateTime());
					values.put("activateTime",
							memberCard.getActivateTime());
					values.put("disableTime",
							memberCard.getDisableTime());
					values.put("score",
							memberCard.getScore());
					values.put("lastScore",
							memberCard.getLastScore());
					values.put("cardStatus",
							memberCard.getCardStatus());
					values.put(
							"mobileNumber",
							memberCard.getMobileNumber());
					values.put(
							"loginMobile",
							memberCard.getLoginMobile());
					values.put("idNumber",
							memberCard.getIdNumber());
					values.put(
							"remainingParkTime",
							memberCard.getRemainingParkTime());
					values.put("outerId",
							memberCard.getOuterId());
					values.put(
							"outerSource",
							memberCard.getOuterSource());
					values.put(
							"companyNo",
							memberCard.getCompanyNo());
					values.put("imageUrl",
							memberCard.getImageUrl());
					values.put(
							"cardNoQRCode",
							memberCard.getCardNoQRCode());
					values.put("totalScore",
							memberCard.getTotalScore());
					values.put("backScore",
							memberCard.getBackScore());
					// A null deleted value is stored as "false", which getMemberCards reads back
					// as false.
					values.put(
							"deleted",
							memberCard.getDeleted() == null ? "false"
									: memberCard.getDeleted().toString());

					Cursor cursor = dbHelper.query("t_member_card",
							MemberCardColumns.columns, "no = ? ",
							new String[] { memberCard.getId() });
					if (!cursor.moveToFirst()) {
						cursor.close();
						dbHelper.insert("t_member_card",
								values);
					} else {
						dbHelper.update("t_member_card",
								values, "no = ? ",
								new String[] { memberCard.getId() });
						cursor.close();
					}
				}
				// This is marked successful only after every card is written; an exception earlier
				// leaves it unmarked when the finally block ends it.
				dbHelper.setTransactionSuccessful();
				return memberCards;
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Every exception, including the ResponseException above, leaves unchanged through
			// rethrowUnchecked, even though the method declares no checked exceptions.
			throw rethrowUnchecked(e);
		} finally {
			// A transaction is ended only if one was begun; the empty-list path never begins one.
			if (dbHelper.getDatabase().inTransaction()) {
				dbHelper.endTransaction();
			}
		}
	}
	
	/**
	 * Builds one ListEntity per card for memberId: key is the card number, name is the card name
	 * and desc is the score, taken from positions 4, 5 and 9.
	 */
	public final List<ListEntity<Entity>> getMemberCardList(String memberId) throws DataException {
		
		try {
			Cursor cursor = dbHelper.query("t_member_card", MemberCardColumns.columns, 
					"memberId = ? ", new String[]{memberId});
			List<ListEntity<Entity>> memberCardEntityList = new ArrayList<ListEntity<Entity>>();
			if (cursor == null || cursor.getCount() == 0) {
				cursor.close();
				return memberCardEntityList;
			}
			while(cursor.moveToNext()){
				ListEntity<Entity> memberCardEntity = new ListEntity<Entity>();
				memberCardEntity.set_id(cursor.getLong(0));
				memberCardEntity.setId(cursor.getString(1));
				memberCardEntity.setKey(cursor.getString(4));
				memberCardEntity.setName(cursor.getString(5));
				memberCardEntity.setDesc(cursor.getString(9));
				memberCardEntity.setTotalScore(cursor.getString(22));
				memberCardEntity.setBackScore(cursor.getString(23));
				
				dbHelper.select("t_shop", "cardNo = ? ",
						new String[] { cursor.getString(4) });
				// fill empty list
				memberCardEntity.setItems(new ArrayList<Entity>());
				memberCardEntityList.add(memberCardEntity);
			}
			cursor.close();
			// The list is returned from inside the try, and the finally block still closes
			// dbHelper afterwards.
			return memberCardEntityList;
		} catch (Exception e) {
			e.printStackTrace();
			throw new DataException("数据异常");
		} finally {
			dbHelper.close();
		}
	}

	// 不声明受检异常地重新抛出
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		// Same erasure rethrow as rethrow above: the original Throwable leaves unchecked and the
		// method never returns.
		throw (T) thrown;
	}
	
}
