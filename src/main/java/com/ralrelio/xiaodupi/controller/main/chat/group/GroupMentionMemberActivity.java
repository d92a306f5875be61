/*
 * Lets the user pick one discussion member to mention and returns the choice to the caller as the
 * activity result. It reuses the delete-member layout with the right button hidden, and loads the
 * discussion from the "discussionId" extra. MentionAdapter lists the members, and a filtered
 * adapter replaces it while search text is entered. A tap on a row calls finishWithResult, which
 * packs the mention type and the uid and nickname lists into the result Intent and closes the
 * screen.
 */
package com.ralrelio.xiaodupi.controller.main.chat.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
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

import com.ralrelio.component.base.model.base.UserInfo;
import com.ralrelio.xiaodupi.controller.im.model.DPDiscussion;
import com.ralrelio.xiaodupi.controller.im.model.DPFriend;
import com.ralrelio.xiaodupi.controller.main.chat.group.view.GroupMentionMemberItemView;
import com.ralrelio.xiaodupi.model.chat.IMGroupMember;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseActivity3;
import unnamed.DrawableIds;
import unnamed.ClickGuard;
import unnamed.LayoutIds;
import unnamed.XdpImClient;
import unnamed.GroupMemberConverter;
import unnamed.UserUtils;
import unnamed.EventTracker;
import unnamed.KeyboardUtil;

/**
 * 群里@某人
 */
public class GroupMentionMemberActivity extends BaseActivity3 {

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

    public UserInfo currentUser;

    public MentionAdapter adapter;
    public MentionAdapter searchAdapter;
    public List<IMGroupMember> members = new ArrayList<>();
    /**
     * Index that filterMembers starts from. MentionAdapter sets it to 1 when it binds the
     * signed-in user's row at index 0, which keeps that row out of search results.
     */
    public int mentionStart = 0;

    public DPDiscussion discussion;
    public String discussionId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(LayoutIds.activity_group_delete_member);
        super.onCreate(savedInstanceState);
        // Hidden before binding; this screen has no handler for the right button.
        setRightButtonVisible(false);
        ButterKnife.bind(this);

        discussionId = getIntent().getStringExtra("discussionId");
        discussion = XdpImClient.getInstance().getDiscussionWithMembers(discussionId);

