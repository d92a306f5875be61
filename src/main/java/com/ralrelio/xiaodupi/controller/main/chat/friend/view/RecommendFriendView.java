/*
 * Hosts the recommended-friends section. It inflates its layout, binds the headers, list and
 * buttons through ButterKnife, and forwards button taps to a RecommendFriendListener. Both
 * more-recommend buttons share one handler, while change-another and all-friends each call their
 * own listener method. recommendList starts empty and is exposed through getDataList.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.im.model.RecommendInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.LayoutIds;

/**
 * 推荐好友列表控件
 */
public class RecommendFriendView extends RelativeLayout {

    @BindView(6362)
    public LinearLayout rootLayout;
    @BindView(5451)
    public RelativeLayout horizontalHeader;
    @BindView(7119)
    public LinearLayout verticalHeader;
    @BindView(5452)
    public LinearLayout horizontalMoreRecommendBtn;
    @BindView(7120)
    public ScaleButton verticalMoreRecommendBtn;
    @BindView(6182)
    public RecyclerView recyclerView;
    @BindView(5075)
    public ScaleButton changeAnotherBtn;
    @BindView(6175)
    public View recommendBottom;
    @BindView(5514)
    public View itemSpace;

    public Context context;
    public List<RecommendInfo> recommendList = new ArrayList<>();
    public RecommendFriendListener listener;

    /**
     * Callback for the three actions; this view only forwards the taps to it.
     */
    public interface RecommendFriendListener {
        void onChangeAnother();

        void onMoreRecommend();

        void onAllFriend();
    }

    public RecommendFriendView(Context context, AttributeSet attrs,
                               int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public final void initView() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutIds.recommend_friend_view, this, true);
        ButterKnife.bind(this);
    }

    @OnClick({7120, 5452})
    public void clickMoreRecommend() {
        // listener is called without a null check, so it must be set before any of these buttons
        // can be tapped.
        listener.onMoreRecommend();
    }

    @OnClick(5075)
    public void clickChangeAnother() {
        listener.onChangeAnother();
    }

    @OnClick(5508)
    public void clickAllFriend() {
        listener.onAllFriend();
    }

    public List<RecommendInfo> getDataList() {
        // Returns the field itself, not a copy, so changes a caller makes to the list are seen by
        // this view.
        return this.recommendList;
    }


}
