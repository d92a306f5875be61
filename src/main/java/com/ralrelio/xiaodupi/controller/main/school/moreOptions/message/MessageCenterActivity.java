package com.ralrelio.xiaodupi.controller.main.school.moreOptions.message;

import android.app.Activity;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ralrelio.component.base.model.base.XDPModelMethod;
import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.roundImageView.RoundedImageView;
import com.ralrelio.xiaodupi.model.base.Message;
import com.ralrelio.xiaodupi.model.event.ShowNewMessenger;
import com.ralrelio.xiaodupi.model.event.UpdateMessageCenterRedPointEvent;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import unnamed.BaseListActivity;
import unnamed.BaseModel;
import unnamed.BasePullListPresenter;
import unnamed.BrowserUtils;
import unnamed.ChatRouter;
import unnamed.ClickGuard;
import unnamed.ColorRes;
import unnamed.DrawableRes;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import unnamed.ImageLoadRequest;
import unnamed.ImageLoader;
import unnamed.LayoutIds;
import unnamed.MessageListModel;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import unnamed.RequestManager;
import unnamed.TaskRedDotManager;
import unnamed.TimeFormatter;
import unnamed.ViewIds2;

/**
 * Two tabs, user and system. Each keeps its own cached messages and paging position, and the
 * presenter's items are refilled from the cache on every tab switch.
 */
public class MessageCenterActivity extends BaseListActivity<Message> implements RadioGroup.OnCheckedChangeListener {
    @BindView(5759)
    public ImageView ivSystemTip;
    @BindView(5769)
    public ImageView ivUserTip;
    @BindView(6168)
    public RadioButton rbSystem;
    @BindView(6169)
    public RadioButton rbUser;
    @BindView(6213)
    public RadioGroup rgTab;
    public int userBadgeCount;
    public String currentTab = userTab;
    /**
     * Both maps need an entry for each tab before any list callback runs. The adapter and
     * notifyAdapterChanged read them without null checks.
     */
    public Map<String, ArrayList<Message>> messagesByTab = new HashMap();
    public Map<String, Long> lastTimeByTab = new HashMap();
    public static String userTab = "user";
    public static String systemTab = "system";
    /**
     * Badge types mapped to their tip view ids, handed out through getBadgeTipViews.
     */
    public Map<TaskRedDotManager.BadgeType, Integer> tipViewByBadgeType = new HashMap<TaskRedDotManager.BadgeType, Integer>() {
        {
            put(TaskRedDotManager.BadgeType.MESSAGE_CENTER_SYSTEM, Integer.valueOf(ViewIds2.iv_system_tip));
            put(TaskRedDotManager.BadgeType.MESSAGE_CENTER_USER, Integer.valueOf(ViewIds2.iv_user_tip));
        }
    };
    public int systemBadgeCount = 0;

    public class MessageListController extends BasePullListPresenter<Message> {
        public MessageListController(Activity activity, RequestManager.RequestStarter requestStarter, PullToRefreshBase.Mode refreshMode) {
            super(activity, requestStarter, refreshMode);
            setListType(2);
        }

        @Override
        public XDPModelMethod createRequest(Map map) {
            // The current tab goes out as "type", so a response holds only that tab's messages.
            map.put("type", MessageCenterActivity.this.currentTab);
            return new XDPModelMethod("chsInfo/userMessageCenterList", map, JSONObject.class, MessageListModel.class);
        }

        public int getHeaderCount() {
            return 0;
        }

        @Override
        public boolean isScrollListenerEnabled() {
            return false;
        }

        @Override
        public void notifyAdapterChanged() {
            super.notifyAdapterChanged();
            // The empty view depends on the current tab's cache, not on the presenter's items.
            if (((ArrayList) MessageCenterActivity.this.messagesByTab.get(MessageCenterActivity.this.currentTab)).size() == 0) {
                showNoDataView();
            } else {
                showListView();
            }
            // Any tab value other than the two known ones returns here without marking anything
            // read.
            if (MessageCenterActivity.this.currentTab.equals(MessageCenterActivity.systemTab)) {
                MessageCenterActivity.this.systemBadgeCount = 0;
            } else if (!MessageCenterActivity.this.currentTab.equals(MessageCenterActivity.userTab)) {
                return;
            } else {
                MessageCenterActivity.this.userBadgeCount = 0;
            }
            MessageCenterActivity.this.updateBadgeAndMarkRead();
        }

