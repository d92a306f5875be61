/*
 * Holds one page of received gift entries together with its paging information.
 */
package com.ralrelio.xiaodupi.model.mine

import com.ralrelio.component.base.model.base.pages.Pages
import unnamed.JsonField

data class UserReceivedHomepageGiftList (
    @JsonField("result") val result: List<GiftInfo>,
    @JsonField("pages") val pages: Pages
)
