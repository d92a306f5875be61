/*
 * Panel that inflates the view_apps layout into itself. On each setData call it rebuilds its
 * GridView entries from the conversation target's type and gives a new AppsGridAdapter the
 * listener held at that moment.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.ralrelio.xiaodupi.model.chat.IMConversationTarget;

import java.util.ArrayList;

public class AppsPanelView extends RelativeLayout {
    public GridView gridView;
    public View appsView;
    public OnAppsClickListener listener;

    public GridView getGridView() {
        return gridView;
    }

    public AppsPanelView(Context context, AttributeSet attrs, OnAppsClickListener listener) {
        super(context, attrs);
        // Inflating with this as root attaches the layout to the panel and returns the panel
        // itself, so appsView is this view.
        appsView = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_apps, this);
        this.listener = listener;
    }

    /**
     * Entries by convType: a null target (-1) gives 照片 and 拍摄; type 0 gives seven entries (照片, 语音,
     * four more, then 红包); type 1 gives 照片, 语音, 游戏, 红包; any other type gives 照片, 语音, 红包.
     */
    public void setData(IMConversationTarget target) {
        int convType;
        if (target == null) {
            convType = -1;
        } else {
            convType = target.getConvType();
        }
        // gridView is only looked up here, so getGridView returns null until the first setData.
        gridView = (GridView) appsView.findViewById(R.id.gv_apps);
        ArrayList<TitledItem> mData = new ArrayList<TitledItem>();
        mData.add(new TitledItem(R.drawable.sl_btn_zhaopian, "照片", "zhaopian.png"));
        if (convType != -1) {
            mData.add(new TitledItem(R.drawable.talk_btn_yuyin, "语音", "yuyin.png"));
        } else {
            mData.add(new TitledItem(R.drawable.sl_btn_paishe, "拍摄", ""));
        }
        if (convType == 0) {
            mData.add(new TitledItem(R.drawable.sl_btn_liwu, "礼物", ""));
            mData.add(new TitledItem(R.drawable.sl_btn_qiaoqiaohua, "悄悄话", ""));
            mData.add(new TitledItem(R.drawable.sl_btn_xiaozhitiao, "小纸条", ""));
            mData.add(new TitledItem(R.drawable.sl_btn_tuijianhaoyou, "推荐好友", ""));
        }
        if (convType == 1) {
            mData.add(new TitledItem(R.drawable.sl_btn_youxi, "游戏", ""));
        }
        if (convType != -1) {
            mData.add(new TitledItem(R.drawable.talk_btn_hongbao_normal, "红包", "hongbao.png"));
        }
        AppsGridAdapter mAdapter = new AppsGridAdapter(getContext(), mData);
        // The listener is handed over now, so a later setOnAppsClickListener call reaches the grid
        // only after the next setData.
        mAdapter.setOnAppsClickListener(listener);
        gridView.setAdapter(mAdapter);
    }

    public void setOnAppsClickListener(OnAppsClickListener listener) {
        this.listener = listener;
    }

    public interface OnAppsClickListener {
        public void onAppClick(String url);
    }
}
