/*
 * A dialog that lists who tipped, shown as a grid of avatar items fed by a paged tip-list request
 * and closed by dragging it down. loadFirstPage fills tipItems, sets the title totals and stores a
 * search_id cursor. The load-more handler calls loadNextPage, which sends that cursor back and
 * appends the next page, and both loads end by telling the adapter to redraw. The grid's touch
 * listener pulls rootView down while the grid sits at its top, dismisses the dialog once the pull
 * passes a tenth of the screen height, and restoreScrollPosition animates rootView back to zero.
 */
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

public class PhotoTipUserDialog extends BaseDialogFragment {
    public PhotoTipAdapter adapter;
    public String channelId;
    /**
     * Finger distance from touchStartY, as measured by the last move event; positive when the
     * finger moved down.
     */
    public float dragOffset;
    @BindView(6673)
    public GridViewWithHeaderAndFooter gridView;
    @BindView(6674)
    public PtrClassicFrameLayout ptrClassicFrameLayout;
    @BindView(6364)
    public RelativeLayout rootView;
    /**
     * The rootView scroll value the restore animation applied last, so each frame can scroll by
     * the difference.
     */
    public int savedScrollY;
    /**
     * Paging cursor taken from the last response's pages.search_id and sent with the next page
     * request.
     */
    public long searchId;
    @BindView(7065)
    public TextView tvTitle;
    /**
     * Shared by both page loads and the adapter; this class only appends to it.
     */
    public List<PhotoTipItem> tipItems = new ArrayList();
    /**
     * -1 marks that no start point has been recorded yet; ACTION_MOVE takes its first point in
     * that case.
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
            PhotoTipItem tipItem = PhotoTipUserDialog.this.tipItems.get(position);
            // A recycled convertView is reused as it is, which assumes every row the grid hands
            // back is a PeopleTipAvatarItemView; when there is none, a new one is made.
            PeopleTipAvatarItemView peopleTipAvatarItemView = convertView == null ? new PeopleTipAvatarItemView(PhotoTipUserDialog.this.getContext()) : (PeopleTipAvatarItemView) convertView;
            peopleTipAvatarItemView.setData(tipItem);
            return peopleTipAvatarItemView;
        }
    }

    /**
     * Each static setter returns the value it stored, as a Java assignment expression does, so the
     * inner listener classes can use it inline.
     */
    public static int setSavedScrollY(PhotoTipUserDialog dialog, int value) {
        dialog.savedScrollY = value;
        return value;
    }

    public static float setDragOffset(PhotoTipUserDialog dialog, float value) {
        dialog.dragOffset = value;
        return value;
    }

    public static float setTouchStartY(PhotoTipUserDialog dialog, float value) {
        dialog.touchStartY = value;
        return value;
    }

    public static float getTouchStartY(PhotoTipUserDialog dialog) {
        return dialog.touchStartY;
    }

    public static float getDragOffset(PhotoTipUserDialog dialog) {
        return dialog.dragOffset;
    }

    public static void restoreScrollPositionOf(PhotoTipUserDialog dialog) {
        dialog.restoreScrollPosition();
    }

    public static void loadNextPageOf(PhotoTipUserDialog dialog) {
        dialog.loadNextPage();
    }

    public static int getSavedScrollY(PhotoTipUserDialog dialog) {
        return dialog.savedScrollY;
    }

    public static List getTipItems(PhotoTipUserDialog dialog) {
        return dialog.tipItems;
    }

    public static long setSearchId(PhotoTipUserDialog dialog, long value) {
        dialog.searchId = value;
        return value;
    }

    public static PhotoTipAdapter getTipAdapter(PhotoTipUserDialog dialog) {
        return dialog.adapter;
    }

    public String getApiPath() {
        return "chsPhoto/tipPhotoList";
    }

    @Override // com.ralrelio.component.base.fragment.BaseDialogFragment
    public int getLayoutRes() {
        return LayoutIds.view_photo_tip_dialog;
    }

