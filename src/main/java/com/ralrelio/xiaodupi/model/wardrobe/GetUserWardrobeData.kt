/*
 * Holds one page of a user's wardrobe, generic over Wearable items, with its sort order, kind,
 * paging info and cloth count.
 */
package com.ralrelio.xiaodupi.model.wardrobe

import com.ralrelio.component.base.model.base.pages.Pages
import com.ralrelio.component.base.model.userPage.Wearable
import unnamed.JsonField

/**
 * clothCount is -1 when the constructor gets no value for it.
 */
data class GetUserWardrobeData<T : Wearable>(
    @JsonField("sort_by")
    val sortBy: String,
    @JsonField("kind")
    val kind: String,
    @JsonField("result")
    val result: List<T>,
    @JsonField("pages")
    val pages: Pages,
    @JsonField("is_old_wardrobe")
    val isOldWardrobe: Int,
    @JsonField("cloth_count")
    var clothCount: Int = -1,
)
