package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.ralrelio.component.base.model.base.UserInfo;
import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.im.model.DPConversation;
import com.ralrelio.xiaodupi.controller.im.model.DPDiscussion;
import com.ralrelio.xiaodupi.controller.im.model.DPFriend;
import com.ralrelio.xiaodupi.controller.im.model.IConversationTarget;
import com.ralrelio.xiaodupi.model.event.im.DeleteConversationEvent;
import com.ralrelio.xiaodupi.view.XdpAutoTextView;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import java.util.Date;

import unnamed.BackPressGuard;
import unnamed.ColorRes;
import androidx.core.content.ContextCompat;
import unnamed.DrawableRes;
import unnamed.LayoutIds;
import unnamed.XdpImClient;
import unnamed.CommentTextHelper;
import org.greenrobot.eventbus.EventBus;
import unnamed.TimeFormatter;
import unnamed.MessageTextFormatter;

/**
 * 好友聊天
 */
public class FriendChatItemView extends RelativeLayout {

    @BindView(6362)
    public SwipeMenuLayout rootLayout;

    @BindView(6376)
    public RoundedAvatarView roundHead;

    @BindView(5082)
    public TextView chatCount;

    @BindView(5382)
    public VipNameView friendName;

    @BindView(5668)
    public ImageView genderLogo;

    @BindView(5083)
    public ImageView chatFailIV;

    @BindView(5384)
    public XdpAutoTextView friendWord;

    @BindView(5086)
    public TextView chatTime;

    @BindView(5755)
    public ImageView ivStick;

    @BindView(6513)
    public ScaleButton setTopBtn;

    @BindView(5085)
    public ImageView ivNotDisturb;

    public UserInfo friendInfo; //当前显示的好友信息

    public FriendChatItemView(Context context) {
        this(context, null);
    }

