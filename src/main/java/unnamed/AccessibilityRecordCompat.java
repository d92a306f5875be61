/*
 * Wraps an AccessibilityRecord so one object can set item counts, indices and scroll state on it,
 * and offers static helpers that call newer setters on a raw record only when the running SDK
 * level has them. Instance setters forward to the wrapped record, and equality and hashing are
 * taken from it.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.accessibility.AccessibilityRecord;

public class AccessibilityRecordCompat {
    public final AccessibilityRecord mRecord;

    @Deprecated
    public AccessibilityRecordCompat(Object record) {
        // The cast is unchecked, so an argument that is not an AccessibilityRecord throws
        // ClassCastException here.
        this.mRecord = (AccessibilityRecord) record;
    }

    @Deprecated
    public static AccessibilityRecordCompat obtain() {
        return new AccessibilityRecordCompat(AccessibilityRecord.obtain());
    }

    @Deprecated
    public void setItemCount(int itemCount) {
        this.mRecord.setItemCount(itemCount);
    }

    @Deprecated
    public void setToIndex(int toIndex) {
        this.mRecord.setToIndex(toIndex);
    }

    @Override
    @Deprecated
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AccessibilityRecordCompat)) {
            return false;
        }
        AccessibilityRecordCompat other = (AccessibilityRecordCompat) obj;
        // Two wrappers that both hold null records compare equal. Otherwise the wrapped record's
        // own equals decides.
        if (this.mRecord == null) {
            if (other.mRecord != null) {
                return false;
            }
            return true;
        } else if (this.mRecord.equals(other.mRecord)) {
            return true;
        } else {
            return false;
        }
    }

    public static void setSource(AccessibilityRecord record, View source, int virtualDescendantId) {
        // Below Jelly Bean the call is skipped without error, so the record keeps no source.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            record.setSource(source, virtualDescendantId);
        }
    }

    @Override
    @Deprecated
    public int hashCode() {
        // Consistent with equals: a null record hashes to 0, and otherwise the record's own hash
        // is used.
        return this.mRecord == null ? 0 : this.mRecord.hashCode();
    }

    public static void setMaxScrollY(AccessibilityRecord record, int maxScrollY) {
        // On older SDK levels the value is dropped without error, and the same holds for
        // setMaxScrollX below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            record.setMaxScrollY(maxScrollY);
        }
    }

    @Deprecated
    public void setScrollable(boolean scrollable) {
        this.mRecord.setScrollable(scrollable);
    }

    @Deprecated
    public void setFromIndex(int fromIndex) {
        this.mRecord.setFromIndex(fromIndex);
    }

    public static void setMaxScrollX(AccessibilityRecord record, int maxScrollX) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            record.setMaxScrollX(maxScrollX);
        }
    }
}
