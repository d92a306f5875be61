/*
 * Runs a doodle screen with an optional background image passed by file path and a DrawView with
 * undo and redo. It also has five pen-width tools and a horizontal colour strip with a floating
 * indicator. Pen buttons call selectPen, which checks the chosen PickItemView, unchecks the
 * previous one and passes the matching width to the DrawView. Indicator placement needs view sizes
 * read in onWindowFocusChanged, so the indicator cannot move before then. Finishing crops the
 * drawing to its drawn area, widened where it is narrower than 50dp, saves it as a PNG and returns
 * RESULT_OK. If nothing was drawn, it returns RESULT_CANCELED.
 */
package com.ralrelio.xiaodupi.controller.main.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.R;
import com.ralrelio.xiaodupi.controller.main.mine.view.ColorIndicatorView;
import com.ralrelio.xiaodupi.controller.main.mine.view.PickItemView;
import com.ralrelio.xiaodupi.controller.main.mine.view.colorpicker.LineColorPicker;
import com.ralrelio.xiaodupi.controller.main.mine.view.drawview.views.DrawView;

import java.io.File;
import java.util.ArrayList;

import unnamed.BaseActivity3;
import unnamed.BitmapUtils;
import unnamed.ColorChangedListener;
import unnamed.DensityUtils;
import unnamed.DrawResultType;
import unnamed.LayoutIds;
import unnamed.PathValidator;
import unnamed.TouchListener;

public class DoodleActivity extends BaseActivity3 {

    /**
     * Maps pen indexes 0 to 4 to the width passed to DrawView.setPenWidth. selectPen relies on
     * these keys matching the five positions of paintPickItems.
     */
    public static final SparseIntArray PEN_WIDTHS = new SparseIntArray();

    static {
        PEN_WIDTHS.put(0, 4);
        PEN_WIDTHS.put(1, 8);
        PEN_WIDTHS.put(2, 12);
        PEN_WIDTHS.put(3, 20);
        PEN_WIDTHS.put(4, 32);
    }

    @BindView(R.id.background_img)
    public ImageView rootView;
    @BindView(R.id.draw_view)
    public DrawView drawView;
    @BindView(R.id.undo)
    public ScaleButton undoBtn;
    @BindView(R.id.redo)
    public ScaleButton redoBtn;
    @BindView(R.id.paint_pick_1)
    public PickItemView paintPick1;
    @BindView(R.id.paint_pick_2)
    public PickItemView paintPick2;
    @BindView(R.id.paint_pick_3)
    public PickItemView paintPick3;
    @BindView(R.id.paint_pick_4)
    public PickItemView paintPick4;
    @BindView(R.id.paint_pick_5)
    public PickItemView paintPick5;
    @BindView(R.id.color_picker)
    public LineColorPicker colorPicker;
    @BindView(R.id.current_color)
    public ImageView currentColor;
    @BindView(R.id.color_indicator)
    public ColorIndicatorView colorIndicatorView;
    @BindView(R.id.color_picker_layout)
    public RelativeLayout colorPickerLayout;
    @BindView(R.id.color_round_layout)
    public RelativeLayout colorRoundLayout;
    /**
     * Strip colours from left to right. The array length sets the swatch width used to place the
     * indicator, and defaultColorIndex points into it.
     */
    public String[] paintColors = new String[]{
            "#ff7979",
            "#ffa879",
            "#ffc879",
            "#ffee79",
            "#e7ff63",
            "#b4ff63",
            "#73f063",
            "#54eaa8",
            "#26e8d8",
            "#26d3e8",
            "#3fb6ed",
            "#4d96e9",
            "#4d7de9",
            "#6367f3",
            "#9663f3",
            "#b863f3",
            "#ec6dff",
            "#ff7fd0",
            "#ffffff",
            "#b6b6b6",
            "#000000"
    };

    /**
     * Strip width in pixels, read in onWindowFocusChanged. It is 0 until then, so moveIndicator
     * ignores every offset before that.
     */
    public int pickerWidth;
    /**
     * Added to a touch x on the strip to give the indicator's left margin. Both offsets are
     * computed in onWindowFocusChanged.
     */
    public int indicatorOffsetX;
    public int indicatorOffsetY;
    /**
     * -1 means no pen is selected yet, so the first selectPen call has no previous item to
     * uncheck.
     */
    public int selectedPenIndex = -1;
    /**
     * Index 18 is the entry "#ffffff". It sets the initial picker selection, the preview swatch
     * and the indicator's starting position.
     */
    public int defaultColorIndex = 18;
    /**
     * Filled in onCreate in tool order, so a pen's list position equals its pen index.
     */
    public ArrayList<PickItemView> paintPickItems = new ArrayList<>();

