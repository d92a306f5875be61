/*
 * Holds one notification, with each property tagged through JsonField with a snake_case key; it
 * records the sender, the message type and text, and the content that was replied to.
 */
package com.ralrelio.xiaodupi.model.base

import com.ralrelio.component.base.model.base.UserInfo
import unnamed.JsonField

/**
 * Only isStar has a default, 0, so every other property must be supplied to the constructor, and
 * none of them is nullable, userInfo included.
 */
data class Notification(
        /**
         * 消息发送者信息
         */
        @field:JsonField("user_info")
        val userInfo: UserInfo,
        @field:JsonField("is_star")
        val isStar: Int = 0,
        /**
         * 消息创建时间
         */
        @field:JsonField("create_datetime")
        val createDatetime: String,
        /**
         * 消息类型
         */
        @field:JsonField("type")
        val type: String,
        /**
         * 消息内容
         */
        @field:JsonField("message")
        val message: String,
        /**
         * 被回复的内容id(如作品id)
         */
        @field:JsonField("parent_id")
        val parentId: String,

        /**
         * 被回复的内容文本
         */
        @field:JsonField("parent_text")
        val parentText: String,
        /**
         * 被回复的内容图片地址
         */
        @field:JsonField("parent_image")
        val parentImage: String,
        /**
         * 被回复的内容链接
         */
        @field:JsonField("parent_url")
        val parentUrl: String,
        /**
         * 发送消息人的uid
         */
        @field:JsonField("from_uid")
        val fromUid: String,
        /**
         * 消息跳转地址
         */
        @field:JsonField("url")
        val jumpUrl: String
)
