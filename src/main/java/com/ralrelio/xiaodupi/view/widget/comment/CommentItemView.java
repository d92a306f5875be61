/*
 * Abstract base for one comment row. It inflates the layout from getLayoutId, finds the name,
 * content, time, avatar and other views, and leaves the reply highlight color to subclasses. One
 * setComment overload fills the row from a Comment, either plain text or a reply with a colored
 * prefix; the other fills it from a VoteComment. Avatar clicks pass through ClickGuard to
 * headClickListener. setSpanListeners must be called before setComment, because the listeners are
 * handed to CommentTextHelper only when the text is set.
 */
package com.ralrelio.xiaodupi.view.widget.comment;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralrelio.component.base.model.base.UserInfo;
import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.model.base.Comment;
import com.ralrelio.xiaodupi.model.base.VoteComment;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import unnamed.ClickGuard;
import unnamed.ViewIds2;
import unnamed.LayoutIds;
import unnamed.CommentTextHelper;
import unnamed.EventTracker;
import unnamed.TimeFormatter;

public abstract class CommentItemView extends RelativeLayout implements View.OnClickListener {
    public VipNameView userNameView;
    public XDPTextView contentView;
    public TextView timeView;
    public RoundedAvatarView avatarView;
    /**
     * Public and set by the caller; while it is null, avatar clicks do nothing.
     */
    public OnHeadClickListener headClickListener;
    public ImageView separatorImg;
    public View replyZone;
    public View bgView;
    public Comment comment;
    public CommentTextHelper.SpanClickListener spanClickListener;
    public CommentTextHelper.SpanLongClickListener spanLongClickListener;
    /**
     * getLayoutId is called from this constructor, so any override runs before the subclass's own
     * fields are initialized and must not depend on them.
     */
    public CommentItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View root = layoutInflater.inflate(getLayoutId(), this, true);
        // With attachToRoot true, inflate returns this view, so this binds the @BindView fields of
        // the concrete subclass.
        ButterKnife.bind(root);
        userNameView = (VipNameView) root.findViewById(ViewIds2.tv_user_name);
        contentView = (XDPTextView) root.findViewById(ViewIds2.tv_content);
        timeView = root.findViewById(ViewIds2.time_text);
        avatarView = root.findViewById(ViewIds2.rounded_user_head);
        bgView = root.findViewById(ViewIds2.bg_view);
        separatorImg = root.findViewById(ViewIds2.seperator_img);
        replyZone = root.findViewById(ViewIds2.reply_zone);
        // The layout must contain the avatar view, because it is dereferenced here straight away.
        avatarView.setOnClickListener(this);
    }

    public void setSpanListeners(CommentTextHelper.SpanClickListener spanClickListener, CommentTextHelper.SpanLongClickListener spanLongClickListener) {
        this.spanClickListener = spanClickListener;
        this.spanLongClickListener = spanLongClickListener;
    }

    public int getLayoutId() {
        return LayoutIds.list_item_detail_comment_new;
    }

    public abstract int getReplyColor();

    @Override
    public void onClick(View v) {
        // When ClickGuard.onClick returns true, the click is dropped.
        if (ClickGuard.onClick(v)) {

        } else {
            if (v.getId() == ViewIds2.rounded_user_head) {
                if (headClickListener != null) {
                    headClickListener.onHeadClick(this);
                }
            }
        }
    }
    /**
     * comment must be non-null. Without a reply target and with empty content, contentView is
     * hidden.
     */
    public void setComment(Comment comment) {
        this.comment = comment;
        userNameView.setUserName(comment.user);
        // Without a reply target, the text is the plain content, or the view is hidden when the
        // content is empty.
        if (comment.toUserInfo == null) {
            if (!TextUtils.isEmpty(comment.content)) {
                contentView.setVisibility(VISIBLE);
                CommentTextHelper.setContentText(getContext(), contentView, comment.content,spanClickListener,spanLongClickListener);
            } else {
                contentView.setVisibility(GONE);
            }
        } else {
            contentView.setVisibility(VISIBLE);
            UserInfo toUserInfo = comment.toUserInfo;

            String uid = toUserInfo.uid;
            String nickName = toUserInfo.nickName;
            EventTracker.trackUser(uid, nickName);
            // For example, nickName "Amy" gives the head "回复Amy：" of length 6. The whole head gets
            // the reply color, then indices 2 to 5 ("Amy") get the fixed color, and the content
            // follows uncolored. nickName must be non-null, since its length is used.
            String replyHead = "回复" + nickName + "：";
            SpannableString replyPrefix = new SpannableString(replyHead + (!TextUtils.isEmpty(comment.content) ? comment.content : ""));
            replyPrefix.setSpan(
                    new ForegroundColorSpan(getReplyColor()),
                    0,
                    replyHead.length(),
                    0);
            replyPrefix.setSpan(
                    new ForegroundColorSpan(Color.parseColor("#362A66")),
                    2,
                    2 + nickName.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannableString spannable = new SpannableString(replyPrefix);
            CommentTextHelper.setContentText(getContext(), contentView, spannable,spanClickListener,spanLongClickListener);

        }
        timeView.setText(TimeFormatter.formatTime(comment.time));
        avatarView.bindUserInfo(comment.user);
    }

    /**
     * comment must be non-null even though the block below checks it, because getVote_title() is
     * called on it afterwards. The name is shown through setVipName, so there is no year badge, no
     * star and no colors, and the text is set without span listeners.
     */
    public void setComment(VoteComment comment) {
        if (comment != null && comment.getUserInfo() != null) {
            UserInfo userInfo = comment.getUserInfo();
            VipNameView vipNameView = userNameView;
            boolean isVipUser = userInfo.isVip();
            String url = userInfo.uid;
            String eventStr = userInfo.nickName;
            EventTracker.trackUser(url, eventStr);
            vipNameView.setVipName(isVipUser, eventStr);
        }
        CommentTextHelper.setContentText(getContext(), contentView,
                "投给了" + "\"" + comment.getVote_title() + "\"");

        // The date string is parsed by TimeFormatter first, then formatted the same way as a
        // Comment's time.
        timeView.setText(TimeFormatter.formatTime(TimeFormatter.parseDateTime(comment.getCreate_datetime(), true, true)));
        avatarView.bindUserInfo(comment.getUserInfo());
    }

    /**
     * Receives the row whose avatar was clicked.
     */
    public interface OnHeadClickListener {
        void onHeadClick(CommentItemView commentsInCommentBtn);
    }
}
