/*
 * Holds one avatar row for a RecyclerView adapter and exposes the avatar view that its binding
 * class fills in from the item layout.
 */
package com.ralrelio.xiaodupi.controller.main.chat.emoji.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ralrelio.component.base.widget.RoundedAvatarView;

public class UserAvatarAdapter$UserAvatarHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.avatar_view)
    public RoundedAvatarView avatarView;

    protected UserAvatarAdapter$UserAvatarHolder(View itemView) {
        super(itemView);
    }
}
