package com.ralrelio.xiaodupi.model.photo.photoText

import unnamed.JsonField

/**
 * 拍照出词获取数据
 *
 * @param textList 图片信息列表
 *
 */
data class PhotoTextGetTextListModel(
        @JsonField("text_list") val textList: PhotoTextList
)
