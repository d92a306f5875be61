/*
 * Holds the image_list JSON field, parsed into an ImageList of gallery images.
 */
package com.ralrelio.xiaodupi.model.pintureWarehouse

import unnamed.JsonField

data class GalleryGetImageListModel(
        @field:JsonField("image_list")
        val imageList: ImageList
)
