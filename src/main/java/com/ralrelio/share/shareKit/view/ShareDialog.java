/*
 * Dialog fragment that shows a grid of share buttons, one per ShareContentType in shareItems, and
 * reports taps to a ShareClickListener. Callers set shareItems, listener and musicEnabled before
 * the view is created. onCreateView binds the views, installs ButtonAdapter and stretches the
 * background image once the content is measured. Button taps go through onClick. The close button
 * and the other view wired to closeClicked report onClose and dismiss the dialog, and a cancel
 * also reports onClose.
 */
package com.ralrelio.share.shareKit.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.fragment.BaseDialogFragment;
import com.ralrelio.component.base.widget.button.ScaleButton;

import java.util.List;

import unnamed.ClickGuard;
import unnamed.ShareColors;
import unnamed.ShareIds;
import unnamed.ShareLayouts;
import unnamed.ShareClickListener;
import unnamed.ShareContentType;
import unnamed.ShareIcons;

public class ShareDialog extends BaseDialogFragment implements View.OnClickListener {
    @BindView(2663)
    public GridView gridView;
    @BindView(2450)
    public ImageView bgImg;
    @BindView(2487)
    public LinearLayout contentView;
    @BindView(2635)
    public RelativeLayout rlBg;
    @BindView(2481)
    public ScaleButton closeBtn;

    /**
     * ButterKnife reads this each time the grid asks for data; a null list shows no buttons.
     */
    public List<ShareContentType> shareItems;
    public ShareClickListener listener;

    /**
     * Applied to closeBtn once and to each grid button every time it is bound, so a later change
     * only reaches buttons bound after it.
     */
    public boolean musicEnabled = true;

    @OnClick({2481, 2451})
    public void closeClicked() {
        if (listener != null) {
            listener.onClose();
        }
        dismissDialog();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);

        if (listener != null) {
            listener.onClose();
        }
    }

    @Override
    public void onClick(View view) {
        // When ClickGuard.onClick returns true, the tap is dropped before the tag is read.
        if (ClickGuard.onClick(view)) {
            return;
        }
        // The tag set in ButtonAdapter.getView holds the button's type; any other tag, or a null
        // listener, makes the tap do nothing.
        if (view.getTag() instanceof ShareContentType && listener != null) {
            ShareContentType type = (ShareContentType) view.getTag();
            listener.onShareItemClick(type);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, contentView);

        // dismissFlag comes from BaseDialogFragment; when it is set, the background uses the
        // dialog_bg_transparent colour.
        if (dismissFlag) {
            rlBg.setBackgroundColor(getResources().getColor(ShareColors.dialog_bg_transparent));
        }

        gridView.setAdapter(new ButtonAdapter());
        // Consuming ACTION_MOVE keeps the grid from scrolling, while down and up events still
        // reach the buttons as taps.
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

        // Posted so that contentView has been measured; bgImg is then stretched to its height.
        this.contentView.post(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bgImg.getLayoutParams();
                params.height = ShareDialog.this.contentView.getHeight();
                bgImg.setLayoutParams(params);
            }
        });

        closeBtn.setMusicEnable(musicEnabled);
        // Returns the inflated root view; the local variable hides the bound LinearLayout field of
        // the same name.
        return contentView;
    }

    @Override
    public int getLayoutRes() {
        return ShareLayouts.dialog_share;
    }

    public class ButtonAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            if (shareItems != null) {
                return shareItems.size();
            } else {
                return 0;
            }
        }

        @Override
        public Object getItem(int position) {
            return shareItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ButtonHolder buttonHolder;
            // A new row is inflated and wired once, and its ButtonHolder is kept in the view tag
            // for reuse.
            if (convertView == null) {
                convertView = getActivity().getLayoutInflater().inflate(ShareLayouts.view_share_btn, null);
                buttonHolder = new ButtonHolder();
                buttonHolder.button = (ScaleButton) convertView.findViewById(ShareIds.button);
                buttonHolder.button.setOnClickListener(ShareDialog.this);
                convertView.setTag(buttonHolder);
            } else {
                buttonHolder = (ButtonHolder) convertView.getTag();
            }
            // onClick later reads this tag, and ShareIcons.icons needs an entry for every type
            // shown, because its value is used as the background resource.
            buttonHolder.button.setTag(getItem(position));
            buttonHolder.button.setBackgroundResource(ShareIcons.icons.get(getItem(position)));
            buttonHolder.button.setMusicEnable(musicEnabled);
            return convertView;
        }
    }

    public class ButtonHolder {
        public ScaleButton button;
    }
}
