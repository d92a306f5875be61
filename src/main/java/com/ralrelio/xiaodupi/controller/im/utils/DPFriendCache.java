/*
 * Keeps up to 200 DPFriend entries in memory keyed by uid string, and fills misses from FriendDao
 * for the given owner. Single lookups read the cache first and then the DAO. Batch lookups do the
 * same for each uid, then hand any uid still unresolved to UserInfoFetcher.fetchUsers without
 * waiting for it, so those users are absent from the returned map. The singleton is created
 * through the holder class the first time getInstance is called.
 */
package com.ralrelio.xiaodupi.controller.im.utils;

import android.text.TextUtils;
import android.util.LruCache;

import com.ralrelio.xiaodupi.controller.im.model.DPFriend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.FriendDao;
import unnamed.UserInfoFetcher;

/**
 * 好友缓存（LruCache）
 */
public class DPFriendCache {
    public LruCache<String, DPFriend> lruCache;

    private DPFriendCache() {
        // The limit of 200 counts entries, because sizeOf is not overridden.
        lruCache = new LruCache<>(200);
    }

    public static DPFriendCache getInstance(){
        return InstanceHolder.INSTANCE;
    }

    public static class InstanceHolder {
        public static DPFriendCache INSTANCE = new DPFriendCache();
    }

    public void clearAllUserInfo(){
        lruCache.evictAll();
    }

    public DPFriend getUserInfo(String ownerUid, String uid){
        if (uid == null){
            return null;
        }
        DPFriend dpFriend = lruCache.get(uid);
        if (dpFriend == null){
            // Only a non-null DAO result is cached, so an unknown uid is queried from the DAO
            // again on every call.
            dpFriend = FriendDao.forOwner(ownerUid).getFriend(uid);
            if (dpFriend != null){
                lruCache.put(uid, dpFriend);
            }
        }
        return dpFriend;
    }

    public Map<String, DPFriend> getUserInfoMap(String ownerUid, Set<String> uids){
        Map<String, DPFriend> userInfoMap = new HashMap<>();

        Set<String> otherUids = new HashSet<>();
        // Empty or null uids are skipped and never reach the DAO or the fetcher.
        for (String uid : uids){
            if (TextUtils.isEmpty(uid)){
                continue;
            }
            DPFriend dpFriend = lruCache.get(uid);
            if (dpFriend == null){
                otherUids.add(uid);
            }else{
                userInfoMap.put(uid, dpFriend);
            }
        }

        if (otherUids.size() > 0){
            Map<String, DPFriend> dbFriendMap = FriendDao.forOwner(ownerUid).getFriendMap(otherUids);
            for (String uid : dbFriendMap.keySet()){
                lruCache.put(uid, dbFriendMap.get(uid));
            }
            userInfoMap.putAll(dbFriendMap);
            // These are the uids found neither in the cache nor in the DAO map. For example, of
            // three cache misses with two found in the DB, one goes to the fetcher.
            Set<String> serverOtherUid = new HashSet<>();
            for (String uid : otherUids){
                if (!dbFriendMap.containsKey(uid)){
                    serverOtherUid.add(uid);
                }
            }
            if (serverOtherUid.size() > 0){
                UserInfoFetcher.fetchUsers(new ArrayList<String>(serverOtherUid));
            }
        }
        return userInfoMap;
    }

    public void updateUserInfo(DPFriend userInfo){
        if (userInfo == null){
            return;
        }
        lruCache.put(userInfo.getUid(), userInfo);
    }

    public void updateUserInfos(List<DPFriend> userInfos){
        if (userInfos == null){
            return;
        }
        for (DPFriend user: userInfos){
            updateUserInfo(user);
        }
    }
}
