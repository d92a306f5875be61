/*
 * Screen for picking friends to start a discussion group: a full friend list, a search view over
 * it, and a horizontal strip of picked members. A server request then creates the group and opens
 * its chat. Three adapters share state through the activity. FriendListAdapter2 serves both the
 * full list and the search results, toggling each IMFriend's item status and adding it to or
 * removing it from selectedFriends. SelectedMemberAdapter renders selectedFriends directly. The
 * title button checks the count, builds a group avatar, then sends the create request.
 */
package com.ralrelio.xiaodupi.controller.main.chat.group;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.model.base.UserInfo;
import com.ralrelio.xiaodupi.controller.im.model.DPDiscussion;
import com.ralrelio.xiaodupi.controller.im.model.DPFriend;
import com.ralrelio.xiaodupi.controller.im.model.api.discussion.NewDiscussion;
import com.ralrelio.xiaodupi.controller.im.venus.VenusCall;
import com.ralrelio.xiaodupi.controller.main.chat.group.view.AddGroupMemberNoticeView;
import com.ralrelio.xiaodupi.controller.main.chat.group.view.AvatarListItemView;
import com.ralrelio.xiaodupi.controller.main.chat.group.view.SearchBoxView;
import com.ralrelio.xiaodupi.model.chat.IMFriend;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseActivity3;
import unnamed.BrowserUtils;
import unnamed.ChatRouter;
import unnamed.ClickGuard;
import unnamed.DrawableRes;
import com.ralrelio.xiaodupi.controller.main.chat.friend.view.FriendListItemView;
import unnamed.FriendListConverter;
import unnamed.GroupAvatarBuilder;
import unnamed.ImApiHolder;
import unnamed.LayoutIds;
import unnamed.ToastHelper;
import unnamed.UserUtils;
import unnamed.ViewIds2;
import unnamed.XdpImClient;

public class CreateDiscussionGroupActivity extends BaseActivity3 implements TextWatcher {
    @BindView(6717)
    public ImageView titleIV;

    @BindView(6427)
    public RecyclerView friendListRV;

    @BindView(6417)
    public RecyclerView selectMemberRV;

    @BindView(7182)
    public AddGroupMemberNoticeView addGroupMemberNoticeView;

    @BindView(6993)
    public TextView noSearchDataTV;

    @BindView(6872)
    public TextView addMemberNum;

    @BindView(7234)
    public SearchBoxView searchBoxView;

    @BindView(6286)
    public RelativeLayout rlHeader;

    @BindView(6303)
    public RelativeLayout rlListHead;

    /**
     * friendAdapter and searchAdapter are both FriendListAdapter2 and take turns as friendListRV's
     * adapter; the listType passed in tells them apart.
     */
    public FriendListAdapter2 friendAdapter;
    public SelectedMemberAdapter selectedAdapter;
    public FriendListAdapter2 searchAdapter;
    /**
     * allFriends supplies every IMFriend object. Search results are taken from it, so a friend
     * checked in search is the same object in the full list and keeps its status.
     */
    public List<IMFriend> allFriends = new ArrayList<>();
    public List<IMFriend> searchResults = new ArrayList<>();
    /**
     * Picked friends in pick order. SelectedMemberAdapter reads this list directly, so every
     * change must be followed by notifyDataSetChanged on that adapter.
     */
    public List<IMFriend> selectedFriends = new ArrayList<>();

    public int friendListTag = 0;

    public int searchListTag = 1;

    public int maxMemberCount = 50;

