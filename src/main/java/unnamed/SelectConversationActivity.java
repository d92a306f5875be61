/*
 * Abstract screen for picking a conversation to share content into. onCreate inflates the binding,
 * wires the back and search buttons, then calls initViews and setupList. setupList fills a
 * RecyclerView from loadConversations, with a header row at the top. Tapping a conversation row
 * opens a share dialog, and the dialog's callback builds and sends the message. Subclasses supply
 * the conversations, the message content, and what happens after sending or on a result.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrelio.xiaodupi.controller.im.model.DPConversation;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.MessageContent;
import com.ralrelio.xiaodupi.controller.main.chat.view.ShareFriendListItemView;

import java.util.ArrayList;
import java.util.List;

public abstract class SelectConversationActivity extends BaseActivity2 {
    public ActivitySelectConversationBinding binding;
    public List<DPConversation> conversations = new ArrayList();
    public ConversationAdapter adapter;

    /**
     * Binds the activity's conversations list. A row of type CONVERSATION_TITLE shows a fixed
     * header text and has no click action. Every other row shows its conversation and starts a
     * share when tapped.
     */
    public class ConversationAdapter extends RecyclerView.Adapter<ConversationAdapter.ConversationHolder> {
        public ConversationAdapter() {
        }

        @Override
        public ConversationHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new ConversationHolder(new ShareFriendListItemView(SelectConversationActivity.this));
        }

        @Override
        public void onBindViewHolder(ConversationHolder conversationHolder, int i) {
            // The conversation is final so the click listener below keeps the one bound at this
            // position.
            final DPConversation conversation = conversations.get(i);
            ShareFriendListItemView view = (ShareFriendListItemView) conversationHolder.itemView;
            if (conversation.getItemType() == DPConversation.ItemType.CONVERSATION_TITLE) {
                view.setData("最近聊天");
                // The click listener is cleared because a holder that showed a conversation before
                // may be reused for the header.
                view.setOnClickListener(null);
            } else {
                view.setData(conversation);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // When ClickGuard.onClick returns true, the click is ignored.
                        if (ClickGuard.onClick(view)) {
                            return;
                        }
                        shareConversation(conversation);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return conversations.size();
        }

        public class ConversationHolder extends RecyclerView.ViewHolder {
            public ConversationHolder(View view) {
                super(view);
            }
        }

        public final void shareConversation(DPConversation conversation) {
            shareTo(conversation);
        }
    }

    /**
     * Supplies the rows. The list must accept inserts, since setupList adds a header at index 0.
     */
    public abstract List<DPConversation> loadConversations();

    public void hideKeyboard() {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(binding.rvConversation.getWindowToken(), 0);
    }

    /**
     * Replaces the conversations list, then builds a fresh adapter that reads it. The header is
     * added only when the list is non-null and has at least one entry.
     */
    public void setupList() {
        conversations = loadConversations();
        if (conversations != null && conversations.size() > 0) {
            DPConversation conversation = new DPConversation(DPConversation.ItemType.CONVERSATION_TITLE);
            conversations.add(0, conversation);
        }
        binding.rvConversation.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ConversationAdapter();
        binding.rvConversation.setAdapter(adapter);
    }

    public void initViews() {
    }

    /**
     * Called through SendResultListener.onConfirmed just before the activity sets RESULT_OK and
     * finishes.
     */
    public abstract void onMessageSent();

    /**
     * Provides the message content for the chosen conversation when SendConversationCallback
     * builds the message.
     */
    public abstract MessageContent createContent(DPConversation conversation);

    /**
     * Receives the send result code and message through SendResultListener, just before the
     * activity finishes.
     */
    public abstract void onShareResult(int code, String msg, DPConversation conversation);

    @Override
    public boolean hasToolbar() {
        return true;
    }

    /**
     * Inflates the binding on the first call and returns the same one afterwards.
     */
    @Override
    public HasRootView getBinding() {
        if (binding == null) {
            binding = ActivitySelectConversationBinding.inflate(getLayoutInflater());
        }
        return binding;
    }

    /**
     * The callback is run by the share dialog. It holds this activity and the conversation so that
     * the send and its result come back here.
     */
    public void shareTo(DPConversation conversation) {
        SendConversationCallback callback = new SendConversationCallback(this, conversation);
        DialogUtil.showShareDialog(this, conversation, callback, null);
    }

    public void clickSearch() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When request code 396 returns RESULT_OK, this screen is closed as well.
        if (requestCode == 396 && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The content view is set before super.onCreate. The lines after super.onCreate use
        // binding without checking it, so they rely on getBinding having set it by then.
        setContentView(LayoutIds.activity_select_conversation);
        super.onCreate(savedInstanceState);
        ArrayList<View> topViews = new ArrayList<>();
        topViews.add(binding.btnBack);
        topViews.add(binding.titleBar);
        setTopViews(topViews);
        binding.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.onClick(v)) {
                    return;
                }
                onBackClick();
            }
        });
        binding.btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.onClick(v)) {
                    return;
                }
                clickSearch();
            }
        });
        // initViews runs before setupList, so a subclass's view setup is in place before the list
        // is filled.
        initViews();
        setupList();
    }
}
