/*
 * Gson type token capturing ListResponse<ShopDetailInfo> so getType() yields that full generic
 * type. It holds the ShopDao given to its constructor.
 */
package cn.zenteria.mobile.sunshine.storage;

import cn.zenteria.mobile.comm.remote.response.ListResponse;
import cn.zenteria.mobile.sunshine.remote.response.entity.ShopDetailInfo;

import com.google.gson.reflect.TypeToken;

/**
 * 商铺明细列表类型
 */
final class ShopDetailListType extends
		TypeToken<ListResponse<ShopDetailInfo>> {

	final ShopDao owner;

	ShopDetailListType(ShopDao shopDao) {
		owner = shopDao;
	}

}
