/*
 * Logs a member in by card number or by mobile number, and on success saves the returned profile
 * to t_member. Both methods post form parameters and read the top-level code and msg with
 * org.json, then branch on code. For ok, they parse the full MemberInfo through a Gson type token
 * and write it inside a transaction. For 11, they build a card list for the caller. Any other code
 * throws ResponseException with the server msg, except that card login also accepts 10 and returns
 * only the message. Checked exceptions from JSON parsing or from the response leave unchanged
 * through sneakyThrow, so neither method declares them.
 */
package cn.zenteria.mobile.sunshine.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import cn.zenteria.mobile.comm.exception.ResponseException;
import cn.zenteria.mobile.comm.remote.http.HttpPostClient;
import cn.zenteria.mobile.comm.remote.response.EntityResponse;
import cn.zenteria.mobile.comm.util.DeviceUtils;
import cn.zenteria.mobile.sunshine.config.AppConstants;
import cn.zenteria.mobile.sunshine.database.table.UserColumns;
import cn.zenteria.mobile.sunshine.remote.response.ResponseParser;
import cn.zenteria.mobile.sunshine.remote.response.entity.MemberCardInfo;
import cn.zenteria.mobile.sunshine.remote.response.entity.MemberInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 描述：会员服务
 */
public final class MemberRepository extends BaseDao {

	/**
	 * BaseDao keeps the context, which both login requests use to get the device id.
	 */
	public MemberRepository(final Context context) {
		super(context);
	}

