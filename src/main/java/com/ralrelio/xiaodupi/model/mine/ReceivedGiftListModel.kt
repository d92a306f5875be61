package com.ralrelio.xiaodupi.model.mine

import com.ralrelio.component.base.model.base.pages.Pages
import unnamed.JsonField

/**
 * One page of gift messages received on the homepage.
 */
data class ReceivedGiftListModel(
    @JsonField("result") val result: List<ReceivedGiftModel> = emptyList(),
    @JsonField("pages") val pages: Pages? = null
)
