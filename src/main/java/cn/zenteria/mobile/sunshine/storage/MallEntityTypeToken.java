/*
 * Gson TypeToken subclass that captures EntityResponse<MallInfo> at runtime, so MallDao.fetchMall
 * can parse a single mall; it keeps its creating MallDao.
 */
package cn.zenteria.mobile.sunshine.storage;

import cn.zenteria.mobile.comm.remote.response.EntityResponse;
import cn.zenteria.mobile.sunshine.remote.response.entity.MallInfo;

import com.google.gson.reflect.TypeToken;

final class MallEntityTypeToken extends TypeToken<EntityResponse<MallInfo>> {

	final MallDao mallDao;

	MallEntityTypeToken(MallDao mallDao) {
		this.mallDao = mallDao;
	}

}
