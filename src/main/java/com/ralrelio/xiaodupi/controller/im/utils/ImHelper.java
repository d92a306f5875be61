/*
 * Finds the uids in a list that are missing from the current user's friend table, and passes them
 * to UserInfoFetcher.fetchUsers in batches of at most 100. getNotExistUser filters the list in
 * place, then batchGetUserInfo slices it.
 */
package com.ralrelio.xiaodupi.controller.im.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.UserScopedComponent;
import unnamed.FriendDao;
import unnamed.UserInfoFetcher;

public class ImHelper extends UserScopedComponent {

    public static final int BATCH_GET_USER_LIMIT = 100;

    public static synchronized ImHelper getInstance() {
        return Holder.INSTANCE;
    }

    public static class Holder {
        public static ImHelper INSTANCE = new ImHelper();
    }

    /**
     * Example: 250 uids give the slices 0-100, 100-200 and 200-250. Each slice is copied into a
     * new list before it is passed on.
     */
    private void batchGetUserInfo(List<Long> indexList) {
        if (indexList == null || indexList.size() == 0) {
            return;
        }
        int startIndex = 0;
        int endIndex;
        while (startIndex < indexList.size()) {
            endIndex = startIndex + BATCH_GET_USER_LIMIT;
            if (endIndex > indexList.size()) {
                endIndex = indexList.size();
            }
            UserInfoFetcher.fetchUsers(new ArrayList<>(indexList.subList(startIndex, endIndex)));
            startIndex = endIndex;
        }
    }

    /**
     * 获取不存在的用户
     * @param indexList 需要进行筛选的uid列表
     */
    public void getNotExistUser(List<Long> indexList) {
        // indexList itself is modified, so the caller's list loses both the known uids and the
        // user's own uid.
        List<String> cuids = new ArrayList<>();
        for (Long l : indexList) {
            cuids.add(String.valueOf(l));
        }
        List<Long> existList = FriendDao.forOwner(currentUid()).findUserIds(cuids);

        // 去除已经存在的存在eid
        indexList.removeAll(existList);

        // 以防自己没有在好友里面被调取了
        if (!TextUtils.isEmpty(currentUid())) {
            // Long.valueOf parses the uid string, so a current uid that is not numeric throws
            // NumberFormatException.
            indexList.remove(Long.valueOf(currentUid()));
        }

        batchGetUserInfo(indexList);
    }
}
