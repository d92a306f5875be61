package com.ralrelio.xiaodupi.model.photo

import unnamed.JsonField

/**
 * 消息反馈结果
 */
data class AddUserMessageBoard(
    @JsonField("is_success")
    var isSuccess: Int,  // 0.提交失败 1.提交成功
    @JsonField("is_expire_board")
    var isExpireBoard: Int
)
