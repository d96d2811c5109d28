/*
 * Gson TypeToken subclass that captures EntityResponse<MemberInfo> at runtime, so
 * MemberDao.updateMemberInfo can parse the returned member; it keeps its creating MemberDao.
 */
package cn.zenteria.mobile.sunshine.storage;

import cn.zenteria.mobile.comm.remote.response.EntityResponse;
import cn.zenteria.mobile.sunshine.remote.response.entity.MemberInfo;

import com.google.gson.reflect.TypeToken;

final class MemberEntityTypeToken extends TypeToken<EntityResponse<MemberInfo>> {

	final MemberDao memberDao;

	MemberEntityTypeToken(MemberDao memberDao) {
		this.memberDao = memberDao;
	}

}
