/*
 * Shows recommended users as a stack of swipeable cards with two action buttons. addRecommends
 * appends to recommendList; the first call builds the adapter, the overlay layout manager and a
 * RecommendSwipeCallback that gets the same list instance and also becomes actionListener, then
 * attaches the touch helper. Later calls only report the grown list through actionListener. Button
 * taps and top-user changes go to actionListener, while the adapter's hooks update the add button
 * and report removals and emptiness to listener.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrelio.xiaodupi.controller.im.model.RecommendInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.CardItemTouchHelper;
import unnamed.CardRecommendFriendViewBinding;
import unnamed.DrawableRes;
import unnamed.RecommendSwipeCallback;

public class CardRecommendFriendView extends RelativeLayout {
    public Context context;
    /**
     * Passed to each card when it is bound; true gives the cards the read-only background.
     */
    public boolean isReadOnly = false;
    /**
     * The same instance is handed to the swipe callback, so changes made there show up in the
     * adapter's count and binds.
     */
    public List<RecommendInfo> recommendList = new ArrayList<>();
    public RecommendAdapter adapter;
    /**
     * Must be set before checkEmpty runs, because checkEmpty calls it without a null check; the
     * add button also does nothing while it is null.
     */
    public OnRecommendEmptyListener listener;
    public OnRecommendActionListener actionListener;
    public CardRecommendFriendViewBinding binding;

    public CardRecommendFriendView(Context context) {
        this(context, null);
    }

    public CardRecommendFriendView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardRecommendFriendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Lets children draw past this view's bounds and padding.
        setClipChildren(false);
        setClipToPadding(false);
        initView();
    }

    public final void initView() {
        binding = CardRecommendFriendViewBinding.inflate((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE), this, true);

        // Refresh is reported as (false, false), that is, not from the top card and not from a
        // button; add-friend below is reported as (false, true).
        binding.changeOneView.setOnClickListener(v -> {
            if (actionListener != null) {
                actionListener.onRefresh(false, false);
            }
        });
        binding.addFriendView.setOnClickListener(v -> {
            if (actionListener != null) {
                // The add request is forwarded only when both listeners are set.
                if (listener != null) {
                    actionListener.onAddFriend(false, true);
                }
            }
        });
    }

    /**
     * Each call starts from the enabled "add" look, so no earlier state lingers; the friend check
     * runs after the invite check, so a user who is both shows the friend label.
     */
    public final void updateButton(RecommendInfo info) {
        binding.addFriendView.setBackgroundResource(DrawableRes.shape_recommend_friend_right);
        binding.addFriendView.setText("加好友");
        binding.addFriendView.setTextColor(Color.WHITE);
        binding.addFriendView.setEnabled(true);

        if (info.getIsInvite()) {
            binding.addFriendView.setBackgroundResource(DrawableRes.shape_recommend_friend_right_not_click);
            binding.addFriendView.setText("已申请");
            binding.addFriendView.setTextColor(Color.parseColor("#FFBC13"));
            binding.addFriendView.setEnabled(false);
        }

        //互为好友也不能再添加
        if (info.getIsFriend()){
            binding.addFriendView.setBackgroundResource(DrawableRes.shape_recommend_friend_right_not_click);
            binding.addFriendView.setText("好友");
            binding.addFriendView.setTextColor(Color.parseColor("#FFBC13"));
            binding.addFriendView.setEnabled(false);
        }
    }

    /**
     * Only a match with the first list entry triggers onAddFriend(true, false); actionListener is
     * called without a null check, so addRecommends must have run first.
     */
    public void onUserChanged(String uid) {
        if (recommendList.size() > 0) {
            RecommendInfo topInfo = recommendList.get(0);
            if (topInfo.getUserInfo().uid.equals(uid)) {

                actionListener.onAddFriend(true, false);
            }
        }
    }

    public void addRecommends(List<RecommendInfo> recommends) {
        recommendList.addAll(recommends);
        // Once the adapter exists, new items are only reported through onRecommendsChanged, and
        // the recycler is not notified here.
        if (adapter != null && actionListener != null) {
            actionListener.onRecommendsChanged(recommendList);
            return;
        }
        adapter = new RecommendAdapter();
        binding.recommendRecycler.setLayoutManager(new OverLayCardLayoutManager());
        binding.recommendRecycler.setAdapter(adapter);
        // The callback gets the recycler, the adapter and the live list, and it replaces any
        // earlier actionListener.
        RecommendSwipeCallback callback = new RecommendSwipeCallback(binding.recommendRecycler, adapter, recommendList);
        actionListener = callback;
        CardItemTouchHelper mItemTouchHelper = new CardItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(binding.recommendRecycler);
        // The add button is set from the top card right after setup.
        if (recommendList != null && recommendList.size() > 0) {
            updateButton(recommendList.get(0));
        }
    }

    public void checkEmpty() {
        if (recommendList.size() == 0) {
            listener.onEmpty();
        }
    }

    public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.RecommendViewHolder> {

        @Override
        public RecommendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each card is a fresh item view built from the outer view's context.
            return new RecommendViewHolder(new CardRecommendFriendItemView(context));
        }

        @Override
        public void onBindViewHolder(RecommendViewHolder holder, int position) {
            CardRecommendFriendItemView itemView = (CardRecommendFriendItemView) holder.itemView;
            // Clears any rotation left on a reused card view before binding the item at this
            // position.
            itemView.setRotation(0f);
            itemView.bindData(recommendList.get(position), isReadOnly);
        }

        @Override
        public int getItemCount() {
            return recommendList.size();
        }

        public class RecommendViewHolder extends RecyclerView.ViewHolder {

            public RecommendViewHolder(View itemView) {
                super(itemView);
            }

        }

        /**
         * Refreshes the add button for the given user.
         */
        public void onItemBind(RecommendInfo info) {
            updateButton(info);
        }

        public void onUserRemoved(String uid) {
            if (listener != null) {
                listener.onUserRemoved(uid);
            }
        }

        public void notifyEmpty() {
            if (listener != null) {
                listener.onEmpty();
            }
        }
    }

    /**
     * Receives removals and the empty state from checkEmpty and the adapter's hooks.
     */
    public interface OnRecommendEmptyListener {
        void onEmpty();

        void onUserRemoved(String uid);

    }

    /**
     * In the calls here, isTop marks an action on the top card and isButton marks one made with a
     * button.
     */
    public interface OnRecommendActionListener {
        void onAddFriend(boolean isTop, boolean isButton);

        void onRefresh(boolean isTop, boolean isButton);

        void onRecommendsChanged(List<RecommendInfo> recommends);

    }
}
