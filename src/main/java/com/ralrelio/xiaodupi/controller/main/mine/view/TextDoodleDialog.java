/*
 * Lets the user type text, pick its color from a row of swatches, and save the text as a
 * transparent PNG whose path goes to a TextDoodleCallback. onCreateView wires the listeners and
 * applies the default swatch. The picker listeners keep selectedColor, the editor color and the
 * indicator position in step. renderTextBitmap reads selectedColor and the widths of the editor
 * and preview views when the confirm button is pressed. Indicator offsets are measured once after
 * the first layout pass, and a decor-view listener lifts the bottom bar above the soft keyboard
 * until onDestroyView removes it.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ralrelio.component.base.fragment.BaseDialogFragment;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.main.mine.view.colorpicker.LineColorPicker;

import unnamed.BitmapUtils;
import unnamed.ClickGuard;
import unnamed.DeviceUtils;
import unnamed.DrawableRes;
import unnamed.LayoutRes;
import unnamed.OnColorChangedListener;
import unnamed.OnPickerTouchListener;

/**
 * Description: 涂鸦文字编辑对话框
 */
public class TextDoodleDialog extends BaseDialogFragment{

    @BindView(6223)
    public ScaleButton rightBtn;               // 右边按钮
    @BindView(5826)
    public ScaleButton backBtn;                //返回按钮
    @BindView(5194)
    public LineColorPicker colorPicker;        //上方颜色滚动条
    @BindView(5239)
    public ImageView currentColor;             //当前选中颜色
    @BindView(5193)
    public ColorIndicatorView colorIndicatorView;   //底下移动小圆点
    @BindView(5195)
    public RelativeLayout colorPickerLayout;   //颜色选择器布局
    @BindView(5196)
    public RelativeLayout colorRoundLayout;    //底部颜色圆点布局
    @BindView(5284)
    public EditText editContent;            //编辑文字框
    @BindView(6681)
    public TextView textContent;           //编辑文字的预览
    @BindView(6251)
    public RelativeLayout rlBottom;        //底部布局

    /**
     * Last keyboard state seen by the decor layout listener; the bottom margin is rewritten only
     * when a new reading differs from it.
     */
    public boolean keyboardShown = false;

    /**
     * Kept so onDestroyView can detach the listener from the activity's decor view, which outlives
     * this dialog's views.
     */
    private View decorLayoutView;
    private ViewTreeObserver.OnGlobalLayoutListener decorLayoutListener;

    public int selectedColor;                //选中的颜色值
    /**
     * Index into colorHexes, where 20 is the last of the 21 entries; it also sets the indicator's
     * start position, so it must stay below colorHexes.length.
     */
    public int selectedColorIndex = 20;     //默认黑色，数组的最后一个
    /**
     * Picker width in pixels, zero until the first layout pass, so moveIndicator ignores every x
     * before then.
     */
    public int pickerWidth;
    /**
     * Offsets that turn an x inside the picker into left and top margins for the indicator in
     * their shared parent; both are set once after layout.
     */
    public int indicatorOffsetX;
    public int indicatorOffsetY;
    public String[] colorHexes = new String[]{ //颜色块的颜色Hex值
            "#ff7979", "#ffa879", "#ffc879", "#ffee79", "#e7ff63","#b4ff63","#73f063",
            "#54eaa8", "#26e8d8", "#26d3e8", "#3fb6ed", "#4d96e9","#4d7de9","#6367f3",
            "#9663f3", "#b863f3", "#ec6dff", "#ff7fd0", "#ffffff", "#b6b6b6", "#000000"};
    /**
     * Gets onSave with the file path or onCancel; every use checks for null, so with no callback
     * the confirm button still writes the file but nobody hears about it.
     */
    public TextDoodleCallback callback;

    @Override
    public int getLayoutRes() {
        return LayoutRes.dialog_edit_text;
    }

