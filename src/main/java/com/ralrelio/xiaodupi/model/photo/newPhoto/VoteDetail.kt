/*
 * Describes one vote option from JSON; num starts at 0 when the constructor omits it and can
 * change in place.
 */
package com.ralrelio.xiaodupi.model.photo.newPhoto

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import unnamed.JsonField

@Parcelize
data class VoteDetail(
        @field:JsonField("id")
        val id: String,
        @field:JsonField("num")
        var num:Int = 0,
        @field:JsonField("title")
        val title: String,
        @field:JsonField("vote_id")
        val voteId:Int
):Parcelable
