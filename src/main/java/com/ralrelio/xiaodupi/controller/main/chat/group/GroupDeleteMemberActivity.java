/*
 * Lets the user pick members of a discussion and remove them from it. onCreate loads the
 * discussion named by the "discussionId" extra. initRecyclerView lists its members through
 * MemberAdapter, and initTitleAndSearch swaps between that full adapter and a filtered one as the
 * search text changes. Tapping a row toggles the member's itemStatus and keeps selectedMembers in
 * step. The right button asks for confirmation in a dialog and then calls deleteMembers, which
 * builds a new group avatar from the remaining members before asking XdpImClient to remove the
 * selected ones.
 */
package com.ralrelio.xiaodupi.controller.main.chat.group;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.model.base.UserInfo;
import com.ralrelio.xiaodupi.controller.im.model.DPDiscussion;
import com.ralrelio.xiaodupi.controller.im.model.DPFriend;
import com.ralrelio.xiaodupi.model.chat.IMGroupMember;
import com.ralrelio.xiaodupi.model.event.GroupMemberChangeEvent;
import com.ralrelio.xiaodupi.view.dialog.BaseTipsDialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.GroupAvatarBuilder;
import unnamed.ToastHelper;
import unnamed.BaseActivity3;
import unnamed.RemoveMemberCallback;
import unnamed.DrawableIds;
import unnamed.ClickGuard;
import unnamed.LayoutIds;
import unnamed.XdpImClient;
import unnamed.GroupMemberConverter;
import unnamed.UserUtils;
import unnamed.StyleIds;
import org.greenrobot.eventbus.EventBus;
import unnamed.EventTracker;
import unnamed.ChatRouter;
import unnamed.GroupDeleteMemberItemView;

/**
 * 删除群聊成员
 */
public class GroupDeleteMemberActivity extends BaseActivity3 {

    @BindView(R.id.title_img)
    public ImageView titleIV;
    @BindView(R.id.et_search)
    public EditText searchET;
    @BindView(R.id.ll_search_mark)
    public LinearLayout searchMarkLL;
    @BindView(R.id.rv_friend_list)
    public RecyclerView friendListRV;
    @BindView(R.id.tv_no_search_data)
    public TextView noSearchDataTV;

    /**
     * Signed-in user, read in initRecyclerView; every bind compares the row's uid with it, so it
     * must be set before the adapter is attached.
     */
    public UserInfo currentUser;

    /**
     * Adapter over the full members list; it is put back whenever the search text becomes empty.
     */
    public MemberAdapter adapter;
    /**
     * Rebuilt on every non-empty search text change around the list returned by filterMembers.
     */
    public MemberAdapter searchAdapter;
    public List<IMGroupMember> members = new ArrayList<>();
    /**
     * Members ticked for removal, in tap order. Search rows share the same IMGroupMember objects
     * as the full list, so selections made while searching stay here and stay checked when the
     * full list returns.
     */
    public List<IMGroupMember> selectedMembers = new ArrayList<>();

    public DPDiscussion discussion;
    public String discussionId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(LayoutIds.activity_group_delete_member);
        super.onCreate(savedInstanceState);
        // Binding runs only after the layout is set, so the @BindView fields can be found.
        ButterKnife.bind(this);

        discussionId = getIntent().getStringExtra("discussionId");
        // The discussion is looked up once here; initRecyclerView reads its member list, so this
        // must come before it.
        discussion = XdpImClient.getInstance().getDiscussionWithMembers(discussionId);

