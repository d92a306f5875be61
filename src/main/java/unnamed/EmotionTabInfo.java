/*
 * Immutable description of an emotion tab: a type and type ID, a display name, normal and selected
 * icon strings, and two flags. Gson maps the JSON keys through SerializedName, while isLocal
 * carries no annotation. equals, hashCode and toString all cover the same seven fields in the same
 * order, so two tabs equal in every field are interchangeable as map keys. The second constructor
 * fills defaulted arguments selected by a bit mask.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class EmotionTabInfo {
    @SerializedName("type")
    public final String type;

    @SerializedName("type_id")
    public final String typeId;

    @SerializedName("name")
    public final String name;

    @SerializedName("icon_normal")
    public final String icon;

    @SerializedName("icon_select")
    public final String selectedIcon;

    @SerializedName("is_default")
    public final boolean isDefault;
    /**
     * isLocal has no SerializedName, so Gson would map it under its field name.
     */
    public final boolean isLocal;

    public EmotionTabInfo(String type, String typeId, String name, String icon, String selectedIcon, boolean isDefault, boolean isLocal) {
        // type and typeId must be non-null; the Kotlin checks throw when either is null. The other
        // strings may be null.
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(typeId, "typeId");
        this.type = type;
        this.typeId = typeId;
        this.name = name;
        this.icon = icon;
        this.selectedIcon = selectedIcon;
        this.isDefault = isDefault;
        this.isLocal = isLocal;
    }

    public final String getIcon() {
        return this.icon;
    }

    public final String getName() {
        return this.name;
    }

    public final String getSelectedIcon() {
        return this.selectedIcon;
    }

    public final String getType() {
        return this.type;
    }

    public final String getTypeId() {
        return this.typeId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof EmotionTabInfo) {
                EmotionTabInfo emotionTabInfo = (EmotionTabInfo) obj;
                // Strings are compared with the null-safe areEqual, and the flags are compared
                // directly; all seven fields must match.
                return Intrinsics.areEqual(this.type, emotionTabInfo.type) && Intrinsics.areEqual(this.typeId, emotionTabInfo.typeId) && Intrinsics.areEqual(this.name, emotionTabInfo.name) && Intrinsics.areEqual(this.icon, emotionTabInfo.icon) && Intrinsics.areEqual(this.selectedIcon, emotionTabInfo.selectedIcon) && this.isDefault == emotionTabInfo.isDefault && this.isLocal == emotionTabInfo.isLocal;
            }
            return false;
        }
        return true;
    }

    public final boolean isDefault() {
        return this.isDefault;
    }

    public final boolean isLocal() {
        return this.isLocal;
    }

    @Override
    public int hashCode() {
        String type = this.type;
        // Each step multiplies the running total by 31 and then adds the next field, treating null
        // as 0. Example: all strings null, isDefault true, isLocal false gives 0 through
        // hashCode5, then (0 + 1) * 31 = 31, and 31 + 0 = 31.
        int hashCode = (type != null ? type.hashCode() : 0) * 31;
        String typeId = this.typeId;
        int hashCode2 = (hashCode + (typeId != null ? typeId.hashCode() : 0)) * 31;
        String name = this.name;
        int hashCode3 = (hashCode2 + (name != null ? name.hashCode() : 0)) * 31;
        String icon = this.icon;
        int hashCode4 = (hashCode3 + (icon != null ? icon.hashCode() : 0)) * 31;
        String selectedIcon = this.selectedIcon;
        int hashCode5 = (hashCode4 + (selectedIcon != null ? selectedIcon.hashCode() : 0)) * 31;
        int defaultHash = this.isDefault ? 1 : 0;
        int hashCode6 = (hashCode5 + defaultHash) * 31;
        int localHash = this.isLocal ? 1 : 0;
        return hashCode6 + localHash;
    }

    @Override
    public String toString() {
        return "EmotionTabInfo(type=" + this.type + ", typeId=" + this.typeId + ", name=" + this.name + ", icon=" + this.icon + ", selectedIcon=" + this.selectedIcon + ", isDefault=" + this.isDefault + ", isLocal=" + this.isLocal + ")";
    }

    // Bits in mask mark the arguments that fall back to their defaults.
    public EmotionTabInfo(String type, String typeId, String name, String icon, String selectedIcon, boolean isDefault, boolean isLocal, int mask, DefaultConstructorMarker marker) {
        // Bits 4, 8, 16, 32 and 64 map to name, icon, selectedIcon, isDefault and isLocal. No bit
        // applies to type or typeId, so those are always passed through. Example: mask 12 (4 | 8)
        // turns name and icon into null and keeps the rest.
        this(type, typeId, (mask & 4) != 0 ? null : name, (mask & 8) != 0 ? null : icon, (mask & 16) != 0 ? null : selectedIcon, (mask & 32) != 0 ? false : isDefault, (mask & 64) != 0 ? false : isLocal);
    }
}
