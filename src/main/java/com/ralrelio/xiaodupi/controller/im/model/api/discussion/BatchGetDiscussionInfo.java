/*
 * Request and response shapes for fetching several discussions by id in one call. Resp lists
 * DPDiscussion objects under "conv_discussions".
 */
package com.ralrelio.xiaodupi.controller.im.model.api.discussion;

import com.ralrelio.xiaodupi.controller.im.model.DPDiscussion;

import java.util.List;

import unnamed.JsonField;

/**
 * 批量获取群组信息
 */
public class BatchGetDiscussionInfo {
    public static class Req {
        @JsonField(value = "discussion_ids")
        public List<String> discussionIds;
        public Req(List<String> discussionIds) {
            // The caller's list is stored as is and serialized under "discussion_ids".
            this.discussionIds = discussionIds;
        }
    }

    public static class Resp {
        @JsonField(value = "conv_discussions")
        public List<DPDiscussion> convDiscussions;
    }

}
