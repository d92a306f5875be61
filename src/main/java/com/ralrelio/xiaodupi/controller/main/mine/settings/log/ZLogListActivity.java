/*
 * Shows the available log file paths in a RecyclerView and opens a detail screen for the tapped
 * path. onCreate inflates the layout, binds views, builds the adapter and only then loads data, so
 * rvLog exists before initViews and the adapter exists before loadLogs. Taps pass two click guards
 * before the selected path is handed to ZLogDetailActivity as an Intent extra.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings.log;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralrelio.component.base.activity.BaseActivity;
import com.ralrelio.zztcp.ZLog;

import unnamed.BackPressGuard;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import unnamed.ClickGuard;
import unnamed.LayoutIds;
import unnamed.XdpImClient;

public class ZLogListActivity extends BaseActivity implements OnItemClickListener {

    @BindView(6434)
    public RecyclerView rvLog;

    public ZLogListAdapter adapter;

    public final void loadLogs() {
        // Replaces the whole list with the paths ZLog returns for the argument 10. It then asks
        // both the ZLog appender and the IM client's log to flush.
        adapter.setNewData(ZLog.getLogPaths(10));
        //加载完再刷一下
        ZLog.appenderFlush(true);
        XdpImClient.getInstance().flushLog(true);
    }

    public final void initViews() {
        adapter = new ZLogListAdapter();
        rvLog.setLayoutManager(new LinearLayoutManager(this));
        rvLog.setAdapter(adapter);
        // The activity itself receives item clicks, which is why it implements
        // OnItemClickListener.
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (ClickGuard.shouldBlockItemClick(adapter, view, position)) {
            return;
        }
        if (BackPressGuard.isFastClick()) {
            return;
        }
        // The adapter argument is typed as the base class, so the cast below is made only when it
        // is this screen's adapter.
        if (!(adapter instanceof ZLogListAdapter)) {
            return;
        }
        final String path = ((ZLogListAdapter) adapter).getItem(position);
        final Intent intent = new Intent(this, ZLogDetailActivity.class);
        intent.putExtra("extraLogPath", path);
        startActivity(intent);
    }

    @OnClick(4975)
    public void clickBack() {
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_log_list);
        ButterKnife.bind(this);
        initViews();
        loadLogs();
    }

    /**
     * Holds String paths and creates its own holder type, so the ButterKnife-bound tvTitle field
     * is available in convert.
     */
    public class ZLogListAdapter extends BaseQuickAdapter<String, ZLogListAdapter.ZLogListItemViewHolder> {

        public ZLogListAdapter() {
            super(LayoutIds.item_zlog);
        }

        @Override
        public void convert(ZLogListItemViewHolder holder, String item) {
            // Each row shows the raw path string as its title.
            holder.tvTitle.setText(item);
        }

        @Override
        public ZLogListItemViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_zlog, parent, false);
            return new ZLogListItemViewHolder(view);
        }

        public class ZLogListItemViewHolder extends BaseViewHolder {

            @BindView(7065)
            public TextView tvTitle;

            public ZLogListItemViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
