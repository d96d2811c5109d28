/*
 * Gson TypeToken subclass that keeps the full generic type EntityResponse<HomeEntity> at runtime
 * so ResponseParser can deserialize the home page reply; owner holds the creating repository.
 */
package cn.zenteria.mobile.sunshine.storage;

import cn.zenteria.mobile.comm.remote.response.EntityResponse;
import cn.zenteria.mobile.sunshine.remote.response.entity.HomeEntity;

import com.google.gson.reflect.TypeToken;

/**
 * 描述：首页响应的解析类型
 */
final class HomeEntityTypeToken extends
		TypeToken<EntityResponse<HomeEntity>> {
    final HomeRepository owner;
	HomeEntityTypeToken(final HomeRepository homeRepository){owner = homeRepository;}
}
