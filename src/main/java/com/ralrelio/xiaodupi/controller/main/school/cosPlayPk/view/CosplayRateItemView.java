/*
 * Ranking row for the cosplay contest. It shows either the viewer's own rank (top row) or another
 * player's avatar, name and PK rank, plus an average score when one exists. bindPlayer first hides
 * the avatar, name, own-rank, champion and rating-result parts, then reveals what applies.
 * Separate setters show a top-three champion badge, the selected background and the viewer's
 * rating result. setMineScore also reveals the next-player button, whose click is forwarded to the
 * registered listener.
 */
package com.ralrelio.xiaodupi.controller.main.school.cosPlayPk.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.model.cosPlay.Player;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import unnamed.DrawableRes;
import unnamed.LayoutIds;

public class CosplayRateItemView extends RelativeLayout {
    // 背景
    @BindView(4901)
    public RelativeLayout bgView;

    // 冠军标识
    @BindView(5074)
    public RelativeLayout championSignLayout;

    // 头像
    @BindView(7102)
    public RoundedAvatarView userHeadView;

    // 用户名
    @BindView(7105)
    public VipNameView userNameTV;

    @BindView(6736)
    public RelativeLayout topLayout;

    // 我的排名
    @BindView(5950)
    public LinearLayout mineRankLayout;

    @BindView(5951)
    public TextView mineRankTV;

    // 打分图片
    @BindView(6150)
    public RelativeLayout rateResultLayout;

    // PK 排名
    @BindView(6089)
    public TextView pkRankTV;

    // 平均得分
    @BindView(4858)
    public LinearLayout averageLayout;

    @BindView(4857)
    public TextView averageCountTV;

    @BindView(5016)
    public ScaleButton btnNextPlayer;

    public interface OnNextPlayerClickListener {
        void onNextPlayer();
    }

    public OnNextPlayerClickListener nextPlayerListener;

    public CosplayRateItemView(Context context) {
        this(context, null);
    }

    public CosplayRateItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CosplayRateItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        // inflate with a root and no attach flag attaches the layout to this view, so
        // ButterKnife.bind(this) can find the children.
        LayoutInflater.from(getContext()).inflate(LayoutIds.view_cosplay_rate_item, this);
        ButterKnife.bind(this);
    }

    public void bindPlayer(Player player, boolean isTop) {
        // The champion badge and rating result are shown only by their separate setters, so a
        // rebind hides them until those setters are called again.
        userHeadView.setVisibility(INVISIBLE);
        userNameTV.setVisibility(INVISIBLE);
        mineRankLayout.setVisibility(GONE);
        championSignLayout.setVisibility(GONE);
        rateResultLayout.setVisibility(INVISIBLE);
        // Top row: only the viewer's rank is shown, or the not-participated text when rank is
        // empty. The avatar and name stay invisible.
        if (isTop) {
            if (!TextUtils.isEmpty(player.rank)) {
                mineRankTV.setText("" + player.rank);
            } else {
                mineRankTV.setText("未参赛");
            }
            mineRankLayout.setVisibility(VISIBLE);
        } else {
            userHeadView.loadAvatars(player.avatarBorder, player.imageSmall, player.vipLevel, null);
            userHeadView.setVisibility(VISIBLE);
            TextUtils.isEmpty(player.xdpGender);
            userNameTV.setVipName(player.vipLevel, player.name);
            userNameTV.setVisibility(VISIBLE);
            // pkRankTV is set only in this branch. In the top row it keeps whatever text it had
            // before.
            pkRankTV.setText(player.rank);
        }

        // With no average, the layout is made INVISIBLE rather than GONE, so it still takes up its
        // space.
        if (!TextUtils.isEmpty(player.orderNum)) {
            // 显示平均得分
            averageLayout.setVisibility(VISIBLE);
            averageCountTV.setText(player.orderNum + "");

        } else {
            averageLayout.setVisibility(INVISIBLE);
        }

        // 用户名调整下位置
        userNameTV.adjustVipImgSize();
    }

    @OnClick(5016)
    public void clickNextBtn() {
        // Clicks with no listener registered are ignored.
        if (nextPlayerListener != null) {
            nextPlayerListener.onNextPlayer();
        }
    }

    public void setOnClickNextBtnListener(OnNextPlayerClickListener listener) {
        nextPlayerListener = listener;
    }

    /**
     * rank is zero-based: 0, 1 and 2 pick the first-, second- and third-place badges. Any other
     * value leaves resId at 0, which clears the background, but the badge layout is still made
     * visible.
     */
    public void setChampionSignLayout(int rank) {
        int resId = 0;
        switch (rank) {
            case 0:
                resId = DrawableRes.ph_image_mingci1;   // 第一名标识
                break;
            case 1:
                resId = DrawableRes.ph_image_mingci2;
                break;
            case 2:
                resId = DrawableRes.ph_image_mingci3;
                break;
            default:
                break;
        }
        championSignLayout.setBackgroundResource(resId);
        championSignLayout.setVisibility(VISIBLE);
    }

    public void setCheckedBg(boolean checked) {
        if (checked) {
            bgView.setBackgroundResource(DrawableRes.ph_bg_leibiao_selected);
        } else {
            bgView.setBackgroundResource(DrawableRes.ph_bg_leibiao_normal);
        }
    }

    /**
     * score is passed directly as a background resource id, so callers pass a drawable resource,
     * not a numeric score. The next-player button appears at the same time and stays visible,
     * because bindPlayer does not hide it.
     */
    public void setMineScore(int score) {
        rateResultLayout.setVisibility(VISIBLE);
        rateResultLayout.setBackgroundResource(score);
        btnNextPlayer.setVisibility(VISIBLE);
    }
}
