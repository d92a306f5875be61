/*
 * Shows a list of sales records for the user's emojis, loaded in one request through an inner
 * presenter that has pull-to-refresh turned off. The presenter builds the request, takes the
 * record list out of the response and appends each parsed record to its items list, and the
 * adapter renders that same list with recycled item views. The matching binding class injects the
 * back button and the empty view, and the presenter switches between the list and the empty view
 * depending on whether records arrived.
 */
package com.ralrelio.xiaodupi.controller.main.chat.emoji;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrelio.component.base.model.base.XDPModelMethod;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.main.chat.emoji.view.EmojiSoldInfoItemView;
import com.ralrelio.xiaodupi.controller.main.chat.view.CommonEmptyView;
import com.ralrelio.xiaodupi.model.emoji.EmojiSoldInfo;
import com.ralrelio.xiaodupi.model.emoji.EmojiSoldInfoDetailListResp;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.BaseListActivity;
import unnamed.BaseModel;
import unnamed.BasePullListPresenter;
import unnamed.LayoutIds;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import unnamed.RequestManager;

public class EmojiSoldActivity extends BaseListActivity {
    @BindView(R.id.back_btn)
    public ScaleButton backBtn;
    @BindView(R.id.empty_view)
    public CommonEmptyView emptyView;

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_emoji_sold_list;
    }

    @Override
    public BasePullListPresenter createPresenter() {
        // Passing the activity twice makes it both the host and the request starter; Mode.DISABLED
        // turns off the pull gesture, so the list loads only through the presenter's own request.
        return new EmojiSoldListLoader(this, this, PullToRefreshBase.Mode.DISABLED);
    }

    @OnClick(R.id.back_btn)
    public void clickBack(){
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    public class EmojiSoldListLoader extends BasePullListPresenter<EmojiSoldInfo> {

        public EmojiSoldListLoader(Activity activity, RequestManager.RequestStarter starter, PullToRefreshBase.Mode refreshMode) {
            super(activity, starter, refreshMode);
            this.pageLimit = 0;
        }

        @Override
        public XDPModelMethod createRequest(Map params) {
            String url = "chsEmotion/getEmotionSoldList";
            // The response is deserialized as EmojiSoldInfoDetailListResp, and parseItems casts
            // back to that class, so changing one without the other breaks the cast.
            return new XDPModelMethod(url, params, JSONObject.class, EmojiSoldInfoDetailListResp.class);
        }

        @Override
        public List parseItems(BaseModel responseModel) {
            // The cast matches the response class given in createRequest; any other model type
            // throws ClassCastException here.
            return ((EmojiSoldInfoDetailListResp) responseModel).getDataList();
        }

        @Override
        public void initViews(final ViewGroup parent) {
            super.initViews(parent);
            setListType(2);
            addFooterEmptyView(80);
        }

        @Override
        public void onModelParsed(EmojiSoldInfo model) {
            // Appends without deduplication, so records show in arrival order and a record
            // delivered twice appears twice.
            items.add(model);
        }

        @Override
        public void onItemsLoaded(List<EmojiSoldInfo> items) {
            super.onItemsLoaded(items);
        }

        @Override
        public ModelAdapter createAdapter() {
            return new EmojiSoldItemAdapter();
        }

        @Override
        public void showListView() {
            // INVISIBLE rather than GONE keeps the hidden view's space in the layout, so toggling
            // between the two states does not shift the other view.
            emptyView.setVisibility(View.INVISIBLE);
            pullRefreshView.setVisibility(View.VISIBLE);
        }

        @Override
        public void showNoDataView() {
            // The empty-state text and its colour are set each time the no-data state is entered,
            // not once at startup.
            emptyView.setEmptyText("\u8fd8\u6ca1\u6709\u4eba\u4e70\u8fc7\u4f60\u7684\u8868\u60c5\u5662\n\uff5e\u5feb\u53bb\u5ba3\u4f20\u4e00\u4e0b\u5427\uff5e", "#CDCADA");
            emptyView.setVisibility(View.VISIBLE);
            pullRefreshView.setVisibility(View.INVISIBLE);
        }

        public class EmojiSoldItemAdapter extends ModelAdapter {
            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                // Reuses the row view when the list hands one back, otherwise creates a new one;
                // the cast assumes every recycled view came from this adapter.
                EmojiSoldInfoItemView emojiSoldInfoItemView = (EmojiSoldInfoItemView) (convertView == null ? new EmojiSoldInfoItemView(EmojiSoldActivity.this) : convertView);
                // Reads the presenter's items list, the same list onModelParsed appends to, so
                // position must stay below that list's size.
                emojiSoldInfoItemView.setData(items.get(position));
                return emojiSoldInfoItemView;
            }
        }
    }
}
