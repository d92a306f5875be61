/*
 * A tip entry view that inflates one of two layouts depending on the tip type, binds its avatar,
 * gold background and gold text through ButterKnife, and fills them from a PhotoTipItem. setData
 * must run before any tap on the avatar, because clickHead reads the stored item's uid to open a
 * chat. setSize makes the rl_root view square.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.xiaodupi.model.photo.PhotoTipItem;

import unnamed.ChatRouter;
import unnamed.DrawableRes;
import unnamed.ImageLoadRequest;
import unnamed.ImageLoader;
import unnamed.LayoutIds;
import unnamed.PrefsUtil;
import unnamed.ViewIds2;

public class PhotoTipItemView extends RelativeLayout {
    public Context context;
    @BindView(5681)
    public ImageView ivGoldBg;
    @BindView(5684)
    public ImageView ivHead;
    public PhotoTipItem tipItem;
    @BindView(6937)
    public TextView tvGold;

    public final int getLayoutIdForType(String tipType) {
        // Only the exact string "tipUser" selects the user layout; any other value gets the detail
        // layout, and a null type throws NullPointerException.
        return tipType.equals("tipUser") ? LayoutIds.photo_tip_user_item_view : LayoutIds.photo_tip_detail_item_view;
    }

    public final void initView(String tipType) {
        ((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(getLayoutIdForType(tipType), this, true);
        // Must come after the layout is attached to this view, because ButterKnife.bind looks the
        // bound ids up among this view's children.
        ButterKnife.bind(this);
        PrefsUtil.get(getContext(), "TipGoldNumberSmall", (Integer) 0).intValue();
        PrefsUtil.get(getContext(), "TipGoldNumberBig", (Integer) 0).intValue();
    }

    @OnClick({5684})
    public void clickHead() {
        // tipItem is null until setData runs, so a tap before that fails here.
        ChatRouter.openChat(this.context, this.tipItem.getUid());
    }

    public PhotoTipItemView(Context context, AttributeSet attrs, int defStyleAttr, String tipType) {
        super(context, attrs, defStyleAttr);
        // context is stored before initView runs, because initView uses it to get the layout
        // inflater.
        this.context = context;
        initView(tipType);
    }

    public PhotoTipItemView(Context context, AttributeSet attrs, String tipType) {
        this(context, attrs, 0, tipType);
    }

    public PhotoTipItemView(Context context, String tipType) {
        this(context, null, tipType);
    }

    public void setData(PhotoTipItem tipItem) {
        this.tipItem = tipItem;
        ImageLoadRequest request = ImageLoader.with(this.ivHead.getContext()).load(tipItem.getAvatar());
        request.placeholder(DrawableRes.default_image);
        request.into(this.ivHead);
        this.tvGold.setText(tipItem.getGold() + "");
    }

    public void setSize(int size) {
        RelativeLayout rootView = (RelativeLayout) findViewById(ViewIds2.rl_root);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rootView.getLayoutParams();
        // Width and height get the same value, so the root becomes a size-by-size square. The cast
        // assumes rl_root sits inside a RelativeLayout.
        layoutParams.width = size;
        layoutParams.height = size;
        // Changing the params object alone does not start a new layout pass, so requestLayout is
        // called to apply the new size.
        rootView.requestLayout();
    }
}
