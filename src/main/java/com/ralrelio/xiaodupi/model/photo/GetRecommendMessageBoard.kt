package com.ralrelio.xiaodupi.model.photo

import unnamed.JsonField

/**
 * The answer of chs/getRecommendMessageBoard: the recommended boards, by section.
 */
data class GetRecommendMessageBoard(
    @JsonField("recommend_boards") val recommendBoards: List<RecommendBoardModel>?
)
