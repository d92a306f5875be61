/*
 * Holds one page of notifications along with the page details and a photo agree count.
 */
package com.ralrelio.xiaodupi.model.base

import com.ralrelio.component.base.model.base.pages.Pages
import java.util.ArrayList
import unnamed.JsonField

/**
 * messageList is a java.util.ArrayList, and none of the three properties is nullable or has a
 * default.
 */
data class NotificationList(
        /**
         * 点赞的数量
         */
        @field:JsonField("photo_agree_num")
        val photoAgreeNum: Int,
        @field:JsonField("result")
        val messageList: ArrayList<Notification>,
        @field:JsonField("pages")
        val pageInfo: Pages
)
