/*
 * Gives Gson the full generic type ListResponse<CatelogInfo>, which CatelogDao.refreshCatelogs
 * uses to parse the category reply.
 */
package cn.zenteria.mobile.sunshine.storage;

import cn.zenteria.mobile.comm.remote.response.ListResponse;
import cn.zenteria.mobile.sunshine.remote.response.entity.CatelogInfo;

import com.google.gson.reflect.TypeToken;

/**
 * <p>描述：类型列表<p>
 */
final class CatelogListTypeToken extends TypeToken<ListResponse<CatelogInfo>>
{
    /**
     * Holds the CatelogDao passed in at construction.
     */
    final CatelogDao catelogDao;

    /**
     * 构造函数
     * @param catelogDao CatelogDao
     */
    CatelogListTypeToken(CatelogDao catelogDao)
    {
        this.catelogDao = catelogDao;
    }
}
