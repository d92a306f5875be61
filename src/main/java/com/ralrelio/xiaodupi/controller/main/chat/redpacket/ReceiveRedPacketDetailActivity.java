/*
 * Shows who received a red packet. The activity reads the packet id and the conversation type from
 * its Intent and closes itself if either is missing. Its inner presenter loads the receive records
 * from "chsFriend/getRedPacketRecord" into a list under a header. When the list response arrives,
 * onListLoaded fills the header with the owner's avatar and name, reads the receive, finish and
 * expire flags, and shows either a gold line (conversation type 0) or a received/total count. If
 * any of those flags is set, it posts UpdateRedPacketStateEvent with the packet id on the default
 * EventBus.
 */
package com.ralrelio.xiaodupi.controller.main.chat.redpacket;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.model.base.UserInfo;
import com.ralrelio.component.base.model.base.XDPModelMethod;
import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.controller.main.chat.redpacket.view.ReceiveRedPacketItemView;
import com.ralrelio.xiaodupi.model.chat.RedPacketInfo;
import com.ralrelio.xiaodupi.model.chat.RedPacketReceiveData;
import com.ralrelio.xiaodupi.model.chat.RedPacketReceiveDetailListResp;
import com.ralrelio.xiaodupi.model.event.im.UpdateRedPacketStateEvent;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.BasePullListPresenter;
import unnamed.RequestManager;
import org.greenrobot.eventbus.EventBus;
import unnamed.JsonUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import unnamed.ResIds;
import unnamed.ResLayouts;
import unnamed.BaseModel;
import unnamed.UserManager;
import unnamed.BaseListActivity;

public class ReceiveRedPacketDetailActivity extends BaseListActivity {

    public static final String TAG = ReceiveRedPacketDetailActivity.class.getSimpleName();

    public String redPacketId;

    /**
     * -1 marks a missing conversation type, and onCreate finishes the activity when it sees that
     * value.
     */
    public int conversationType = -1;

    /**
     * isReceived, isFinished and isExpired are set in onListLoaded from is_receive, is_finish and
     * is_expire. Each is true only when its value is 1.
     */
    public boolean isReceived;

    public boolean isFinished;

    public boolean isExpired;

    public RoundedAvatarView avatarView;
    public VipNameView userNameView;
    public XDPTextView privateText;
    public XDPTextView discussionText;

    /**
     * The logged-in user's info, captured in onCreate. showGoldSent compares its uid with the
     * packet owner's uid.
     */
    public UserInfo userInfo;

    @BindView(4876)
    public ScaleButton backBtn;

    @Override
    public int getLayoutId() {
        return ResLayouts.activity_receive_red_packet_detail;
    }

    @Override
    public BasePullListPresenter createPresenter() {
        // Pull-to-refresh is disabled for this list.
        return new ReceiveDetailListAdapter(this, this, PullToRefreshBase.Mode.DISABLED);
    }

    @OnClick(4876)
    public void clickBack() {
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        redPacketId = getIntent().getStringExtra("redPacketId");
        conversationType = getIntent().getIntExtra("conversationType", -1);
        // Both extras are required. An empty id, or the -1 default for conversationType, ends the
        // activity before userInfo is read.
        if (TextUtils.isEmpty(redPacketId)) {
            Log.e(TAG, "红包ID不能为空！");
            finish();
            return;
        }

        if (conversationType == -1) {
            Log.e(TAG, "聊天类型错误");
            finish();
            return;
        }

        userInfo = UserManager.INSTANCE.getUserInfo();
    }

    public class ReceiveDetailListAdapter extends BasePullListPresenter<RedPacketReceiveData> {

        public ReceiveDetailListAdapter(Activity activity, RequestManager.RequestStarter requestor,
                                 PullToRefreshBase.Mode mode) {
            super(activity, requestor, mode);
            pageLimit = 0;
        }

        @Override
        public XDPModelMethod createRequest(Map params) {
            // The packet id is read through the activity when the request is built and is sent as
            // red_packet_id.
            params.put("red_packet_id", getRedPacketId());
            return new XDPModelMethod("chsFriend/getRedPacketRecord", params, JSONObject.class,
                    RedPacketReceiveDetailListResp.class);
        }

        @Override
        public List<RedPacketReceiveData> parseItems(BaseModel model) {
            RedPacketReceiveDetailListResp resp = (RedPacketReceiveDetailListResp) model;
            return resp.getDataList();
        }

        @Override
        public void onModelParsed(RedPacketReceiveData record) {
            // Each parsed record is appended to items, which back the list adapter and the
            // hasReceived check in showGoldSent.
            items.add(record);
        }

        @Override
        public void onItemsLoaded(List<RedPacketReceiveData> itemModels) {
            super.onItemsLoaded(itemModels);
        }

