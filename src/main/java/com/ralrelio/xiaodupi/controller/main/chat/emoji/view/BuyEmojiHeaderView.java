/*
 * Shows the header of an emoji purchase page: the emoji image, its name and sales count, a status
 * button, and the seller's avatar and name. bindData takes an EmojiItemDetail and fills every
 * part. It switches to an empty placeholder when the detail has no emoji, and to a delisted look
 * when the emoji is disabled. The constructor inflates the layout and binds the views with
 * ButterKnife, so every setter assumes the bound fields are non-null. Tapping the avatar or the
 * name opens the seller's user page, using the uid kept from the last bind that carried user info.
 */
package com.ralrelio.xiaodupi.controller.main.chat.emoji.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.controller.main.chat.emoji.model.EmojiItemDetail;
import com.ralrelio.xiaodupi.controller.main.chat.view.CommonEmptyView;
import com.ralrelio.xiaodupi.model.emoji.EmojiInfo;
import com.ralrelio.xiaodupi.view.widget.VipNameView;
import com.ralrelio.xiaodupi.view.widget.mine.XdpRoundImageView;

import unnamed.ChatRouter;
import unnamed.DeviceUtils;
import unnamed.DrawableRes;
import unnamed.ImageLoadRequest;
import unnamed.ImageLoader;
import unnamed.LayoutIds;
import unnamed.ReportDialogHelper;

public class BuyEmojiHeaderView extends RelativeLayout {
    @BindView(6233)
    public XdpRoundImageView emojiIv;
    @BindView(6988)
    public XDPTextView nameTv;
    @BindView(7032)
    public XDPTextView salesTv;
    @BindView(4976)
    public EmojiStatusButton buyBtn;
    @BindView(6377)
    public RoundedAvatarView userAvatar;
    @BindView(5972)
    public VipNameView nameView;
    @BindView(6010)
    public RelativeLayout noDataView;
    @BindView(5257)
    public XDPTextView deleteTipsTV;
    @BindView(6973)
    public TextView tvMore;


    /**
     * URL of the image already requested; while it is non-empty, later bindData calls skip
     * loading, so the first loaded image stays shown.
     */
    public String emojiUrl;
    public EmojiInfo emojiInfo;
    /**
     * Seller uid read by clickUser; a bind whose detail lacks user info leaves the previous value
     * in place.
     */
    public String userId;
    @BindView(7110)
    public View vLine;
    @BindView(7111)
    public View vLine1;
    @BindView(6583)
    public Space spTop;
    @BindView(5553)
    public CommonEmptyView ivNoEmoji;
    @BindView(6577)
    public Space spHolder;
    @BindView(6711)
    public View titleBg;

    public BuyEmojiHeaderView(Context context) {
        this(context, null);
    }

