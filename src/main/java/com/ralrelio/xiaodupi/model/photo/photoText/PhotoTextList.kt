package com.ralrelio.xiaodupi.model.photo.photoText

import com.ralrelio.component.base.model.base.pages.Pages
import unnamed.JsonField

/**
 * 图片文字数据模型
 *
 * @param pages 分页信息
 * @param result 返回的数据列表
 *
 */
data class PhotoTextList(
        @JsonField("pages") val pages: Pages,
        @JsonField("result") val result: List<PhotoText>
)
