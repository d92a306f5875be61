/*
 * Shared base for screens where a product's name, quantity, price and photos are entered. onCreate
 * sets the layout, binds the views through ButterKnife, then runs initViews and
 * applyInputBackground. Subclasses hook in through setupBeforeBind, initViews, onInputChanged and
 * hasUnsavedChanges. On every edit, each field's watcher recomputes one of the public valid flags
 * and then calls onInputChanged, so a subclass reads fresh flags there. Back navigation, from the
 * title buttons or the system back key, asks hasUnsavedChanges and shows a confirm dialog first
 * when that returns true.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.commodityManagement;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.xiaodupi.R2;
import com.ralrelio.xiaodupi.view.dialog.BaseTipsDialog;
import com.ralrelio.xiaodupi.view.dialog.PhotoBrowserDialog;

import java.util.ArrayList;

import unnamed.BaseActivity3;
import unnamed.ClickGuard;
import unnamed.DensityUtils;
import unnamed.DeviceUtils;
import unnamed.DrawableRes;
import unnamed.LayoutIds;
import unnamed.StyleRes;
import unnamed.UrlCodec;
import unnamed.ViewIds2;

// 商品添加和编辑页面的基类
public class BaseCommodityEditActivity extends BaseActivity3 {

    @BindView(R2.id.title_img)
    public ImageView titleImg;

    @BindView(R2.id.tv_commodity_remind_product_name)
    public TextView nameRemindTv;
    @BindView(R2.id.tv_commodity_remind_product_number)
    public TextView numberRemindTv;
    @BindView(R2.id.tv_commodity_remind_product_price)
    public TextView priceRemindTv;

    @BindView(R2.id.et_commodity_name)
    public EditText nameEdtTxt;
    @BindView(R2.id.et_commodity_number)
    public EditText numberEdtTxt;
    @BindView(R2.id.et_commodity_price)
    public EditText priceEdtTxt;

    @BindView(R2.id.iv_clear_commodity_name)
    public ImageView nameClearImg;
    @BindView(R2.id.iv_clear_commodity_number)
    public ImageView numberClearImg;
    @BindView(R2.id.iv_clear_commodity_price)
    public ImageView priceClearImg;

    @BindView(R2.id.iv_commodity_edit_notice)
    public ImageView editNoticeImg;

    @BindView(R2.id.rv_commodity_add_photos)
    public RecyclerView photosRecyclerView;
    @BindView(R2.id.iv_photos_bac)
    public ImageView photosBacImg;

    /**
     * Set only by the watchers in bindInputListeners, these start false. Each is true only while
     * its field holds non-empty text inside its allowed range.
     */
    public boolean nameValid;
    public boolean numberValid;
    public boolean priceValid;

    /**
     * Inflated layout kept for subclasses; onCreate assigns it before binding.
     */
    public View rootView;

    /**
     * Hook that runs after super.onCreate but before ButterKnife.bind, so the bound view fields
     * are still null here.
     */
    public void setupBeforeBind() {
    }

    /**
     * Called once from onCreate after binding. Overrides must call super so the watchers and photo
     * margins get set up.
     */
    public void initViews() {
        bindInputListeners();
        adjustPhotoLayout();
    }

    /**
     * On tablets, as DeviceUtils.isTablet reports them, the three inputs get the boxed input
     * drawable; elsewhere the layout's own background stays. Runs after initViews.
     */
    public void applyInputBackground() {
        if (DeviceUtils.isTablet(this)) {
            nameEdtTxt.setBackgroundResource(DrawableRes.shape_commodity_input_box);
            numberEdtTxt.setBackgroundResource(DrawableRes.shape_commodity_input_box);
            priceEdtTxt.setBackgroundResource(DrawableRes.shape_commodity_input_box);
        }
    }

    /**
     * Hook fired from each field's afterTextChanged, which Android calls after onTextChanged, so
     * the valid flags already match the current text.
     */
    public void onInputChanged() {
    }

    /**
     * The base screen reports no unsaved changes, so back exits at once unless a subclass
     * overrides this.
     */
    public boolean hasUnsavedChanges() {
        return false;
    }

    public void showPhotoBrowser(ArrayList<String> photos, int position) {
        new PhotoBrowserDialog(this, photos, position).show();
    }

    public final void bindInputListeners() {
        nameEdtTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text longer than 30 by UrlCodec.getTextLength shows the reminder and leaves
                // nameValid false. Non-empty text within the limit hides the reminder and sets the
                // flag true. Empty text only clears the flag and leaves the reminder as it was.
                if (UrlCodec.getTextLength(s) > 30f) {
                    nameRemindTv.setText("商品名字不能超过30个字啊！");
                    nameRemindTv.setVisibility(View.VISIBLE);
                } else if (!TextUtils.isEmpty(s)) {
                    nameRemindTv.setVisibility(View.GONE);
                    nameValid = true;
                    return;
                }
                nameValid = false;
            }

            @Override
            public void afterTextChanged(Editable s) {
                onInputChanged();
            }
        });

        numberEdtTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Allowed range is 1..9999 inclusive. For example, "0" shows the low reminder,
                // "10000" shows the high one, and "25" hides the reminder and sets numberValid.
                // Every branch that does not return falls through to false.
                if (!TextUtils.isEmpty(s) && (Long.parseLong(s.toString()) < 1)) {
                    numberRemindTv.setText("商品数量不可以少于1噢～");
                    numberRemindTv.setVisibility(View.VISIBLE);
                } else if (!TextUtils.isEmpty(s) && Long.parseLong(s.toString()) > 9999) {
                    numberRemindTv.setText("商品数量不可以超过9999噢~");
                    numberRemindTv.setVisibility(View.VISIBLE);
                } else if (!TextUtils.isEmpty(s)) {
                    numberRemindTv.setVisibility(View.GONE);
                    numberValid = true;
                    return;
                }
                numberValid = false;
            }

            @Override
            public void afterTextChanged(Editable s) {
                onInputChanged();
            }
        });

        priceEdtTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same pattern as quantity, but on trimmed text with range 1..500000. So "500001"
                // shows the high reminder and "1" is accepted.
                if (!TextUtils.isEmpty(s) && (Long.parseLong(s.toString().trim()) < 1)) {
                    priceRemindTv.setText("商品价格不可以低于1噢~");
                    priceRemindTv.setVisibility(View.VISIBLE);
                } else if (!TextUtils.isEmpty(s) && Long.parseLong(s.toString().trim()) > 500000) {
                    priceRemindTv.setText("商品价格不可以高于500000噢~");
                    priceRemindTv.setVisibility(View.VISIBLE);
                } else if (!TextUtils.isEmpty(s)) {
                    priceRemindTv.setVisibility(View.GONE);
                    priceValid = true;
                    return;
                }
                priceValid = false;
            }

            @Override
            public void afterTextChanged(Editable s) {
                onInputChanged();
            }
        });

        // Each clear icon is visible only while its own field has focus, so it always clears the
        // field being edited.
        nameEdtTxt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                nameClearImg.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
            }
        });

        numberEdtTxt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                numberClearImg.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
            }
        });

        priceEdtTxt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                priceClearImg.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Margins scale with screen width in pixels. On a 1080 px wide screen the backdrop gets 43 px
     * side margins (1080*0.04, truncated) and a 6 dp top margin. The photo grid is offset 108 px
     * from the left and 162 px from the top. Both layout params objects are changed in place.
     */
    public final void adjustPhotoLayout() {
        int screenW = DeviceUtils.getScreenWidth(this);
        RelativeLayout.LayoutParams titleImgParams = (RelativeLayout.LayoutParams) photosBacImg.getLayoutParams();
        titleImgParams.setMargins((int) (screenW * 0.04), DensityUtils.dpToPx(this, 6.0f), (int) (screenW * 0.04), 0);
        titleImgParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        RelativeLayout.LayoutParams photoViewParams = (RelativeLayout.LayoutParams) photosRecyclerView.getLayoutParams();
        photoViewParams.setMargins((int) (screenW * 0.1), (int) (screenW * 0.15), 0, 0);
    }

    @Override
    public void onClick(View view) {
        // When ClickGuard.onClick returns true, this click is dropped.
        if (ClickGuard.onClick(view)) {
            return;
        }
        // Both title back buttons share the unsaved-changes check with onBackPressed.
        if (view.getId() == ViewIds2.left_btn || view.getId() == ViewIds2.back_btn) {
            if (hasUnsavedChanges()) {
                showExitDialog();
            } else {
                super.onBackButtonClick(view);
            }
        }
    }

    /**
     * Two-button confirm dialog. Only a click reported as "rightButton" finishes the activity; any
     * other button name does nothing here.
     */
    public final void showExitDialog() {
        BaseTipsDialog baseTipsDialog = new BaseTipsDialog(this, StyleRes.DialogTheme);
        baseTipsDialog.show();
        baseTipsDialog.showButtons(2, "取消", "确定");
        baseTipsDialog.listener = new BaseTipsDialog.OnButtonClickListener() {
            @Override
            public void onButtonClick(String buttonName) {
                if (buttonName.equals("rightButton")) {
                    finish();
                }
            }
        };
        baseTipsDialog.show();
    }

    /**
     * Setting empty text fires the watcher, so the field's valid flag goes false and
     * onInputChanged runs.
     */
    @OnClick(R2.id.iv_clear_commodity_name)
    public void clearCommodityName() {
        nameEdtTxt.setText("");
    }

    @OnClick(R2.id.iv_clear_commodity_number)
    public void clearCommodityNumber() {
        numberEdtTxt.setText("");
    }

    @OnClick(R2.id.iv_clear_commodity_price)
    public void clearCommodityPrice() {
        priceEdtTxt.setText("");
    }

    /**
     * System back follows the same rule as the title back buttons.
     */
    @Override
    public void onBackPressed() {
        if (hasUnsavedChanges()) {
            showExitDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate and before binding, so ButterKnife can find
        // every view. initViews and applyInputBackground come last because they use the bound
        // fields.
        rootView = getLayoutInflater().inflate(LayoutIds.activity_base_commodity_edit, null);
        setContentView(rootView);
        super.onCreate(savedInstanceState);
        setupBeforeBind();
        ButterKnife.bind(this);
        initViews();
        applyInputBackground();
    }
}
