/*
 * Request and response shapes for the history message query. Req names a conversation by id and
 * type plus a search id, and Resp nests a page descriptor and a list of DPMessage under
 * "message_list".
 */
package com.ralrelio.xiaodupi.controller.im.model.api.chat;

import com.ralrelio.xiaodupi.controller.im.model.DPMessage;

import java.util.List;

import unnamed.JsonField;

/**
 * 获取历史消息列表
 */
public class GetHistoryMessageList {
    /**
     * All three values go out as given, with no checks on null or range.
     */
    public static class Req{
        @JsonField(value = "conv_id")
        public String convId;
        @JsonField(value = "conv_type")
        public int convType;
        @JsonField(value = "search_id")
        public String searchId;

        public Req(String convId, int convType, String searchId) {
            this.convId = convId;
            this.convType = convType;
            this.searchId = searchId;
        }
    }

    public static class Resp{
        @JsonField(value = "message_list")
        public MessageList messageList;

        /**
         * MessageList and Pages are inner, non-static classes, so each instance is tied to an
         * instance of its enclosing class.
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