	/**
	 * loginWithCard:会员卡登陆.
	 * 
	 * @param deviceIdentifier
	 *            设备唯一标识
	 * @param cardNo
	 *            会员卡号
	 * @param passwd
	 *            会员卡密码
	 * @return MemberInfo 会员实体信息
	 */
	public final MemberInfo loginWithCard(final String deviceIdentifier,
			final String cardNo, final String passwd) {

		// 未声明的受检异常原样抛出
		try {
			String result = null;
			String url = "https://server.example/mserver/m/newLoginForSecondStep.do";

			// These values are filled and written to t_member only on the ok branch.
			ContentValues newMemberValue = new ContentValues();

			// cardNumber and password carry the credentials; deviceIdentifier is the caller's
			// argument and is sent next to the separately computed deviceId.
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("clientSign",
					"CLIENT_SIGN_PLACEHOLDER"));
			nameValuePairs.add(new BasicNameValuePair("cardNumber", cardNo));
			nameValuePairs.add(new BasicNameValuePair("password", passwd));
			nameValuePairs.add(new BasicNameValuePair("deviceIdentifier",
					deviceIdentifier));

			nameValuePairs.add(new BasicNameValuePair("deviceId", DeviceUtils.getDeviceId(context)));
			// memberId and isCinema are added together, and only when AppConstants.memberId is
			// non-null and non-empty.
			if (null != AppConstants.memberId && !AppConstants.memberId.equals("")) {
				nameValuePairs.add(new BasicNameValuePair("memberId", AppConstants.memberId));
				nameValuePairs.add(new BasicNameValuePair("isCinema", "0"));
			}
			result = HttpPostClient.post(url, nameValuePairs);

			// The reply is first read as plain JSON to get code and msg; getString throws
			// JSONException when either key is missing, and that exception leaves through
			// sneakyThrow.
			JSONObject jsonObject = new JSONObject(result);

			String code = jsonObject.getString("code");
			String msg = jsonObject.getString("msg");

			MemberInfo memberInfo = null;

			// code is compared as a string: ok, 11 and 10 are the only values that do not end in a
			// ResponseException.
			if (code.equals("ok")) {
				// 登陆成功
				EntityResponse<MemberInfo> response = ResponseParser.parseResponse(result,
						new MemberCardLoginTypeToken(this).getType());

				// A success code without a member object clears t_member before throwing, so the
				// stored member is removed before the error reaches the caller.
				if (response.getObject() == null) {
					BaseDao.clearTable("t_member"); // 清除数据
					throw new ResponseException(response.getMsg());
				}

				// 提取对象
				memberInfo = response.getObject();
				// The envelope msg is copied onto the returned MemberInfo, so the caller gets it
				// along with the profile.
				memberInfo.setMsg(response.getMsg());

				// Keys must match the t_member column names; the server id is stored under no.
				newMemberValue.put("no", memberInfo.getId());
				newMemberValue.put("userName", memberInfo.getUserName());
				newMemberValue.put("email", memberInfo.getEmail());
				newMemberValue.put("profileImageUrl", memberInfo.getProfileImageUrl());
				newMemberValue.put("nickName", memberInfo.getNickName());
				newMemberValue.put("mobile", memberInfo.getMobile());
				newMemberValue.put("fullName", memberInfo.getFullName());

				// 标记为默认账号
				newMemberValue.put("isDefault", 1);

				// token, loginTime and loginStatus come from the response envelope rather than
				// from memberInfo, so loginStatus stores the envelope's code.
				newMemberValue.put("token", response.getToken());
				newMemberValue.put("tokenExpiredAt", memberInfo.getTokenExpiredAt());
				newMemberValue.put("loginTime", response.getUpdateTime());
				newMemberValue.put("loginStatus", response.getCode());
				newMemberValue.put("cardTypeCode", memberInfo.getCardTypeCode());
				newMemberValue.put("level", memberInfo.getLevel());
				newMemberValue.put("memberPoints", memberInfo.getMemberPoints());
				newMemberValue.put("upgradeNeedPoints", memberInfo.getUpgradeNeedPoints());
				newMemberValue.put("totalScore", memberInfo.getTotalScore());
				newMemberValue.put("address", memberInfo.getAddress());
				newMemberValue.put("sex", memberInfo.getSex());
				newMemberValue.put("qq", memberInfo.getQq());
				newMemberValue.put("city", memberInfo.getCity());
				newMemberValue.put("lotteryCount", memberInfo.getLotteryCount());
				newMemberValue.put("totalLotteryCount", memberInfo.getTotalLotteryCount());
				newMemberValue.put("cardNo", memberInfo.getCardNo());
				newMemberValue.put("birthday", memberInfo.getBirthday());
				newMemberValue.put("idNumber", memberInfo.getIdNumber());
				newMemberValue.put("idType", memberInfo.getIdType());
				newMemberValue.put("cardStatus", memberInfo.getCardStatus());
				newMemberValue.put("wcljf", memberInfo.getWcljf());
				newMemberValue.put("validdate", memberInfo.getValiddate());
				newMemberValue.put("zipCode", memberInfo.getZipCode());
				newMemberValue.put("contactNumber", memberInfo.getContactNumber());
				newMemberValue.put("cardTypeName", memberInfo.getCardTypeName());
				newMemberValue.put("erpstatus", memberInfo.getErpstatus());
				newMemberValue.put("erpstatusText", memberInfo.getErpstatusText());
				newMemberValue.put("upgradePoints", memberInfo.getUpgradePoints());

				// The existence check and the write share one transaction: if t_member already has
				// a row, update is used, otherwise insert, so a repeat login goes through update
				// instead of adding another row.
				try {
					BaseDao.beginTransaction();

					Cursor memberCursor = BaseDao.queryAll("t_member", UserColumns.columns);
					// moveToLast returns false only for an empty cursor, which selects the insert
					// path.
					if (memberCursor.moveToLast()) {
						BaseDao.update("t_member", newMemberValue);
					} else {
						BaseDao.insert("t_member", newMemberValue);
					}

					memberCursor.close();
					BaseDao.setTransactionSuccessful();
				} catch (Exception ex) {
					// Rethrowing the same exception means setTransactionSuccessful was never
					// reached, so the finally rolls the write back.
					throw ex;
				} finally {
					// endTransaction runs on every path through this block and commits only when
					// setTransactionSuccessful was reached.
					BaseDao.endTransaction();
				}
			} else if (code.equals("11")) {
				// 有多个会员卡，直接返回
				List<MemberCardInfo> memberCardInfos = new ArrayList<MemberCardInfo>();
				// Each element of items must contain cardNo, cardName, cardStatus and
				// mobileNumber, or getString throws JSONException. For example, two elements give
				// a MemberInfo holding only a two-entry card list, with no profile and nothing
				// written to t_member.
				JSONArray jsonArray = jsonObject.getJSONArray("items");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject cardObject = jsonArray.getJSONObject(i);

					MemberCardInfo memberCardInfo = new MemberCardInfo();
					memberCardInfo.setCardNo(cardObject.getString("cardNo"));
					memberCardInfo.setCardName(cardObject
							.getString("cardName"));
					memberCardInfo.setCardStatus(cardObject
							.getString("cardStatus"));
					memberCardInfo.setMobileNumber(cardObject
							.getString("mobileNumber"));
					memberCardInfos.add(memberCardInfo);
				}

				// An empty items array is treated as an error carrying the server msg, so an 11
				// reply that returns normally always holds at least one card.
				if (memberCardInfos.isEmpty()) {
					throw new ResponseException(msg);
				} else {
					memberInfo = new MemberInfo();
					memberInfo.setCardList(memberCardInfos);
				}

			} else if (code.equals("10")) {
				// Code 10 returns a MemberInfo holding only msg; nothing is stored and t_member is
				// left as it was.
				memberInfo = new MemberInfo();
				memberInfo.setMsg(msg);
			} else {
				// 其他错误信息
				throw new ResponseException(msg);
			}

