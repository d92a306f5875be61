/*
 * Shows who tipped a photo: a header with a user's avatar, name, tip count and gold total, above a
 * grid of tip entries loaded page by page. onCreate reads the photo id and an optional contest id
 * from the intent. initViews then wires the grid's load-more footer to loadNextPage, and
 * loadFirstPage fetches the first twenty entries. Both load methods append into the shared
 * tipItems list and update searchId, the cursor the next page request sends back. The adapter
 * reads tipItems directly, so the first page must arrive before a later page can refresh it.
 */
package com.ralrelio.xiaodupi.controller.main.photo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.model.base.UserInfo;
import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.xiaodupi.controller.main.photo.view.PhotoTipItemView;
import com.ralrelio.xiaodupi.model.photo.PhotoTipItem;
import com.ralrelio.xiaodupi.view.widget.VipNameView;
import com.ralrelio.xiaodupi.view.widget.commonpulltorefresh.PtrClassicFrameLayout;
import com.ralrelio.xiaodupi.view.widget.commonpulltorefresh.PtrFrameLayout;
import com.ralrelio.xiaodupi.view.widget.commonpulltorefresh.loadmore.GridViewWithHeaderAndFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.BaseActivity3;
import unnamed.ChatRouter;
import unnamed.DimenRes;
import unnamed.DrawableRes;
import unnamed.LayoutIds;
import unnamed.PtrHandler;
import unnamed.RequestManager;
import unnamed.ViewIds2;

@Route(path = "/chs/PhotoTipUserList")
public class PhotoTipUserActivity extends BaseActivity3 {

    /**
     * Bound by PhotoTipUserActivity_ViewBinding when ButterKnife.bind runs in onCreate, and set
     * back to null by unbind.
     */
    @BindView(ViewIds2.test_grid_view_frame)
    public PtrClassicFrameLayout ptrClassicFrameLayout;

    @BindView(ViewIds2.test_grid_view)
    public GridViewWithHeaderAndFooter gridView;

    @BindView(ViewIds2.title_img)
    public ImageView ivTitle;

    @BindView(ViewIds2.rounded_user_head)
    public RoundedAvatarView roundedAvatarView;

    @BindView(ViewIds2.tv_name)
    public VipNameView tvName;

    @BindView(ViewIds2.tv_tip_number)
    public TextView tvTipNumver;

    @BindView(ViewIds2.tv_tip_gold)
    public TextView tvTipGold;

    /**
     * Filled from user_info.uid in the first page response and null until then; the avatar click
     * passes it to the user page as it stands.
     */
    public String userId;
    public String channelId;
    public String contestId;

    public TipUserAdapter adapter;

    /**
     * Paging cursor: taken from pages.search_id of each response and sent as search_id with the
     * next page request, so each page continues from the last instead of restarting.
     */
    public long searchId;

