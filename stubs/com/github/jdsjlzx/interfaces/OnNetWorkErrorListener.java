// Stand-in for LRecyclerView's OnNetWorkErrorListener (not served here): after a failed load, reaching the end of
// the list again retries through reload().
package com.github.jdsjlzx.interfaces;

public interface OnNetWorkErrorListener {
    void reload();
}