        @Override
        public void onItemsLoaded(List<Message> list) {
            super.onItemsLoaded(list);
            ((ArrayList) MessageCenterActivity.this.messagesByTab.get(MessageCenterActivity.this.currentTab)).addAll(list);
        }

        @Override
        public void onModelParsed(Message message) {
            // Only the presenter's items are filled here; the tab cache is filled in
            // onItemsLoaded.
            this.items.add(message);
        }

        @Override
        public List<Message> parseItems(BaseModel rm) {
            return ((MessageListModel) rm).getDataList();
        }

        @Override
        public BasePullListPresenter<Message>.ModelAdapter createAdapter() {
            return new MessageListAdapter();
        }

        @Override
        public void initViews(ViewGroup viewGroup) {
            super.initViews(viewGroup);
            addHeaderEmptyView(getHeaderCount());
            this.listView.setOnItemClickListener(this);
        }

        @Override
        public void onItemTapped(AdapterView<?> adapterView, View view, int position, int id) {
            super.onItemTapped(adapterView, view, position, id);
            Message message = (Message) this.listView.getItemAtPosition(position);
            // Only messages with a non-empty url react to a tap.
            if (!TextUtils.isEmpty(message.url)) {
                BrowserUtils.openUrl(MessageCenterActivity.this, message.url);
            }
        }

        @Override
        public void showNoDataView() {
            // The empty view shows only when the tab's cache is empty and both views exist.
            if (((ArrayList) MessageCenterActivity.this.messagesByTab.get(MessageCenterActivity.this.currentTab)).size() != 0 || this.noDataImage == null || this.listView == null) {
                return;
            }
            this.noDataImage.setVisibility(View.VISIBLE);
            this.listView.setVisibility(View.INVISIBLE);
        }

        public class MessageViewHolder {
            public RoundedAvatarView avatarView = null;
            public TextView timeText = null;
            public VipNameView nameText = null;
            public TextView messageText = null;
            public TextView contentText;
            public RoundedImageView contentImage = null;
            public TextView systemContentText;
            public ImageView systemIcon;

            public MessageViewHolder() {
            }
        }

        public class MessageListAdapter extends BasePullListPresenter<Message>.ModelAdapter {
            public MessageListAdapter() {
                super();
            }

            @Override
            public int getCount() {
                // The adapter reads from the current tab's cache, so switching tabs changes the
                // rows without reloading.
                return ((ArrayList) MessageCenterActivity.this.messagesByTab.get(MessageCenterActivity.this.currentTab)).size();
            }

            @Override
            public Object getItem(int i) {
                return ((ArrayList) MessageCenterActivity.this.messagesByTab.get(MessageCenterActivity.this.currentTab)).get(i);
            }

            @Override
            public int getItemViewType(int i) {
                // System messages use view type 1 and all others use 0. getViewTypeCount must stay
                // 2 so a recycled row always carries the matching holder.
                return ((Message) ((ArrayList) MessageCenterActivity.this.messagesByTab.get(MessageCenterActivity.this.currentTab)).get(i)).messageType == Message.MessageType.SYSTEM ? 1 : 0;
            }

            @Override
            public int getViewTypeCount() {
                return 2;
            }

