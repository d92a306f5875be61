/*
 * Shows the user's paid coin orders as a list without pull-to-refresh, loaded from the
 * getUserPaidOrderList request, and opens a product detail screen when a row is tapped. The inner
 * presenter builds the request and takes the rows from CoinOrderListModel. It appends each parsed
 * order to items and shows noDateView when items is empty after loading. myCoin is set by the
 * hosting activity through setMyCoin and is read only to forward it to the detail screen. The item
 * adapter renders each order with a date line and a price that begins with a coin icon.
 */
package com.ralrelio.xiaodupi.controller.main.school.XdpCoin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.extras.PinnedSectionListView;
import com.ralrelio.component.base.fragment.BaseModelTableFragment;
import com.ralrelio.component.base.model.base.XDPModelMethod;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.R2;
import com.ralrelio.xiaodupi.model.xdpcoin.CoinOrderModel;
import com.ralrelio.xiaodupi.model.xdpcoin.CoinRecord;

import java.text.ParseException;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.BasePullListPresenter;
import unnamed.BaseModel;
import unnamed.CenterImageSpan;
import unnamed.CoinOrderListModel;
import unnamed.DeviceUtils;
import unnamed.DrawableRes;
import unnamed.LayoutIds;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import unnamed.RequestManager;
import unnamed.TextMeasurer;
import unnamed.TimeFormatter;
import unnamed.ViewIds2;

public class XDPCoinMineOrderFragment extends BaseModelTableFragment<CoinRecord>{

    @BindView(R2.id.no_data_view)
    public RelativeLayout noDateView;

    public String myCoin;

    /**
     * Static accessor that the inner presenter uses to read the fragment's myCoin. It reads the
     * field at tap time, so a later setMyCoin is picked up.
     */
    public static String getMyCoin(XDPCoinMineOrderFragment fragment) {
        return fragment.myCoin;
    }

    @Override
    public int getLayoutRes(){
        return LayoutIds.mine_dpcoin_order;
    }

    public void setMyCoin(String myCoin) {
        this.myCoin = myCoin;
    }

    public XDPCoinMineOrderFragment(){
    }

    @Override
    public BasePullListPresenter createPresenter(){
        // Mode.DISABLED turns off pull-to-refresh, and the fragment itself serves as the request
        // starter.
        return new CoinOrderAdapter(this.getActivity(), this, PullToRefreshBase.Mode.DISABLED);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View view =  super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(view);
        return view;
    }


    public class CoinOrderAdapter extends BasePullListPresenter<CoinOrderModel>{

        public CoinOrderAdapter(Activity activity, RequestManager.RequestStarter requestStarter, PullToRefreshBase.Mode refreshMode) {
            super(activity, requestStarter, refreshMode);
            this.setListType(2);
        }

        @Override
        public XDPModelMethod createRequest(Map params){
            return new XDPModelMethod("xdpCoin/getUserPaidOrderList",params,JSONObject.class, CoinOrderListModel.class);
        }

        @Override
        public List<CoinOrderModel> parseItems(BaseModel rm){
            // The cast relies on the response being the model class named in createRequest.
            CoinOrderListModel cr = (CoinOrderListModel) rm;
            return cr.getDataList();
        }

        @Override
        public void initViews(ViewGroup parentView){
            super.initViews(parentView);
            this.addHeaderEmptyView(this.getHeaderViewCount());
            this.listView.setOnItemClickListener(this);
        }

        @Override
        public void onItemTapped(AdapterView<?> adapterView, View view, int position, int id) {
            super.onItemTapped(adapterView, view, position, id);
            // getItemAtPosition is used instead of items.get because the tap position counts list
            // header views, and the ListView lookup takes them into account.
            CoinOrderModel model = (CoinOrderModel) this.listView.getItemAtPosition(position);
            Intent intent = new Intent(XDPCoinMineOrderFragment.this.getActivity(), XdpCoinProductDetailActivity.class);
            // The detail screen receives the order number, the product id and the balance string.
            // myCoin stays null if setMyCoin was never called, and in that case a null extra is
            // sent.
            intent.putExtra("XdpCoinOrderNum",model.orderNum);
            intent.putExtra("XdpCoinProductID",model.itemId);
            intent.putExtra("XdpCoinMyCoin", getMyCoin(XDPCoinMineOrderFragment.this));
            XDPCoinMineOrderFragment.this.startActivity(intent);
        }


