/*
 * One cell in a custom emoticon grid, either an add button or an emoticon that can be checked
 * while editing. setData must run before any click, since onClick and updateCheckStatus read the
 * stored emoticon. A click either asks addListener to add an expression, or flips the emoticon
 * between checked and unchecked, refreshes the check mark and tells checkListener. Status 0 hides
 * the mark, 1 shows the empty mark and 2 the checked one.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.xiaodupi.model.chat.CustomEmoticonEntity;

import org.xutils.x;

import unnamed.ClickGuard;
import unnamed.DeviceUtils;
import unnamed.DimenRes;
import unnamed.DrawableRes;
import unnamed.ImageLoadRequest;
import unnamed.ImageLoader;
import unnamed.LayoutIds;

public class CustomItemView extends RelativeLayout implements View.OnClickListener {

    @BindView(5476)
    public ImageView imageView;

    @BindView(6364)
    public RelativeLayout rootView;

    @BindView(5092)
    public ImageView checkStatusImg;

    @BindView(7262)
    public ImageView voiceIV;

    /**
     * Set only by setData and null before that.
     */
    public CustomEmoticonEntity emoticon;

    /**
     * The two-argument constructor sets this after initView has run, which works because only
     * setData reads it.
     */
    public boolean voiceEnabled = true;

    /**
     * isSelectionFull can block new checks, and onCheckChanged hears every status change that a
     * click makes.
     */
    public interface OnCheckChangeListener {
        public boolean isSelectionFull();

        public void onCheckChanged(CustomEmoticonEntity emoticon, CustomItemView itemView);
    }

    public interface OnAddExpressionListener {
        public void onAddExpression();
    }

    public OnCheckChangeListener checkListener;
    public OnAddExpressionListener addListener;

    public final void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutIds.view_item_custom_itme, this, true);
        ButterKnife.bind(this);

        // Cells are a fifth of the screen wide: on a 1080px screen avgWidth is 216, and with a 4px
        // stroke the image is a 208px square (216 - 8) while the root view is 216 tall.
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        int avgWidth = DeviceUtils.getScreenWidth(getContext()) / 5;
        params.width = avgWidth - getResources().getDimensionPixelSize(DimenRes.expression_item_stroke) * 2;
        params.height = avgWidth - getResources().getDimensionPixelSize(DimenRes.expression_item_stroke) * 2;

        imageView.setLayoutParams(params);

        ViewGroup.LayoutParams rootParams = rootView.getLayoutParams();
        rootParams.height = avgWidth;
        rootView.setLayoutParams(rootParams);

        setOnClickListener(this);
    }

    public CustomItemView(Context context) {
        this(context, null);
    }

    public CustomItemView(Context context, boolean voiceEnabled) {
        this(context, null);
        this.voiceEnabled = voiceEnabled;
    }

    public CustomItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();


    }

    public final void updateCheckStatus() {
        // The add button never shows a check mark; status values other than 0, 1 and 2 leave the
        // mark as it was.
        if (emoticon.isAddBtn()) {
            checkStatusImg.setVisibility(View.INVISIBLE);
            return;
        }
        switch (emoticon.getStatus()) {
            case 0:
                checkStatusImg.setVisibility(View.INVISIBLE);
                break;
            case 1:
                checkStatusImg.setImageResource(DrawableRes.custom_edit_none);
                checkStatusImg.setVisibility(View.VISIBLE);
                break;
            case 2:
                checkStatusImg.setImageResource(DrawableRes.custom_edit_check);
                checkStatusImg.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onClick(View v) {

        // When ClickGuard returns true, the click is dropped.
        if (ClickGuard.onClick(v))
            return;
        if (!emoticon.isAddBtn()) {
            if (checkListener != null) {
                // A checked emoticon can always be unchecked, but an unchecked one becomes checked
                // only while the selection is not full; status 0, or a full selection, ends the
                // click without notifying anyone.
                if (emoticon.getStatus() == 2) {
                    emoticon.setStatus(1);

                } else if (emoticon.getStatus() == 1 && !checkListener.isSelectionFull()) {
                    emoticon.setStatus(2);
                } else {
                    return;
                }
                updateCheckStatus();
                checkListener.onCheckChanged(emoticon, this);
            }
        } else {
            if (addListener != null) {
                addListener.onAddExpression();
            }
        }

    }

    public void setAddExpressionListener(OnAddExpressionListener addExpressionListener) {
        this.addListener = addExpressionListener;
    }

    public void setCheckChangeListener(OnCheckChangeListener listener) {
        this.checkListener = listener;
    }

    /**
     * Image loading is skipped when the icon URI equals the one already shown, so rebinding the
     * same item does not reload it. Any exception during loading is caught and printed, so the
     * voice icon, the stored emoticon and the check mark are still updated.
     */
    public void setData(CustomEmoticonEntity e) {
        try {
            if (emoticon == null || !emoticon.getIconUri().equals(e.getIconUri())) {
                x.image().bind(imageView, e.getIconUri());
            }
            if (e.isAddBtn()) {
                // The add button also gets a fixed background drawn behind its icon.
                imageView.setBackgroundResource(DrawableRes.custom_add_btn);
            } else {
                if (emoticon == null || !emoticon.getIconUri().equals(e.getIconUri())) {
                    ImageLoadRequest request = ImageLoader.with(getContext()).load(e.getIconUri());
                    request.applyDefaultOptions().into(imageView);
                }
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // The voice badge shows only when a voice URL exists and voice is enabled for this view.
        if(!TextUtils.isEmpty(e.getVoiceUrl()) && voiceEnabled ){
            voiceIV.setVisibility(View.VISIBLE);
        }else {
            voiceIV.setVisibility(View.INVISIBLE);
        }
        // Stored last so that the URI comparisons above still see the previous item.
        this.emoticon = e;
        updateCheckStatus();
    }

}
