/*
 * Holds the gallery index response: classification tag names, the default tag, and an image list.
 */
package com.ralrelio.xiaodupi.model.pintureWarehouse

import unnamed.JsonField

data class GalleryInitIndexModel(
        @field:JsonField("tag_list")
        val classifyTagList: List<String>,
        @field:JsonField("default_tag")
        val defaultTag: String,
        @field:JsonField("image_list")
        val imageList: ImageList
)
