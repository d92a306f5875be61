/*
 * Immutable pair of a tab list and a default tab index, mapped to the JSON keys tab_list and
 * default_index, with value-based equality, hashing and text form.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class CommonTabModel {

    @JsonField("tab_list")
    public final List<EmotionTabInfo> tabList;
    @JsonField("default_index")
    public final int defaultIndex;

    public CommonTabModel(List<EmotionTabInfo> tabList, int defaultIndex) {
        // A null tab list is rejected here. defaultIndex is not checked against the list size.
        Intrinsics.checkNotNullParameter(tabList, "tabList");
        this.tabList = tabList;
        this.defaultIndex = defaultIndex;
    }

    public final int getDefaultIndex() {
        return defaultIndex;
    }

    public final List<EmotionTabInfo> getTabList() {
        return tabList;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof CommonTabModel) {
                CommonTabModel otherModel = (CommonTabModel) other;
                // Two models are equal when their lists are equal element by element and their
                // indices match; areEqual also accepts two nulls.
                return Intrinsics.areEqual(this.tabList, otherModel.tabList) && this.defaultIndex == otherModel.defaultIndex;
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        List<EmotionTabInfo> list = this.tabList;
        // Example: an empty list hashes to 1, so with defaultIndex 2 the result is 1 * 31 + 2 =
        // 33.
        return (list != null ? list.hashCode() : 0) * 31 + this.defaultIndex;
    }

    @Override
    public String toString() {
        return "CommonTabModel(tabList=" + this.tabList + ", defaultIndex=" + this.defaultIndex + ")";
    }

}
