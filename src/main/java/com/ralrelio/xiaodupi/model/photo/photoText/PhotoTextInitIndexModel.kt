package com.ralrelio.xiaodupi.model.photo.photoText

import unnamed.JsonField

/**
 * 拍照出词主页接口响应数据
 *
 * @param classifyTagList 分类标签列表
 * @param notSearchTagList 不需要检索的标签列表
 * @param shortTagList 短标签列表
 * @param defaultTag 默认标签
 * @param defaultSearchTag 默认检索标签
 * @param imageList 图片数据
 *
 */
data class PhotoTextInitIndexModel(
        @JsonField("tag_list") val classifyTagList: List<String>,
        @JsonField("not_search_tag_list") val notSearchTagList: List<String>,
        @JsonField("short_tag_list") val shortTagList: List<String>,
        @JsonField("default_tag") val defaultTag: String,
        @JsonField("default_search_tag") val defaultSearchTag: String,
        @JsonField("text_list") val imageList: PhotoTextList
)
