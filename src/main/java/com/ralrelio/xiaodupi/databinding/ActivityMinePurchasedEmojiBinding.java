/*
 * Inflates activity_mine_purchased_emoji, finds the top spacer, back image and sticker grid by id
 * and refuses to build the binding if any is absent, so every field of a built binding is
 * non-null.
 */
package com.ralrelio.xiaodupi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.ralrelio.xiaodupi.R;

/**
 * View binding of the bought stickers page: back button and the grid.
 */
public final class ActivityMinePurchasedEmojiBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final Space spaceTop;
    public final ImageView ivBack;
    public final RecyclerView rvEmoji;

    private ActivityMinePurchasedEmojiBinding(ConstraintLayout rootView, Space spaceTop, ImageView ivBack, RecyclerView rvEmoji) {
        this.rootView = rootView;
        this.spaceTop = spaceTop;
        this.ivBack = ivBack;
        this.rvEmoji = rvEmoji;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityMinePurchasedEmojiBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent, so root layout_ attributes are ignored.
        View root = inflater.inflate(R.layout.activity_mine_purchased_emoji, null, false);
        Space spaceTop = root.findViewById(R.id.spaceTop);
        ImageView ivBack = root.findViewById(R.id.ivBack);
        RecyclerView rvEmoji = root.findViewById(R.id.rvEmoji);
        // Checked in layout order, the first missing view wins: with ivBack and rvEmoji both
        // absent the message names ivBack; null means all three were found.
        String missingId = spaceTop == null ? "spaceTop" : ivBack == null ? "ivBack" : rvEmoji == null ? "rvEmoji" : null;
        if (missingId != null) {
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        // Throws ClassCastException if the layout's root is not a ConstraintLayout.
        return new ActivityMinePurchasedEmojiBinding((ConstraintLayout) root, spaceTop, ivBack, rvEmoji);
    }
}