    public final void initViews() {
        int row = 5;
        // Tablets get six columns instead of five.
        if (DeviceUtils.isPad(getContext())) {
            row = 6;
        }
        this.gridView.setNumColumns(row);
        this.adapter = new PhotoTipAdapter();
        this.gridView.setAdapter(this.adapter);
        this.gridView.setOnTouchListener(new View.OnTouchListener() {
            @Override // android.view.View.OnTouchListener
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets the grid handle the event as usual.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Records where the touch started; returning false leaves the grid's own
                        // handling in place.
                        PhotoTipUserDialog.setTouchStartY(PhotoTipUserDialog.this, event.getY());
                        return false;
                    case MotionEvent.ACTION_UP:
                        // Dismisses only when rootView has been pulled down by more than a tenth
                        // of the screen height. On a 2000 px screen the bound is -200, so a
                        // scrollY of -250 closes the dialog and -150 does not.
                        if (PhotoTipUserDialog.this.rootView.getScrollY() < 0 && PhotoTipUserDialog.this.rootView.getScrollY() < ((-DeviceUtils.getScreenHeight(PhotoTipUserDialog.this.getContext())) * 0.1d)) {
                            PhotoTipUserDialog.this.dismissDialog();
                        }
                        // Runs on every release, dismissed or not, so rootView always animates
                        // back to scroll 0.
                        PhotoTipUserDialog.restoreScrollPositionOf(PhotoTipUserDialog.this);
                        return false;
                    case MotionEvent.ACTION_MOVE:
                        // Covers a move whose down event was not seen by this listener.
                        if (PhotoTipUserDialog.getTouchStartY(PhotoTipUserDialog.this) == -1.0f) {
                            PhotoTipUserDialog.setTouchStartY(PhotoTipUserDialog.this, event.getY());
                        }
                        PhotoTipUserDialog.setDragOffset(PhotoTipUserDialog.this, event.getY() - PhotoTipUserDialog.getTouchStartY(PhotoTipUserDialog.this));
                        // The pull starts only when the finger moves down and the grid cannot
                        // scroll further up. It continues while rootView is already pulled down,
                        // even if the finger goes back up.
                        if ((PhotoTipUserDialog.getDragOffset(PhotoTipUserDialog.this) > 0.0f && !PhotoTipUserDialog.this.gridView.canScrollVertically(-1)) || PhotoTipUserDialog.this.rootView.getScrollY() < 0) {
                            // Scrolling by the negated offset moves rootView's content down, so an
                            // offset of 30 calls scrollBy(0, -30). While the drag is consumed,
                            // touchStartY is left unchanged, so the next offset is still measured
                            // from that same point.
                            PhotoTipUserDialog.this.rootView.scrollBy(0, -((int) PhotoTipUserDialog.getDragOffset(PhotoTipUserDialog.this)));
                            return true;
                        }
                        break;
                    default:
                        return false;
                }
                // When the grid keeps the move, the start point follows the finger, so a later
                // pull is measured from here.
                PhotoTipUserDialog.setTouchStartY(PhotoTipUserDialog.this, event.getY());
                return false;
            }
        });
        // Pull-to-refresh gets an empty onRefreshBegin and a checkCanDoRefresh that returns false;
        // only load-more is wired to a request.
        this.ptrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View footer) {
                return false;
            }
        });
        this.ptrClassicFrameLayout.setLoadMoreHandler(new PtrFrameLayout.LoadMoreHandler() {
            @Override // com.ralrelio.xiaodupi.view.widget.commonpulltorefresh.PtrFrameLayout.LoadMoreHandler
            public void loadMore() {
                PhotoTipUserDialog.loadNextPageOf(PhotoTipUserDialog.this);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // initViews calls into gridView, ptrClassicFrameLayout and rootView, so it runs after
        // super.onCreateView has produced the view. The first page is requested only after the
        // adapter exists.
        initViews();
        loadFirstPage();
        return view;
    }

    public final void loadFirstPage() {
        Map<String, Object> requestData = new HashMap<>();
        requestData.put("channel_id", this.channelId);
        // Asks for 30 items of this channel with no cursor. The two page loads differ only in
        // search_id and in the last Boolean passed to startRequest.
        requestData.put("limit", 30);
        startRequest(getApiPath(), requestData, JSONObject.class, (Boolean) false, (Boolean) true, new RequestManager.SuccessListener() {
            @Override
            public void onSuccess(Object data) {
                JSONObject result = (JSONObject) data;
                JSONArray array = result.optJSONArray("result");
                // The title shows the total tipper count and total gold from tip_num and tip_gold;
                // optInt gives 0 for a missing key.
                PhotoTipUserDialog.this.tvTitle.setText("打赏： " + result.optInt("tip_num") + "人  |  共计： " + result.optInt("tip_gold"));
                for (int i = 0; i < array.length(); i++) {
                    PhotoTipUserDialog.getTipItems(PhotoTipUserDialog.this).add(new PhotoTipItem(array.optJSONObject(i)));
                }
                JSONObject pageJson = result.optJSONObject("pages");
                // Stores the cursor that the next page request will send.
                PhotoTipUserDialog.setSearchId(PhotoTipUserDialog.this, IModel.optLargeLong(pageJson, "search_id"));
                // An is_finish of 1 turns load-more off. Any other value, including a missing key
                // read as 0, leaves it on.
                if (pageJson.optInt("is_finish") == 1) {
                    PhotoTipUserDialog.this.ptrClassicFrameLayout.setLoadMoreEnable(false);
                } else {
                    PhotoTipUserDialog.this.ptrClassicFrameLayout.setLoadMoreEnable(true);
                }
                PhotoTipUserDialog.getTipAdapter(PhotoTipUserDialog.this).notifyDataSetChanged();
            }
        });
    }

    public final void loadNextPage() {
        Map<String, Object> requestData = new HashMap<>();
        requestData.put("channel_id", this.channelId);
        requestData.put("limit", 30);
        // The cursor from the previous response decides where this page starts.
        requestData.put("search_id", Long.valueOf(this.searchId));
        startRequest(getApiPath(), requestData, JSONObject.class, (Boolean) false, (Boolean) false, new RequestManager.SuccessListener() {
            @Override
            public void onSuccess(Object data) {
                JSONObject result = (JSONObject) data;
                JSONArray array = result.optJSONArray("result");
                for (int i = 0; i < array.length(); i++) {
                    PhotoTipUserDialog.getTipItems(PhotoTipUserDialog.this).add(new PhotoTipItem(array.optJSONObject(i)));
                }
                JSONObject pageJson = result.optJSONObject("pages");
                PhotoTipUserDialog.setSearchId(PhotoTipUserDialog.this, IModel.optLargeLong(pageJson, "search_id"));
                if (pageJson.optInt("is_finish") == 1) {
                    // loadMoreComplete is told whether more pages remain: false once is_finish is
                    // 1, true otherwise.
                    PhotoTipUserDialog.this.ptrClassicFrameLayout.loadMoreComplete(false);
                } else {
                    PhotoTipUserDialog.this.ptrClassicFrameLayout.loadMoreComplete(true);
                }
                PhotoTipUserDialog.getTipAdapter(PhotoTipUserDialog.this).notifyDataSetChanged();
            }
        });
    }

    public final void restoreScrollPosition() {
        // The current scroll is saved as the point the first frame's difference is taken from.
        this.savedScrollY = this.rootView.getScrollY();
        ValueAnimator animator = ValueAnimator.ofInt(this.rootView.getScrollY(), 0);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(200L);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override // android.animation.ValueAnimator.AnimatorUpdateListener
            public void onAnimationUpdate(ValueAnimator animation) {
                // Moves by the change since the last frame, so rootView follows the animated
                // value. From -120, a frame at -80 scrolls by 40 and saves -80, and the last frame
                // lands on 0.
                PhotoTipUserDialog.this.rootView.scrollBy(0, ((Integer) animation.getAnimatedValue()).intValue() - PhotoTipUserDialog.getSavedScrollY(PhotoTipUserDialog.this));
                PhotoTipUserDialog.setSavedScrollY(PhotoTipUserDialog.this, ((Integer) animation.getAnimatedValue()).intValue());
            }
        });
        animator.start();
    }
}
