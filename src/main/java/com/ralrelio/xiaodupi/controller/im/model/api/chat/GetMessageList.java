/*
 * Request and response shapes for fetching the message list by a single search id. Resp has the
 * same nesting as the history query.
 */
package com.ralrelio.xiaodupi.controller.im.model.api.chat;

import com.ralrelio.xiaodupi.controller.im.model.DPMessage;

import java.util.List;

import unnamed.JsonField;

/**
 * 获取消息列表
 */
public class GetMessageList {

    public static class Req{
        /**
         * The Java name differs from the wire key, which is "search_id".
         */
        @JsonField(value = "search_id")
        public String chatSearchId;

        public Req(String chatSearchId) {
            this.chatSearchId = chatSearchId;
        }
    }

    public static class Resp{
        @JsonField(value = "message_list")
        public MessageList messageList;

        /**
         * Pages reports isFinish and the search id returned by the server.
         */
        public class MessageList{
            @JsonField(value = "pages")
            public Pages pages;
            @JsonField(value = "result")
            public List<DPMessage> result;

            public class Pages{
                @JsonField(value = "is_finish")
                public boolean isFinish;
                @JsonField(value = "search_id")
                public String searchId;
            }
        }
    }
}
