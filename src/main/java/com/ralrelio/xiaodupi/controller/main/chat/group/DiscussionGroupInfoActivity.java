/*
 * Shows a discussion group's details: its name, the user's nickname in it, the member count, a
 * four-column member grid and a do-not-disturb switch. onCreate binds the views, registers for
 * EventBus events, reads the discussionId extra and sets up the title bar. loadDiscussion then
 * pulls the group from XdpImClient and fills the views, or closes the screen when no group is
 * found. The members list and the isOwner flag are shared with the inner MemberListAdapter, which
 * places an add button after the member cells and, for the owner, a delete button after that.
 * Three main-thread event handlers refresh the screen when the group or a member's profile
 * changes, and close it when its conversation is deleted.
 */
package com.ralrelio.xiaodupi.controller.main.chat.group;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.model.base.UserInfo;
import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.xiaodupi.controller.im.model.DPDiscussion;
import com.ralrelio.xiaodupi.controller.im.model.DPDiscussionUser;
import com.ralrelio.xiaodupi.controller.im.model.DPFriend;
import com.ralrelio.xiaodupi.model.chat.IMReportItem;
import com.ralrelio.xiaodupi.model.event.im.DeleteConversationEvent;
import com.ralrelio.xiaodupi.model.event.im.DiscussionUpdateEvent;
import com.ralrelio.xiaodupi.model.event.im.IMUserInfoUpdateEvent;
import com.ralrelio.xiaodupi.view.XdpAutoTextView;
import com.ralrelio.xiaodupi.view.widget.switchbutton.SwitchButton;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClickGuard;
import unnamed.BaseActivity3;
import unnamed.ChatRouter;
import unnamed.DimenRes;
import unnamed.DisturbCallback;
import unnamed.DrawableRes;
import unnamed.EventTracker;
import unnamed.LayoutIds;
import unnamed.ReportDialogHelper;
import unnamed.ToastHelper;
import unnamed.UserUtils;
import unnamed.ViewIds2;
import unnamed.XdpImClient;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DiscussionGroupInfoActivity extends BaseActivity3 {
    @BindView(6430)
    public RecyclerView groupMemberRV;
    @BindView(6717)
    public ImageView titleIV;
    @BindView(6923)
    public XdpAutoTextView nameTV;
    @BindView(6981)
    public TextView myGroupNicknameTV;
    @BindView(6968)
    public TextView memberNumTV;
    /**
     * Read from the "discussionId" intent extra. It is used for every lookup, for quitting, for
     * the screens this one opens, and to filter incoming events.
     */
    public String discussionId;
    public DPDiscussion discussion;
    public MemberListAdapter memberAdapter;
    public UserInfo currentUser;
    /**
     * True when the current user's uid matches the first member's uid. It stays false if the
     * member list is empty. It decides who may rename the group and whether the grid gets a delete
     * cell.
     */
    public boolean isOwner;
    /**
     * Starts empty and is replaced by the discussion's own member list. The adapter reads this
     * field directly on every bind, so in-place edits appear after a notify.
     */
    public List<DPDiscussionUser> members = new ArrayList<>();
    @BindView(6480)
    public ScrollView scrollView;
    @BindView(6654)
    public SwitchButton switchButton;

    public final void loadDiscussion() {
        // Returns null when the group is not known locally, which takes the else branch and closes
        // the screen.
        this.discussion = XdpImClient.getInstance().getDiscussionWithMembers(this.discussionId);
        if (this.discussion != null) {
            this.currentUser = UserUtils.INSTANCE.getUserInfo();
            // The first member is the group owner.
            if (this.discussion.getMembers() != null && this.discussion.getMembers().size() > 0) {
                // The member's uid is converted with String.valueOf before it is compared with the
                // current user's uid.
                this.isOwner = String.valueOf(this.discussion.getMembers().get(0).getUid()).equals(this.currentUser.getUid());
            }

            this.nameTV.setText(this.discussion.getName());
            this.myGroupNicknameTV.setText(EventTracker.getGroupNickname(this.discussion, this.currentUser.getUid(), this.currentUser.getNickName()));
            // Count label, for example five members gives "5人".
            this.memberNumTV.setText(this.discussion.getMembers().size() + "人");
            this.members = this.discussion.getMembers();
            GridLayoutManager lm = new GridLayoutManager(this, 4);
            this.groupMemberRV.setLayoutManager(lm);
            // A fresh adapter is needed whenever the member list is replaced, because the adapter
            // fixes its button positions when it is constructed.
            this.memberAdapter = new DiscussionGroupInfoActivity.MemberListAdapter();
            this.groupMemberRV.setAdapter(this.memberAdapter);
            this.groupMemberRV.setNestedScrollingEnabled(false);
            this.scrollView.smoothScrollTo(0, 20);
            // The switch is set before the listener below is attached, so showing the stored value
            // does not send a request to the server.
            this.switchButton.setChecked(discussion.getIsNotDisturb());
            switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Keeps a reference to this listener so the failure path can attach it again
                    // after reverting the switch.
                    final CompoundButton.OnCheckedChangeListener listener = this;
                    XdpImClient.getInstance().setDiscussionNotDisturb(discussion.getId(), isChecked, new DisturbCallback() {
                        @Override
                        public void onFailed(int errCode, String message) {
                            // The IM link answers on its own thread.
                            runOnUiThread(() -> {
                                // Detaching first stops the revert from firing onCheckedChanged,
                                // which would otherwise send the opposite request.
                                switchButton.setOnCheckedChangeListener(null);
                                switchButton.setChecked(!isChecked);
                                switchButton.setOnCheckedChangeListener(listener);
                                ToastHelper.INSTANCE.show(DiscussionGroupInfoActivity.this, message);
                            });
                        }

                        @Override
                        public void onSuccess() {
                            // Keeps the cached discussion's flag in step with the server. The
                            // switch already shows the new value, so the UI needs no change.
                            discussion.setIsNotDisturb(isChecked);
                        }
                    });
                }
            });
        } else {
            this.finish();
        }

    }

    public final void initTitleBar() {
        backBtn.setBackgroundResource(DrawableRes.img_xiaozhishi_fanhui);
        rightBtn.setBackgroundResource(DrawableRes.ql_image_jinggao);
        rightBtn.setOnClickListener(new View.OnClickListener() {
                                   public void onClick(View v) {
                                       if (!ClickGuard.onClick(v)) {
                                           // The report dialog opens only when the group has an id
                                           // and a known report type; otherwise the click does
                                           // nothing.
                                           if (discussion.getId() != null && discussion.getReportType() != IMReportItem.IMReportType.UNKNOWN) {
                                               ReportDialogHelper.showReportDialog(DiscussionGroupInfoActivity.this, new IMReportItem(discussion.getReportType(), discussion.getId()), null);
                                           }

                                       }
                                   }
                               }
        );
        this.titleIV.setImageDrawable(this.getResources().getDrawable(DrawableRes.ql_qunliaoxinxi_biaoti));
    }

    @OnClick(6284)
    public void groupNameClick() {
        // Only the owner reaches the rename screen; everyone else gets a toast instead.
        if (this.isOwner) {
            Intent intent = new Intent(this, GroupNameChangeActivity.class);
            intent.putExtra("discussionId", this.discussion.getId());
            intent.putExtra("discussionName", this.discussion.getName());
            this.startActivity(intent);
        } else {
            ToastHelper.INSTANCE.show(this, "改名这种事就让群主来吧~");
        }

    }

    @OnClick(6310)
    public void myGroupNickNameClick() {
        Intent intent = new Intent(this, SetMyNicknameInDiscussionActivity.class);
        intent.putExtra("discussionId", this.discussion.getId());
        // Passes the same nickname text that the row on this screen shows.
        intent.putExtra("currentMyNickname", EventTracker.getGroupNickname(this.discussion, this.currentUser.getUid(), this.currentUser.getNickName()));
        this.startActivity(intent);
    }

    @OnClick({5021})
    public void quitBtnClick() {
        // Asks for confirmation before quitting; each button closes the dialog itself.
        CommonDialogFragment dialogFragment = new CommonDialogFragment();
        dialogFragment.setContent("确定要退出群聊吗？");
        dialogFragment.setOnDismissListener(new CommonDialogFragment.DialogActionListener() {
            @Override
            public void onAffirm() {
                dialogFragment.dismissDialog();
                // On success the screen closes after a toast. On failure it stays open and shows
                // the server's message.
                XdpImClient.getInstance().quitDiscussion(discussionId, new DisturbCallback() {
                    @Override
                    public void onSuccess() {
                        ToastHelper.INSTANCE.show(DiscussionGroupInfoActivity.this, "已退出群聊");
                        finish();
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        ToastHelper.INSTANCE.show(DiscussionGroupInfoActivity.this, msg);
                    }
                });
            }

            @Override
            public void onCancel() {
                dialogFragment.dismissDialog();
            }
        });
        dialogFragment.show(getSupportFragmentManager(), "QuitGroup");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.setContentView(LayoutIds.activity_discussion_group_info);
        super.onCreate(savedInstanceState);
        // Binding comes after setContentView so that the ids resolve in the inflated layout.
        ButterKnife.bind(this);
        // Paired with the unregister call in onDestroy. Registration happens before
        // loadDiscussion, which may call finish.
        EventBus.getDefault().register(this);
        this.discussionId = this.getIntent().getStringExtra("discussionId");
        // The report listener reads discussion only when it is clicked, so it can be attached
        // before loadDiscussion runs.
        this.initTitleBar();
        this.loadDiscussion();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeleteConversationEvent event) {
        // Closes only for the deletion of this screen's own conversation.
        if (event.targetId != null && event.targetId.equals(this.discussionId)) {
            this.finish();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DiscussionUpdateEvent event) {
        // Handles updates to this group only. If the reload returns null, the old data stays but
        // the grid is still rebuilt.
        if (event.dpDiscussion != null && event.dpDiscussion.getId().equals(this.discussionId)) {
            DPDiscussion reloaded = XdpImClient.getInstance().getDiscussionWithMembers(this.discussionId);
            if (reloaded != null) {
                this.discussion = reloaded;
                this.nameTV.setText(this.discussion.getName());
                this.myGroupNicknameTV.setText(EventTracker.getGroupNickname(this.discussion, this.currentUser.getUid(), this.currentUser.getNickName()));
                this.memberNumTV.setText(this.discussion.getMembers().size() + "人");
                this.members = this.discussion.getMembers();
            }

            // Rebuilt rather than notified, because the member count may have changed and the
            // adapter's button positions are fixed at construction.
            this.memberAdapter = new DiscussionGroupInfoActivity.MemberListAdapter();
            this.groupMemberRV.setAdapter(this.memberAdapter);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IMUserInfoUpdateEvent event) {
        if (event.dpFriends != null && event.dpFriends.size() > 0) {
            boolean isChanged = false;

            for (DPFriend friend : event.dpFriends) {
                // Replaces the friend object of every member whose current friend has the same
                // uid. Members with no friend are never matched and stay blank.
                for (DPDiscussionUser user : this.members) {
                    if (user.getFriend() != null && friend.getUid().equals(user.getFriend().getUid())) {
                        user.setFriend(friend);
                        isChanged = true;
                    }
                }
            }

            if (isChanged) {
                // A notify is enough here because the member count is unchanged, so the button
                // positions stay valid.
                this.memberAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Grid cells in order: one per member, then the add button, then the delete button for the
     * owner only.
     */
    public class MemberListAdapter extends RecyclerView.Adapter {
        /**
         * Captured once. For example, with five members the add button is at 5 and the delete
         * button at 6. A non-owner has a count of 6, so position 6 is never bound.
         */
        public int addButtonPosition = DiscussionGroupInfoActivity.this.members.size();
        public int deleteButtonPosition = DiscussionGroupInfoActivity.this.members.size() + 1;

        public MemberListAdapter() {
        }

        @Override
        public int getItemViewType(int position) {
            // Every position past the last member uses view type 1, which inflates the button
            // layout; members keep the default type.
            if (position > DiscussionGroupInfoActivity.this.members.size() - 1) {
                return 1;
            } else {
                return super.getItemViewType(position);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return viewType == 1 ? new MemberViewHolder(LayoutInflater.from(DiscussionGroupInfoActivity.this).inflate(LayoutIds.view_group_info_list_btn, parent, false)) : new MemberViewHolder(LayoutInflater.from(DiscussionGroupInfoActivity.this).inflate(LayoutIds.view_group_info_item, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (position == this.addButtonPosition) {
                ((ImageView) holder.itemView.findViewById(ViewIds2.iv_group_info_member_btn)).setImageDrawable(DiscussionGroupInfoActivity.this.getResources().getDrawable(DrawableRes.ql_item_tianjia));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (!ClickGuard.onClick(v)) {
                            Intent intent = new Intent(DiscussionGroupInfoActivity.this, GroupAddMemberActivity.class);
                            intent.putExtra("discussionId", DiscussionGroupInfoActivity.this.discussionId);
                            DiscussionGroupInfoActivity.this.startActivity(intent);
                        }
                    }
                });
            } else if (position == this.deleteButtonPosition) {
                ((ImageView) holder.itemView.findViewById(ViewIds2.iv_group_info_member_btn)).setImageDrawable(DiscussionGroupInfoActivity.this.getResources().getDrawable(DrawableRes.ql_item_shanchu));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (!ClickGuard.onClick(v)) {
                            Intent intent = new Intent(DiscussionGroupInfoActivity.this, GroupDeleteMemberActivity.class);
                            intent.putExtra("discussionId", DiscussionGroupInfoActivity.this.discussionId);
                            DiscussionGroupInfoActivity.this.startActivity(intent);
                        }
                    }
                });
            } else {
                // May be null, in which case the non-current-user branch shows an empty cell.
                final DPFriend friend = DiscussionGroupInfoActivity.this.members.get(position).getFriend();
                boolean isCurrentUser = String.valueOf(DiscussionGroupInfoActivity.this.members.get(position).getUid()).equals(DiscussionGroupInfoActivity.this.currentUser.getUid());
                RoundedAvatarView iv = (RoundedAvatarView) holder.itemView.findViewById(ViewIds2.rounded_user_head);
                // The avatar is sized from the standard_60dp dimension, and the same value is used
                // for its width, height and head background.
                int headSize = (int) DiscussionGroupInfoActivity.this.getResources().getDimension(DimenRes.standard_60dp);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(headSize, headSize);
                // Centres the avatar in its cell.
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                iv.setLayoutParams(layoutParams);
                iv.setHeadBgWidth(headSize);
                TextView nameTV = (TextView) holder.itemView.findViewById(ViewIds2.tv_user_nickname);
                ImageView genderIV = (ImageView) holder.itemView.findViewById(ViewIds2.iv_gender_logo);
                iv.setVisibility(View.VISIBLE);
                if (isCurrentUser) {
                    iv.bindUserInfo(DiscussionGroupInfoActivity.this.currentUser);
                    // For the current user the first slot is empty, then the member's group
                    // nickname, then the account nickname.
                    nameTV.setText(EventTracker.firstNonEmpty("", DiscussionGroupInfoActivity.this.members.get(position).getNickname(), DiscussionGroupInfoActivity.this.currentUser.getNickName()));
                    // VIP users get the first colour and everyone else the second; the friend
                    // branch applies the same rule.
                    nameTV.setTextColor(DiscussionGroupInfoActivity.this.currentUser.isVip() ? Color.parseColor("#fc9594") : Color.parseColor("#90c1eb"));
                    // Gender 1 selects img_xiaozhishi_gerenzhuye_nan and any other value selects
                    // img_xiaozhishi_gerenzhuye_nv.
                    genderIV.setImageResource(DiscussionGroupInfoActivity.this.currentUser.gender == 1 ? DrawableRes.img_xiaozhishi_gerenzhuye_nan : DrawableRes.img_xiaozhishi_gerenzhuye_nv);
                    genderIV.setVisibility(View.VISIBLE);
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            if (!ClickGuard.onClick(v)) {
                                ChatRouter.openUserHome(DiscussionGroupInfoActivity.this,  DiscussionGroupInfoActivity.this.currentUser.getUid());
                            }
                        }
                    });
                } else {
                    // Every view and the click listener are reset explicitly, because a recycled
                    // holder may still show an earlier member.
                    if (friend == null) {
                        iv.setVisibility(View.INVISIBLE);
                        nameTV.setText("");
                        genderIV.setVisibility(View.INVISIBLE);
                        holder.itemView.setOnClickListener(null);
                        return;
                    }

                    iv.loadAvatars(friend.getAvatarBorder(), friend.getTeenagerAvatarUrl(), friend.getVipLevel(), "");
                    // Candidates in order: the friend's remark, the member's group nickname, then
                    // the friend's own nickname.
                    nameTV.setText(EventTracker.firstNonEmpty(friend.getRemark(), DiscussionGroupInfoActivity.this.members.get(position).getNickname(), friend.getNickname()));
                    nameTV.setTextColor(friend.getVipLevel() ? Color.parseColor("#fc9594") : Color.parseColor("#90c1eb"));
                    genderIV.setImageResource(friend.getUserInfo().getGender() == 1 ? DrawableRes.img_xiaozhishi_gerenzhuye_nan : DrawableRes.img_xiaozhishi_gerenzhuye_nv);
                    genderIV.setVisibility(View.VISIBLE);
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            if (!ClickGuard.onClick(v)) {
                                ChatRouter.openUserHome(DiscussionGroupInfoActivity.this, friend.getUid());
                            }
                        }
                    });
                }
            }

        }

        // Members plus an add button, and for the owner also a delete button.
        @Override
        public int getItemCount() {
            return DiscussionGroupInfoActivity.this.isOwner ? DiscussionGroupInfoActivity.this.members.size() + 2 : DiscussionGroupInfoActivity.this.members.size() + 1;
        }

        public class MemberViewHolder extends RecyclerView.ViewHolder {
            public MemberViewHolder(View view) {
                super(view);
            }
        }
    }
}