        @Override
        public void onModelParsed(CoinOrderModel model){
            // Orders are appended in parsed order, which is the row order the adapter shows.
            this.items.add(model);
        }

        @Override
        public void onListLoaded(BaseModel rm) {
            super.onListLoaded(rm);
            // This check runs after the base load step, so the empty view reflects items as that
            // step left it.
            if (this.items.size() == 0) {
                noDateView.setVisibility(View.VISIBLE);
            } else {
                noDateView.setVisibility(View.GONE);
            }
        }

        @Override
        public BasePullListPresenter<CoinOrderModel>.ModelAdapter createAdapter() {
            return new CoinOrderItemAdapter();
        }

        public int getHeaderViewCount(){
            return 0;
        }

        public class CoinOrderItemAdapter extends BasePullListPresenter<CoinOrderModel>.ModelAdapter implements PinnedSectionListView.PinnedSectionListAdapter {
            @Override
            public boolean isItemViewTypePinned(int position) {
                return false;
            }

            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public Object getItem(int i) {
                return items.get(i);
            }

            @Override
            public int getViewTypeCount() {
                return 2;
            }

            @Override
            public int getItemViewType(int position) {
                // Every row uses type 1, which stays below the count of 2 as Android requires, so
                // all recycled views share one layout.
                return 1;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                CoinOrderModel model = items.get(position);
                CoinOrderHolder coinOrderHolder = null;
                // A row view is inflated only when there is none to recycle, and the holder in its
                // tag keeps the text views it looked up.
                if (convertView == null) {
                    convertView = XDPCoinMineOrderFragment.this.getActivity().getLayoutInflater().inflate(LayoutIds.list_item_mine_coin_order, null);
                    coinOrderHolder = new CoinOrderHolder();
                    coinOrderHolder.sourceText = (XDPTextView) convertView.findViewById(ViewIds2.source_text);
                    coinOrderHolder.timeText = (XDPTextView) convertView.findViewById(ViewIds2.time_text);
                    coinOrderHolder.payCoinText = (XDPTextView) convertView.findViewById(ViewIds2.pay_coin_text);
                    convertView.setTag(coinOrderHolder);
                } else {
                    coinOrderHolder = (CoinOrderHolder) convertView.getTag();
                }
                coinOrderHolder.sourceText.setText(model.sourceName);
                // A payDatetime that fails to parse is logged, and timeText is cleared.
                try {
                    coinOrderHolder.timeText.setText("购买日期:" + TimeFormatter.format(TimeFormatter.parser.parse(model.payDatetime)));
                } catch (ParseException e) {
                    e.printStackTrace();
                    coinOrderHolder.timeText.setText("");
                }
                // the leading "a" is replaced by the coin icon span
                SpannableStringBuilder strBuilder = new SpannableStringBuilder("a" + String.valueOf(model.payCoin));
                // The icon is sized from the row's own text height, so it scales with the font.
                int textHeight = TextMeasurer.getTextHeight(coinOrderHolder.payCoinText);
                Drawable drawable = XDPCoinMineOrderFragment.this.getResources().getDrawable(DrawableRes.dpb_item_coin);
                // The icon is a square three quarters of the text height, truncated to an int: a
                // text height of 41 gives 30.75, so the bounds are 30 by 30.
                drawable.setBounds(0, 0, (int)(textHeight * 0.75f), (int)(textHeight * 0.75f));
                CenterImageSpan imgSpan1 = new CenterImageSpan(drawable, DeviceUtils.getDimension(XDPCoinMineOrderFragment.this.getContext()));
                // The span covers only index 0, the placeholder, and leaves the payCoin digits as
                // text: with payCoin 120 the builder holds "a120", and indices 1 to 3 stay plain.
                strBuilder.setSpan(imgSpan1, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                coinOrderHolder.payCoinText.setText(strBuilder);
                return convertView;
            }
        }
        /**
         * Caches the three text views of one order row.
         */
        public class CoinOrderHolder {
            public XDPTextView sourceText;
            public XDPTextView timeText;
            public XDPTextView payCoinText;
        }
    }

}
