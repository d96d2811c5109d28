/*
 * Gson TypeToken that captures ListResponse<MemberCardInfo>, so the element type survives parsing.
 * The MemberDao reference is only stored.
 */
package cn.zenteria.mobile.sunshine.storage;

import cn.zenteria.mobile.comm.remote.response.ListResponse;
import cn.zenteria.mobile.sunshine.remote.response.entity.MemberCardInfo;

import com.google.gson.reflect.TypeToken;

final class MemberCardListType extends TypeToken<ListResponse<MemberCardInfo>> {
	
	final MemberDao dao;

	MemberCardListType(MemberDao dao) {
        super();
        this.dao = dao;
    }
	
}
