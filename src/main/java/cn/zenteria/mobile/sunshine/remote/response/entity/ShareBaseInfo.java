/*
 * Serializable share content passed to the share dialogs and, as an intent extra, to the editor
 * screen, which reads name and description. The fields are protected so subclasses can fill them
 * directly. Every field is null until set.
 */
package cn.zenteria.mobile.sunshine.remote.response.entity;

import cn.zenteria.mobile.comm.remote.response.Entity;

/**
 * Content handed to the share dialogs; url is the share link the screens set.
 */
public class ShareBaseInfo extends Entity {

    private static final long serialVersionUID = 1L;
    protected String name;
    protected String imageUrl;
    protected String description;
    protected String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
