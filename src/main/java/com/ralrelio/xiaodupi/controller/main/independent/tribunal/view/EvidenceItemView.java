/*
 * Shows one evidence tile. Each constructor inflates its own layout and binds its views. setData
 * then shows either a fixed drawable or an image loaded from the given string. The delete icon is
 * shown only for loaded images, and tapping it reports to the registered listener.
 */
package com.ralrelio.xiaodupi.controller.main.independent.tribunal.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.widget.roundImageView.RoundedImageView;

import unnamed.DrawableRes;
import unnamed.ImageLoader;
import unnamed.LayoutIds;

public class EvidenceItemView extends RelativeLayout {

    public interface EvidenceItemListener {
        void onDelete();
    }

    @BindView(6234)
    public RoundedImageView roundedImageView;

    @BindView(5641)
    public ImageView deleteIv;

    public EvidenceItemListener listener;

    public EvidenceItemView(Context context) {
        this(context, null);
    }

    public EvidenceItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EvidenceItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated with attachToRoot set to true, so its views become children of
        // this view before bind looks them up.
        LayoutInflater.from(getContext()).inflate(LayoutIds.evidence_item_view, this, true);
        ButterKnife.bind(this);
    }

    public void setData(String data) {
        // The literal "imageAdd" marks the add slot. data must not be null, since equals is called
        // on it.
        if (data.equals("imageAdd")) {
            roundedImageView.setImageResource(DrawableRes.ft_btn_tianjiazhaopian);
            deleteIv.setVisibility(GONE);
        } else {
            ImageLoader.with(getContext()).load(data).into(roundedImageView);
            deleteIv.setVisibility(VISIBLE);
        }
    }

    public void setEvidenceItemListener(EvidenceItemListener listener) {
        this.listener = listener;
    }

    @OnClick(5641)
    public void clickDelete() {
        // setEvidenceItemListener must be called before a delete click, because listener is used
        // unchecked.
        listener.onDelete();
    }
}
