/*
 * Declares two remote calls sent over TCP. Each call names the server method string it invokes and
 * the response adapter that turns the raw reply into the call's result. The request object is
 * passed as the call's parameters.
 */
package com.ralrelio.xiaodupi.controller.im.api;

import com.ralrelio.xiaodupi.controller.im.adapter.BatchGetUserInfoAdapter;
import com.ralrelio.xiaodupi.controller.im.adapter.CreateDiscussionAdapter;
import com.ralrelio.xiaodupi.controller.im.model.DPDiscussion;
import com.ralrelio.xiaodupi.controller.im.model.api.discussion.NewDiscussion;
import com.ralrelio.xiaodupi.controller.im.model.api.friend.BatchGetUserInfo;
import com.ralrelio.xiaodupi.controller.im.venus.VenusCall;
import com.ralrelio.xiaodupi.controller.im.venus.annotation.Method;
import com.ralrelio.xiaodupi.controller.im.venus.annotation.ParamsObject;
import com.ralrelio.xiaodupi.controller.im.venus.annotation.ResponseAdapter;
import com.ralrelio.xiaodupi.controller.im.venus.annotation.TCP;

public interface ImApi {

    /**
     * BatchGetUserInfoAdapter saves the returned users and notifies listeners.
     */
    @TCP
    @Method("user.BatchGetUserInfo")
    @ResponseAdapter(BatchGetUserInfoAdapter.class)
    VenusCall<DPDiscussion> batchGetUserInfo(@ParamsObject BatchGetUserInfo.Req req);


    /**
     * CreateDiscussionAdapter saves the discussion and its first messages, then hands back the
     * discussion.
     */
    @TCP
    @Method("discussion.NewDiscussion")
    @ResponseAdapter(CreateDiscussionAdapter.class)
    VenusCall<DPDiscussion> createDiscussion(@ParamsObject NewDiscussion.Req req);

}
