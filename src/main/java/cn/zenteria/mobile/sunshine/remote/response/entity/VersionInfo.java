/*
 * Carries the answer of the version check as five strings with getters only. The upgrade flags
 * stay text, so callers compare them as strings. The download link and the release notes travel
 * alongside them.
 */
package cn.zenteria.mobile.sunshine.remote.response.entity;

import cn.zenteria.mobile.comm.remote.response.Entity;

/**
 * Answer of the version check (getAndroidVersion.do); haveUpgrade and mustUpgrade are "true" or "false".
 */
public class VersionInfo extends Entity {

    private static final long serialVersionUID = 1L;
    private String haveUpgrade;
    private String mustUpgrade;
    private String downloadUrl;
    private String content;
    private String version;

    public String getHaveUpgrade() {
        return haveUpgrade;
    }

    public String getMustUpgrade() {
        return mustUpgrade;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getContent() {
        return content;
    }

    public String getVersion() {
        return version;
    }
}
