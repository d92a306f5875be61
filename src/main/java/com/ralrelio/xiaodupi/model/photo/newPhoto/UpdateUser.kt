/*
 * Carries content together with a type string; the companion constants hold the three values,
 * sign, image and nickname, meant for type.
 */
package com.ralrelio.xiaodupi.model.photo.newPhoto

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import unnamed.JsonField

//上传修改信息
@Parcelize
data class UpdateUser(
        @field:JsonField("content")
        val content:String,
        @field:JsonField("type")
        val type:String
):Parcelable{
    companion object {
        const val TYPE_SIGN="sign"
        const val TYPE_AVATAR="image"
        const val TYPE_NICKNAME="nickname"
    }
}
