/*
 * Keeps request caches in a local SQLite database through xUtils. CacheContent rows of type SEND
 * hold requests waiting to be sent, rows of type RECEIVE hold responses keyed by path and
 * parameter string, and one CacheInfo row records the app version and user the data belongs to.
 * init loads the SEND rows into sendCache and sends the first; each finished request, successful
 * or not, deletes its row and starts the next, so queued sends go out one after another.
 * checkAppVersion clears everything when the app version or user changes, and destroy cancels
 * in-flight requests and unregisters the connectivity receiver.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;

import com.ralrelio.component.base.model.base.UserInfo;
import com.ralrelio.component.base.model.httpCache.CacheContent;
import com.ralrelio.component.base.model.httpCache.CacheInfo;
import com.ralrelio.component.base.network.ConnectionChangedReceiver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

public class HttpCacheManager {
    /**
     * The shared instance, created on the first getInstance call.
     */
    public static HttpCacheManager instance;
    public DbManager database;
    /**
     * An in-memory copy of the SEND rows, loaded by init; removeCache needs it set and sends its
     * first element next.
     */
    public List<CacheContent> sendCache;
    public RequestManager httpClient;
    public BroadcastReceiver connectionReceiver;
    /**
     * Handles of requests started by sendCacheRequest that have not yet finished; init and destroy
     * cancel and clear them.
     */
    public ArrayList<DupiHttpClient> pendingRequests = new ArrayList();

    public void init(Context context) {
        NetworkUtil.INSTANCE.init(context);
        try {
            this.sendCache = database.selector(CacheContent.class).where("cacheType", "=", "SEND").findAll();
            if (httpClient == null) {
                this.httpClient = new RequestManager(context);
            }

            // Requests still in flight are cancelled before the queue restarts, so the head entry
            // is not in flight twice.
            if (pendingRequests.size() != 0) {
                Iterator<DupiHttpClient> iterator = pendingRequests.iterator();
                while (iterator.hasNext()) {
                    DupiHttpClient request = iterator.next();
                    request.cancelRequests();
                    iterator.remove();
                }
            }

            if (sendCache != null && sendCache.size() > 0) {
                sendCacheRequest(sendCache.get(0));
            }

        } catch (DbException e1) {
            e1.printStackTrace();
        }

        // The receiver is registered on the application context rather than the caller's context.
        // This runs even when the database query above fails.
        IntentFilter e = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        if (this.connectionReceiver == null) {
            this.connectionReceiver = new ConnectionChangedReceiver();
        }
        context.getApplicationContext().registerReceiver(this.connectionReceiver, e);
    }

    public static HttpCacheManager getInstance() {
        if (instance == null) {
            instance = new HttpCacheManager();
        }

        return instance;
    }

    public HttpCacheManager() {
        //init db
        DbManager.DaoConfig config = new DbManager.DaoConfig();
        config.setDbName("HttpCache.db")
                .setDbVersion(1)
                .setDbOpenListener(new DbManager.DbOpenListener() {
                    @Override
                    public void onDbOpened(DbManager db) {
                        // 开启WAL
                        db.getDatabase().enableWriteAheadLogging();
                    }
                });
        // Only the database is opened here; httpClient and the receiver are created in init, which
        // must run before any send.
        database = org.xutils.x.getDb(config);
    }

    public static Map jsonToMap(JSONObject json) {
        Map retMap = null;//定义一个map容器
        try {
            retMap = new HashMap();
            Iterator<String> iterator = json.keys();//获取json对象的所有key
            while (iterator.hasNext()) {//遍历key
                //获取key的值
                String key = iterator.next();
                // Every value is stored through toString, so {"a":1,"b":{"c":2}} becomes a -> "1"
                // and b -> "{"c":2}". A JSONException discards the partial map and returns null.
                retMap.put(key, json.get(key).toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
            retMap = null;
        }
        return retMap;  //返回这个Map容器
    }

    //请求普通缓存数据
    public CacheContent findCache(String path, String paramsStr, String cacheType) {
        CacheContent cache = null;
        try {
            // Rows must match path, parameter string and type exactly; null is returned when none
            // matches or the query fails.
            cache = database.selector(CacheContent.class)
                    .where(WhereBuilder.b("path", "=", path)
                            .and("params", "=", paramsStr))
                    .and("cacheType", "=", cacheType).findFirst();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return cache;
    }

    public void checkAppVersion(Context context) {
        String appVersion;
        try {
            UserInfo userInfo = UserUtils.INSTANCE.getUserInfo();
            // Without a logged-in user that has a uid, nothing is checked or reset.
            if (userInfo == null
                    || userInfo.getUid() == null) return;
            String userId = userInfo.getUid();
            CacheInfo dbInfo = database.findFirst(CacheInfo.class);
            appVersion = context.getPackageManager().
                    getPackageInfo(context.getPackageName(), 0).versionName;
            if (dbInfo != null) {
                String version = dbInfo.getAppVersion();
                // A different app version and a different user each clear the tables, so when both
                // change at once the reset runs twice and ends with the same single CacheInfo row.
                if (version.compareTo(appVersion) != 0) {
                    resetCacheDb(appVersion, userId, 0, version);
                }
                if (!userId.equals(dbInfo.getUserId())) {
                    resetCacheDb(appVersion, userId, 1, version);
                }
            } else {
                // An empty CacheInfo table is treated as a first run and gets its row through the
                // same reset.
                resetCacheDb(appVersion, userId, 0, null);
            }
        } catch (PackageManager.NameNotFoundException | DbException e1) {
            e1.printStackTrace();
        }
    }

    public void destroy(Context context) {
        if (pendingRequests.size() != 0) {
            Iterator<DupiHttpClient> iterator = pendingRequests.iterator();
            while (iterator.hasNext()) {
                DupiHttpClient request = iterator.next();
                request.cancelRequests();
                iterator.remove();
            }
        }
        if (connectionReceiver != null) {
            context.getApplicationContext().unregisterReceiver(this.connectionReceiver);
        }
    }

    public final void sendCacheRequest(final CacheContent content) {

        try {
            // If the parameter string is not valid JSON, nothing is sent. No callback then removes
            // the row or starts the next one, so the queue stops here.
            Map params = jsonToMap(new JSONObject(content.getParamsStr()));
            if (params != null) {
                // httpClient is created by init, which must have run first.
                DupiHttpClient requestId = httpClient.requestData(content.getPath(), params, null, false, false,
                        new RequestManager.SuccessListener() {
                            @Override
                            public void onSuccess(Object data) {
                                onRequestFinished(HttpCacheManager.this, content, true);
                            }
                        }, new RequestManager.ErrorListener() {

                            @Override
                            public void onError(HttpHelper.RequestError error) {
                                // An error finishes the entry the same way as success, so a failed
                                // send is deleted and not retried.
                                onRequestFinished(HttpCacheManager.this, content, false);
                            }
                        });
                this.pendingRequests.add(requestId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onRequestFinished(HttpCacheManager instance, CacheContent content, boolean z) {
        instance.removeCache(content, z);
    }

    public final void removeCache(CacheContent content, boolean z) {
        try {
            Map params = jsonToMap(new JSONObject(content.getParamsStr()));
            // Pending handles are matched by path and by an equal parameter map, and every
            // matching handle is dropped.
            Iterator<DupiHttpClient> pendingIterator = pendingRequests.iterator();
            while (pendingIterator.hasNext()) {
                DupiHttpClient requestId = pendingIterator.next();
                if (requestId.getPath().equals(content.getPath()) &&
                        params != null && params.equals(requestId.getParams())) {
                    pendingIterator.remove();
                }
            }
            deleteSendCache(content.getPath(), content.getParamsStr());
            sendCache.remove(content);
            // The next queued entry is sent only after this one is removed, which keeps the sends
            // sequential.
            if (this.sendCache.size() > 0) {
                this.sendCacheRequest(this.sendCache.get(0));
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    public void saveSendCache(String url, String paramsStr) {
        try {
            CacheContent sendContent = database.selector(CacheContent.class)
                    .where(WhereBuilder.b("path", "=", url))
                    .and("cacheType", "=", "SEND").findFirst();
            // Only one SEND row is kept per path. New parameters overwrite the stored ones in the
            // params column, and identical parameters change nothing.
            if (sendContent != null && !paramsStr.equals(sendContent.getParamsStr())) {
                sendContent.setParamsStr(paramsStr);
                database.update(sendContent, "params");
            } else if (sendContent == null) {
                //表中没有相关数据,添加数据
                CacheContent content = new CacheContent();
                content.setPath(url);
                content.setParamsStr(paramsStr);
                content.setCacheType("SEND");
                database.save(content);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public void saveReceiveCache(String url, String paramsStr, String result) {
        try {
            CacheContent receiveContent = database.selector(CacheContent.class)
                    .where(WhereBuilder.b("path", "=", url).and(
                            "params", "=", paramsStr))
                    .and("cacheType", "=", "RECEIVE").findFirst();
            // RECEIVE rows are keyed by path and parameters, and the stored response is rewritten
            // only when it differs.
            if (receiveContent != null && !receiveContent.getReceiveCache().equals(result)) {
                receiveContent.setReceiveCache(result);
                database.update(receiveContent, "receiveCache");
            } else if (receiveContent == null) {
                //表中没有相关数据,添加数据
                CacheContent content = new CacheContent();
                content.setPath(url);
                content.setParamsStr(paramsStr);
                content.setCacheType("RECEIVE");
                content.setReceiveCache(result);
                database.save(content);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public final void deleteSendCache(String url, String paramsStr) {
        try {
            // Deletes every SEND row that matches both path and parameter string; RECEIVE rows for
            // the same request stay.
            database.delete(CacheContent.class, WhereBuilder.b(
                    "path", "=", url).and("params", "=", paramsStr)
                    .and("cacheType", "=", "SEND"));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public final void resetCacheDb(String appVersion, String userId, int resetAll, String lastAppVersion) {
        try {
            // Both tables are emptied, RECEIVE and SEND rows alike, and then a single CacheInfo
            // row with the current version and user is written.
            database.delete(CacheContent.class);
            database.delete(CacheInfo.class);
            CacheInfo cacheInfo = new CacheInfo();
            cacheInfo.setAppVersion(appVersion);
            cacheInfo.setUserId(userId);
            database.save(cacheInfo);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