        initTitleAndSearch();
        initRecyclerView();
    }


    public final void initTitleAndSearch() {
        titleIV.setImageDrawable(getResources().getDrawable(DrawableIds.ql_shanchuhaoyou_biaoti));
        rightBtn.setBackgroundResource(DrawableIds.ql_icon_shanchu);

        searchET.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // The search hint overlay is hidden while the field has focus and shown again when
                // focus leaves.
                if (hasFocus) {
                    searchMarkLL.setVisibility(View.GONE);
                } else {
                    searchMarkLL.setVisibility(View.VISIBLE);
                }
            }
        });
        searchET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the text goes back to the full adapter with selections intact, because
                // the checked state lives on the member objects.
                if (s.length() == 0) {
                    friendListRV.setAdapter(adapter);
                    noSearchDataTV.setVisibility(View.GONE);
                } else {
                    List<IMGroupMember> members = filterMembers(s.toString());
                    // With no matches, the empty-state text is shown and the list is emptied.
                    if (members.size() == 0) {
                        noSearchDataTV.setVisibility(View.VISIBLE);
                        searchAdapter = new MemberAdapter(members);
                        friendListRV.setAdapter(searchAdapter);
                    } else {
                        noSearchDataTV.setVisibility(View.GONE);

                        searchAdapter = new MemberAdapter(members);
                        friendListRV.setAdapter(searchAdapter);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public final void initRecyclerView() {
        currentUser = UserUtils.INSTANCE.getUserInfo();
        // The next step removes index 0, so the converted list must hold at least one member, or
        // remove(0) throws IndexOutOfBoundsException.
        members = GroupMemberConverter.toGroupMembers(discussion.getMembers());
        // 去掉列表中的第一位成员
        members.remove(0);
        friendListRV.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MemberAdapter(members);
        friendListRV.setAdapter(adapter);
        friendListRV.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any drag over the list hides the soft keyboard; returning false leaves the touch
                // to the RecyclerView so it still scrolls.
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(friendListRV.getWindowToken(), 0);
                }
                return false;
            }
        });
    }

    /**
     * Shows a given member list with GroupDeleteMemberItemView rows; the list is kept by
     * reference, not copied.
     */
    public class MemberAdapter extends RecyclerView.Adapter {

        public List<IMGroupMember> members = new ArrayList<>();

        public MemberAdapter(List<IMGroupMember> members) {
            this.members = members;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            GroupDeleteMemberItemView itemView = new GroupDeleteMemberItemView(GroupDeleteMemberActivity.this);
            return new MemberViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final IMGroupMember item = members.get(position);

            // The signed-in user's row is filled from currentUser and gets no toggle listener in
            // this branch, so it cannot be selected.
            boolean isCurrentUser = String.valueOf(members.get(position).dpDiscussionUser.getUid()).equals(currentUser.getUid());

            GroupDeleteMemberItemView itemView = (GroupDeleteMemberItemView) holder.itemView;
            if (isCurrentUser) {
                itemView.setData(currentUser);
            } else {
                itemView.setData(item);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The click is dropped when ClickGuard.onClick returns true.
                        if (ClickGuard.onClick(view)) {
                            return;
                        }

                        // Only NORMAL and CHECKED toggle; any other itemStatus leaves the row and
                        // selectedMembers unchanged. notifyDataSetChanged then redraws every row
                        // so the check marks match.
                        if (item.itemStatus == IMGroupMember.ItemStatus.CHECKED) {
                            item.itemStatus = IMGroupMember.ItemStatus.NORMAL;
                            selectedMembers.remove(item);
                        } else if (item.itemStatus == IMGroupMember.ItemStatus.NORMAL) {
                            item.itemStatus = IMGroupMember.ItemStatus.CHECKED;
                            selectedMembers.add(item);
                        }
                        notifyDataSetChanged();
                    }
                });
            }

            // Tapping the avatar opens the detail page for the friend's uid, on every row,
            // including the signed-in user's.
            itemView.roundedAvatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ClickGuard.onClick(view)) {
                        return;
                    }
                    ChatRouter.showUserDetail(MemberAdapter.this.getActivity(), members.get(position).dpDiscussionUser.getFriend().getUid());
                }
            });
        }

        @Override
        public int getItemCount() {
            return members.size();
        }

        public class MemberViewHolder extends RecyclerView.ViewHolder {
            public MemberViewHolder(View itemView) {
                super(itemView);
            }
        }

        final GroupDeleteMemberActivity getActivity() {
            return GroupDeleteMemberActivity.this;
        }
    }

    /**
     * 删除群成员
     */
    public final void deleteMembers() {
        // Example: members [A, B, C] with B selected gives userIds [uid of B] and avatars [own
        // avatar, A's, C's]; the own avatar always comes first.
        final List<String> userIds = new ArrayList<>();
        ArrayList<String> avatars = new ArrayList<>();
        avatars.add(UserUtils.INSTANCE.getUserInfo().avatar);

        // Works on a copy so the shown list is left unchanged; selected members are taken out of
        // the copy, and only the members still in it add avatars.
        List<IMGroupMember> members = new ArrayList(this.members);
        for (IMGroupMember selectedMember : selectedMembers) {
            userIds.add(String.valueOf(selectedMember.dpDiscussionUser.getUid()));
            members.remove(selectedMember);
        }

        for (IMGroupMember member : members) {
            avatars.add(member.dpDiscussionUser.getFriend().getAvatarUrl());
        }

        // Loading stays visible until one of three outcomes: avatar build failure, removal success
        // or removal failure, each of which hides it.
        showLoading();
        GroupAvatarBuilder.build(this, 0, avatars, new GroupAvatarBuilder.AvatarBuildCallback() {
            @Override
            public void onBuildSuccess(String avatar) {
                // Removal runs only after the avatar is built, and sends the selected uids
                // together with the new avatar.
                XdpImClient.getInstance().removeDiscussionMember(discussionId, userIds, avatar, new RemoveMemberCallback() {
                    @Override
                    public void onSuccess() {
                        hideLoading();
                        // On success a GroupMemberChangeEvent is posted on the default EventBus,
                        // then a toast is shown and the screen closes.
                        EventBus.getDefault().post(new GroupMemberChangeEvent());
                        ToastHelper.INSTANCE.showToast(GroupDeleteMemberActivity.this, "移除成功");
                        finish();
                    }

                    @Override
                    public void onFailed(int errorCode, String reason) {
                        hideLoading();
                        ToastHelper.INSTANCE.showToast(GroupDeleteMemberActivity.this, reason);
                    }
                });
            }

            @Override
            public void onBuildFailed() {
                hideLoading();
            }
        });
    }

    @OnClick(R.id.right_btn)
    public void rightBtnClick() {
        // With nothing selected only a toast is shown; otherwise removal waits for confirmation in
        // the dialog.
        if (selectedMembers.size() < 1) {
            ToastHelper.INSTANCE.showToast(GroupDeleteMemberActivity.this, "请先点击选择要删除的成员噢~");
        } else {
            final BaseTipsDialog dialog = new BaseTipsDialog(this, StyleIds.DialogTheme);
            dialog.show();
            dialog.showButtons(2, "取消", "确定");
            dialog.listener = new BaseTipsDialog.OnButtonClickListener() {
                @Override
                public void onButtonClick(String clickedButton) {
                    // Only the "rightButton" value starts deleteMembers; any other button value
                    // does nothing here.
                    if (clickedButton.equals("rightButton")) {
                        deleteMembers();
                    }
                }
            };
        }
    }

    /**
     * Returns, in list order, the members whose remark, group nickname, profile nickname or uid
     * contains filter as a case-sensitive substring. A member is tested only when
     * EventTracker.firstNonEmpty over the three names returns non-null. Example: filter "23"
     * matches a member with uid 1234 even if none of the names contain it.
     */
    public final List<IMGroupMember> filterMembers(String filter) {
        List<IMGroupMember> members = new ArrayList<>();

        for (IMGroupMember member : this.members) {
            // Members without a dpDiscussionUser or friend are skipped, and the scan goes on
            // with the later members.
            if (member.dpDiscussionUser == null) {
                continue;
            }

            DPFriend friend = member.dpDiscussionUser.getFriend();
            if (friend == null) {
                continue;
            }

            if (EventTracker.firstNonEmpty(friend.getRemark(), member.dpDiscussionUser.getNickname(), friend.getUserInfo().getNickname()) != null) {
                if ((friend.getRemark() != null && friend.getRemark().contains(filter))
                        || (member.dpDiscussionUser.getNickname() != null && member.dpDiscussionUser.getNickname().contains(filter))
                        || (friend.getUserInfo().getNickname() != null && friend.getUserInfo().getNickname().contains(filter))
                        || (String.valueOf(member.dpDiscussionUser.getUid()).contains(filter))) {
                    members.add(member);
                }
            }
        }
        return members;
    }

}
