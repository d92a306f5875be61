package com.ralrelio.xiaodupi.model.photo

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import unnamed.JsonField

/**
 * One side of a message board: its content id (1 or 2) and its text.
 */
@Parcelize
data class PhotoBoardDetail(
    @JsonField("id") val id: Long,
    @JsonField("content") val content: String?
) : Parcelable
