/*
 * A sticker view for dressing a photo: an image in a framed layout with rotate and delete handles
 * and an optional name label. setUserName records whether a name is shown. setCheck reads that
 * record to decide which handles appear, so the name should be set before the selection state is
 * applied.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.widget.textView.MagicTextView;

import unnamed.DensityUtils;
import unnamed.DeviceUtils;
import unnamed.DrawableIds;
import unnamed.LayoutIds;
import unnamed.ViewIds2;

/**
 * 图片装扮 自定义view
 */
public class PhotoDressView extends RelativeLayout {
    @BindView(ViewIds2.iv)
    public ImageView ivPicture;
    //旋转
    @BindView(ViewIds2.iv_rotate)
    public ImageView ivRotate;
    //删除
    @BindView(ViewIds2.iv_delete)
    public ImageView ivDelete;
    //名字
    @BindView(ViewIds2.user_name)
    public MagicTextView userName;
    //背景
    @BindView(ViewIds2.sticker_layout)
    public RelativeLayout stickerLayout;

    public float startRotation;
    public float startScale;
    public int touchDownX, touchDownY;

    public boolean isDragging;
    public int stickerPadding;
    public int stickerHeight;
    public int stickerWidth;

    /**
     * Set only by setUserName and read by setCheck. While it is true, the rotate handle stays
     * hidden when the sticker is selected.
     */
    public boolean hasUserName = false;

    public PhotoDressView(Context context) {
        this(context, null);
    }

    public PhotoDressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoDressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(LayoutIds.view_photo_dress, this, true);
        ButterKnife.bind(this);

        // On tablets, the rotate handle gets negative 25dp left and top margins and the delete
        // handle gets negative 25dp left and bottom margins. The dp values are converted to pixels
        // for the current screen.
        if (DeviceUtils.isTablet(context)) {
            RelativeLayout.LayoutParams layoutParamsRotate =
                    (RelativeLayout.LayoutParams) ivRotate.getLayoutParams();
            layoutParamsRotate.setMargins(DensityUtils.dpToPx(context, -25.0F), DensityUtils.dpToPx(context, -25.0F), 0, 0);
            ivRotate.setLayoutParams(layoutParamsRotate);

            RelativeLayout.LayoutParams layoutParamsDelete =
                    (RelativeLayout.LayoutParams) ivDelete.getLayoutParams();
            layoutParamsDelete.setMargins(DensityUtils.dpToPx(context, -25.0F), 0, 0, DensityUtils.dpToPx(context, -25.0F));
            ivDelete.setLayoutParams(layoutParamsDelete);
        }
    }

    /**
     * Selected state shows the frame background and the delete handle, plus the rotate handle only
     * when no name is shown. Deselecting clears the background and hides both handles. INVISIBLE
     * keeps the handles' space, so the layout does not shift when selection toggles.
     */
    public void setCheck(boolean check) {
        if (check) {//勾选
            stickerLayout.setBackgroundResource(DrawableIds.hy_icon_xuankuang);
            if (hasUserName) {
                ivRotate.setVisibility(INVISIBLE);
            } else {
                ivRotate.setVisibility(VISIBLE);
            }
            ivDelete.setVisibility(VISIBLE);

        } else {//未勾选
            // Resource id 0 removes the background.
            stickerLayout.setBackgroundResource(0);
            ivRotate.setVisibility(INVISIBLE);
            ivDelete.setVisibility(INVISIBLE);
        }
    }

    /**
     * Text must be non-null. An empty string hides the label with GONE, so it takes no space, and
     * clears the flag. The rotate handle only reflects the change after the next setCheck call.
     */
    public void setUserName(String text) {
        if (text.length() > 0) {
            userName.setVisibility(VISIBLE);
            userName.setText(text);
            hasUserName = true;
        } else {
            userName.setVisibility(GONE);
            hasUserName = false;
        }
    }
}