    public BuyEmojiHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BuyEmojiHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaches the layout to this view so that ButterKnife.bind on the next line can find
        // every bound child; the bind must come after inflation.
        LayoutInflater.from(getContext()).inflate(LayoutIds.view_buy_emoji_header, this, true);
        ButterKnife.bind(this);
    }

    /**
     * Uses INVISIBLE rather than GONE for name and sales so the layout keeps their space while the
     * delete tip shows; emojiIv gets a fixed drawable instead of a loaded image.
     */
    public void showDeletedState() {
        emojiIv.setImageResource(DrawableRes.img_xiaozhishi_default_xiajia);
        nameTv.setVisibility(INVISIBLE);
        salesTv.setVisibility(INVISIBLE);
        deleteTipsTV.setVisibility(VISIBLE);

    }


    /**
     * spTop must sit inside a ConstraintLayout, since its params are cast to
     * ConstraintLayout.LayoutParams; reassigning them requests a new layout with the margin, given
     * in pixels.
     */
    public void setSpTopMargin(int margin) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) spTop.getLayoutParams();
        layoutParams.topMargin = margin;
        spTop.setLayoutParams(layoutParams);
    }


    public void bindData(EmojiItemDetail detail, boolean showAll) {
        if (detail != null && detail.getUserInfo() != null) {
            userId = detail.getUserInfo().getUid();
        }
        emojiInfo = detail != null ? detail.getEmojiInfo() : null;
        ivNoEmoji.setEmptyImage(DrawableRes.img_xiaozhishi_meishangjiabiaoqing);
        ivNoEmoji.setEmptyText("店主还没有上架表情哦","#706893");
        // No emoji: every emoji-related part and noDataView are hidden, leaving only the empty
        // placeholder. The other branch does not show tvMore or noDataView again, so their
        // visibility there comes from earlier calls or the layout.
        if (emojiInfo == null) {
            emojiIv.setVisibility(GONE);
            nameTv.setVisibility(GONE);
            salesTv.setVisibility(GONE);
            buyBtn.setVisibility(GONE);
            vLine.setVisibility(GONE);
            tvMore.setVisibility(GONE);
            vLine1.setVisibility(GONE);
            noDataView.setVisibility(GONE);
            ivNoEmoji.setVisibility(VISIBLE);
            spHolder.setVisibility(GONE);
            titleBg.setVisibility(GONE);
        } else {
            ivNoEmoji.setVisibility(GONE);
            emojiIv.setVisibility(VISIBLE);
            vLine.setVisibility(VISIBLE);
            vLine1.setVisibility(VISIBLE);
            titleBg.setVisibility(VISIBLE);
            spHolder.setVisibility(VISIBLE);
            buyBtn.setData(emojiInfo);
            buyBtn.setVisibility(VISIBLE);
            // A disabled emoji still gets its status button, but shows the delisted state instead
            // of image, name and sales.
            if (emojiInfo.isDisabled()) {
                showDeletedState();
            } else {
                EmojiInfo info = detail.getEmojiInfo();
                // The image loads only when the emoji is not in ReportDialogHelper's reported list
                // and no URL was loaded before.
                if (!ReportDialogHelper.getInstance().isReported(getContext(), detail.getEmojiInfo().getId())
                        && TextUtils.isEmpty(emojiUrl)) {
                    emojiUrl = info.getUrl();
                    ImageLoadRequest imageLoadRequest = ImageLoader.with(getContext()).load(emojiUrl);
                    imageLoadRequest.setPlaceholder(DrawableRes.img_xiaozhishi_default_da);
                    // Decodes the image at the emoji's own width and height from EmojiInfo.
                    imageLoadRequest.setOverrideSize(info.getWidth(), info.getHeight());
                    imageLoadRequest.into(emojiIv);
                }
                nameTv.setVisibility(VISIBLE);
                nameTv.setText(detail.getEmojiInfo().getName());
                salesTv.setVisibility(VISIBLE);
                String salesNum = detail.getEmojiInfo().getSoldNum();
                salesTv.setText("已售" + salesNum);
                // The sales label is first shown, then hidden again for default emojis and for
                // unbought emojis whose sold count is zero; soldNum "12" shows 已售12, while "0" on
                // an unbought emoji stays invisible.
                if (detail.getEmojiInfo().isDefault()) {
                    salesTv.setVisibility(INVISIBLE);
                }
                // getSoldNum must hold a decimal integer here, because Integer.parseInt throws
                // NumberFormatException otherwise.
                if (!detail.getEmojiInfo().isBuy() && Integer.parseInt(detail.getEmojiInfo().getSoldNum()) == 0) {
                    salesTv.setVisibility(INVISIBLE);
                }
            }
        }
        // Avatar background width is 14% of the screen width, truncated to int: a 1080 px wide
        // screen gives 151.
        userAvatar.setHeadBgWidth((int) (DeviceUtils.getScreenWidth() * 0.14F));
        if (detail != null && detail.getUserInfo() != null) {
            userAvatar.loadAvatars(detail.getUserInfo().getAvatarBorder(),
                    detail.getUserInfo().getAvatarUrl(), detail.getUserInfo().isVip(), "");
            nameView.setUserName(detail.getUserInfo());
        }
    }

    /**
     * Bound to both the name view and the avatar; does nothing until a bind has supplied a
     * non-empty uid.
     */
    @OnClick({5972, 6377})
    public void clickUser() {
        if (!TextUtils.isEmpty(userId)) {
            ChatRouter.openUserPage(getContext(), userId);
        }
    }

    public void setNoDataVisible(boolean isVisible) {
        noDataView.setVisibility(isVisible ? VISIBLE : GONE);
    }

    /**
     * Makes the label visible unconditionally, overriding the hiding rules applied in bindData.
     */
    public void setSoldNum(int soldNum) {
        salesTv.setText("已售" + soldNum);
        salesTv.setVisibility(VISIBLE);
    }
}
