package com.ralrelio.xiaodupi.model.photo

import unnamed.JsonField

/**
 * The paging cursor of one board side, sent in search_content for the next page; isFinish stays
 * on the phone.
 */
class PhotoBoardSearchContent {
    @JsonField("content_id")
    var contentId: String? = null

    @JsonField("search_id")
    var searchId: String? = null

    @Transient
    var isFinish: Boolean = false
}
