package com.ralrelio.xiaodupi.controller.main.photo.view;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ralrelio.component.base.fragment.BaseDialogFragment;
import com.ralrelio.component.base.model.IModel;
import com.ralrelio.xiaodupi.model.photo.PhotoTipItem;
import com.ralrelio.xiaodupi.view.widget.commonpulltorefresh.PtrClassicFrameLayout;
import com.ralrelio.xiaodupi.view.widget.commonpulltorefresh.PtrFrameLayout;
import com.ralrelio.xiaodupi.view.widget.commonpulltorefresh.loadmore.GridViewWithHeaderAndFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.DeviceUtils;
import unnamed.LayoutIds;
import unnamed.PtrHandler;
import unnamed.RequestManager;

/**
 * Dialog listing tip items in a grid. Pages are fetched with a search_id cursor, and dragging the
 * list down far enough dismisses the dialog.
 */
public class PhotoTipUserDialog extends BaseDialogFragment {
    public PhotoTipAdapter adapter;
    public String channelId;
    public float dragOffset;
    @BindView(6673)
    public GridViewWithHeaderAndFooter gridView;
    @BindView(6674)
    public PtrClassicFrameLayout ptrClassicFrameLayout;
    @BindView(6364)
    public RelativeLayout rootView;
    public int savedScrollY;
    public long searchId;
    @BindView(7065)
    public TextView tvTitle;
    public List<PhotoTipItem> tipItems = new ArrayList();
    /**
     * -1 means no touch start is recorded; the move branch then takes the current y as the start.
     */
    public float touchStartY = -1.0f;

    public class PhotoTipAdapter extends BaseAdapter {
        public PhotoTipAdapter() {
        }

        @Override // android.widget.Adapter
        public int getCount() {
            return PhotoTipUserDialog.this.tipItems.size();
        }

        @Override // android.widget.Adapter
        public Object getItem(int position) {
            return PhotoTipUserDialog.this.tipItems.get(position);
        }

        @Override // android.widget.Adapter
        public long getItemId(int position) {
            return position;
        }

        @Override // android.widget.Adapter
        public View getView(int position, View convertView, ViewGroup parent) {
            PhotoTipItem tipItem = (PhotoTipItem) PhotoTipUserDialog.this.tipItems.get(position);
            // convertView is cast without a check, so this adapter must only ever get back
            // PeopleTipAvatarItemView instances.
            PeopleTipAvatarItemView peopleTipAvatarItemView = convertView == null ? new PeopleTipAvatarItemView(PhotoTipUserDialog.this.getContext()) : (PeopleTipAvatarItemView) convertView;
            peopleTipAvatarItemView.setData(tipItem);
            return peopleTipAvatarItemView;
        }
    }

    public static int access$102(PhotoTipUserDialog x0, int x1) {
        x0.savedScrollY = x1;
        return x1;
    }

    public static float access$1102(PhotoTipUserDialog x0, float x1) {
        x0.dragOffset = x1;
        return x1;
    }

    public static float access$1302(PhotoTipUserDialog x0, float x1) {
        x0.touchStartY = x1;
        return x1;
    }

    public static float access$1400(PhotoTipUserDialog x0) {
        return x0.touchStartY;
    }

    public static float access$1100(PhotoTipUserDialog x0) {
        return x0.dragOffset;
    }

    public static void access$1200(PhotoTipUserDialog x0) {
        x0.restoreScrollPosition();
    }

    public static void access$1500(PhotoTipUserDialog x0) {
        x0.loadNextPage();
    }

    public static int access$100(PhotoTipUserDialog x0) {
        return x0.savedScrollY;
    }

    public static List access$000(PhotoTipUserDialog x0) {
        return x0.tipItems;
    }

    public static long access$302(PhotoTipUserDialog x0, long x1) {
        x0.searchId = x1;
        return x1;
    }

    public static PhotoTipAdapter access$400(PhotoTipUserDialog x0) {
        return x0.adapter;
    }

