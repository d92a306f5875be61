/*
 * Compound view that inflates view_share and shows share icons in a grid, one per string key,
 * reporting taps to a ShareClickListener. init sizes everything from the screen width: baseSize is
 * 8% of it on tablets and 13% on phones, each item is 74.3% of baseSize, and the grid is five
 * items wide. setIcons swaps in the key list and listener and refreshes IconAdapter. The adapter
 * turns each key into a ShareContentType for the button tag and icon, and taps pass ClickGuard
 * before reaching the listener.
 */
package com.ralrelio.share.shareKit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.widget.button.ScaleButton;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClickGuard;
import unnamed.DeviceUtils;
import unnamed.ShareIds;
import unnamed.ShareLayouts;
import unnamed.ShareClickListener;
import unnamed.ShareContentType;
import unnamed.ShareIcons;

public class ShareView extends RelativeLayout implements View.OnClickListener {
    @BindView(2663)
    public GridView gridView;

    /**
     * Starts empty so getCount works before setIcons is called; setIcons needs a non-null list,
     * because getCount calls size on it.
     */
    public List<String> iconList = new ArrayList<>();
    public ShareClickListener listener;
    /**
     * Also used as the height of each grid row.
     */
    public float baseSize;
    public float itemSize;

    public static float getIconSize(ShareView view) {
        return view.baseSize;
    }

    public IconAdapter adapter;

    public ShareView(Context context) {
        this(context, null);
    }

    public ShareView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShareView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public final void init() {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(ShareLayouts.view_share, this, true);
        ButterKnife.bind(this);
        // On a 1080 px phone screen, baseSize is 140.4 and itemSize is about 104.3, so the grid is
        // 521 px wide.
        baseSize = DeviceUtils.getScreenWidth(getContext()) * (DeviceUtils.isTablet(getContext()) ? 0.08f : 0.13f);
        this.itemSize = baseSize * 0.743f;

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) gridView.getLayoutParams();
        layoutParams.width = (int)(itemSize * 5);
        gridView.setLayoutParams(layoutParams);

        adapter = new IconAdapter(layoutInflater);
        gridView.setAdapter(adapter);

        // Consuming ACTION_MOVE stops the grid from scrolling, while taps still reach the buttons.
        gridView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    /**
     * The list is stored, not copied, and the adapter reads it on every bind.
     */
    public void setIcons(List<String> iconList, ShareClickListener listener) {
        this.iconList = iconList;
        this.listener = listener;

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        if (ClickGuard.onClick(view)) {
            return;
        }
        if (view.getTag() instanceof ShareContentType && listener != null) {
            ShareContentType type = (ShareContentType) view.getTag();
            listener.onShareItemClick(type);
        }
    }

    public class ButtonHolder {
        public ScaleButton button;
    }

    public class IconAdapter extends BaseAdapter {
        public LayoutInflater inflater;

        public IconAdapter(LayoutInflater inflater) {
            this.inflater = inflater;
        }

        @Override
        public int getCount() {
            return iconList.size();
        }

        @Override
        public String getItem(int position) {
            return iconList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ButtonHolder buttonHolder;
            if (convertView == null) {
                convertView = inflater.inflate(ShareLayouts.view_share_wrapcontent_btn, null);
                // Each row fills its column width and is baseSize tall.
                convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) getIconSize(ShareView.this)));
                buttonHolder = new ButtonHolder();
                buttonHolder.button = (ScaleButton) convertView.findViewById(ShareIds.button);
                buttonHolder.button.setOnClickListener(ShareView.this);
                convertView.setTag(buttonHolder);
            } else {
                buttonHolder = (ButtonHolder) convertView.getTag();
            }
            // fromKey runs on every bind, and ShareIcons.icons needs an icon for each type it
            // returns.
            buttonHolder.button.setTag(ShareContentType.fromKey(getItem(position)));
            buttonHolder.button.setBackgroundResource(ShareIcons.icons.get(ShareContentType.fromKey(getItem(position))));
            return convertView;
        }
    }
}