    /**
     * INVISIBLE rather than GONE keeps each button's layout space, so neighbouring views do not
     * move as undo and redo become available.
     */
    public final void updateUndoRedoButtons() {
        if (!drawView.canUndo()) {
            undoBtn.setVisibility(View.INVISIBLE);
        } else {
            undoBtn.setVisibility(View.VISIBLE);
        }
        if (!drawView.canRedo()) {
            redoBtn.setVisibility(View.INVISIBLE);
        } else {
            redoBtn.setVisibility(View.VISIBLE);
        }
    }

    public final void setupDrawListener() {
        drawView.setOnDrawViewListener(new DrawView.OnDrawViewListener() {

            @Override
            public void onDrawStart() {

            }

            @Override
            public void onDrawChanged() {
                // canUndo and canRedo are re-checked on every change, not only at the end of a
                // stroke.
                updateUndoRedoButtons();
            }

            @Override
            public void onDrawEnd() {
                updateUndoRedoButtons();
            }
        });
    }

    public final void moveIndicator(float offset) {
        // Offsets at 0, at the strip width or beyond leave the indicator where it is.
        if (offset > 0 && offset < pickerWidth) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) colorIndicatorView.getLayoutParams();
            params.leftMargin = (int) offset + indicatorOffsetX;
            params.topMargin = indicatorOffsetY;
            colorIndicatorView.setLayoutParams(params);
        }
    }

    @OnClick({R.id.cancel_btn})
    public void cancel() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @OnClick({R.id.tool_1})
    public void clickPaint1() {
        selectPen(0);
    }

    @OnClick({R.id.tool_2})
    public void clickPaint2() {
        selectPen(1);
    }

    @OnClick({R.id.tool_3})
    public void clickPaint3() {
        selectPen(2);
    }

    @OnClick({R.id.tool_4})
    public void clickPaint4() {
        selectPen(3);
    }

    @OnClick({R.id.tool_5})
    public void clickPaint5() {
        selectPen(4);
    }

    @OnClick(R.id.finish_btn)
    public void finishDoodle() {
        // The bitmap is exported before the drawing check. The min and max bounds below are used
        // as pixel coordinates in this bitmap.
        Bitmap bmp = (Bitmap) drawView.export(DrawResultType.BITMAP);
        if (drawView.hasDrawing()) {

            float left = drawView.minX;
            float right = drawView.maxX;
            float top = drawView.minY;
            float bottom = drawView.maxY;

            float offsetX;
            float offsetY;

            // widen a drawn area smaller than 50dp, clamped to the bitmap bounds
            int width_threshold = DensityUtils.dp2px(getApplicationContext(), 50.0F);
            int height_threshold = DensityUtils.dp2px(getApplicationContext(), 50.0F);
            // Example with a 150px threshold: left 30 and right 40 give offsetX 75 and left -45.
            // The 45px overflow moves right to 85 and left becomes 0, then adding 75 gives right
            // 160, a 160px-wide crop. A 10px span away from the edges also ends up 160px wide,
            // centred on the original span.
            if (right - left < width_threshold) {
                // Integer division, so an odd threshold is rounded down.
                offsetX = width_threshold / 2;
                left -= offsetX;
                // Width cut off at the left edge is moved to the right side, so the widened span
                // keeps its full width where it can.
                if (left < 0) {
                    right += -left;
                    left = 0;
                }
                right += offsetX;
                // Clamping at the right edge can leave the span narrower than the threshold when
                // the bitmap itself is that narrow.
                if (right > bmp.getWidth()) {
                    right = bmp.getWidth();
                }
            }

            if (bottom - top < height_threshold) {
                offsetY = height_threshold / 2;
                top -= offsetY;
                if (top < 0) {
                    bottom += -top;
                    top = 0;
                }
                bottom += offsetY;
                if (bottom > bmp.getHeight()) {
                    bottom = bmp.getHeight();
                }
            }

            // The float bounds are truncated toward zero by the int casts.
            Bitmap cropped = Bitmap.createBitmap(bmp, (int) left, (int) top, (int) (right - left), (int) (bottom - top));
            // The full-size export is released once the crop has been made.
            bmp.recycle();

            // The name is the current time in milliseconds followed by ".png".
            BitmapUtils.saveBitmap(cropped, getApplicationContext(), System.currentTimeMillis() + ".png");

            // The result Intent carries no extras, so the caller learns only RESULT_OK. The image
            // exists only as the saved file.
            setResult(Activity.RESULT_OK, new Intent());
            cropped.recycle();
        } else {
            // When nothing was drawn, no file is written.
            setResult(Activity.RESULT_CANCELED);
        }

        finish();
    }

    @OnClick(R.id.undo)
    public void undoClick() {
        // The check stops a click that arrives with empty history from reaching the DrawView.
        if (drawView.canUndo()) {
            drawView.undo();
            updateUndoRedoButtons();
        }
    }

    @OnClick(R.id.redo)
    public void redoClick() {
        if (drawView.canRedo()) {
            drawView.redo();
            updateUndoRedoButtons();
        }
    }

    public final void selectPen(int index) {
        // Re-selecting the current pen does nothing. Valid indexes are 0 to 4. For example,
        // selectPen(3) after the default 2 sets width 20, checks paintPick4 and unchecks
        // paintPick3.
        if (index != selectedPenIndex) {
            drawView.setPenWidth(PEN_WIDTHS.get(index));
            if (paintPickItems.get(index) != null) {
                paintPickItems.get(index).setChecked(true);
            }
            if (selectedPenIndex >= 0 && selectedPenIndex < paintPickItems.size()) {
                if (paintPickItems.get(selectedPenIndex) != null) {
                    paintPickItems.get(selectedPenIndex).setChecked(false);
                }
            }
            selectedPenIndex = index;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(LayoutIds.activity_doodle);
        super.onCreate(savedInstanceState);
        setStatusBarTransparent(false);
        ButterKnife.bind(this);

        // The background file is decoded and then deleted whether or not decoding succeeded, so
        // the caller's file is consumed either way.
        String imgFilePath = getIntent().getStringExtra("DoodleBg");
        if (imgFilePath != null) {
            Bitmap bm = BitmapFactory.decodeFile(imgFilePath);
            if (bm != null)
                rootView.setImageBitmap(bm);
            PathValidator.deleteFile(new File(imgFilePath));
        }

        paintPickItems.add(paintPick1);
        paintPickItems.add(paintPick2);
        paintPickItems.add(paintPick3);
        paintPickItems.add(paintPick4);
        paintPickItems.add(paintPick5);

        // Starts with the middle pen, whose width is 12.
        selectPen(2);

        // Colours are parsed once here; Color.parseColor throws on a malformed entry.
        int[] colors = new int[paintColors.length];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = Color.parseColor(paintColors[i]);
        }

        // A chosen colour goes to three places: the pen, the preview swatch and the indicator's
        // inner image.
        colorPicker.setOnColorChangedListener(new ColorChangedListener() {
            @Override
            public void onColorChanged(int color) {
                drawView.setPenColor(color);
                currentColor.setBackgroundColor(color);
                colorIndicatorView.currentImg.setBackgroundColor(color);
            }
        });
        colorPicker.setOnTouchListener(new TouchListener() {
            @Override
            public void onTouch(MotionEvent ev) {
                // Down and move put the indicator in its active state under the finger. Up moves
                // it once more and switches it back.
                switch (ev.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        moveIndicator(ev.getX());
                        colorIndicatorView.setStatus(true);
                        break;
                    case MotionEvent.ACTION_UP:
                        moveIndicator(ev.getX());
                        colorIndicatorView.setStatus(false);
                        break;
                    default:
                        break;
                }
            }
        });
        colorPicker.setColors(colors);
        colorPicker.setSelectedColor(colors[defaultColorIndex]);

        currentColor.setBackgroundColor(colors[defaultColorIndex]);

        setupDrawListener();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Read here rather than in onCreate, because views have no size before layout.
        pickerWidth = colorPicker.getWidth();

        // Subtracting half the indicator width centres it on the touched x. The vertical offset
        // aligns the middle of indicatorImg with the middle of the picker layout.
        indicatorOffsetX = colorPickerLayout.getLeft() + colorRoundLayout.getLeft() - colorIndicatorView.getWidth() / 2;
        indicatorOffsetY = colorPickerLayout.getTop() + colorPickerLayout.getHeight() / 2 -
                colorIndicatorView.indicatorImg.getHeight() / 2 - colorIndicatorView.indicatorImg.getTop();

        // Centres the indicator on the default swatch. With a 420px strip and 21 colours each
        // swatch is 20px, so index 18 gives 20 × 18.5 = 370, which is inside the strip.
        moveIndicator((float) colorPicker.getWidth() / paintColors.length * (0.5f + defaultColorIndex));

    }
}