    /**
     * Shared by both load methods and the adapter; items are only appended and never cleared, so
     * each response adds to what is already shown.
     */
    public List<PhotoTipItem> tipItems = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The content view is set before ButterKnife.bind, which looks up the bound views in it.
        setContentView(LayoutIds.activity_photo_tip_user);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        channelId = getIntent().getStringExtra("TipUserPhotoId");
        // The photo detail's tip row opens this screen by route, naming the photo photo_id.
        if (channelId == null) {
            channelId = getIntent().getStringExtra("photo_id");
        }
        // Optional; when it is absent or empty, neither request sends contest_id.
        contestId = getIntent().getStringExtra("PkContestId");
        initViews();
        loadFirstPage();
    }

    public String getListPath() {
        return "chsPhoto/tipPhotoList";
    }

    //this method is used to initialize the views.
    public final void initViews() {
        backBtn.setBackgroundResource(DrawableRes.img_xiaozhishi_fanhui);
        ivTitle.setBackgroundResource(DrawableRes.qe_image_jimzhuwo);
        // Pull-down refresh is switched off because checkCanDoRefresh returns false, so
        // onRefreshBegin never runs and only the load-more footer drives loading.
        ptrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {

            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return false;
            }
        });
        ptrClassicFrameLayout.setLoadMoreHandler(new PtrFrameLayout.LoadMoreHandler() {
            @Override
            public void loadMore() {
                loadNextPage();
            }
        });
    }


    public final void loadFirstPage() {
        Map<String, Object> params = new HashMap<>();
        // channel_id carries the photo id read in onCreate, from whichever extra supplied it.
        params.put("channel_id", channelId);
        if (!TextUtils.isEmpty(contestId)) {
            params.put("contest_id", contestId);
        }
        // Page size is 20, the same limit loadNextPage uses.
        params.put("limit", 20);

        sendRequest(getListPath(), params, JSONObject.class,true,true,
                new RequestManager.SuccessListener() {
                    @Override
                    public void onSuccess(Object response) {
                        JSONObject json = (JSONObject) response;
                        JSONObject  userInfoJson = json.optJSONObject("user_info");
                        UserInfo userInfo = new UserInfo(userInfoJson);
                        userId = userInfoJson.optString("uid");
                        roundedAvatarView.bindUserInfo(userInfo);
                        tvName.setUserName(userInfo);
                        // The count is shown followed by a fixed suffix, so tip_num 5 gives "5"
                        // plus that text; a missing key reads as 0.
                        tvTipNumver.setText(json.optInt("tip_num") + "个金主霸霸");
                        tvTipGold.setText(String.valueOf(json.optInt("tip_gold")));
                        JSONArray result = json.optJSONArray("result");
                        for (int i = 0; i < result.length(); i++) {
                            tipItems.add(new PhotoTipItem(result.optJSONObject(i)));
                        }
                        JSONObject pages = json.optJSONObject("pages");
                        searchId = IModel.optLargeLong(pages, "search_id");
                        // is_finish 1 means the server has no more pages, so the footer is
                        // switched off; any other value, including a missing key (0), keeps load
                        // more enabled.
                        if (pages.optInt("is_finish") == 1) { //刷新到了最后一页
                            ptrClassicFrameLayout.setLoadMoreEnable(false);
                        } else {
                            ptrClassicFrameLayout.setLoadMoreEnable(true);
                        }
                        // The adapter is created only here, after the first items are in tipItems,
                        // and loadNextPage relies on it existing.
                        adapter = new TipUserAdapter();
                        gridView.setAdapter(adapter);
                    }
                });
    }
    // this method is used for loading the next page of the user´s pictures
    public final void loadNextPage() {
        Map<String, Object> params = new HashMap<>();
        params.put("channel_id", channelId);
        if (!TextUtils.isEmpty(contestId)) {
            params.put("contest_id", contestId);
        }
        params.put("limit", 20);
        // Sends back the cursor from the previous response, which gives the server its position to
        // continue from.
        params.put("search_id", searchId);

        sendRequest(getListPath(), params, JSONObject.class,false,false,
                new RequestManager.SuccessListener() {
                    @Override
                    public void onSuccess(Object response) {
                        JSONObject json = (JSONObject) response;
                        JSONArray array = json.optJSONArray("result");
                        for (int i = 0; i < array.length(); i++) {
                            tipItems.add(new PhotoTipItem(array.optJSONObject(i)));
                        }
                        JSONObject pages = json.optJSONObject("pages");
                        searchId = IModel.optLargeLong(pages, "search_id");
                        // loadMoreComplete(false) stops further load-more calls once the last page
                        // arrives; true lets the footer fire again.
                        if (pages.optInt("is_finish") == 1) {
                            ptrClassicFrameLayout.loadMoreComplete(false);
                        } else {
                            ptrClassicFrameLayout.loadMoreComplete(true);
                        }
                        // The adapter reads tipItems live, so notifying it is enough to show the
                        // appended entries.
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @OnClick(ViewIds2.rounded_user_head)
    public void clickRoundedUserHead() {
        // userId stays null until the first page has loaded.
        ChatRouter.openUserPage(PhotoTipUserActivity.this, userId);
    }

    //this method is used to make users´pictures into a list and show the images.
    public class TipUserAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return tipItems.size();
        }

        @Override
        public Object getItem(int position) {
            return tipItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions serve as ids; they stay stable because this screen only ever appends
            // items.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PhotoTipItem item = tipItems.get(position);
            // A new PhotoTipItemView is built only when there is no recycled view, and its size
            // comes from the 76dp dimension resource.
            if (convertView == null) {
                PhotoTipItemView view = new PhotoTipItemView(PhotoTipUserActivity.this, "tipUser");
                view.setSize(view.getContext().getResources().getDimensionPixelSize(DimenRes.accurate_76dp));
                convertView = view;
            }

            PhotoTipItemView itemView = (PhotoTipItemView) convertView;
            // Data is set on every call, for new and recycled views alike, so a reused view always
            // shows the item at this position.
            itemView.setData(item);
            return itemView;
        }
    }
}
