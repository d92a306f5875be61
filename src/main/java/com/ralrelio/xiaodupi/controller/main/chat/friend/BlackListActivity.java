/*
 * Shows the user's blacklist as a list loaded from "chsFriend/getBlacklist" through
 * RefreshableListPage, and keeps that list in step with removals. Tapping a row opens a chat with
 * that user. Tapping a row's shift-out button opens a confirmation dialog, and a confirmed choice
 * posts "chsFriend/deleteBlacklist". Only a successful reply drops the row from the shared items
 * list. Rows are also removed when a FriendShiftOutEvent arrives on the EventBus. The page loads
 * in onStart through onShow, and onStop disables refreshing.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralrelio.component.base.model.base.UserInfo;
import com.ralrelio.xiaodupi.controller.main.chat.friend.view.FriendListItemView;
import com.ralrelio.xiaodupi.model.event.FriendShiftOutEvent;
import com.ralrelio.xiaodupi.model.photo.Friend;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.BaseActivity3;
import unnamed.ChatRouter;
import unnamed.ClickGuard;
import unnamed.DrawableRes;
import unnamed.LayoutIds;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import unnamed.RefreshableListPage;
import unnamed.RequestManager;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BlackListActivity extends BaseActivity3 {

    @BindView(R.id.listview_refresh)
    public PullToRefreshListView listviewRefresh;
    @BindView(R.id.title_img)
    public ImageView titleImg;
    @BindView(R.id.empty_text)
    public TextView emptyText;

    public BlackListAdapter listAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        setContentView(LayoutIds.activity_black_list);

        super.onCreate(savedInstanceState);

        // Fills the @BindView fields. emptyText must be bound before the adapter's
        // showListView/showEmptyView callbacks run, and they touch it directly.
        ButterKnife.bind(this);

        // The activity serves both as the host Activity and as the RequestStarter that issues the
        // list requests; pull-to-refresh is turned off with Mode.DISABLED.
        listAdapter = new BlackListAdapter(this, this);
        // The adapter finds its list views under the window's content frame, the parent of the
        // layout set above.
        ViewGroup root = (ViewGroup) this.getWindow().getDecorView().findViewById(android.R.id.content);
        listAdapter.initViews(root);

        titleImg.setBackgroundResource(DrawableRes.hm_heimingdan_biaoti);

        // Paired with EventBus.getDefault().unregister(this) in onDestroy; keep both calls so the
        // two stay balanced.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, so the items list and its adapter are
     * only changed from that thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FriendShiftOutEvent event) {
        Friend friend = null;
        // Linear search by uid that stops at the first match, so a duplicate uid loses only one
        // row. event.uid must be non-null. An unknown uid leaves the list untouched.
        for (Friend f : listAdapter.items) {
            if (event.uid.equals(f.userInfo.uid)) {
                friend = f;
                break;
            }
        }

        if (friend != null) {
            listAdapter.items.remove(friend);
            listAdapter.notifyAdapterChanged();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart and onStop are paired, so the page loads each time it becomes visible and stops
        // refreshing once it is hidden.
        listAdapter.onShow();
    }

    @Override
    public void onStop() {
        super.onStop();
        listAdapter.disableRefresh();
    }

    /**
     * List page for blacklisted friends. The base class owns the items list, and the nested item
     * adapter and the activity's event handler read and change that same list.
     */
    public class BlackListAdapter extends RefreshableListPage<Friend> {

        public BlackListAdapter(Activity activity, RequestManager.RequestStarter requestStarter) {
            super(activity, requestStarter, PullToRefreshBase.Mode.DISABLED);
        }

        @Override
        public void initViews(ViewGroup root) {
            super.initViews(root);
            this.setRequestType(2);
        }

        @Override
        public String getRequestUrl() {
            return "chsFriend/getBlacklist";
        }

        @Override
        public void parseItem(JSONObject jsonObject, String requestUrl) {
            Friend friend = new Friend(jsonObject);
            friend.itemStatus = Friend.ItemStatus.BLACKLIST;
            if (UserInfo.isLegle(friend.userInfo)) {
                return;
            }
            items.add(friend);
        }

        @Override
        public ItemAdapter createAdapter() {
            return new BlackListItemAdapter();
        }

        @Override
        public void showListView() {
            super.showListView();
            emptyText.setVisibility(View.INVISIBLE);
        }

        @Override
        public void showEmptyView() {
            super.showEmptyView();
            emptyText.setVisibility(View.VISIBLE);
        }

        /**
         * Binds each Friend to a FriendListItemView row. The same instance also handles clicks on
         * every row's shift-out button.
         */
        public class BlackListItemAdapter extends ItemAdapter implements View.OnClickListener {

            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public Object getItem(int position) {
                return items.get(position);
            }

            @Override
            public long getItemId(int position) {
                // The row id is the position, so ids shift whenever an item is removed.
                return position;
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                // A recycled view is reused as is, which is why setData, both listeners and the
                // tag are reset below on every call.
                if (convertView == null) {
                    convertView = new FriendListItemView(BlackListActivity.this);
                }

                final Friend friend = items.get(position);
                FriendListItemView itemView = (FriendListItemView) convertView;
                itemView.setData(friend);

                // The last row hides its separator. With 3 items, position 2 hides it and
                // positions 0 and 1 show it.
                if (position == items.size() - 1) {
                    itemView.separateLine.setVisibility(View.INVISIBLE);
                } else {
                    itemView.separateLine.setVisibility(View.VISIBLE);
                }

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When ClickGuard.onClick returns true, the click is dropped and no chat
                        // opens.
                        if (ClickGuard.onClick(v)) {
                            return;
                        }

                        ChatRouter.openChat(BlackListActivity.this, friend.userInfo.uid);
                    }
                });

                // One shared listener serves every shift-out button, and the tag carries the row's
                // Friend for onClick to read back.
                itemView.ivShiftOut.setOnClickListener(this);
                itemView.ivShiftOut.setTag(friend);
                return convertView;
            }

            @Override
            public void onClick(final View view) {
                if (ClickGuard.onClick(view)) {
                    return;
                }

                // Uses the Material light alert theme on API 21 and later and the Holo light theme
                // below that.
                AlertDialog.Builder builder = new AlertDialog.Builder(BlackListActivity.this, Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? android.R.style.Theme_Material_Light_Dialog_Alert : AlertDialog.THEME_HOLO_LIGHT);
                builder.setTitle("移出黑名单");
                builder.setMessage("确定要将TA移除黑名单吗？");
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The friend is read from the tag when the user confirms, so it is the
                        // friend of the row whose button was tapped.
                        final Friend friend = (Friend) view.getTag();
                        Map<String, String> params = new HashMap<>();
                        params.put("to_uid", friend.userInfo.uid);
                        // The list only changes in the success callback; a failed request leaves
                        // the row in place.
                        postRequest("chsFriend/deleteBlacklist", params, JSONObject.class, true, true, new RequestManager.SuccessListener() {
                            @Override
                            public void onSuccess(Object result) {
                                // getAdapter returns the same listAdapter that owns this item
                                // adapter. The empty view is shown before notifying when the last
                                // row is removed.
                                getAdapter(BlackListActivity.this).items.remove(friend);
                                if (getAdapter(BlackListActivity.this).items.size() == 0) {
                                    showEmptyView();
                                }
                                getAdapter(BlackListActivity.this).notifyAdapterChanged();
                            }
                        });
                    }
                });
                builder.show();
            }
        }
    }

    /**
     * Static accessor that the inner request callback uses to reach the activity's list page.
     */
    public static BlackListAdapter getAdapter(BlackListActivity activity) {
        return activity.listAdapter;
    }
}