    public String getApiPath() {
        return "chsPhoto/tipPhotoList";
    }

    @Override // com.ralrelio.component.base.fragment.BaseDialogFragment
    public int getLayoutRes() {
        return LayoutIds.view_photo_tip_dialog;
    }

    public final void initViews() {
        // Five columns on phones, six when DeviceUtils.isPad reports a tablet.
        int row = 5;
        if (DeviceUtils.isPad(getContext())) {
            row = 6;
        }
        this.gridView.setNumColumns(row);
        this.adapter = new PhotoTipAdapter();
        this.gridView.setAdapter(this.adapter);
        this.gridView.setOnTouchListener(new View.OnTouchListener() {
            @Override // android.view.View.OnTouchListener
            public boolean onTouch(View v, MotionEvent event) {
                // The action codes are MotionEvent's ACTION_DOWN (0), ACTION_UP (1) and
                // ACTION_MOVE (2). Returning false lets the grid handle the event as usual.
                switch (event.getAction()) {
                    case 0:
                        PhotoTipUserDialog.access$1302(PhotoTipUserDialog.this, event.getY());
                        return false;
                    case 1:
                        // Dismisses when the root is pulled down past a tenth of the screen
                        // height; with a 2000 px screen, scrollY must fall below -200. In every
                        // case the scroll is then animated back to 0.
                        if (PhotoTipUserDialog.this.rootView.getScrollY() < 0 && PhotoTipUserDialog.this.rootView.getScrollY() < ((-DeviceUtils.getScreenHeight(PhotoTipUserDialog.this.getContext())) * 0.1d)) {
                            PhotoTipUserDialog.this.dismissDialog();
                        }
                        PhotoTipUserDialog.access$1200(PhotoTipUserDialog.this);
                        return false;
                    case 2:
                        if (PhotoTipUserDialog.access$1400(PhotoTipUserDialog.this) == -1.0f) {
                            PhotoTipUserDialog.access$1302(PhotoTipUserDialog.this, event.getY());
                        }
                        // The offset is y minus the recorded start; a positive value means the
                        // finger moved down.
                        PhotoTipUserDialog.access$1102(PhotoTipUserDialog.this, event.getY() - PhotoTipUserDialog.access$1400(PhotoTipUserDialog.this));
                        // The root moves only when pulling down with the grid already at its top,
                        // or when the root is already displaced. The event is then consumed, so
                        // the grid does not scroll.
                        if ((PhotoTipUserDialog.access$1100(PhotoTipUserDialog.this) > 0.0f && !PhotoTipUserDialog.this.gridView.canScrollVertically(-1)) || PhotoTipUserDialog.this.rootView.getScrollY() < 0) {
                            PhotoTipUserDialog.this.rootView.scrollBy(0, -((int) PhotoTipUserDialog.access$1100(PhotoTipUserDialog.this)));
                            return true;
                        }
                        break;
                    default:
                        return false;
                }
                // Reached only from a move the grid keeps. The start becomes the current y, so the
                // next offset is measured from here.
                PhotoTipUserDialog.access$1302(PhotoTipUserDialog.this, event.getY());
                return false;
            }
        });
        this.ptrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View footer) {
                // Pull-to-refresh is never allowed; the frame is used only for load-more.
                return false;
            }
        });
        this.ptrClassicFrameLayout.setLoadMoreHandler(new PtrFrameLayout.LoadMoreHandler() {
            @Override // com.ralrelio.xiaodupi.view.widget.commonpulltorefresh.PtrFrameLayout.LoadMoreHandler
            public void loadMore() {
                PhotoTipUserDialog.access$1500(PhotoTipUserDialog.this);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // initViews uses the @BindView fields, so it runs only after the superclass has built the
        // view.
        initViews();
        loadFirstPage();
        return view;
    }

    public final void loadFirstPage() {
        Map<String, Object> requestData = new HashMap<>();
        requestData.put("channel_id", this.channelId);
        // 30 items per page; the first request sends no search_id.
        requestData.put("limit", 30);
        startRequest(getApiPath(), requestData, JSONObject.class, (Boolean) false, (Boolean) true, new RequestManager.SuccessListener() {
            @Override
            public void onSuccess(Object data) {
                JSONObject result = (JSONObject) data;
                JSONArray array = result.optJSONArray("result");
                PhotoTipUserDialog.this.tvTitle.setText("打赏： " + result.optInt("tip_num") + "人  |  共计： " + result.optInt("tip_gold"));
                // Items are appended to tipItems, not replaced.
                for (int i = 0; i < array.length(); i++) {
                    PhotoTipUserDialog.access$000(PhotoTipUserDialog.this).add(new PhotoTipItem(array.optJSONObject(i)));
                }
                JSONObject pageJson = result.optJSONObject("pages");
                // The returned search_id is stored as the cursor that loadNextPage sends back.
                PhotoTipUserDialog.access$302(PhotoTipUserDialog.this, IModel.optLargeLong(pageJson, "search_id"));
                // An is_finish of 1 turns load-more off. Any other value, including a missing one
                // that optInt reads as 0, leaves it on.
                if (pageJson.optInt("is_finish") == 1) {
                    PhotoTipUserDialog.this.ptrClassicFrameLayout.setLoadMoreEnable(false);
                } else {
                    PhotoTipUserDialog.this.ptrClassicFrameLayout.setLoadMoreEnable(true);
                }
                PhotoTipUserDialog.access$400(PhotoTipUserDialog.this).notifyDataSetChanged();
            }
        });
    }

    public final void loadNextPage() {
        Map<String, Object> requestData = new HashMap<>();
        requestData.put("channel_id", this.channelId);
        requestData.put("limit", 30);
        // Cursor taken from the previous response.
        requestData.put("search_id", Long.valueOf(this.searchId));
        startRequest(getApiPath(), requestData, JSONObject.class, (Boolean) false, (Boolean) false, new RequestManager.SuccessListener() {
            @Override
            public void onSuccess(Object data) {
                JSONObject result = (JSONObject) data;
                JSONArray array = result.optJSONArray("result");
                for (int i = 0; i < array.length(); i++) {
                    PhotoTipUserDialog.access$000(PhotoTipUserDialog.this).add(new PhotoTipItem(array.optJSONObject(i)));
                }
                JSONObject pageJson = result.optJSONObject("pages");
                PhotoTipUserDialog.access$302(PhotoTipUserDialog.this, IModel.optLargeLong(pageJson, "search_id"));
                // loadMoreComplete gets true while is_finish is not 1, and false once it is.
                if (pageJson.optInt("is_finish") == 1) {
                    PhotoTipUserDialog.this.ptrClassicFrameLayout.loadMoreComplete(false);
                } else {
                    PhotoTipUserDialog.this.ptrClassicFrameLayout.loadMoreComplete(true);
                }
                PhotoTipUserDialog.access$400(PhotoTipUserDialog.this).notifyDataSetChanged();
            }
        });
    }

    /**
     * Animates the root scroll back to 0 over 200 ms. savedScrollY holds the last value applied,
     * so each update scrolls only by the change: starting from -300, a frame at -150 calls
     * scrollBy(0, 150).
     */
    public final void restoreScrollPosition() {
        this.savedScrollY = this.rootView.getScrollY();
        ValueAnimator animator = ValueAnimator.ofInt(this.rootView.getScrollY(), 0);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(200L);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override // android.animation.ValueAnimator.AnimatorUpdateListener
            public void onAnimationUpdate(ValueAnimator animation) {
                PhotoTipUserDialog.this.rootView.scrollBy(0, ((Integer) animation.getAnimatedValue()).intValue() - PhotoTipUserDialog.access$100(PhotoTipUserDialog.this));
                PhotoTipUserDialog.access$102(PhotoTipUserDialog.this, ((Integer) animation.getAnimatedValue()).intValue());
            }
        });
        animator.start();
    }
}