    /**
     * Builds the request from the current selection (a name, member uids and a combined avatar)
     * and sends it once the avatar is ready. With fewer than two friends picked it does nothing, a
     * case rightBtnClick already rules out.
     */
    public final void confirmCreateGroup() {
        UserInfo userInfo = UserUtils.INSTANCE.getUserInfo();
        if (this.selectedFriends.size() > 1) {
            // The name uses the user's nickname and only the first two picked friends, joined by
            // '、'. For example, user A with picks B, C and D gives "A、B、C".
            String groupName = userInfo.getNickName() + "、" + this.selectedFriends.get(0).getFriend().getNickname() + "、" + this.selectedFriends.get(1).getFriend().getNickname();
            // memberUids holds only the picked friends' uids, while avatarUrls starts with the
            // user's own avatar. Three picks give three uids and four avatar URLs.
            List<String> memberUids = new ArrayList<>();
            ArrayList<String> avatarUrls = new ArrayList<>();
            avatarUrls.add(userInfo.avatar);
            for (IMFriend friend : this.selectedFriends) {
                memberUids.add(friend.getFriend().getUid());
                avatarUrls.add(friend.getFriend().getAvatarUrl());
            }

            // Loading stays up until the avatar build fails or requestCreateDiscussion gets a response
            // or a failure.
            this.showLoading();
            // The request goes out only from the success callback, carrying the avatar URL that
            // callback delivers.
            GroupAvatarBuilder.build(this, 0, avatarUrls, new GroupAvatarBuilder.AvatarBuildCallback() {
                @Override
                public void onBuildSuccess(String avatarUrl) {
                    CreateDiscussionGroupActivity.this.requestCreateDiscussion(groupName, memberUids, avatarUrl);
                }

                @Override
                public void onBuildFailed() {
                    // On failure nothing is sent and no message is shown; the user stays on the
                    // picker with the selection intact.
                    CreateDiscussionGroupActivity.this.hideLoading();
                }
            });
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * On success, opens the new discussion's chat by its id, sets result -1 (Activity.RESULT_OK)
     * and closes this screen. On failure, shows the server message and keeps the selection so the
     * user can retry.
     */
    public final void requestCreateDiscussion(String groupName, List<String> memberUids, String avatarUrl) {
        NewDiscussion.Req param = new NewDiscussion.Req(groupName, memberUids, avatarUrl);
        ImApiHolder.INSTANCE.getApi().createDiscussion(param).showLoading(false).responseListener(new VenusCall.OnResponseListener<DPDiscussion>() {
            @Override
            public void onResponse(DPDiscussion response) {
                CreateDiscussionGroupActivity.this.hideLoading();
                BrowserUtils.openChat(CreateDiscussionGroupActivity.this, 1, response.getId());
                CreateDiscussionGroupActivity.this.setResult(-1);
                CreateDiscussionGroupActivity.this.finish();
            }
        }).failedListener(new VenusCall.onFailedListener() {
            @Override
            public void onFailed(int code, String message) {
                CreateDiscussionGroupActivity.this.hideLoading();
                ToastHelper.INSTANCE.show(message);
            }
        }).request(this);
    }

    public FriendListAdapter2 createFriendAdapter(List<IMFriend> list, int type) {
        return new FriendListAdapter2(list, type);
    }

    /**
     * Maps search hits back to the matching IMFriend objects in allFriends by uid, in allFriends'
     * order. Entries whose getFriend() is null are skipped. A uid that appears twice in
     * relatedList adds that friend twice.
     */
    public final List<IMFriend> filterFriendsByUid(List<DPFriend> relatedList) {
        List<IMFriend> sublist = new ArrayList<>();
        for (IMFriend allItem : this.allFriends) {
            for (DPFriend relatedItem : relatedList) {
                if (allItem.getFriend() != null && relatedItem.getUid().equals(allItem.getFriend().getUid())) {
                    sublist.add(allItem);
                }
            }
        }

        return sublist;
    }

    /**
     * Uses the bound RecyclerViews, so it must run after ButterKnife.bind. Attaches friendAdapter
     * to the main list and prepares searchAdapter without attaching it. The selected strip scrolls
     * horizontally (orientation 0, not reversed).
     */
    public final void initLists() {
        this.allFriends = this.loadAllFriends();
        this.friendListRV.setLayoutManager(new LinearLayoutManager(this));
        this.friendAdapter = this.createFriendAdapter(this.allFriends, this.friendListTag);
        this.friendListRV.setAdapter(this.friendAdapter);
        this.friendListRV.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Hide the keyboard while the list is being scrolled
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    InputMethodManager inputMethodManager = (InputMethodManager) CreateDiscussionGroupActivity.this.getSystemService("input_method");
                    inputMethodManager.hideSoftInputFromWindow(CreateDiscussionGroupActivity.this.friendListRV.getWindowToken(), 0);
                }

                // Returning false leaves the event to the RecyclerView, so scrolling still works.
                return false;
            }
        });
        this.searchAdapter = this.createFriendAdapter(this.searchResults, this.searchListTag);
        this.selectMemberRV.setLayoutManager(new LinearLayoutManager(this, 0, false));
        this.selectedAdapter = new SelectedMemberAdapter();
        this.selectMemberRV.setAdapter(this.selectedAdapter);
        this.updateSelectedCount();
    }

    /**
     * Converts the IM client's friends into list rows. searchFriends later matches against this
     * result, stored in allFriends.
     */
    public List<IMFriend> loadAllFriends() {
        List<DPFriend> friends = XdpImClient.getInstance().getFriends();
        return FriendListConverter.convert(friends);
    }

    /**
     * rightBtn comes from the base activity. It is enabled whatever the selection, and
     * rightBtnClick does the count check.
     */
    public final void initUi() {
        this.setupTitle();
        this.rightBtn.setBackgroundResource(DrawableRes.yf_btn_wancheng);
        this.rightBtn.setEnabled(true);
        this.searchBoxView.getEtSearch().addTextChangedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Binding must come before initUi and initLists, since both read the bound fields.
        this.setContentView(LayoutIds.activity_create_discussion_group);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        this.initUi();
        this.initLists();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty text restores the full list; no search runs.
        if (s.length() == 0) {
            this.friendListRV.setAdapter(this.friendAdapter);
            this.noSearchDataTV.setVisibility(View.GONE);
        } else {
            this.searchResults = this.searchFriends(s.toString());
            // With no hits the hint is shown, but friendListRV keeps whatever adapter it had, so
            // earlier results stay visible beneath it.
            if (this.searchResults.size() == 0) {
                this.noSearchDataTV.setVisibility(View.VISIBLE);
            } else {
                this.noSearchDataTV.setVisibility(View.GONE);
                // searchAdapter must get the new list object, because searchResults was replaced
                // rather than filled in place.
                this.searchAdapter.setItems(this.searchResults);
                this.friendListRV.setAdapter(this.searchAdapter);
                this.searchAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Asks the IM client for friends matching text, then keeps only those already in allFriends
     * and returns those objects rather than new ones.
     */
    public final List<IMFriend> searchFriends(String text) {
        List<DPFriend> relatedList = XdpImClient.getInstance().getFriendsPage(text, 50);
        return this.filterFriendsByUid(relatedList);
    }

    /**
     * updateSelectedCount may hide the notice again once two friends are picked.
     */
    public void setupTitle() {
        this.titleIV.setImageDrawable(this.getResources().getDrawable(DrawableRes.ql_chuangjianqunliao_biaoti));
        this.addGroupMemberNoticeView.setVisibility(View.VISIBLE);
    }

    /**
     * Fewer than two picked friends is refused with a toast. Counting the current user, that means
     * fewer than three members.
     */
    @OnClick(6223)
    public void rightBtnClick() {
        if (this.selectedFriends.size() < 2) {
            ToastHelper.INSTANCE.show(this, "创建群聊至少3人");
        } else {
            this.confirmCreateGroup();
        }

    }

    /**
     * The notice stays visible until two friends are picked. The count follows a fixed prefix, so
     * three picks hide the notice and show the prefix then 3.
     */
    public void updateSelectedCount() {
        if (this.selectedFriends.size() < 2) {
            this.addGroupMemberNoticeView.setVisibility(View.VISIBLE);
        } else {
            this.addGroupMemberNoticeView.setVisibility(View.GONE);
        }

        this.addMemberNum.setText("已选" + this.selectedFriends.size());
    }

    /**
     * Rows are either title rows or FriendListItemView rows. Clicking a friend row toggles its
     * selection.
     */
    public class FriendListAdapter2 extends RecyclerView.Adapter implements View.OnClickListener {
        public List<IMFriend> items;
        public int listType;

        public FriendListAdapter2(List<IMFriend> list, int type) {
            super();
            this.items = new ArrayList<>();
            this.items = list;
            this.listType = type;
        }

        /**
         * The avatar opens that friend's user page, and the rest of the row goes to this adapter's
         * onClick. The position is stored as the row's tag so onClick can find the item.
         */
        public void bindItem(FriendListItemView friendView, final int position) {
            friendView.setData(this.items.get(position));
            friendView.roundedAvatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickGuard.onClick(v)) {
                        return;
                    }
                    ChatRouter.openUserPage(CreateDiscussionGroupActivity.this, FriendListAdapter2.this.items.get(position).getFriend().getUid());
                }
            });
            friendView.setTag(position);
            friendView.setOnClickListener(this);
        }

        @Override
        public int getItemCount() {
            return this.items.size();
        }

        // Title rows use view type 1
        @Override
        public int getItemViewType(int position) {
            return this.items.get(position).getType() != "StarTitle" && this.items.get(position).getType() != "FriendTitle" ? super.getItemViewType(position) : 1;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            IMFriend item = this.items.get(position);
            // Title rows get an icon chosen by type and no click handling.
            if (item.getType().equals("StarTitle")) {
                ((TitleViewHolder) holder).iconView.setImageDrawable(CreateDiscussionGroupActivity.this.getResources().getDrawable(DrawableRes.lt_image_xingbiaohaoyou));
            } else if (item.getType().equals("FriendTitle")) {
                ((TitleViewHolder) holder).iconView.setImageDrawable(CreateDiscussionGroupActivity.this.getResources().getDrawable(DrawableRes.lt_image_haoyoufengexian));
            } else {
                this.bindItem((FriendListItemView) holder.itemView, position);
            }

        }

        @Override
        public void onClick(View v) {
            if (!ClickGuard.onClick(v)) {
                if (v instanceof FriendListItemView) {
                    IMFriend selectItem = this.items.get((Integer) v.getTag());
                    // The checked status lives on the IMFriend itself, which filterFriendsByUid
                    // shares between search results and allFriends.
                    if (selectItem.getItemStatus() == IMFriend.ItemStatus.CHECKED) {
                        selectItem.setItemStatus(IMFriend.ItemStatus.NORMAL);
                        CreateDiscussionGroupActivity.this.selectedFriends.remove(selectItem);
                        FriendListAdapter2.this.notifyDataSetChanged();
                        CreateDiscussionGroupActivity.this.selectedAdapter.notifyDataSetChanged();
                        CreateDiscussionGroupActivity.this.updateSelectedCount();
                    } else if (selectItem.getItemStatus() == IMFriend.ItemStatus.NORMAL) {
                        // At the cap the friend stays unchecked and only a toast appears; the
                        // refresh and scroll below still run.
                        if (CreateDiscussionGroupActivity.this.selectedFriends.size() < CreateDiscussionGroupActivity.this.maxMemberCount) {
                            selectItem.setItemStatus(IMFriend.ItemStatus.CHECKED);
                            CreateDiscussionGroupActivity.this.selectedFriends.add(selectItem);
                        } else {
                            ToastHelper.INSTANCE.show(CreateDiscussionGroupActivity.this, "群成员已达上限50啦～");
                        }

                        FriendListAdapter2.this.notifyDataSetChanged();
                        CreateDiscussionGroupActivity.this.selectedAdapter.notifyDataSetChanged();
                        CreateDiscussionGroupActivity.this.updateSelectedCount();
                        // Scrolls the strip to its last member, then 300 px further to show its
                        // end. The size is at least 1 here, since either a pick was just added or
                        // the cap of 50 was already reached.
                        CreateDiscussionGroupActivity.this.selectMemberRV.scrollToPosition(CreateDiscussionGroupActivity.this.selectedFriends.size() - 1);
                        CreateDiscussionGroupActivity.this.selectMemberRV.scrollBy(300, 0);
                    }

                    // A pick made in the search results switches back to the full friend list
                    if (this.listType == CreateDiscussionGroupActivity.this.searchListTag) {
                        CreateDiscussionGroupActivity.this.friendListRV.setAdapter(CreateDiscussionGroupActivity.this.friendAdapter);
                    }
                }

            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // viewType 1 is what getItemViewType returns for title rows. Friend rows are built in
            // code, not inflated.
            if (viewType == 1) {
                TitleViewHolder vh = new TitleViewHolder(LayoutInflater.from(CreateDiscussionGroupActivity.this).inflate(LayoutIds.list_item_firend_title, parent, false));
                return vh;
            } else {
                FriendViewHolder vh = new FriendViewHolder(new FriendListItemView(CreateDiscussionGroupActivity.this));
                return vh;
            }
        }

        /**
         * Swaps the backing list without notifying; callers must call notifyDataSetChanged, as
         * onTextChanged does.
         */
        public void setItems(List<IMFriend> items) {
            this.items = items;
        }

        public class FriendViewHolder extends RecyclerView.ViewHolder {
            public FriendViewHolder(View itemView) {
                super(itemView);
            }
        }

        public class TitleViewHolder extends RecyclerView.ViewHolder {
            public ImageView iconView;

            public TitleViewHolder(View itemView) {
                super(itemView);
                this.iconView = (ImageView) itemView.findViewById(ViewIds2.iv_friend_list_title);
            }
        }
    }

    /**
     * Strip of picked friends. It reads selectedFriends directly and keeps no list of its own.
     */
    public class SelectedMemberAdapter extends RecyclerView.Adapter {
        public SelectedMemberAdapter() {
        }

        @Override
        public int getItemCount() {
            return CreateDiscussionGroupActivity.this.selectedFriends.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The click listener captures friend, so a tap removes the object shown rather than
            // one at a position that may have shifted.
            final IMFriend friend = CreateDiscussionGroupActivity.this.selectedFriends.get(position);
            AvatarListItemView itemView = (AvatarListItemView) holder.itemView;
            itemView.setData(friend);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickGuard.onClick(v)) {
                        // All three adapters are refreshed, because the unchecked status shows in
                        // the friend list and the search results too.
                        friend.setItemStatus(IMFriend.ItemStatus.NORMAL);
                        CreateDiscussionGroupActivity.this.selectedFriends.remove(friend);
                        SelectedMemberAdapter.this.notifyDataSetChanged();
                        CreateDiscussionGroupActivity.this.friendAdapter.notifyDataSetChanged();
                        CreateDiscussionGroupActivity.this.searchAdapter.notifyDataSetChanged();
                        CreateDiscussionGroupActivity.this.updateSelectedCount();
                    }

                }
            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SelectedMemberViewHolder(new AvatarListItemView(CreateDiscussionGroupActivity.this));
        }

        public class SelectedMemberViewHolder extends RecyclerView.ViewHolder {
            public SelectedMemberViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
