/*
 * Shows the user's coin income and spending records as a list without pull-to-refresh, loaded from
 * the getUserCoinList request. The inner presenter builds the request and casts the response to
 * CoinRecordListModel to get its rows. It appends each parsed record to items, and after loading
 * it shows noDateView when items is empty. The item adapter reads that same items list and fills
 * each row through a holder kept on the recycled view.
 */
package com.ralrelio.xiaodupi.controller.main.school.XdpCoin;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.extras.PinnedSectionListView;
import com.ralrelio.component.base.fragment.BaseModelTableFragment;
import com.ralrelio.component.base.model.base.XDPModelMethod;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.R2;
import com.ralrelio.xiaodupi.model.xdpcoin.CoinRecord;

import java.text.ParseException;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.BasePullListPresenter;
import unnamed.BaseModel;
import unnamed.CoinRecordListModel;
import unnamed.LayoutIds;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import unnamed.RequestManager;
import unnamed.TimeFormatter;
import unnamed.ViewIds2;

public class XDPCoinMineBugetFragment extends BaseModelTableFragment<CoinRecord> {
    public XDPCoinMineBugetFragment() {
    }

    @BindView(R2.id.no_data_view)
    public RelativeLayout noDateView;

    @Override
    public int getLayoutRes() {
        return LayoutIds.mine_dpcoin_budget;
    }

    @Override
    public BasePullListPresenter createPresenter() {
        // The fragment itself is passed as the request starter, and Mode.DISABLED turns off
        // pull-to-refresh for this list.
        return new CoinRecordAdapter(this.getActivity(), this, PullToRefreshBase.Mode.DISABLED);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(view);
        return view;
    }

    public class CoinRecordAdapter extends BasePullListPresenter<CoinRecord> {

        public CoinRecordAdapter(Activity activity, RequestManager.RequestStarter requestStarter, PullToRefreshBase.Mode refreshMode) {
            super(activity, requestStarter, refreshMode);
            this.setListType(2);
        }

        @Override
        public XDPModelMethod createRequest(Map params) {
            return new XDPModelMethod("xdpCoin/getUserCoinList", params, JSONObject.class, CoinRecordListModel.class);
        }

        @Override
        public List<CoinRecord> parseItems(BaseModel rm) {
            // The cast relies on the response being the model class named in createRequest.
            CoinRecordListModel cr = (CoinRecordListModel) rm;
            return cr.getDataList();
        }

        @Override
        public void initViews(ViewGroup parentView) {
            super.initViews(parentView);
            this.addHeaderEmptyView(this.getHeaderViewCount());
            this.listView.setOnItemClickListener(this);
        }

        @Override
        public void onModelParsed(CoinRecord model) {
            // Records are appended in the order they are parsed, which is also the order of the
            // rows on screen.
            this.items.add(model);
        }

        @Override
        public void onListLoaded(BaseModel rm) {
            super.onListLoaded(rm);
            // The empty-state view is toggled only after the base load step has run, so the check
            // sees items as that step left it.
            if (this.items.size() == 0) {
                noDateView.setVisibility(View.VISIBLE);
            } else {
                noDateView.setVisibility(View.GONE);
            }
        }

        @Override
        public BasePullListPresenter<CoinRecord>.ModelAdapter createAdapter() {
            return new CoinRecordAdapter.CoinRecordItemAdapter();
        }

        public int getHeaderViewCount() {
            return 0;
        }

        public class CoinRecordItemAdapter extends BasePullListPresenter<CoinRecord>.ModelAdapter implements PinnedSectionListView.PinnedSectionListAdapter {
            public CoinRecordItemAdapter() {
                super();
            }

            @Override
            public boolean isItemViewTypePinned(int position) {
                // No row is pinned, so the pinned-section list behaves like a plain list.
                return false;
            }

            @Override
            public int getCount() {
                return CoinRecordAdapter.this.items.size();
            }

            @Override
            public Object getItem(int position) {
                return CoinRecordAdapter.this.items.get(position);
            }

            @Override
            public int getItemViewType(int position) {
                // Every row reports type 1. Android requires each type to be below
                // getViewTypeCount, and 1 is below 2, so every recycled view comes from this one
                // row layout.
                return 1;
            }

            @Override
            public int getViewTypeCount() {
                return 2;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                CoinRecord record = CoinRecordAdapter.this.items.get(position);
                CoinRecordHolder holder;
                // A row view is inflated only when there is none to recycle, and the holder stored
                // in its tag saves repeated findViewById calls.
                if (convertView == null) {
                    convertView = XDPCoinMineBugetFragment.this.getActivity().getLayoutInflater().inflate(LayoutIds.list_item_mine_coin_record, (ViewGroup) null);
                    holder = new CoinRecordHolder();
                    holder.sourceText = (XDPTextView) convertView.findViewById(ViewIds2.source_text);
                    holder.timeText = (XDPTextView) convertView.findViewById(ViewIds2.time_text);
                    holder.coinText = (XDPTextView) convertView.findViewById(ViewIds2.coin_text);
                    convertView.setTag(holder);
                } else {
                    holder = (CoinRecordHolder) convertView.getTag();
                }

                holder.sourceText.setText(record.sourceName);
                // A createDate that fails to parse is logged, and timeText is cleared.
                try {
                    holder.timeText.setText(TimeFormatter.format(TimeFormatter.parser.parse(record.createDate)));
                } catch (ParseException e) {
                    e.printStackTrace();
                    holder.timeText.setText("");
                }
                // Only type "out" gets a minus sign, and any other type is shown as income: type
                // "out" with coin 5 shows "- 5元", and type "in" with coin 5 shows "+ 5元".
                holder.coinText.setText((record.type.equals("out") ? "- " : "+ ") + String.valueOf(record.coin) + "元");
                return convertView;
            }
        }

        /**
         * Caches the three text views of one record row.
         */
        public class CoinRecordHolder {
            public XDPTextView sourceText;
            public XDPTextView timeText;
            public XDPTextView coinText;
        }
    }

}
