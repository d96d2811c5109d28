/*
 * Gson TypeToken for EntityResponse<VersionInfo>, a single entity rather than a list. The
 * VersionDao reference is only stored.
 */
package cn.zenteria.mobile.sunshine.storage;

import cn.zenteria.mobile.comm.remote.response.EntityResponse;
import cn.zenteria.mobile.sunshine.remote.response.entity.VersionInfo;

import com.google.gson.reflect.TypeToken;

final class VersionInfoType extends TypeToken<EntityResponse<VersionInfo>> {
	final VersionDao dao;

	VersionInfoType(VersionDao dao) {
        super();
        this.dao = dao;
    }
}