    @Override
    public boolean isClickToDismiss() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The bound view fields are used right after this call, so they must already be set when
        // super.onCreateView returns.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        backBtn.setBackgroundResource(DrawableRes.common_icon_guanbi);
        rightBtn.setBackgroundResource(DrawableRes.common_icon_queding);
        setUpListeners();
        // Parses each hex string once; the same int array feeds the picker and the starting editor
        // color, swatch and selectedColor, so all of them begin on the same entry.
        int[] hexColors = new int[colorHexes.length];
        for (int i = 0; i < hexColors.length; i++) {
            hexColors[i] = Color.parseColor(colorHexes[i]);
        }
        selectedColor = hexColors[selectedColorIndex];
        editContent.setTextColor(hexColors[selectedColorIndex]);
        colorPicker.setColors(hexColors);
        colorPicker.setSelectedColor(hexColors[selectedColorIndex]);
        currentColor.setBackgroundColor(hexColors[selectedColorIndex]);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The decor view belongs to the activity, so its listener is removed here; otherwise it
        // would keep running against this dialog's destroyed views.
        if (decorLayoutView != null && decorLayoutListener != null) {
            decorLayoutView.getViewTreeObserver().removeGlobalOnLayoutListener(decorLayoutListener);
        }
        decorLayoutView = null;
        decorLayoutListener = null;
        super.onDestroyView();
    }

    public final void setUpListeners() {
        colorPicker.setOnColorChangedListener(new OnColorChangedListener() {
            @Override
            public void onColorChanged(int color) {
                // renderTextBitmap paints with selectedColor, so a pick changes both the live
                // editor text and the saved image.
                selectedColor = color;
                editContent.setTextColor(color);
                currentColor.setBackgroundColor(color);
                colorIndicatorView.currentImg.setBackgroundColor(color);
            }
        });
        colorPicker.setOnTouchListener(new OnPickerTouchListener() {
            @Override
            public void onTouch(MotionEvent event) {
                // Down and move drag the indicator and set its status true; up moves it once more
                // and sets it false; other actions, such as cancel, change nothing.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        moveIndicator(event.getX());
                        colorIndicatorView.setStatus(true);
                        break;
                    case MotionEvent.ACTION_UP:
                        moveIndicator(event.getX());
                        colorIndicatorView.setStatus(false);
                        break;
                }
            }
        });

        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A true result from ClickGuard drops the click before anything is saved.
                if (ClickGuard.onClick(v)) return;
                // Empty text saves nothing and is reported as a cancel.
                if (TextUtils.isEmpty(editContent.getText().toString())) {
                    if (callback != null) callback.onCancel();
                    return;
                }
                // The file name is the current time in milliseconds plus .png, so saves made in
                // different milliseconds get different names.
                String filePath = BitmapUtils.saveBitmap(renderTextBitmap(), getContext(), System.currentTimeMillis() + ".png");
                if (callback != null) {
                    callback.onSave(filePath);
                }
            }
        });

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.onClick(v)) return;
                if (callback != null) callback.onCancel();
            }
        });
        // Sizes are zero before layout, so the offsets are read in the first global layout
        // callback, which then removes itself so it runs once. The start x is the centre of the
        // selected slot when the picker is treated as 21 equal slots: with pickerWidth 1050 each
        // slot is 50 wide, and index 20 gives 50 * 20.5 = 1025.
        currentColor.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                pickerWidth = colorPicker.getWidth();
                indicatorOffsetX = colorPickerLayout.getLeft() + colorRoundLayout.getLeft() - colorIndicatorView.getWidth()/2;
                // Centres the indicator image on the picker's vertical middle, subtracting the
                // image's own top offset inside the indicator view.
                indicatorOffsetY = colorPickerLayout.getTop() + colorPickerLayout.getHeight()/2 -
                        (colorIndicatorView.indicatorImg.getHeight()/2) -colorIndicatorView.indicatorImg.getTop();
                float x = pickerWidth / (float) colorHexes.length * (selectedColorIndex + 0.5f);
                moveIndicator(x);
                currentColor.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });

        final View decorView = getActivity().getWindow().getDecorView();
        decorLayoutView = decorView;
        decorLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                //判断窗口可见区域大小
                Rect r = new Rect();
                // Compares the visible frame with the decor height. With a 2000 px decor and a
                // 1200 px visible frame the ratio is 0.6, below 0.8, so the keyboard counts as
                // shown and the bottom bar gets an 800 px bottom margin. When the keyboard is
                // hidden the margin goes back to 0.
                decorView.getWindowVisibleDisplayFrame(r);
                //如果Window可见区域高度小于整个窗口高度的80%，则表示软键盘显示中，否则软键盘未显示。
                int heightDiff = r.bottom - r.top;
                int heightVisiable = decorView.getHeight();
                int KeyboardHeight = heightVisiable - heightDiff;
                boolean keyboardShown = (double) heightDiff / heightVisiable < 0.8 ? true : false;
                // Margins change only when the state flips, so repeated layouts in the same state
                // do not request another layout.
                if (keyboardShown != TextDoodleDialog.this.keyboardShown) {
                    RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) rlBottom.getLayoutParams();
                    linearParams.setMargins(0, 0, 0, !keyboardShown?0: KeyboardHeight);//主要是这里控制着输入框的位置
                    rlBottom.setLayoutParams(linearParams);
                }
                TextDoodleDialog.this.keyboardShown = keyboardShown;
            }
        };
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(decorLayoutListener);

        editContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The preview mirrors the editor, and its measured width later limits the width of
                // the saved bitmap.
                textContent.setText(editContent.getText().toString());
            }
        });

    }

    /**
     * x is relative to the picker; values at or beyond either edge, and any value while
     * pickerWidth is still zero, leave the indicator where it is.
     */
    public final void moveIndicator(float x) {
        if (x > 0 && x < pickerWidth) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) colorIndicatorView.getLayoutParams();
            params.leftMargin = (int) x + indicatorOffsetX;
            params.topMargin = indicatorOffsetY;
            colorIndicatorView.setLayoutParams(params);
        }
    }




    /**
     * Draws the editor text at 16dp in selectedColor into a new ARGB_8888 bitmap. The width is the
     * smaller of the editor width and the preview width plus 10dp. Text that spans several lines
     * is start-aligned, and a single line is centred.
     */
    public Bitmap renderTextBitmap() {
        TextPaint textPaint = new TextPaint();
        String text = editContent.getText().toString();

        int width = Math.min(editContent.getWidth(), textContent.getWidth() +
                (int)(1.0f * 10 *  getContext().getResources().getDisplayMetrics().density));

        textPaint.setColor(selectedColor);
        textPaint.setAntiAlias(true);

        textPaint.setTextSize(1.0f * 16 *  getContext().getResources().getDisplayMetrics().density);
        StaticLayout layout = new StaticLayout(text, textPaint, width,  editContent.getLineCount() > 1 ?  Layout.Alignment.ALIGN_NORMAL : Layout.Alignment.ALIGN_CENTER, 1.0f, 0, true);
        int screenWidth =  DeviceUtils.getScreenWidth(getContext());
        int screenHeight =  DeviceUtils.getScreenHeight(getContext());


        /**
         * 处理层高度超过了屏幕高度，按屏幕宽高比重新计算宽度
         */
        if (layout.getHeight() > screenHeight) {
            // Text taller than the screen is re-wrapped to the screen's aspect ratio while keeping
            // about the same area. For example, height 4000 at width 500 on a 1000 x 2000 screen
            // gives a ratio of 2, and 4000 * 500 / 2 = 1000000, so the new width is 1000. The new
            // layout is always centred.
            float screenRate = 1.0f * screenHeight / screenWidth;
            float rate = layout.getHeight() * width / screenRate;
            width = (int)Math.sqrt(rate);
            layout = new StaticLayout(text, textPaint, width, Layout.Alignment.ALIGN_CENTER, 1.0f, 0, true);
        }

        Bitmap bitmap = Bitmap.createBitmap(width, layout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.translate(0, 0);
        // Clears every pixel to transparent, so only the drawn text is opaque in the saved PNG.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        layout.draw(canvas);
        return bitmap;
    }


    /**
     * Implemented by the host to take the saved image path, or to learn that the user left without
     * saving.
     */
    public interface TextDoodleCallback {
        void onSave(String filePath);
        void onCancel();
    }
}
