/*
 * Gives Gson the full generic type ListResponse<ShopInfo>, which ShopDao.refreshShops uses to
 * parse the purchase record reply.
 */
package cn.zenteria.mobile.sunshine.storage;

import cn.zenteria.mobile.comm.remote.response.ListResponse;
import cn.zenteria.mobile.sunshine.remote.response.entity.ShopInfo;

import com.google.gson.reflect.TypeToken;

/**
 * <p>描述：购物列表<p>
 */
final class ShopListTypeToken extends TypeToken<ListResponse<ShopInfo>>
{
    /**
     * Holds the ShopDao passed in at construction.
     */
    final ShopDao shopDao;

    /**
     * 构造函数
     * @param shopDao ShopDao
     */
    ShopListTypeToken(ShopDao shopDao)
    {
        this.shopDao = shopDao;
    }
}
