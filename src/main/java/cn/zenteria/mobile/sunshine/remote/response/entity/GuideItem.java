package cn.zenteria.mobile.sunshine.remote.response.entity;

import cn.zenteria.mobile.comm.remote.response.Entity;

/**
 * Guide page image (findAllNavigationUrl.do items), deserialized by Gson.
 */
public class GuideItem extends Entity {

    private static final long serialVersionUID = 1L;
    private String urlImage;

    public String getUrlImage() {
        return urlImage;
    }
}
