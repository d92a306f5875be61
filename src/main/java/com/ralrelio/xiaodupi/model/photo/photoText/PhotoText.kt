package com.ralrelio.xiaodupi.model.photo.photoText

import unnamed.JsonField

/**
 * 拍照出词数据模型
 *
 * @param text 图片文字
 * @param textId 文字ID
 * @param isCollection 是否收藏
 *
 */
data class PhotoText(
        @JsonField("content") val text: String,
        @JsonField("id") val textId: Int,
        @JsonField("is_collection") var isCollection: Boolean = false
) {

    /** 标签 */
    var tag = ""

    /** 是否是切换文字 */
    val isSwitchText: Boolean
        get() = textId == 0
}
