/*
 * Gson type token capturing EntityResponse<GroupDynamicNews> so syncGroupNews can parse the reply.
 * It keeps the GroupNewsDao passed in.
 */
package cn.zenteria.mobile.sunshine.storage;

import cn.zenteria.mobile.comm.remote.response.EntityResponse;
import cn.zenteria.mobile.sunshine.remote.response.entity.GroupDynamicNews;

import com.google.gson.reflect.TypeToken;

final class GroupNewsType extends
		TypeToken<EntityResponse<GroupDynamicNews>> {
	final GroupNewsDao owner;

	GroupNewsType(GroupNewsDao groupNewsDao) {
		owner = groupNewsDao;
	}
}
