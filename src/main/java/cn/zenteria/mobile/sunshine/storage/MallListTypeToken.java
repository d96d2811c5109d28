/*
 * Gson TypeToken subclass that captures ListResponse<MallInfo> at runtime, so MallDao.syncMalls
 * can parse the mall list; it keeps its creating MallDao.
 */
package cn.zenteria.mobile.sunshine.storage;

import cn.zenteria.mobile.comm.remote.response.ListResponse;
import cn.zenteria.mobile.sunshine.remote.response.entity.MallInfo;

import com.google.gson.reflect.TypeToken;

final class MallListTypeToken extends TypeToken<ListResponse<MallInfo>> {

	final MallDao mallDao;

	MallListTypeToken(MallDao mallDao) {
		this.mallDao = mallDao;
	}

}
