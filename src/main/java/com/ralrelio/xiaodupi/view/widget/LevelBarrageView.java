/*
 * Holds one BarrageItem list and a cursor, next. run() is posted to the view's own queue and
 * reposts itself every INTERVAL ms while running; each tick flies the item at next as a TextView
 * animated across the view. setBarrages replaces the list, appendBarrages adds a page and keeps
 * its search_id, and addBarrage inserts at the cursor. All three listener fields are told of each
 * load request.
 */
package com.ralrelio.xiaodupi.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrelio.xiaodupi.model.school.BarrageItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Barrages (chsInfo/getNewUserBarrage: {"list": [{id, content, vip_level}], "search_id"}) flying from right to
 * left over a page, one every second, in turn over its rows. Near the end of the list it asks its listener for
 * the next page (the last "search_id"), and starts over when there is none.
 */
public class LevelBarrageView extends RelativeLayout implements Runnable {
    /**
     * Milliseconds between launches and per crossing; with these values up to about six barrages
     * are on screen at once.
     */
    public static final long INTERVAL = 1000;
    public static final long FLY_TIME = 6000;

    public OnBarrageListener barrageListener;
    public BarrageSearchListener pkIdListener;
    public BarrageLoadListener loadListener;
    public List<BarrageItem> barrages = new ArrayList<>();
    public String searchId;
    public int next;
    /**
     * Kept at 1 or more by the setter, since fly divides by it and takes it modulo.
     */
    public int rowNum = 1;
    /**
     * 0 means the view's height is split equally among the rows.
     */
    public int rowHeight;
    /**
     * Row for the next barrage, cycling through 0..rowNum-1.
     */
    public int row;
    /**
     * Prevents double posting: start posts only when not already running, and run exits once stop
     * has cleared this flag.
     */
    public boolean running;

    public LevelBarrageView(Context context) {
        super(context);
    }

    public LevelBarrageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBarrageRowNum(int rowNum) {
        this.rowNum = Math.max(1, rowNum);
    }

    public void setRowHeight(int rowHeight) {
        this.rowHeight = rowHeight;
    }

    public void setBarrages(Object data) {
        barrages.clear();
        next = 0;
        appendBarrages(data);
    }

    public void appendBarrages(Object data) {
        if (!(data instanceof JSONObject)) {
            return;
        }
        JSONObject object = (JSONObject) data;
        JSONArray list = object.optJSONArray("list");
        // One item is built from each list entry, in order; a missing or empty list adds nothing.
        for (int i = 0; list != null && i < list.length(); i++) {
            barrages.add(new BarrageItem(getContext(), list.optJSONObject(i)));
        }
        // searchId is kept only when the page had entries, so an empty page ends loading and run
        // then wraps back to the start. A missing search_id also gives null.
        searchId = list != null && list.length() > 0 ? object.optString("search_id", null) : null;
    }

    public void setBarrageData(Object data) {
        setBarrages(data);
    }

    public void appendBarrageData(Object data) {
        appendBarrages(data);
    }

    /** The user's own barrage flies next. */
    public void addBarrage(String content) {
        BarrageItem item = new BarrageItem();
        item.id = "";
        item.contentStr = content;
        item.isSelf = true;
        // Inserted at the cursor so the next tick flies it. min keeps the index within the list.
        barrages.add(Math.min(next, barrages.size()), item);
    }

    public void start() {
        if (!running) {
            running = true;
            // Posted rather than run at once, so the first tick comes from the message queue like
            // all later ones.
            post(this);
        }
    }

    public void stop() {
        running = false;
        removeCallbacks(this);
    }

    public void startBarrage() {
        start();
    }

    public void stopBarrage() {
        stop();
    }

    /** Clears the flying barrages and the list, for a new page. */
    public void reset() {
        // Stops first, so no pending tick flies from the list being cleared. Barrages still in
        // flight are removed at once.
        stop();
        removeAllViews();
        barrages.clear();
        next = 0;
        searchId = null;
    }

    @Override
    public void run() {
        if (!running) {
            return;
        }
        // An empty list flies nothing but keeps ticking, so barrages added later start without
        // another start call.
        if (next < barrages.size()) {
            fly(barrages.get(next++));
        }
        // The load request fires when the cursor reaches the last item, one tick before the list
        // runs out. Example: with 10 items, after the ninth flies next is 9, and 9 >= 9, so the
        // next page is requested while the tenth is still to fly. searchId is cleared first so
        // each page is asked for once. With no id left, a cursor past the end restarts at 0.
        if (next >= barrages.size() - 1 && searchId != null) {
            String id = searchId;
            searchId = null;
            if (barrageListener != null) barrageListener.loadMoreBarrage(id);
            if (pkIdListener != null) pkIdListener.searchBarrage(id);
            if (loadListener != null) loadListener.onLoadMore(id);
        } else if (next >= barrages.size()) {
            next = 0;
        }
        postDelayed(this, INTERVAL);
    }

    public void fly(BarrageItem item) {
        final TextView view = new TextView(getContext());
        view.setText(item.contentStr);
        view.setSingleLine();
        view.setTextColor(item.isSelf ? Color.YELLOW : item.vipLevel > 0 ? Color.rgb(255, 128, 171) : Color.WHITE);
        view.setShadowLayer(2, 1, 1, Color.BLACK);
        // Uses the fixed row height if set, else the view's height split into rowNum rows, at
        // least 1 px. With height 300 and 3 rows, rows start at 0, 100 and 200.
        int height = rowHeight > 0 ? rowHeight : Math.max(1, getHeight() / rowNum);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = height * row;
        row = (row + 1) % rowNum;
        addView(view, params);
        // Moves from x = width to x = -width over FLY_TIME, then the end action removes the view.
        view.setTranslationX(getWidth());
        view.animate().translationX(-getWidth()).setDuration(FLY_TIME).withEndAction(new Runnable() {
            @Override
            public void run() {
                removeView(view);
            }
        }).start();
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every barrage reports the same fixed arguments, so the listener cannot tell
                // which one was tapped.
                if (barrageListener != null) barrageListener.onItemClick(0, 0);
            }
        });
    }

    public interface OnBarrageListener {
        void onItemClick(int itemViewType, int sideType);

        void loadMoreBarrage(String searchID);
    }

    public interface BarrageSearchListener {
        void searchBarrage(String offset);
    }

    public interface BarrageLoadListener {
        void onLoadMore(String data);
    }
}
