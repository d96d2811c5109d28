/*
 * Gson TypeToken that captures ListResponse<BoutiqueRecommendInfo>, so ResponseParser keeps the
 * list's element type. The dao field is only stored.
 */
package cn.zenteria.mobile.sunshine.storage;

import cn.zenteria.mobile.comm.remote.response.ListResponse;
import cn.zenteria.mobile.sunshine.remote.response.entity.BoutiqueRecommendInfo;

import com.google.gson.reflect.TypeToken;

final class BoutiqueRecommendListType extends TypeToken<ListResponse<BoutiqueRecommendInfo>> {
	
	final BoutiqueRecommendDao dao;
	
	BoutiqueRecommendListType(BoutiqueRecommendDao dao) {
        super();
        this.dao = dao;
    }
	
}
