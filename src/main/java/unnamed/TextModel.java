/*
 * Selectable, enableable text entry tied to a photo id, reported with item type 2. Equality and
 * hashing use only text and photoId, so the selected and enabled flags can change without
 * affecting membership in hash-based collections.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class TextModel extends IPhotoModel {
    public final String text;
    public final String photoId;
    public boolean selected;
    public boolean enabled;

    public TextModel(String text, String photoId) {
        this.text = text;
        this.photoId = photoId;
    }

    @Override
    public int getItemType() {
        return 2;
    }

    @Override
    public String getPhotoId() {
        return this.photoId;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            // Intrinsics.areEqual treats two nulls as equal, so two models with null text and the
            // same photoId match.
            if ((obj instanceof TextModel) && Intrinsics.areEqual((Object) this.text, (Object) ((TextModel) obj).text) && Intrinsics.areEqual((Object) getPhotoId(), (Object) ((TextModel) obj).getPhotoId())) {
                return true;
            }
            return false;
        }
        return true;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final String getText() {
        return this.text;
    }

    @Override
    public int hashCode() {
        String str = this.text;
        int i = 0;
        // Null fields hash as 0; the result is text's hash times 31 plus photoId's hash, so two
        // nulls give 0.
        int hashCode = ((str != null ? str.hashCode() : 0) * 31) + 0;
        String photoId2 = getPhotoId();
        if (photoId2 != null) {
            i = photoId2.hashCode();
        }
        return hashCode + i;
    }

    public final boolean isSelected() {
        return this.selected;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public String toString() {
        return "TextModel(text=" + this.text + ", photoId=" + getPhotoId() + ")";
    }
}