        @Override
        public void initViews(ViewGroup rootView) {
            super.initViews(rootView);
            setListType(2);
            // The header is inflated without a parent and then added to the list. Its four views
            // are stored on the activity, so onListLoaded can fill them later.
            View headerView = LayoutInflater.from(ReceiveRedPacketDetailActivity.this)
                    .inflate(ResLayouts.header_red_packet_receive_info, null);
            avatarView = (RoundedAvatarView) headerView.findViewById(ResIds.iv_avatar);
            userNameView = (VipNameView) headerView.findViewById(ResIds.tv_user_name);
            privateText = (XDPTextView) headerView.findViewById(ResIds.tv_private);
            discussionText = (XDPTextView) headerView.findViewById(ResIds.tv_discussion);

            listView.addHeaderView(headerView);
        }

        @Override
        public ModelAdapter createAdapter() {
            return new ReceiveDetailItemAdapter();
        }

        @Override
        public void onListLoaded(BaseModel model) {
            super.onListLoaded(model);

            if (model instanceof RedPacketReceiveDetailListResp) {
                RedPacketReceiveDetailListResp resp = (RedPacketReceiveDetailListResp) model;
                // Header data comes from the raw JSON rather than from the parsed list.
                // red_packet_info is converted to RedPacketInfo through JsonUtils, and the three
                // flags sit at the top level of that JSON.
                JSONObject originData = (JSONObject) resp.getOriginDataObject();
                JSONObject redPacketInfo = originData.optJSONObject("red_packet_info");
                RedPacketInfo detail = JsonUtils.getInstance().fromJson(redPacketInfo.toString(), RedPacketInfo.class);

                // 更新红包拥有者的昵称和头像
                if (detail.getUserInfo() != null) {
                    avatarView.bindUserInfo(detail.getUserInfo());
                    userNameView.setUserName(detail.getUserInfo());
                }

                isReceived = IModel.optInt(originData, "is_receive") == 1;
                isFinished = IModel.optInt(originData, "is_finish") == 1;
                isExpired = IModel.optInt(originData, "is_expire") == 1;

                // Type 0 gets the gold-amount layout, and any other type gets the received count.
                if (getConversationType() == 0) {
                    showGoldSent(detail);
                } else {
                    showReceivedCount(detail);
                }

                if (isReceived || isFinished || isExpired) {
                    // The id must parse as a long; otherwise Long.valueOf throws
                    // NumberFormatException.
                    EventBus.getDefault().post(new UpdateRedPacketStateEvent(Long.valueOf(getRedPacketId())));
                }
            }
        }

        public final void showGoldSent(RedPacketInfo detail) {
            privateText.setVisibility(View.VISIBLE);
            discussionText.setVisibility(View.GONE);

            // A non-empty items list, filled by onModelParsed, means someone has claimed the
            // packet.
            boolean hasReceived = items.size() > 0;
            if (hasReceived) {
                // When the owner is the current user, the gold line is hidden with INVISIBLE,
                // which keeps its space, and the records stay in the list.
                if (detail.getUserInfo() != null && TextUtils.equals(detail.getUserInfo().getUid(),
                        getSelfUserInfo().getUid())) {
                    privateText.setVisibility(View.INVISIBLE);
                    return;
                }

                // For any other owner, the records are removed from items and only the amount is
                // shown. For example, gold 50 gives "50芝士条".
                items.clear();
                privateText.setText(String.format("%s芝士条", detail.getGold()));
                privateText.setTextColor(Color.parseColor("#FFBB34"));
            } else {
                // With no records, the text depends on expiry. An expired packet shows the refund
                // message; otherwise gold 50, for example, gives "50芝士条，等待对方领取".
                if (isExpired) {
                    privateText.setText("该红包已过期，芝士条已退回");
                } else {
                    privateText.setText(String.format("%s芝士条，等待对方领取", detail.getGold()));
                }
                privateText.setTextColor(Color.parseColor("#BB825E"));
            }
        }

        public final void showReceivedCount(RedPacketInfo detail) {
            discussionText.setVisibility(View.VISIBLE);
            privateText.setVisibility(View.GONE);
            // The expiry prefix is set only when the packet has expired, and append then adds the
            // count to the existing text. For example, receiveNum 3 and num 5 on an expired packet
            // give "该红包已过期，领取3/5".
            if (isExpired) {
                discussionText.setText("该红包已过期，");
            }
            discussionText.append(String.format("领取%s/%s", detail.getReceiveNum(),
                    detail.getNum()));
        }

        public class ReceiveDetailItemAdapter extends ModelAdapter {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // convertView is reused when the list supplies one; otherwise a new
                // ReceiveRedPacketItemView is created. Either way it is filled from the record at
                // position.
                ReceiveRedPacketItemView itemView = (ReceiveRedPacketItemView) convertView;
                if (itemView == null) {
                    itemView = new ReceiveRedPacketItemView(ReceiveRedPacketDetailActivity.this);
                }

                itemView.setData(items.get(position));
                return itemView;
            }

        }
    }

    private String getRedPacketId() {
        return redPacketId;
    }

    private int getConversationType() {
        return conversationType;
    }

    private UserInfo getSelfUserInfo() {
        return userInfo;
    }

}
