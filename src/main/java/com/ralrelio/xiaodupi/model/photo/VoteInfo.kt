/*
 * Holds a vote's id, its option details, and the viewer's own vote value.
 */
package com.ralrelio.xiaodupi.model.photo

import com.ralrelio.xiaodupi.model.photo.newPhoto.VoteDetail
import unnamed.JsonField

data class VoteInfo(
    @JsonField("id") val voteId:String,
    @JsonField("vote_details") val voteDetails:List<VoteDetail>,
    @JsonField("mine_vote") val mineVote:Int
)
