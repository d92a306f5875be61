/*
 * Shows up to five comments for a photo. The constructor builds five PhotoListCommentItemView rows
 * once and adds them to the comment container. setData reuses those rows, filling one per comment
 * in order and hiding the leftovers, or hides the whole view when there are no comments.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.ralrelio.xiaodupi.model.photo.newPhoto.PhotoComment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import unnamed.ViewPhotoCommentBinding;
import kotlin.collections.CollectionsKt;

public final class PhotoCommentView extends RelativeLayout {

    public final ViewPhotoCommentBinding binding;
    /**
     * A fixed pool of row views created once, so setData never adds or removes children.
     */
    public final ArrayList<PhotoListCommentItemView> commentItemViews = new ArrayList();

    public PhotoCommentView(Context context) {
        this(context, null, 0);
    }

    public PhotoCommentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoCommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewPhotoCommentBinding binding = ViewPhotoCommentBinding.inflate(LayoutInflater.from(context), this);
        Intrinsics.checkNotNullExpressionValue(binding, "ViewPhotoCommentBinding.…ater.from(context), this)");
        this.binding = binding;
        // Runs for i from 0 through 4, so exactly five rows exist and any comment after the fifth
        // is never shown.
        for (int i = 0; i <= 4; i++) {
            PhotoListCommentItemView it = new PhotoListCommentItemView(context, null, 0);
            commentItemViews.add(it);
            this.binding.commentContainer.addView(it);
        }
    }

    public final ViewPhotoCommentBinding getMBinding() {
        return this.binding;
    }

    public final void setData(List<PhotoComment> photoComments) {
        Intrinsics.checkNotNullParameter(photoComments, "photoComments");
        if (!photoComments.isEmpty()) {
            this.setVisibility(View.VISIBLE);
            int i = 0;

            for (Iterator iterator = this.commentItemViews.iterator(); iterator.hasNext(); ++i) {
                Object item = iterator.next();
                // Guards the running index against int overflow; with five rows it is never
                // reached.
                if (i < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }

                PhotoListCommentItemView itemView = (PhotoListCommentItemView) item;
                // Example with three comments: rows 0 to 2 get data and become visible, and rows 3
                // and 4 are set to GONE, so rows left over from an earlier, longer list are
                // hidden.
                if (i < photoComments.size()) {
                    itemView.setData(photoComments.get(i));
                    itemView.setVisibility(View.VISIBLE);
                } else {
                    itemView.setVisibility(View.GONE);
                }
            }
        } else {
            this.setVisibility(View.GONE);
        }
    }
}
