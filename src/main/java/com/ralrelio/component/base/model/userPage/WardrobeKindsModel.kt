/*
 * Pairs a wardrobe kind with its display name and a new-item flag whose changes are reported to
 * one listener.
 */
package com.ralrelio.component.base.model.userPage

import java.lang.ref.WeakReference
import unnamed.JsonField

data class WardrobeKindsModel(
    @JsonField("kind") val kind: String,
    @JsonField("kind_name") val kindName: String
) {
    var hasNew: Boolean = false
    private var hasNewStateCallback: WeakReference<((kind: String, hasNew: Boolean) -> Unit)>? =
        null

    fun onHasNewChange(callback: ((kind: String, hasNew: Boolean) -> Unit)) {
        // Only a weak reference is kept, so a lambda with no other strong reference may be
        // collected and then silently stops being called; each call replaces the previous
        // listener.
        hasNewStateCallback = WeakReference(callback)
    }

    fun updateHasNew(hasNew: Boolean) {
        // The listener runs before the field is assigned, so reading hasNew inside it still gives
        // the old value.
        hasNewStateCallback?.get()?.invoke(kind, hasNew)
        this.hasNew = hasNew
    }
}