    public FriendChatItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FriendChatItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    public final void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutIds.friend_chat_item_view, this, true);
        ButterKnife.bind(this);
    }

    /**
     * Binds one conversation row. Avatar, count and status views are set on every call. The friend
     * name is only reset when the user object changes.
     */
    public void bindConversation(DPConversation conversation, int index) {

        IConversationTarget target = conversation.getTarget();
        if (target != null) {
            //刷新置顶样式
            boolean isStick = (conversation.getTopStatus() == 1) ;
            if (isStick) {
                setTopBtn.setRotation(180);
            } else {
                //显示“置顶”
                setTopBtn.setRotation(0);
            }

            roundHead.loadAvatars(target.getConvAvatarBorder(), target.getConvImage(), false, "");
            // Conversation type 1 gets a 1.1x avatar. Further down, the target of this type is
            // cast to DPDiscussion.
            boolean is2V2 = conversation.getConvType() == 1;
            // 头像
            roundHead.setScaleX(is2V2 ? 1.1f : 1f);
            roundHead.setScaleY(is2V2 ? 1.1f : 1f);
            if (target instanceof DPFriend) {
                DPFriend dpFriend = (DPFriend) target;
                genderLogo.setVisibility(View.GONE);
                // The name is redrawn only when a different UserInfo instance arrives, which skips
                // work when the same row is rebound.
                if (friendInfo == null || isDifferentFriend(dpFriend.getUserInfo())) {
                    friendInfo = dpFriend.getUserInfo();
                    friendName.setUserName(dpFriend.getUserInfo());
                }
            } else {
                friendName.setVipName(false, target.getConvName());
                roundHead.loadAvatars(target.getConvAvatarBorder(), target.getConvImage(), false, "");

                genderLogo.setVisibility(View.GONE);
            }

            ivStick.setVisibility(conversation.getTopStatus() == 1 ? VISIBLE : INVISIBLE);
        } else {
            // Without a target, the avatar is cleared and a placeholder name is shown.
            roundHead.clearImages();
            friendName.setVipName(false, "收取中");
            genderLogo.setVisibility(View.GONE);
        }

        long lastUpdateTime = conversation.getLastUpdateTime();
        // A zero timestamp hides the time but keeps its space, because the view is set INVISIBLE
        // rather than GONE.
        if (lastUpdateTime != 0) {
            chatTime.setText(TimeFormatter.format(new Date(lastUpdateTime)));
            chatTime.setVisibility(VISIBLE);
        } else {
            chatTime.setVisibility(INVISIBLE);
        }

        String showContent = conversation.getConvShowContent();
        showContent = MessageTextFormatter.format(showContent);
        if (showContent != null) {
            // The mention colour is used only when the last message status is not 1. It covers the
            // first 6 characters, so the formatted text must be at least that long or setSpan
            // throws.
            if (conversation.isMeMentioned() && conversation.getLastMsgStatus() != 1) {
                SpannableStringBuilder builder = new SpannableStringBuilder(showContent);
                builder.setSpan(new ForegroundColorSpan(getResources().getColor(ColorRes.color_draft)),
                        0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                friendWord.setText(builder);
            } else {
                //草稿
                if (TextUtils.isEmpty(conversation.getDraft())) {
                    CommentTextHelper.showText(getContext(), friendWord, showContent);
                } else {
                    // The draft colour covers the first 4 characters of the formatted text.
                    SpannableStringBuilder builder = new SpannableStringBuilder(showContent);
                    builder.setSpan(new ForegroundColorSpan(getResources().getColor(ColorRes.color_draft)),
                            0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                    friendWord.setText(builder);
                }
            }
        } else {
            CommentTextHelper.showText(getContext(), friendWord, "");
        }

        int unreadCount = conversation.getUnreadCount();
        boolean isNotDisturb = false;
        // This cast relies on type-1 targets being DPDiscussion. For a null target, do-not-disturb
        // stays false.
        if (target != null && conversation.getConvType() == 1) {
            DPDiscussion discussion = (DPDiscussion) target;
            isNotDisturb = discussion.getIsNotDisturb();
        }

        // Both views are reset here, so a reused row never keeps an earlier badge or icon.
        chatCount.setVisibility(VISIBLE);
        ivNotDisturb.setVisibility(INVISIBLE);

        // Counts above 99 show 99+ at size 10, for example 150 becomes 99+. Counts 1 to 99 show
        // the number at size 12. Zero or less hides the badge and shows the do-not-disturb icon
        // only if that is set.
        if (unreadCount > 99) {
            chatCount.setTextSize(10);
            chatCount.setText("99+");
            int bgDrawableId = DrawableRes.lt_item_xinxikuang;
            if (isNotDisturb) {
                bgDrawableId = DrawableRes.lt_bg_liebiao_miandaraoshuzibeijing;
            }
            Drawable bgDrawable = ContextCompat.getDrawable(getContext(), bgDrawableId);
            chatCount.setBackground(bgDrawable);
        } else if (unreadCount > 0) {
            chatCount.setTextSize(12);
            int bgDrawableId = DrawableRes.lt_item_xinxikuang;
            if (isNotDisturb) {
                bgDrawableId = DrawableRes.lt_bg_liebiao_miandaraoshuzibeijing;
            }
            Drawable bgDrawable = ContextCompat.getDrawable(getContext(), bgDrawableId);
            chatCount.setBackground(bgDrawable);
            chatCount.getPaint().setFakeBoldText(false);
            chatCount.setText("" + unreadCount);
        } else {
            chatCount.setVisibility(INVISIBLE);
            ivNotDisturb.setVisibility(isNotDisturb ? VISIBLE : INVISIBLE);
        }

        //最后一条消息的发送状态
        chatFailIV.post(() -> {

            // A sent status of 1 shows the sending icon and 2 shows the warning icon. Anything
            // else clears and hides the image. This runs later on the view's queue, so it reads
            // the conversation at that moment.
            if (conversation.getLastMsgSentStatus() == 1) {
                chatFailIV.setImageResource(DrawableRes.lt_header_fasong);
                chatFailIV.setVisibility(VISIBLE);
            } else if (conversation.getLastMsgSentStatus() == 2) {
                chatFailIV.setImageResource(DrawableRes.lt_item_jingao);
                chatFailIV.setVisibility(VISIBLE);
            } else {
                chatFailIV.setImageResource(0);
                chatFailIV.setVisibility(GONE);
            }
        });
    }

    @OnClick(6364)
    public void clickItem() {
        if (BackPressGuard.shouldBlock()) {
            return;
        }

        // The view's tag must hold this row's DPConversation.
        DPConversation conversation = (DPConversation) getTag();
        //转移到聊天界面
        chatCount.setVisibility(INVISIBLE);
        // SINGLE_TOP reuses a chat screen already on top instead of stacking another one.
        ARouter.getInstance().build("/chs/IMChat")
                .withInt("conversation_type", conversation.getConvType())
                .withString("target_id", conversation.getTargetId())
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).navigation(getContext());
    }

    /**
     * 删除聊天
     */
    @OnClick(5253)
    public void onDelete() {

        DPConversation conversation = (DPConversation) getTag();
        if (conversation != null) {
            // The conversation is deleted in the IM client first. Then DeleteConversationEvent is
            // posted with the target id so that listeners can react.
            XdpImClient.getInstance().clearUnreadCount(conversation.getConvType(), conversation.getTargetId());
            DeleteConversationEvent event = new DeleteConversationEvent(conversation.getTargetId());
            EventBus.getDefault().post(event);
        }
        rootLayout.quickClose();
    }

    /**
     * 置顶
     */
    @OnClick(6513)
    public void onSetTop() {
        DPConversation conversation = (DPConversation) getTag();
        rootLayout.smoothClose();

        if (conversation != null) {
            //修改设置
            if (conversation.getTopStatus() == 1) {
                //设置为非置顶
                setTopBtn.setRotation(180);
            } else {
                //设置为置顶
                setTopBtn.setRotation(0);
            }
            // This toggles the pin: it requests pinned when the status is not 1 and unpinned when
            // it is 1.
            XdpImClient.getInstance().setConversationTop(conversation.getConvType()
                    , conversation.getTargetId(), conversation.getTopStatus() != 1);
        }
    }

    public final boolean isDifferentFriend(UserInfo userInfo) {
        // The comparison is by reference, so an equal but newly created UserInfo counts as
        // different.
        if (friendInfo == userInfo) {
            //相同的缓存内容
            return false;
        }
        return true;
    }
}
