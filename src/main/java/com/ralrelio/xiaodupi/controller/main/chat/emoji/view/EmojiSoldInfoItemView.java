/*
 * Shows one purchase record: the buyer's avatar and name, the emoji bought, a repeat-purchase
 * count and the purchase time. setData stores the EmojiSoldInfo and fills the views. Tapping
 * anywhere on the item opens the buyer's user page from that stored record. initView inflates the
 * layout and binds it during construction.
 */
package com.ralrelio.xiaodupi.controller.main.chat.emoji.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.model.base.UserInfo;
import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.model.emoji.EmojiSoldInfo;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import unnamed.BackPressGuard;
import unnamed.ChatRouter;
import unnamed.ClickGuard;
import unnamed.ImageSizeUtils;
import unnamed.LayoutIds;
import unnamed.TimeFormatter;

public class EmojiSoldInfoItemView extends RelativeLayout implements View.OnClickListener {
    @BindView(7069)
    public VipNameView tvUserName;
    @BindView(7101)
    public RoundedAvatarView userHeadIV;
    @BindView(5888)
    public LinearLayout llUserInfo;
    @BindView(6885)
    public XDPTextView tvBuyNum;
    @BindView(6912)
    public XDPTextView tvDate;
    @BindView(6949)
    public TextView tvLabelName;
    /**
     * Record from the last setData, read on click; when it is null, tapping does not navigate.
     */
    public EmojiSoldInfo emojiSoldInfo;

    public EmojiSoldInfoItemView(Context context) {
        this(context, null);
    }

    public EmojiSoldInfoItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmojiSoldInfoItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutIds.item_emoji_sold, this, true);
        ButterKnife.bind(this);
        // The whole item is its own click target.
        this.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Two guards run before navigation, and a true result from either drops the tap.
        if(ClickGuard.onClick(v)){
            return;
        }
        if (BackPressGuard.isFastClick()) {
            return;
        }
        if (emojiSoldInfo != null && emojiSoldInfo.getUserInfo() != null) {
            ChatRouter.openUserPage(getContext(), emojiSoldInfo.getUserInfo().getUid());
        }
    }

    public void setData(EmojiSoldInfo emojiSoldInfo) {
        this.emojiSoldInfo = emojiSoldInfo;
        // A null record or null parts leave the previous contents of these views untouched.
        if (emojiSoldInfo != null && emojiSoldInfo.getUserInfo() != null) {
            UserInfo userInfo = emojiSoldInfo.getUserInfo();
            userHeadIV.loadAvatars(
                    userInfo.getAvatarBorder(),
                    userInfo.getAvatarUrl(),
                    userInfo.isVip(), "");
            tvUserName.setUserName(userInfo);
        }
        if (emojiSoldInfo != null && emojiSoldInfo.getEmojiInfo() != null) {
            tvLabelName.setText("购买了" + emojiSoldInfo.getEmojiInfo().getName());
            // An empty buy count counts as 0, and non-empty text must parse as an integer or
            // Integer.valueOf throws. Only counts above 2 are labeled: "5" shows 「剁手5次」, while "2"
            // clears the label.
            int buyNum = TextUtils.isEmpty(emojiSoldInfo.getBuyNum()) ? 0 : Integer.valueOf(emojiSoldInfo.getBuyNum());
            if (buyNum > 2) {
                tvBuyNum.setText("「剁手" + emojiSoldInfo.getBuyNum() + "次」");
            } else {
                tvBuyNum.setText("");
            }
            // TimeFormatter formats the creation time first, then reformats that text for display.
            String date = TimeFormatter.formatDateTime(emojiSoldInfo.getCreateDatetime(), true, true);
            tvDate.setText(TimeFormatter.formatForDisplay(date));
            // The first value measured from tvDate becomes llUserInfo's right margin, keeping that
            // much space at its right end for the date.
            int[] tvSize = ImageSizeUtils.measureSize(tvDate);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llUserInfo.getLayoutParams();
            layoutParams.setMargins(0, 0, tvSize[0], 0);
        }
    }
}
