/*
 * Pairs the pages field with the GalleryImage entries parsed from result.
 */
package com.ralrelio.xiaodupi.model.pintureWarehouse

import com.ralrelio.component.base.model.base.pages.Pages

import unnamed.JsonField

data class ImageList(
        @field:JsonField("pages")
        val pages: Pages,
        @field:JsonField("result")
        val result: List<GalleryImage>
)
