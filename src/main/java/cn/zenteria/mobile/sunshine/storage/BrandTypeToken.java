/*
 * Gives Gson the full generic type EntityResponse<BrandInfo>, which BrandDao.refreshBrand uses to
 * parse a single-brand reply.
 */
package cn.zenteria.mobile.sunshine.storage;

import cn.zenteria.mobile.comm.remote.response.EntityResponse;
import cn.zenteria.mobile.sunshine.remote.response.entity.BrandInfo;

import com.google.gson.reflect.TypeToken;

/**
 * <p>描述：品牌<p>
 */
final class BrandTypeToken extends TypeToken<EntityResponse<BrandInfo>>
{
    /**
     * Holds the BrandDao passed in at construction.
     */
    final BrandDao brandDao;

    /**
     * 构造函数
     * @param brandDao BrandDao
     */
    BrandTypeToken(BrandDao brandDao)
    {
        this.brandDao = brandDao;
    }
}
