/*
 * Describes one emotion item read from JSON, with its price, store identifiers and media urls;
 * Parcelize generates the Parcelable code so instances can travel between Android components.
 */
package com.ralrelio.xiaodupi.model.photo.newPhoto

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

import unnamed.JsonField

@Parcelize
data class Emotion(
    @JsonField("duration") val duration: String,
    @JsonField("name") val name: String,
    @JsonField("price") val price: Int,
    @JsonField("store_id") val storeId: Int,
    @JsonField("store_uid") val storeUid: Int,
    @JsonField("url") val url: String,
    @JsonField("voice_url") val voiceUrl: String,
) : Parcelable
