/*
 * Shows the user's own invite code above a card of recommended friends. Views are bound by
 * ButterKnife in onCreateView, and initViews runs afterwards in onActivityCreated. When the card
 * reports it is empty, onEmpty fetches tag-based recommendations to refill it, and onUserRemoved
 * sends a friend application for a user taken off the card.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.fragment.BaseFragment;
import com.ralrelio.component.base.model.event.LevelEvent;
import com.ralrelio.xiaodupi.R2;
import com.ralrelio.xiaodupi.controller.im.model.RecommendInfo;
import com.ralrelio.xiaodupi.controller.main.chat.friend.view.CardRecommendFriendView;
import com.ralrelio.xiaodupi.model.event.InviteFriendEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ToastHelper;
import unnamed.LayoutIds;
import unnamed.RequestManager;
import unnamed.UserUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AddInnerFriendFragment extends BaseFragment implements CardRecommendFriendView.OnRecommendEmptyListener {
    /**
     * Replaced wholesale by each recommendTagFriend response.
     */
    public List<RecommendInfo> recommendList = new ArrayList<>();

    @BindView(R2.id.recommend_friend_view)
    public CardRecommendFriendView recommendFriendView;
    @BindView(R2.id.tv_my_invite_code)
    public TextView inviteCodeTV;


    @Override
    public void onEmpty() {
        // Created on demand with the host activity before startRequest is used.
        if (presenter == null) {
            presenter = new RequestManager(getActivity());
        }
        this.startRequest("chsFriend/recommendTagFriend", null, JSONObject.class, true, true,
                obj -> {
                    // The "result" array is rebuilt into RecommendInfo items and passed to the
                    // card in one call.
                    JSONArray array = ((JSONObject) obj).optJSONArray("result");
                    recommendList.clear();
                    for (int i = 0; i < array.length(); i++) {
                        RecommendInfo info = new RecommendInfo(getContext(), array.optJSONObject(i));
                        recommendList.add(info);
                    }
                    recommendFriendView.addRecommends(recommendList);
                });
    }

    @Override
    public void onUserRemoved(String userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        // On success it shows a toast and posts a LevelEvent tagged "RecommendFriendList".
        this.startRequest("chsFriend/applyFriend", params, JSONObject.class, true, true,
                obj -> {
                    ToastHelper.INSTANCE.show(getContext(), "成功发送好友申请");
                    EventBus.getDefault().post(new LevelEvent("RecommendFriendList"));
                });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the bound view fields are already set.
        initViews();
    }

    public final void initViews() {
        // The invite code shown is the current user's uid.
        inviteCodeTV.setText("我的站外邀请码：" + UserUtils.INSTANCE.getUserInfo().getUid());
        // The listener is set before checkEmpty so that card callbacks reach this fragment.
        recommendFriendView.listener = this;
        recommendFriendView.checkEmpty();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_inner_friend, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Subscribe
    public void onEvent(InviteFriendEvent event) {
        // Events with an empty uid are ignored, and nothing is forwarded when the card view is
        // null.
        if (TextUtils.isEmpty(event.uid))
            return;
        if (recommendFriendView != null) {
            recommendFriendView.onUserChanged(event.uid);
        }
    }
}
