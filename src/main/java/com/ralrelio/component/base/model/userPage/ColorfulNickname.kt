/*
 * Parcelable holder for a nickname's color list, parceled by @Parcelize-generated code.
 */
package com.ralrelio.component.base.model.userPage

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import unnamed.JsonField

@Parcelize
data class ColorfulNickname(
    @JsonField("color_list")
    var colorList: List<String>
) : Parcelable
