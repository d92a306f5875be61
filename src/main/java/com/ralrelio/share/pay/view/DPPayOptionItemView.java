/*
 * Shows one selectable payment option: an inflated layout with a background, an icon, a name and a
 * check mark whose look follows the selected flag. bind stores the pay type, position and
 * listener, sets the icon and label chosen by the type string, and sizes the item for compact or
 * full mode. A click goes through choose, which marks the item selected and reports type and
 * position to the listener; turning an item off is left to callers through setSelcted.
 */
package com.ralrelio.share.pay.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.xutils.common.util.DensityUtil;

import unnamed.Dimens;
import unnamed.Drawables;
import unnamed.ImageSizeUtils;
import unnamed.Layouts;

/**
 * 支付选项
 */
public class DPPayOptionItemView extends ConstraintLayout {

    @BindView(2543)
    public ImageView ivBg;
    @BindView(2548)
    public ImageView ivIcon;
    @BindView(2740)
    public TextView tvName;
    @BindView(2545)
    public ImageView ivCheckState;
    @BindView(2672)
    public Space space2;

    public OnOptionSelectedListener listener;
    /**
     * Kept across bind calls, so rebinding redraws the current state rather than resetting it.
     */
    public boolean selected;
    public String payType;
    public int position;

    public interface OnOptionSelectedListener {
        void onSelected(String payType, int position, boolean isSelect);
    }

    public DPPayOptionItemView(Context context) {
        this(context, null);
    }

    public DPPayOptionItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DPPayOptionItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the layout's children are added under this view;
        // ButterKnife.bind must follow so the ids can be found.
        inflater.inflate(Layouts.view_pay_option_item, this, true);
        ButterKnife.bind(this);
    }

    public void bind(String payType, int position, OnOptionSelectedListener listener, boolean isCompactMode) {
        // An empty or null type leaves the view unchanged, which also keeps the switches below
        // from receiving a null string.
        if (TextUtils.isEmpty(payType)) {
            return;
        }
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) space2.getLayoutParams();
        // The second entry of ImageSizeUtils.getSize is taken as the icon height; the top margin
        // is half of it less 1dp, so with 60px and 1dp at 3px it is (60 - 3) / 2 = 28 under
        // integer division.
        int iconHeight = ImageSizeUtils.getSize(ivIcon)[1];
        layoutParams.topMargin = (iconHeight - DensityUtil.dip2px(1)) / 2;
        space2.setLayoutParams(layoutParams);

        this.payType = payType;
        this.listener = listener;
        this.position = position;
        // Redraws the backgrounds for the state already held, since bind does not change selected.
        setSelcted(selected);
        ivIcon.setBackgroundResource(getIconRes(payType));
        tvName.setText(getLabel(payType));
        updateLayout(isCompactMode);
    }

    /**
     * Returns 0 for any type not in the switch, and setBackgroundResource(0) then clears the icon
     * background.
     */
    public final int getIconRes(String payType) {
        int res = 0;
        switch (payType) {
            case "weiXinApp":
                res = Drawables.image_zhifu_weixin;
                break;
            case "alipay":
                res = Drawables.image_zhifu_zhifubao;
                break;
            case "weiXinQuickResponse":
                res = Drawables.image_zhifu_weixinsaoma;
                break;
            case "alipayQuickResponse":
                res = Drawables.image_zhifu_zhifubaosaoma;
                break;
            case "crowdfunding":
                res = Drawables.image_zhifu_choukuan;
                break;
            case "QQApp":
                res = Drawables.image_zhifu_qq;
                break;
            case "QQQuickResponse":
                res = Drawables.pay_qq_quick_icon;
                break;
        }
        return res;
    }

    public final String getLabel(String payType) {
        // Unmatched types keep this default label.
        String payLabel = "未知类型";
        switch (payType) {
            case "weiXinApp":
                payLabel = "微信支付";
                break;
            case "alipay":
                payLabel = "支付宝";
                break;
            case "weiXinQuickResponse":
                payLabel = "微信扫码支付";
                break;
            case "alipayQuickResponse":
                payLabel = "支付宝扫码";
                break;
            case "crowdfunding":
                payLabel = "求助好友";
                break;
            case "QQApp":
                payLabel = "QQ支付";
                break;
            case "QQQuickResponse":
                payLabel = "QQ扫码";
                break;
        }
        return payLabel;
    }

    public final void updateLayout(boolean isCompactMode) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivBg.getLayoutParams();
        if (isCompactMode) {
            // Compact mode gives the background half of the full item width less 8dp, e.g. (300 -
            // 24) / 2 = 138px when the width is 300px and 8dp is 24px, with 4dp side margins and
            // no check mark; full mode uses the whole width and 8dp margins.
            layoutParams.width = (int) ((getResources().getDimension(Dimens
                    .dp_pay_dialog_item_width) - getResources().getDimension(Dimens.accurate_8dp)) / 2);
            ivCheckState.setVisibility(GONE);
            layoutParams.setMargins((int) getResources().getDimension(Dimens.accurate_4dp),
                    0, (int) getResources().getDimension(Dimens.accurate_4dp), 0);
        } else {
            layoutParams.width = (int) getResources().getDimension(Dimens.dp_pay_dialog_item_width);
            ivCheckState.setVisibility(VISIBLE);
            layoutParams.setMargins((int) getResources().getDimension(Dimens.accurate_8dp),
                    0, (int) getResources().getDimension(Dimens.accurate_8dp), 0);
        }
        ivBg.setLayoutParams(layoutParams);
    }

    @OnClick(2637)
    public void choose() {
        // An already selected item ignores the click, so tapping it never deselects it and the
        // listener is not called again; when it is called, isSelect is always true.
        if (selected) {
            return;
        }

        setSelcted(true);
        if (listener != null) {
            listener.onSelected(payType, position, selected);
        }
    }

    public void setSelcted(boolean selectState) {
        selected = selectState;
        // Both drawables are swapped together so the background and the check box always match the
        // flag.
        ivBg.setBackgroundResource(selectState ? Drawables.btn_zhifu_yixuan : Drawables.btn_zhifu_weixuan);
        ivCheckState.setBackgroundResource(selectState ? Drawables.image_zhifu_fuxuankuang_yixuan :
                Drawables.image_zhifu_fuxuankuang_weixuan);
    }

}
