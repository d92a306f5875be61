/*
 * Renders one comment row of a photo list: the commenter's avatar and a single text line. The line
 * holds the name, an optional reply marker with the target nickname, a full-width colon, and then
 * the comment. The layout binding is inflated in the constructor. setData builds the text and lets
 * CommentTextHelper put it into the comment view. It then reads the view's text back and colors
 * the commenter name and the reply target on top of it.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralrelio.xiaodupi.model.photo.newPhoto.PhotoComment;

import unnamed.CommentTextHelper;
import unnamed.DrawableRes;
import unnamed.ImageLoadRequest;
import unnamed.ImageLoader;
import unnamed.ViewPhotoListCommentItemBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class PhotoListCommentItemView extends ConstraintLayout {

    public final ViewPhotoListCommentItemBinding mBinding;

    public PhotoListCommentItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        ViewPhotoListCommentItemBinding binding = ViewPhotoListCommentItemBinding.inflate(LayoutInflater.from(context), this, true);
        Intrinsics.checkNotNullExpressionValue((Object) binding, "ViewPhotoListCommentItem\u2026rom(context), this, true)");
        mBinding = binding;

    }

    public final ViewPhotoListCommentItemBinding getMBinding() {
        return this.mBinding;
    }

    public final void setData(PhotoComment photoComment) {
        Intrinsics.checkNotNullParameter(photoComment, "photoComment");
        String comment = photoComment.getComment();
        // An emotion or gif comment with no text gets a fixed placeholder message. This writes
        // into the passed PhotoComment itself, so the caller's object changes.
        if ((comment == null || comment.length() == 0) && (Intrinsics.areEqual(photoComment.getType(), "emotion") || Intrinsics.areEqual(photoComment.getType(), "gif"))) {
            photoComment.setComment("发了一个表情");
        }
        ImageLoadRequest imageRequest = ImageLoader.with(getContext())
                .load(photoComment.getPhotoUserInfo().getAvatarUrl());
        imageRequest.placeholder(DrawableRes.default_image);
        imageRequest.into(mBinding.ivAvatar);
        String name = photoComment.getPhotoUserInfo().getNickname();
        String content = photoComment.getComment();

        // Both stay empty when there is no reply target, which later skips the reply coloring.
        String replyName = "";
        String toReplyName = "";
        if (photoComment.getPhotoToUserInfo() != null) {
            toReplyName = photoComment.getPhotoToUserInfo().nickname;
            Intrinsics.checkNotNullExpressionValue((Object) toReplyName, "photoToUserInfo.nickname");
            replyName = "回复" + toReplyName;
        }
        String header = name + replyName + "：";
        // A null or empty comment leaves just the header, e.g. "A：".
        String commentText = header + (TextUtils.isEmpty(content) ? "" : content);
        SpannableString commentTextSpan = new SpannableString(commentText);
        CommentTextHelper.setEmoticonText(getContext(), mBinding.tvComment, commentTextSpan, null, null);
        TextView tvComment = mBinding.tvComment;
        Intrinsics.checkNotNullExpressionValue((Object) tvComment, "mBinding.tvComment");
        // Spans are applied to the text that setEmoticonText placed in the view, not to
        // commentText, so whatever it produced is kept and only coloring is added.
        CharSequence text = tvComment.getText();
        SpannableStringBuilder spannableString1 = new SpannableStringBuilder(text);
        ForegroundColorSpan span1 = new ForegroundColorSpan(Color.parseColor("#706893"));
        // The name is colored from index 0, so this relies on the displayed text still starting
        // with the nickname.
        spannableString1.setSpan(span1, 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan webSpan = new ForegroundColorSpan(Color.parseColor("#706893"));
        Intrinsics.checkNotNullExpressionValue(text, "text");
        // Example: name "A" and reply nickname "Bob" give "A回复Bob：". replyName is the 5 characters
        // "回复Bob", found at index 1, so replyEnd is 6 and the span covers 3 to 6. That is just
        // "Bob", leaving the reply marker uncolored.
        int replyStart = toReplyName.length() == 0 ? -1 : StringsKt.indexOf(text, replyName, 0, false);
        if (replyStart >= 0) {
            int replyEnd = replyStart + replyName.length();
            spannableString1.setSpan(webSpan, replyEnd - toReplyName.length(), replyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        TextView tvCommentUpdated = mBinding.tvComment;
        Intrinsics.checkNotNullExpressionValue((Object) tvCommentUpdated, "mBinding.tvComment");
        tvCommentUpdated.setText(spannableString1);

    }

}
