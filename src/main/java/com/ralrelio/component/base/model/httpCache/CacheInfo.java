package com.ralrelio.component.base.model.httpCache;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * The app version and user the request cache belongs to; HttpCacheManager empties the cache when
 * either changes.
 */
@Table(name = "cache_info")
public class CacheInfo {
    @Column(name = "id", isId = true)
    private int id;
    @Column(name = "appVersion")
    private String appVersion;
    @Column(name = "userId")
    private String userId;

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
