/*
 * Entity with a name and an image address but no setters, so its fields can only be filled by
 * field-level deserialization, not through accessors.
 */
package cn.zenteria.mobile.sunshine.remote.response.entity;

import cn.zenteria.mobile.comm.remote.response.Entity;

/**
 * Lottery activity (findLotteryActivitys.do items, findEffectiveLotteryActivity.do object), deserialized by Gson.
 */
public class LuckyDraw extends Entity {

    private static final long serialVersionUID = 1L;
    private String name;
    private String imageUrl;

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
