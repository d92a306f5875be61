/*
 * Reuses the friend picker from CreateDiscussionGroupActivity to add members to an existing
 * discussion group. onCreate loads the group from its discussionId extra before handing over to
 * the parent. When the friend list loads, friends who are already members are marked as not
 * editable. Confirming with at least one selection builds a group avatar from the old and new
 * members' avatar URLs, then asks XdpImClient to add the new uids with that avatar, with a loading
 * state shown throughout. On success it posts a GroupMemberChangeEvent and closes.
 */
package com.ralrelio.xiaodupi.controller.main.chat.group;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ralrelio.xiaodupi.controller.im.model.DPDiscussion;
import com.ralrelio.xiaodupi.controller.im.model.DPDiscussionUser;
import com.ralrelio.xiaodupi.model.chat.IMFriend;
import com.ralrelio.xiaodupi.model.event.GroupMemberChangeEvent;

import java.util.ArrayList;
import java.util.List;

import unnamed.AddMemberCallback;
import unnamed.DrawableRes;
import unnamed.GroupAvatarBuilder;
import unnamed.ToastHelper;
import unnamed.UserUtils;
import unnamed.XdpImClient;
import org.greenrobot.eventbus.EventBus;

public class GroupAddMemberActivity extends CreateDiscussionGroupActivity {
    public String discussionId;
    public DPDiscussion discussion;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both fields are set before super.onCreate, so any overridden hook reached during the
        // parent's onCreate can already read the discussion.
        this.discussionId = this.getIntent().getStringExtra("discussionId");
        this.discussion = XdpImClient.getInstance().getDiscussionWithMembers(this.discussionId);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void updateSelectedCount() {
        // The label shows how many friends are selected, for example "已选2".
        this.addMemberNum.setText("已选" + this.selectedFriends.size());
    }

    @Override
    public List<IMFriend> loadAllFriends() {
        List<IMFriend> friends = super.loadAllFriends();
        return this.markExistingMembers(friends);
    }

    @Override
    public void setupTitle() {
        this.titleIV.setImageDrawable(this.getResources().getDrawable(DrawableRes.ql_tianjiachengyuan_biaoti));
        this.addGroupMemberNoticeView.setVisibility(View.GONE);
    }

    // Friends who are already in the group can't be selected again.
    public final List<IMFriend> markExistingMembers(List<IMFriend> all) {
        // Checks every member against every friend. Title rows, typed "StarTitle" or
        // "FriendTitle", are skipped before the uid compare. The list is changed in place and the
        // same list is returned.
        for (DPDiscussionUser user : this.discussion.getMembers()) {
            for (IMFriend friend : all) {
                if (!friend.getType().equals("StarTitle") && !friend.getType().equals("FriendTitle") && friend.getFriend().getUid().equals(String.valueOf(user.getUid()))) {
                    friend.setItemStatus(IMFriend.ItemStatus.NOT_EDITABLE);
                }
            }
        }

        return all;
    }

    @Override
    public void rightBtnClick() {
        // With nothing selected, a toast is shown and no request is sent.
        if (this.selectedFriends.size() == 0) {
            ToastHelper.INSTANCE.show(this, "请至少添加1个成员噢~");
        } else {
            this.submitAddMembers();
        }

    }

    public final void submitAddMembers() {
        final List<String> newUids = new ArrayList<>();
        final ArrayList<String> newAvatarUrls = new ArrayList<>();

        // Existing members come first. The current user's avatar comes from the profile, and every
        // other member's from their friend record.
        for (DPDiscussionUser user : this.discussion.getMembers()) {
            newAvatarUrls.add(TextUtils.equals(String.valueOf(user.getUid()), UserUtils.INSTANCE.getUserId2()) ? UserUtils.INSTANCE.getUserInfo().avatar : user.getFriend().getAvatarUrl());
        }

        // Only the selected friends become new uids. For example, three members and two selections
        // give five avatar URLs but only two uids.
        for (IMFriend friend : this.selectedFriends) {
            newUids.add(friend.getFriend().getUid());
            newAvatarUrls.add(friend.getFriend().getAvatarUrl());
        }

        this.showLoading();
        GroupAvatarBuilder.build(this, 0, newAvatarUrls, new GroupAvatarBuilder.AvatarBuildCallback() {
            @Override
            public void onBuildSuccess(String loc) {
                // The built avatar's location, loc, is sent together with the new uids.
                XdpImClient.getInstance().addDiscussionMember(GroupAddMemberActivity.this.discussionId, newUids, loc, new AddMemberCallback() {
                    @Override
                    public void onSuccess() {
                        GroupAddMemberActivity.this.dismissLoading();
                        EventBus.getDefault().post(new GroupMemberChangeEvent());
                        ToastHelper.INSTANCE.show(GroupAddMemberActivity.this, "添加成功√");
                        GroupAddMemberActivity.this.finish();
                    }

                    @Override
                    public void onFailed(int errCode, String errMsg) {
                        GroupAddMemberActivity.this.dismissLoading();
                        ToastHelper.INSTANCE.show(GroupAddMemberActivity.this, errMsg);
                    }
                });
            }

            @Override
            public void onBuildFailed() {
                // A failed avatar build only ends the loading state: no member request is sent and
                // no message is shown.
                GroupAddMemberActivity.this.dismissLoading();
            }
        });
    }
}
