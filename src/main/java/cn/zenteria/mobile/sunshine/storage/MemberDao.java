package cn.zenteria.mobile.sunshine.storage;

import android.content.Context;
import android.database.Cursor;

import cn.zenteria.mobile.comm.exception.ResponseException;
import cn.zenteria.mobile.comm.util.DeviceUtils;
import cn.zenteria.mobile.comm.remote.http.HttpPostClient;
import cn.zenteria.mobile.comm.remote.response.EntityResponse;
import cn.zenteria.mobile.sunshine.config.AppConstants;
import cn.zenteria.mobile.sunshine.database.table.UserColumns;
import cn.zenteria.mobile.sunshine.remote.response.ResponseParser;
import cn.zenteria.mobile.sunshine.remote.response.entity.MemberInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 会员dao类
 *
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
			params.add(new BasicNameValuePair("isCinema", "0"));
			String requestUrl = "https://api.example/mserver/m/updateMemberInfo.do";
			String responseContent = HttpPostClient.post(requestUrl, params);

			Type type = new MemberEntityTypeToken(this).getType();
			EntityResponse<MemberInfo> response = (EntityResponse<MemberInfo>) ResponseParser.parseResponse(responseContent, type);
			MemberInfo info = response.getObject();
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
		throw (T) thrown;
	}

}