			// 返回用户的登录信息
			return memberInfo;
		} catch (Throwable thrown) {
			// Every Throwable, checked or not, leaves through sneakyThrow as the same object.
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * loginWithMobile:手机号登录.
	 * 
	 * @param deviceIdentifier
	 *            设备唯一标识
	 * @param checkCode
	 *            校验码
	 * @param mobile
	 *            手机号
	 * @param passwd
	 *            密码
	 * @return MemberInfo 返回会员实体信息
	 * @throws ResponseException
	 *             异常
	 */
	public final MemberInfo loginWithMobile(final String deviceIdentifier,
			final String checkCode, final String mobile, final String passwd) {

		// 未声明的受检异常原样抛出
		try {
			MemberInfo memberInfo = null;

			String result = null;
			String url = "https://server.example/mserver/m/newLoginForFirst.do";

			ContentValues newMemberValue = new ContentValues();

			// Mobile login sends mobileNumber, password and identifyingCode, taken from checkCode,
			// in place of the card fields.
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("clientSign",
					"CLIENT_SIGN_PLACEHOLDER"));
			nameValuePairs.add(new BasicNameValuePair("deviceIdentifier",
					deviceIdentifier));
			nameValuePairs.add(new BasicNameValuePair("mobileNumber", mobile));
			nameValuePairs.add(new BasicNameValuePair("password", passwd));
			nameValuePairs.add(new BasicNameValuePair("identifyingCode", checkCode));

			nameValuePairs.add(new BasicNameValuePair("deviceId", DeviceUtils.getDeviceId(context)));
			if (null != AppConstants.memberId && !AppConstants.memberId.equals("")) {
				nameValuePairs.add(new BasicNameValuePair("memberId", AppConstants.memberId));
				nameValuePairs.add(new BasicNameValuePair("isCinema", "0"));
			}
			result = HttpPostClient.post(url, nameValuePairs);

			JSONObject jsonObject = new JSONObject(result);

			String code = jsonObject.getString("code");
			String msg = jsonObject.getString("msg");

			// The branching is the same as in loginWithCard but without a 10 case, so code 10
			// reaches the final else and becomes a ResponseException.
			if (code.equals("ok")) {
				// 登陆成功
				EntityResponse<MemberInfo> response = ResponseParser.parseResponse(result,
						new MemberMobileLoginTypeToken(this).getType());

				// As with card login, a success reply without an object clears t_member before
				// throwing.
				if (response.getObject() == null) {
					BaseDao.clearTable("t_member"); // 清除数据
					throw new ResponseException(response.getMsg());
				}

				// 提取对象
				memberInfo = response.getObject();
				memberInfo.setMsg(response.getMsg());

				// The mapping matches loginWithCard column for column; a field added to one method
				// must also be added to the other, or the two login paths store different columns.
				newMemberValue.put("no", memberInfo.getId());
				newMemberValue.put("userName", memberInfo.getUserName());
				newMemberValue.put("email", memberInfo.getEmail());
				newMemberValue.put("profileImageUrl", memberInfo.getProfileImageUrl());
				newMemberValue.put("nickName", memberInfo.getNickName());
				newMemberValue.put("mobile", memberInfo.getMobile());
				newMemberValue.put("fullName", memberInfo.getFullName());

				// 标记为默认账号
				newMemberValue.put("isDefault", 1);

				newMemberValue.put("token", response.getToken());
				newMemberValue.put("tokenExpiredAt", memberInfo.getTokenExpiredAt());
				newMemberValue.put("loginTime", response.getUpdateTime());
				newMemberValue.put("loginStatus", response.getCode());
				newMemberValue.put("cardTypeCode", memberInfo.getCardTypeCode());
				newMemberValue.put("level", memberInfo.getLevel());
				newMemberValue.put("memberPoints", memberInfo.getMemberPoints());
				newMemberValue.put("upgradeNeedPoints", memberInfo.getUpgradeNeedPoints());
				newMemberValue.put("totalScore", memberInfo.getTotalScore());
				newMemberValue.put("address", memberInfo.getAddress());
				newMemberValue.put("sex", memberInfo.getSex());
				newMemberValue.put("qq", memberInfo.getQq());
				newMemberValue.put("city", memberInfo.getCity());
				newMemberValue.put("lotteryCount", memberInfo.getLotteryCount());
				newMemberValue.put("totalLotteryCount", memberInfo.getTotalLotteryCount());
				newMemberValue.put("cardNo", memberInfo.getCardNo());
				newMemberValue.put("birthday", memberInfo.getBirthday());
				newMemberValue.put("idNumber", memberInfo.getIdNumber());
				newMemberValue.put("idType", memberInfo.getIdType());
				newMemberValue.put("cardStatus", memberInfo.getCardStatus());
				newMemberValue.put("wcljf", memberInfo.getWcljf());
				newMemberValue.put("validdate", memberInfo.getValiddate());
				newMemberValue.put("zipCode", memberInfo.getZipCode());
				newMemberValue.put("contactNumber", memberInfo.getContactNumber());
				newMemberValue.put("cardTypeName", memberInfo.getCardTypeName());
				newMemberValue.put("erpstatus", memberInfo.getErpstatus());
				newMemberValue.put("erpstatusText", memberInfo.getErpstatusText());
				newMemberValue.put("upgradePoints", memberInfo.getUpgradePoints());

				// The update-or-insert runs in one transaction, exactly as in the card login path.
				try {
					BaseDao.beginTransaction();

					Cursor memberCursor = BaseDao.queryAll("t_member", UserColumns.columns);
					if (memberCursor.moveToLast()) {
						BaseDao.update("t_member", newMemberValue);
					} else {
						BaseDao.insert("t_member", newMemberValue);
					}

					memberCursor.close();
					BaseDao.setTransactionSuccessful();
				} catch (Exception ex) {
					throw ex;
				} finally {
					BaseDao.endTransaction();
				}
			} else if (code.equals("11")) {
				// 有多个会员卡，直接返回
				List<MemberCardInfo> memberCardInfos = new ArrayList<MemberCardInfo>();
				// Card entries are parsed exactly as in loginWithCard, and a missing key throws
				// JSONException.
				JSONArray jsonArray = jsonObject.getJSONArray("items");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject cardObject = jsonArray.getJSONObject(i);

					MemberCardInfo memberCardInfo = new MemberCardInfo();
					memberCardInfo.setCardNo(cardObject.getString("cardNo"));
					memberCardInfo.setCardName(cardObject
							.getString("cardName"));
					memberCardInfo.setCardStatus(cardObject
							.getString("cardStatus"));
					memberCardInfo.setMobileNumber(cardObject
							.getString("mobileNumber"));
					memberCardInfos.add(memberCardInfo);
				}

				// An empty list becomes a ResponseException with the server msg rather than a
				// MemberInfo with no cards.
				if (memberCardInfos.isEmpty()) {
					throw new ResponseException(msg);
				} else {
					memberInfo = new MemberInfo();
					memberInfo.setCardList(memberCardInfos);
				}
			} else {
				// 其他错误信息
				throw new ResponseException(msg);
			}

			// 返回用户的登录信息
			return memberInfo;
		} catch (Throwable thrown) {
			// Checked JSON and response exceptions leave unchanged here, though only
			// ResponseException is named in the javadoc.
			throw sneakyThrow(thrown);
		}

	}

	/**
	 * The same erased-cast rethrow as above: T is inferred as RuntimeException at each call site,
	 * so a checked Throwable passes without a throws clause, and no value is ever returned.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
