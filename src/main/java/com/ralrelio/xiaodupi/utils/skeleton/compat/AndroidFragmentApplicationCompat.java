/*
 * Fragment base holding a map of cached entries, which is emptied each time its view is destroyed,
 * after the parent's own teardown.
 */
package com.ralrelio.xiaodupi.utils.skeleton.compat;

import com.badlogic.gdx.backends.android.BaseSkeletonFragment;

import java.util.HashMap;

import unnamed.ViewCacheOwner;

public abstract class AndroidFragmentApplicationCompat extends BaseSkeletonFragment implements ViewCacheOwner {
    /**
     * This may stay null, in which case clearViewCache does nothing.
     */
    public HashMap entries;

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.entries;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
