package com.ralrelio.xiaodupi.controller.main.chat;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ralrelio.xiaodupi.controller.im.model.DPConversation;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.MessageContent;

import java.util.List;

import unnamed.SelectConversationActivity;
import unnamed.XdpImClient;

/**
 * Sends a ready-made message (the "message_content" extra, e.g. a shared photo or board) into a conversation
 * picked from the list.
 */
public class ConversationShareMessageActivity extends SelectConversationActivity {
    private static final String EXTRA_MESSAGE_CONTENT = "message_content";

    public static void start(Context context, MessageContent content) {
        Intent intent = new Intent(context, ConversationShareMessageActivity.class);
        intent.putExtra(EXTRA_MESSAGE_CONTENT, content);
        context.startActivity(intent);
    }

    /** The message goes to a listed chat only: this screen has no search (SelectConversationActivity's does nothing). */
    @Override
    public void initViews() {
        binding.btnSearch.setVisibility(View.GONE);
    }

    @Override
    public List<DPConversation> loadConversations() {
        return XdpImClient.getInstance().getConversationsWithTargets();
    }

    @Override
    public void onMessageSent() {
        finish();
    }

    @Override
    public MessageContent createContent(DPConversation conversation) {
        return getIntent().getParcelableExtra(EXTRA_MESSAGE_CONTENT);
    }

    @Override
    public void onShareResult(int code, String msg, DPConversation conversation) {
        finish();
    }
}