            @Override
            public View getView(int i, View view, ViewGroup viewGroup) {
                final Message item = (Message) ((ArrayList) MessageCenterActivity.this.messagesByTab.get(MessageCenterActivity.this.currentTab)).get(i);
                // A recycled view only comes back for the same type, so its tag holds the fields
                // of that branch.
                if (getItemViewType(i) == 1) {
                    MessageViewHolder messageViewHolder = null;
                    if (view == null) {
                        view = MessageCenterActivity.this.getLayoutInflater().inflate(LayoutIds.list_item_message_center_system, (ViewGroup) null);
                        messageViewHolder = new MessageViewHolder();
                        messageViewHolder.systemContentText = (TextView) view.findViewById(ViewIds2.tv_content);
                        messageViewHolder.systemIcon = (ImageView) view.findViewById(ViewIds2.iv_xiaodupi);
                        view.setTag(messageViewHolder);
                    } else {
                        messageViewHolder = (MessageViewHolder) view.getTag();
                    }
                    // Text inside [brackets] is highlighted; the brackets themselves are removed,
                    // so each earlier match shifts the span positions by two characters.
                    String text = item.message;
                    Matcher matcher = Pattern.compile("(?<=\\[)[^\\]]+").matcher(text);
                    // Insertion order matters. Each key equals the number of earlier matches, and
                    // the value holds the span start and end in the stripped text.
                    HashMap hashMap = new LinkedHashMap();
                    while (matcher.find()) {
                        MatchResult matchResult = matcher.toMatchResult();
                        // Example: "a[bc]d[ef]" matches 2-4 and 7-9, which become 1-3 and 4-6 in
                        // "abcdef". The shift is only right when brackets pair up and do not nest.
                        int size = hashMap.size() * 2;
                        hashMap.put(Integer.valueOf(hashMap.size()), new int[]{(matchResult.start() - size) - 1, (matchResult.end() - size) - 1});
                    }
                    SpannableString spannableString = new SpannableString(text.replaceAll("[\\[\\]]", ""));
                    for (Integer key : (Set<Integer>) hashMap.keySet()) {
                        spannableString.setSpan(new ForegroundColorSpan(MessageCenterActivity.this.getResources().getColor(ColorRes.message_text_orange)), ((int[]) hashMap.get(key))[0], ((int[]) hashMap.get(key))[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    messageViewHolder.systemContentText.setText(spannableString);
                    ImageLoader.with(messageViewHolder.systemIcon.getContext()).load(item.contentImg).into(messageViewHolder.systemIcon);
                } else {
                    MessageViewHolder messageViewHolder = null;
                    if (view == null) {
                        view = MessageCenterActivity.this.getLayoutInflater().inflate(LayoutIds.list_item_message_center, (ViewGroup) null);
                        messageViewHolder = new MessageViewHolder();
                        messageViewHolder.avatarView = (RoundedAvatarView) view.findViewById(ViewIds2.rounded_user_head);
                        messageViewHolder.timeText = (TextView) view.findViewById(ViewIds2.time_text);
                        messageViewHolder.nameText = (VipNameView) view.findViewById(ViewIds2.name_text);
                        messageViewHolder.messageText = (TextView) view.findViewById(ViewIds2.message_text);
                        messageViewHolder.contentText = (TextView) view.findViewById(ViewIds2.content_text);
                        messageViewHolder.contentImage = (RoundedImageView) view.findViewById(ViewIds2.content_img);
                        view.setTag(messageViewHolder);
                    } else {
                        messageViewHolder = (MessageViewHolder) view.getTag();
                    }
                    messageViewHolder.avatarView.bindUserInfo(item.user);
                    // The listener is set on every bind so a recycled row opens the current item's
                    // user. The tap is dropped when ClickGuard.onClick returns true.
                    messageViewHolder.avatarView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ClickGuard.onClick(v)) {
                                return;
                            }
                            ChatRouter.openUserPage(MessageCenterActivity.this, item.user.uid);
                        }
                    });
                    if ("Dr.芝士".equals(item.user.nickName)) {
                    }
                    messageViewHolder.nameText.setUserName(item.user);
                    messageViewHolder.timeText.setText(TimeFormatter.formatTime(item.time));
                    messageViewHolder.messageText.setText(item.message);
                    // An image wins over text. When neither applies, both views are hidden so a
                    // recycled row shows no stale content.
                    if (!TextUtils.isEmpty(item.contentImg)) {
                        messageViewHolder.contentText.setVisibility(View.INVISIBLE);
                        messageViewHolder.contentImage.setVisibility(View.VISIBLE);
                        ImageLoadRequest request = ImageLoader.with(messageViewHolder.contentImage.getContext()).load(item.contentImg);
                        request.placeholder(DrawableRes.default_image);
                        request.into(messageViewHolder.contentImage);
                    } else if (!TextUtils.isEmpty(item.message)) {
                        messageViewHolder.contentText.setVisibility(View.VISIBLE);
                        messageViewHolder.contentImage.setVisibility(View.INVISIBLE);
                        messageViewHolder.contentText.setText(item.parentText);
                    } else {
                        messageViewHolder.contentImage.setVisibility(View.INVISIBLE);
                        messageViewHolder.contentText.setVisibility(View.INVISIBLE);
                    }
                }
                return view;
            }
        }
    }

    @Override
    public Map<TaskRedDotManager.BadgeType, Integer> getBadgeTipViews() {
        return this.tipViewByBadgeType;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_messages_center;
    }

    @Override
    public BasePullListPresenter createListPresenter() {
        return new MessageListController(this, this, PullToRefreshBase.Mode.DISABLED);
    }

    // Subtracts the current tab's badge from the message center total and clears the tab's badge.
    public final void updateBadgeAndMarkRead() {
        // The total must be read before the tab count is zeroed further down, or nothing would be
        // subtracted.
        int remaining = TaskRedDotManager.getInstance().getCount(TaskRedDotManager.BadgeType.MESSAGE_CENTER) - TaskRedDotManager.getInstance().getCount(this.currentTab.equals(userTab) ? TaskRedDotManager.BadgeType.MESSAGE_CENTER_USER : TaskRedDotManager.BadgeType.MESSAGE_CENTER_SYSTEM);
        if (remaining < 0) {
            remaining = 0;
        }
        TaskRedDotManager manager = TaskRedDotManager.getInstance();
        TaskRedDotManager.BadgeType totalType = TaskRedDotManager.BadgeType.MESSAGE_CENTER;
        manager.setCount(totalType, remaining);
        EventBus.getDefault().post(new ShowNewMessenger(remaining));
        HashSet hashSet = new HashSet();
        hashSet.add(this.currentTab.equals(userTab) ? TaskRedDotManager.BadgeType.MESSAGE_CENTER_USER : TaskRedDotManager.BadgeType.MESSAGE_CENTER_SYSTEM);
        TaskRedDotManager manager2 = TaskRedDotManager.getInstance();
        TaskRedDotManager.BadgeType tabType = this.currentTab.equals(userTab) ? TaskRedDotManager.BadgeType.MESSAGE_CENTER_USER : TaskRedDotManager.BadgeType.MESSAGE_CENTER_SYSTEM;
        manager2.setCount(tabType, 0);
        // Only the current tab's tip view is refreshed.
        refreshBadgeTips(hashSet);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // The tab's paging position is saved and restored around a switch. The tab is refetched
        // when its tip is showing or its cache is empty. Picking the already current tab skips all
        // of this.
        if (i == ViewIds2.rb_user) {
            if (!this.currentTab.equals(userTab)) {
                this.currentTab = userTab;
                // currentTab has already changed, so the page is saved under the tab being left by
                // name.
                this.lastTimeByTab.put(systemTab, Long.valueOf(this.listPresenter.currentPage));
                this.listPresenter.currentPage = this.lastTimeByTab.get(userTab).longValue();
                this.listPresenter.items.clear();
                this.listPresenter.items.addAll(this.messagesByTab.get(this.currentTab));
                this.listPresenter.notifyAdapterChanged();
                if (this.ivUserTip.getVisibility() == View.VISIBLE || this.messagesByTab.get(userTab).size() == 0) {
                    this.listPresenter.refresh(true);
                }
            }
        } else if (i == ViewIds2.rb_system && !this.currentTab.equals(systemTab)) {
            this.currentTab = systemTab;
            this.lastTimeByTab.put(userTab, Long.valueOf(this.listPresenter.currentPage));
            this.listPresenter.currentPage = this.lastTimeByTab.get(systemTab).longValue();
            this.listPresenter.items.clear();
            this.listPresenter.items.addAll(this.messagesByTab.get(this.currentTab));
            this.listPresenter.notifyAdapterChanged();
            if (this.ivSystemTip.getVisibility() == View.VISIBLE || this.messagesByTab.get(systemTab).size() == 0) {
                this.listPresenter.refresh(true);
            }
        }
        // Runs on every check, including the initial one from onCreate, so the opened tab is
        // always marked read.
        updateBadgeAndMarkRead();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // These are filled before super.onCreate so both tabs exist before any list callback.
        this.messagesByTab.put(userTab, new ArrayList<>());
        this.messagesByTab.put(systemTab, new ArrayList<>());
        this.lastTimeByTab.put(userTab, 0L);
        this.lastTimeByTab.put(systemTab, 0L);
        super.onCreate(bundle);
        EventBus.getDefault().register(this);
        this.userBadgeCount = TaskRedDotManager.getInstance().getCount(TaskRedDotManager.BadgeType.MESSAGE_CENTER_USER);
        this.systemBadgeCount = TaskRedDotManager.getInstance().getCount(TaskRedDotManager.BadgeType.MESSAGE_CENTER_SYSTEM);
        // The listener is attached before any setChecked, so the initial selection goes through
        // onCheckedChanged. Because currentTab is set first, that call only marks the tab read.
        this.rgTab.setOnCheckedChangeListener(this);
        if (bundle != null) {
            // A restored tab is reselected. Any value other than "system", including null, selects
            // user.
            selectTab(bundle.getString("extraSiTabType"));
        } else if (this.userBadgeCount != 0 || this.systemBadgeCount <= 0) {
            this.rbUser.setChecked(true);
        } else {
            this.currentTab = systemTab;
            this.rbSystem.setChecked(true);
        }
        this.actionButton.setBackgroundResource(DrawableRes.talk_btn_fabhui_normal);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only new messages (addNum > 0) react. On the current tab they trigger a refetch. On the
     * other tab they show its tip, which makes the next switch to it refetch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateMessageCenterRedPointEvent updateMessageCenterRedPointEvent) {
        if (TextUtils.equals(this.currentTab, userTab)) {
            if (updateMessageCenterRedPointEvent.getBadgeType() == TaskRedDotManager.BadgeType.MESSAGE_CENTER_USER && updateMessageCenterRedPointEvent.getAddNum() > 0) {
                this.messagesByTab.get(this.currentTab).clear();
                this.listPresenter.refresh(true);
                return;
            } else if (updateMessageCenterRedPointEvent.getBadgeType() != TaskRedDotManager.BadgeType.MESSAGE_CENTER_SYSTEM || updateMessageCenterRedPointEvent.getAddNum() <= 0) {
                return;
            } else {
                this.messagesByTab.get(this.currentTab).clear();
                this.ivSystemTip.setVisibility(View.VISIBLE);
            }
        } else if (!TextUtils.equals(this.currentTab, systemTab)) {
        } else {
            if (updateMessageCenterRedPointEvent.getBadgeType() != TaskRedDotManager.BadgeType.MESSAGE_CENTER_SYSTEM || updateMessageCenterRedPointEvent.getAddNum() <= 0) {
                if (updateMessageCenterRedPointEvent.getBadgeType() != TaskRedDotManager.BadgeType.MESSAGE_CENTER_USER || updateMessageCenterRedPointEvent.getAddNum() <= 0) {
                    return;
                }
                this.ivUserTip.setVisibility(View.VISIBLE);
                return;
            }
            this.listPresenter.refresh(true);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Read back under the same key in onCreate.
        bundle.putString("extraSiTabType", this.currentTab);
    }

    public final void selectTab(String tab) {
        if (TextUtils.equals(tab, systemTab)) {
            this.currentTab = systemTab;
            this.rbSystem.setChecked(true);
            return;
        }
        this.currentTab = userTab;
        this.rbUser.setChecked(true);
    }
}
