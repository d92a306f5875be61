/*
 * Binds the list of incoming friend applications, one row per ApplyFriendModel, for a
 * BaseQuickAdapter with load-more support. convert stores the row's model in its holder and sets
 * the avatar, name and status-dependent controls. Each holder wires its accept, delete and
 * row-click listeners once, when created. Those listeners read the model last stored by convert
 * and forward it to the FriendApplyListener, so setListener must be called before any row is
 * clicked.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.model.friend.ApplyFriendModel;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.BaseQuickAdapter;
import unnamed.ClickGuard;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LayoutIds;
import unnamed.ViewIds2;

public final class FriendApplyAdapter
        extends BaseQuickAdapter<ApplyFriendModel, FriendApplyAdapter.FriendApplyListItem>
        implements LoadMoreModule {

    /**
     * Must be set through setListener before use; getListener throws
     * UninitializedPropertyAccessException while it is null.
     */
    public FriendApplyListener listener;

    public FriendApplyAdapter() {
        super(LayoutIds.item_friend_apply_list_user);
    }

    @Override
    public void convert(FriendApplyListItem helper, ApplyFriendModel item) {
        // Kotlin null checks: a null holder or item throws before anything is bound.
        Intrinsics.checkNotNullParameter(helper, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        // Stored first so the holder's click listeners, created once, act on this row's current
        // model after the holder is recycled.
        helper.setItemModel(item);

        RoundedAvatarView avatar = helper.getView(ViewIds2.avatar);
        avatar.bindUserInfo(item.getUserInfo());

        VipNameView tvName = helper.getView(ViewIds2.tvName);
        // The star flag passed to the name view is true only when isStar() returns 1.
        tvName.bindUserInfo(item.getUserInfo(), item.isStar() == 1);
        ScaleButton btnApply = helper.getView(ViewIds2.btnApply);
        ImageView ivStatus = helper.getView(ViewIds2.ivStatus);
        TextView tvStatus = helper.getView(ViewIds2.tvStatus);
        String status = item.getStatus();

        // status must not be null, since a switch on a null String throws NullPointerException.
        // Any value outside these four cases changes nothing, so the views keep the state they
        // last had. Only apply shows the accept button and menu; the other three hide the button
        // with INVISIBLE and the menu with GONE, and receive also hides the status icon.
        switch (status) {
            case "apply":
                btnApply.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the status views' space in the layout while the
                // button shows.
                ivStatus.setVisibility(View.INVISIBLE);
                tvStatus.setVisibility(View.INVISIBLE);
                helper.getView(ViewIds2.clMenu).setVisibility(View.VISIBLE);
                break;
            case "expire":
                btnApply.setVisibility(View.INVISIBLE);
                ivStatus.setVisibility(View.VISIBLE);
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setTextColor(Color.parseColor("#3D362A66"));
                tvStatus.setText("已过期");
                helper.getView(ViewIds2.clMenu).setVisibility(View.GONE);
                break;
            case "reject":
                btnApply.setVisibility(View.INVISIBLE);
                ivStatus.setVisibility(View.VISIBLE);
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setTextColor(Color.parseColor("#362A66"));
                tvStatus.setText("已拒绝");
                helper.getView(ViewIds2.clMenu).setVisibility(View.GONE);
                break;
            case "receive":
                btnApply.setVisibility(View.INVISIBLE);
                ivStatus.setVisibility(View.INVISIBLE);
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setTextColor(Color.parseColor("#AEA9C1"));
                tvStatus.setText("已添加");
                helper.getView(ViewIds2.clMenu).setVisibility(View.GONE);
                break;
        }
    }

    public final void setListener(FriendApplyListener listener) {
        Intrinsics.checkNotNullParameter(listener, "<set-?>");
        this.listener = listener;
    }

    /**
     * Throws UninitializedPropertyAccessException when no listener has been set, so it never
     * returns null.
     */
    public final FriendApplyListener getListener() {
        FriendApplyListener friendApplyListener = listener;
        if (friendApplyListener != null) {
            return friendApplyListener;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("listener");
            throw null;
        }
    }

    /**
     * Caches the row's clickable views and owns the model bound to the row; views missing from the
     * layout stay null and get no listener.
     */
    public final class FriendApplyListItem
            extends BaseViewHolder {

        public ConstraintLayout clickLayout;

        public ScaleButton deleteButton;

        public ScaleButton applyButton;

        public View menuLayout;

        public ApplyFriendModel itemModel;

        public FriendApplyListItem(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            this.clickLayout = itemView.findViewById(ViewIds2.clClick);
            this.deleteButton = itemView.findViewById(ViewIds2.btnDelete);
            this.applyButton = itemView.findViewById(ViewIds2.btnApply);
            this.menuLayout = itemView.findViewById(ViewIds2.clMenu);
            RelativeLayout relativeLayout = this.applyButton;
            if (relativeLayout != null) {
                relativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        // ClickGuard decides whether this click is dropped. Accepted clicks notify
                        // onApply with the current model, then hide menuLayout at once; convert
                        // shows the menu again only when the rebound status is apply.
                        if (ClickGuard.onClick(view)) {
                            return;
                        }
                        FriendApplyAdapter.FriendApplyListener listener = FriendApplyAdapter.this.getListener();
                        if (listener == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        FriendApplyListItem friendApplyListItem =
                                FriendApplyListItem.this;
                        listener.onApply(friendApplyListItem.getItemModel());
                        // Throws if the layout had no clMenu view, after the listener has already
                        // been notified.
                        if (menuLayout == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        menuLayout.setVisibility(View.GONE);
                    }
                });
            }
            RelativeLayout relativeLayout2 = this.deleteButton;
            if (relativeLayout2 != null) {
                relativeLayout2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        if (ClickGuard.onClick(view)) {
                            return;
                        }
                        FriendApplyAdapter.FriendApplyListener listener = FriendApplyAdapter.this.getListener();
                        if (listener == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        FriendApplyListItem friendApplyListItem =
                                FriendApplyListItem.this;
                        // Same flow as accept, but notifies onDelete before hiding the menu.
                        listener.onDelete(friendApplyListItem.getItemModel());
                        if (menuLayout == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        menuLayout.setVisibility(View.GONE);
                    }
                });
            }
            ConstraintLayout constraintLayout = this.clickLayout;
            if (constraintLayout != null) {
                constraintLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        if (ClickGuard.onClick(view)) {
                            return;
                        }
                        FriendApplyAdapter.FriendApplyListener listener = FriendApplyAdapter.this.getListener();
                        // Unlike the buttons, a row click does not hide the menu; it only passes
                        // the model to onItemClick.
                        if (listener != null) {
                            ApplyFriendModel itemModel = FriendApplyListItem.this.getItemModel();
                            listener.onItemClick(itemModel);
                        }
                    }
                });
            }
        }

        /**
         * Throws UninitializedPropertyAccessException when called before setItemModel has stored a
         * model.
         */
        public final ApplyFriendModel getItemModel() {
            ApplyFriendModel userInfoModel = itemModel;
            if (userInfoModel != null) {
                return userInfoModel;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("itemModel");
                throw null;
            }
        }

        public final void setItemModel(ApplyFriendModel userInfoModel) {
            Intrinsics.checkNotNullParameter(userInfoModel, "<set-?>");
            this.itemModel = userInfoModel;
        }
    }

    /**
     * Receives row actions; each method gets the model of the row whose control was tapped.
     */
    public interface FriendApplyListener {
        void onApply(ApplyFriendModel friendModel);

        void onDelete(ApplyFriendModel friendModel);

        void onItemClick(ApplyFriendModel friendModel);
    }
}
