/*
 * Gson type token capturing ListResponse<FavoriteInfo> for syncFavorites to parse with. It keeps
 * the FavoriteDao passed to its constructor.
 */
package cn.zenteria.mobile.sunshine.storage;

import cn.zenteria.mobile.comm.remote.response.ListResponse;
import cn.zenteria.mobile.sunshine.remote.response.entity.FavoriteInfo;

import com.google.gson.reflect.TypeToken;

/**
 * 收藏同步json转换对象类型
 */
final class FavoriteSyncType extends TypeToken<ListResponse<FavoriteInfo>> {

	final FavoriteDao owner;

	FavoriteSyncType(FavoriteDao favoriteDao) {
		owner = favoriteDao;
	}

}
