/*
 * Gives Gson the full generic type ListResponse<BrandInfo>, which BrandDao.refreshBrands uses to
 * parse a brand list reply.
 */
package cn.zenteria.mobile.sunshine.storage;

import cn.zenteria.mobile.comm.remote.response.ListResponse;
import cn.zenteria.mobile.sunshine.remote.response.entity.BrandInfo;

import com.google.gson.reflect.TypeToken;

/**
 * <p>描述：品牌列表<p>
 */
final class BrandListTypeToken extends TypeToken<ListResponse<BrandInfo>>
{
    /**
     * Holds the BrandDao passed in at construction.
     */
    final BrandDao brandDao;

    /**
     * 构造函数
     * @param brandDao BrandDao
     */
    BrandListTypeToken(BrandDao brandDao)
    {
        this.brandDao = brandDao;
    }
}
