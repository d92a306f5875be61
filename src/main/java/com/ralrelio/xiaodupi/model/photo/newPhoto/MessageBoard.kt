/*
 * Carries a titled message board with an optional list of entries; isNotEmpty tests that list
 * against a threshold chosen by a type code.
 */
package com.ralrelio.xiaodupi.model.photo.newPhoto

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

import unnamed.JsonField

@Parcelize
data class MessageBoard(
    @JsonField("content_list")
    val messageBoardContentList: List<MessageBoardContent>? = null,
    @JsonField("id") val id: String,
    @JsonField("title") val title: String
) : Parcelable {
    /**
     * A null list counts as zero entries; type 1 needs at least one entry and any other type at
     * least two, so a one-entry board is empty for type 2.
     */
    fun isNotEmpty(type: Int): Boolean {
        return if (type == 1) {
            (messageBoardContentList?.size ?: 0) > 0
        } else {
            (messageBoardContentList?.size ?: 0) > 1
        }
    }
}