        initSearch();
        initMembers();
    }


    public final void initSearch() {
        titleIV.setImageDrawable(getResources().getDrawable(DrawableIds.ql_tixingderen_biaoti));

        searchET.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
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
                // Empty text returns to the full adapter. When nothing matches, the list is
                // cleared by setting a null adapter and the empty-state text is shown.
                if (s.length() == 0) {
                    friendListRV.setAdapter(adapter);
                    noSearchDataTV.setVisibility(View.GONE);
                } else {
                    List<IMGroupMember> members = filterMembers(s.toString());
                    if (members.size() == 0) {
                        noSearchDataTV.setVisibility(View.VISIBLE);
                        friendListRV.setAdapter(null);
                    } else {
                        noSearchDataTV.setVisibility(View.GONE);

                        searchAdapter = new MentionAdapter(members);
                        friendListRV.setAdapter(searchAdapter);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public final void initMembers() {
        currentUser = UserUtils.INSTANCE.getUserInfo();
        members = GroupMemberConverter.toGroupMembers(discussion.getMembers());
        // 移除自己
        for (int i = 1; i < members.size(); i++) {
            if (String.valueOf(members.get(i).dpDiscussionUser.getUid()).equals(currentUser.getUid())) {
                members.remove(i);
                break;
            }
        }
        friendListRV.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MentionAdapter(members);
        friendListRV.setAdapter(adapter);
        friendListRV.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any drag over the list hides the soft keyboard; returning false still lets the
                // list scroll.
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(friendListRV.getWindowToken(), 0);
                }
                return false;
            }
        });
    }

    /**
     * Binds GroupMentionMemberItemView rows over a member list held by reference.
     */
    public class MentionAdapter extends RecyclerView.Adapter {

        public List<IMGroupMember> members = new ArrayList<>();

        public MentionAdapter(List<IMGroupMember> members) {
            this.members = members;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            GroupMentionMemberItemView itemView = new GroupMentionMemberItemView(GroupMentionMemberActivity.this);
            return new MentionAdapter.MentionViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final IMGroupMember item = members.get(position);
            boolean isCurrentUser = String.valueOf(members.get(position).dpDiscussionUser.getUid()).equals(currentUser.getUid());

            GroupMentionMemberItemView itemView = (GroupMentionMemberItemView) holder.itemView;
            // The special row applies only when this row is the signed-in user and that user is
            // also first in the discussion's own member list. Tapping it finishes with mentionType
            // 0 and null uid and nickname lists.
            if (isCurrentUser && String.valueOf(discussion.getMembers().get(0).getUid()).equals(currentUser.getUid())) {
                mentionStart = 1;
                itemView.setData(currentUser);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (ClickGuard.onClick(view)) {
                            return;
                        }

                        finishWithResult(null, null, 0);
                    }
                });
            } else {
                // Every other row shows the friend with the group nickname. Tapping it returns a
                // one-item uid list and a one-item nickname list with mentionType 1.
                itemView.bindFriend(item.dpDiscussionUser.getFriend(), item.dpDiscussionUser.getNickname());

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (ClickGuard.onClick(view)) {
                            return;
                        }
                        ArrayList<String> uidList = new ArrayList<>();
                        ArrayList<String> nicknameList = new ArrayList<>();
                        uidList.add(String.valueOf(members.get(position).dpDiscussionUser.getUid()));
                        // The group nickname is used when it is not null or empty; otherwise the
                        // friend's profile nickname is sent.
                        nicknameList.add(!TextUtils.isEmpty(members.get(position).dpDiscussionUser.getNickname()) ? members.get(position).dpDiscussionUser.getNickname() : members.get(position).dpDiscussionUser.getFriend().getUserInfo().getNickname());
                        finishWithResult(uidList, nicknameList, 1);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return members.size();
        }

        public class MentionViewHolder extends RecyclerView.ViewHolder {
            public MentionViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * Matches as the full list does: case-sensitive substring on remark, group nickname, profile
     * nickname or uid, tested only where EventTracker.firstNonEmpty over the names is non-null.
     * Index 0 is skipped once mentionStart is 1.
     */
    public final List<IMGroupMember> filterMembers(String filter) {
        List<IMGroupMember> members = new ArrayList<>();

        for (int i = mentionStart; i < this.members.size(); i++) {
            // A member without a dpDiscussionUser or friend is skipped.
            if (this.members.get(i).dpDiscussionUser == null) {
                continue;
            }

            DPFriend friend = this.members.get(i).dpDiscussionUser.getFriend();
            if (friend == null) {
                continue;
            }

            if (EventTracker.firstNonEmpty(friend.getRemark(), this.members.get(i).dpDiscussionUser.getNickname(), friend.getUserInfo().getNickname()) != null) {
                if ((friend.getRemark() != null && friend.getRemark().contains(filter))
                        || (this.members.get(i).dpDiscussionUser.getNickname() != null && this.members.get(i).dpDiscussionUser.getNickname().contains(filter))
                        || (friend.getUserInfo().getNickname() != null && friend.getUserInfo().getNickname().contains(filter))
                        || (String.valueOf(this.members.get(i).dpDiscussionUser.getUid()).contains(filter))) {
                    members.add(this.members.get(i));
                }
            }
        }
        return members;
    }

    /**
     * Result extras: "mentionType" holds type, while "extraUidList" and "extraNicknameList" hold
     * the lists, which are null for type 0. The keyboard is hidden before RESULT_OK is set and the
     * activity finishes.
     */
    public final void finishWithResult(ArrayList<String> uidList, ArrayList<String> nicknameList, int type) {
        Intent intent = new Intent();
        intent.putExtra("mentionType", type);
        intent.putStringArrayListExtra("extraUidList", uidList);
        intent.putStringArrayListExtra("extraNicknameList", nicknameList);
        KeyboardUtil.hideKeyboard((Context) this);
        setResult(RESULT_OK, intent);
        finish();
    }
}
