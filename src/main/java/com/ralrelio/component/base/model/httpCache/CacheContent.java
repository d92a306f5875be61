package com.ralrelio.component.base.model.httpCache;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * One cached request of HttpCacheManager: a request kept to be sent when the network is back
 * (cacheType "SEND"), or the last answer to a path and params (cacheType "RECEIVE").
 */
@Table(name = "cache_content")
public class CacheContent {
    @Column(name = "id", isId = true)
    private int id;
    @Column(name = "path")
    private String path;
    @Column(name = "params")
    private String paramsStr;
    @Column(name = "cacheType")
    private String cacheType;
    @Column(name = "receiveCache")
    private String receiveCache;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getParamsStr() {
        return paramsStr;
    }

    public void setParamsStr(String paramsStr) {
        this.paramsStr = paramsStr;
    }

    public void setCacheType(String cacheType) {
        this.cacheType = cacheType;
    }

    public String getReceiveCache() {
        return receiveCache;
    }

    public void setReceiveCache(String receiveCache) {
        this.receiveCache = receiveCache;
    }
}
