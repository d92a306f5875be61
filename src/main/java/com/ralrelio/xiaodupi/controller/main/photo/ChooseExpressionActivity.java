/*
 * Lets the user pick at most one saved custom expression from a grid, or open a multi-photo picker
 * instead. onCreate loads the saved list into expressions. Every entry gets status 1, and the
 * entry named by the intent's extraChooseId gets 2. ExpressionAdapter then gives each grid cell
 * this activity as its check and add listener, so taps come back to onCheckChanged. That method
 * keeps selectedEntity and selectedView in step and switches the done label and the picture
 * button. While an entry is selected, clickPicture does nothing.
 */
package com.ralrelio.xiaodupi.controller.main.photo;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.main.chat.emoji.dialog.EmojiPreviewDialog;
import com.ralrelio.xiaodupi.controller.main.chat.friend.view.CustomItemView;
import com.ralrelio.xiaodupi.model.chat.CustomEmoticonEntity;
import com.ralrelio.xiaodupi.model.chat.CustomExpression;
import com.ralrelio.xiaodupi.utils.photopick.PhotoPickerActivity;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.AnimRes;
import unnamed.BaseActivity3;
import unnamed.DrawableRes;
import unnamed.LayoutIds;

public class ChooseExpressionActivity extends BaseActivity3 implements CustomItemView.OnCheckChangeListener, CustomItemView.OnAddExpressionListener {

    @BindView(5269)
    public Button doneBtn;

    @BindView(5427)
    public GridView gridView;

    @BindView(6085)
    public ScaleButton pictureBtn;

    @BindView(6086)
    public ImageView pictureDisableIV;

    @BindView(6719)
    public TextView titleText;
    /**
     * Backing list for the grid, replaced by loadExpressions; grid positions index straight into
     * it.
     */
    public ArrayList<CustomEmoticonEntity> expressions;
    /**
     * -1 when the intent carries no extraChooseId, which loadExpressions treats as no
     * preselection.
     */
    public long chooseId;
    /**
     * The cell showing selectedEntity, kept so a deselect can redraw it; both fields are set and
     * cleared together.
     */
    public CustomItemView selectedView = null;
    /**
     * Cleared after the first preselect in getView, so later rebinds of that cell cannot bring
     * back the intent's entry after the user changed the choice.
     */
    public boolean pendingSelect = true;
    public CustomEmoticonEntity selectedEntity;

    /**
     * Always false, so the selection is never reported as full; the single choice is kept by
     * onCheckChanged swapping the old entry out.
     */
    @Override
    public boolean isSelectionFull() {
        return false;
    }

    @OnClick(5269)
    public void clickDone() {
    }

    @OnClick(6085)
    public void clickPicture() {
        // Any current selection blocks the picker. This includes the preselect from getView, where
        // only the overlay is shown and the button stays enabled.
        CustomEmoticonEntity customEmoticonEntity = this.selectedEntity;
        if (customEmoticonEntity != null) {
            return;
        }
        // Joint mode is switched off statically before the route is built; the route asks for a
        // multi pick of up to 6 items that may be left empty.
        PhotoPickerActivity.setJointMode(false);
        ARouter.getInstance().build("/chs/PhotoPicker").withAction("ACTION_MULTIPLE_PICK").withBoolean("PickEnableEmpty", true).withInt("MAX_NUM", 6).withBoolean("EXTRA_SUPPORT_JOINT_MODE", true).withBoolean("CustomEmotion", true).withBoolean("SupportEmotion", true).navigation(this);
        overridePendingTransition(AnimRes.scale_in, AnimRes.scale_out);
        // The picker is started without a request code and this screen closes at once after the
        // scale transition.
        finish();
    }

    @Override // android.app.Activity
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override // android.app.Activity
    public void onCreate(Bundle bundle) {
        // ButterKnife.bind runs after the layout is set, and before loadExpressions and
        // initGridView, which need gridView and titleText to be bound.
        setContentView(LayoutIds.activity_choose_expression);
        super.onCreate(bundle);
        ButterKnife.bind(this);
        this.backBtn.setBackgroundResource(DrawableRes.talk_btn_fabhui_normal);
        loadExpressions();
        initGridView();
    }

    /**
     * Resets every entry to status 1, then gives status 2 to the one whose id equals chooseId; ids
     * 3, 7, 9 with chooseId 7 give 1, 2, 1. The != -1 guard keeps an entry with id -1 unmarked
     * when no id was passed.
     */
    public final void loadExpressions() {
        this.expressions = CustomExpression.getValuableDataList(this);
        this.chooseId = getIntent().getLongExtra("extraChooseId", -1L);
        Iterator<CustomEmoticonEntity> it = this.expressions.iterator();
        while (it.hasNext()) {
            CustomEmoticonEntity next = it.next();
            next.setStatus(1);
            if (this.chooseId != -1 && next.getId() == this.chooseId) {
                next.setStatus(2);
            }
        }
    }

    public final void initGridView() {
        this.gridView.setAdapter(new ExpressionAdapter());
        // The title counts only real expressions, so 5 entries including the add button show (4).
        this.titleText.setText("添加的表情(" + countUserExpressions() + ")");
    }

    public final int countUserExpressions() {
        Iterator<CustomEmoticonEntity> it = this.expressions.iterator();
        int i = 0;
        while (it.hasNext()) {
            if (!it.next().isAddBtn()) {
                i++;
            }
        }
        return i;
    }

    /**
     * Tapping the selected entity again clears the selection, and tapping another entity moves the
     * selection to it; only one is ever held, matching the 1/1 done label.
     */
    @Override // com.ralrelio.xiaodupi.controller.main.chat.friend.view.CustomItemView.OnCheckChangeListener
    public void onCheckChanged(CustomEmoticonEntity customEmoticonEntity, CustomItemView customItemView) {
        CustomEmoticonEntity customEmoticonEntity2 = this.selectedEntity;
        if (customEmoticonEntity2 == customEmoticonEntity) {
            customEmoticonEntity2.setStatus(1);
            CustomItemView customItemView2 = this.selectedView;
            // The stored view is redrawn only if it is the tapped one, so it shows status 1 again.
            if (customItemView2 == customItemView) {
                customItemView2.setData(this.selectedEntity);
            }
            this.selectedEntity = null;
            this.selectedView = null;
            // With nothing chosen, the done button reads skip and the picture button is usable
            // again.
            this.doneBtn.setText("跳过");
            // The overlay hides once the picture button is usable again.
            this.pictureDisableIV.setVisibility(View.INVISIBLE);
            this.pictureBtn.setEnabled(true);
            return;
        }
        if (customEmoticonEntity2 != null) {
            customEmoticonEntity2.setStatus(1);
            CustomItemView customItemView3 = this.selectedView;
            // GridView recycles cells, so the stored view may now show another position. It is
            // redrawn only if its position still maps to the old entity; otherwise the reset
            // status shows when that entity is next bound.
            int selectedPos = customItemView3 != null ? this.gridView.getPositionForView(customItemView3) : GridView.INVALID_POSITION;
            if (customItemView3 != null && selectedPos != GridView.INVALID_POSITION && this.expressions.get(selectedPos) == this.selectedEntity) {
                customItemView3.setData(this.selectedEntity);
            }
        }
        // The new entity's status is not changed here, only the selection fields and the buttons.
        this.selectedEntity = customEmoticonEntity;
        this.doneBtn.setText("完成(1/1)");
        // The overlay covers the picture button while it is disabled.
        this.pictureDisableIV.setVisibility(View.VISIBLE);
        this.pictureBtn.setEnabled(false);
        this.selectedView = customItemView;
    }

    /**
     * Serves expressions to the grid as CustomItemView cells and opens a preview on long press.
     */
    public class ExpressionAdapter extends BaseAdapter implements View.OnLongClickListener {
        @Override // android.widget.Adapter
        public long getItemId(int position) {
            // Ids are positions, so they shift whenever the list changes.
            return position;
        }

        @Override // android.widget.Adapter
        public int getViewTypeCount() {
            // The add-button entry (type 0) and real expressions (type 1) are kept in separate
            // recycle pools, though getView builds a CustomItemView for both.
            return 2;
        }

        public ExpressionAdapter() {
        }

        @Override // android.widget.Adapter
        public int getCount() {
            return ChooseExpressionActivity.this.expressions.size();
        }

        @Override // android.widget.Adapter
        public Object getItem(int position) {
            return ChooseExpressionActivity.this.expressions.get(position);
        }

        @Override // android.widget.BaseAdapter, android.widget.Adapter
        public int getItemViewType(int position) {
            return !ChooseExpressionActivity.this.expressions.get(position).isAddBtn() ? 1 : 0;
        }

        @Override // android.widget.Adapter
        public View getView(int position, View view, ViewGroup parent) {
            if (view == null) {
                view = new CustomItemView(ChooseExpressionActivity.this);
            }
            CustomItemView customItemView = (CustomItemView) view;
            CustomEmoticonEntity customEmoticonEntity = ChooseExpressionActivity.this.expressions.get(position);
            // Listeners and data are set on every bind because a recycled cell may come from any
            // position.
            customItemView.setCheckChangeListener(ChooseExpressionActivity.this);
            customItemView.setAddExpressionListener(ChooseExpressionActivity.this);
            customItemView.setData(customEmoticonEntity);
            customItemView.setOnLongClickListener(this);
            // Preselect the entry passed in through the intent, only the first time it is shown
            if (customEmoticonEntity.getId() == ChooseExpressionActivity.this.chooseId && ChooseExpressionActivity.this.pendingSelect) {
                ChooseExpressionActivity.this.pendingSelect = false;
                ChooseExpressionActivity.this.selectedView = customItemView;
                ChooseExpressionActivity.this.selectedEntity = customEmoticonEntity;
                // Only the overlay is shown here and pictureBtn stays enabled, but clickPicture
                // still returns early because selectedEntity is now set.
                ChooseExpressionActivity.this.pictureDisableIV.setVisibility(View.VISIBLE);
            }
            return view;
        }

        @Override // android.view.View.OnLongClickListener
        public boolean onLongClick(View view) {
            EmojiPreviewDialog emojiPreviewDialog = new EmojiPreviewDialog(view.getContext());
            emojiPreviewDialog.show();
            // The entry is looked up from the pressed cell's current grid position, not stored on
            // the view.
            emojiPreviewDialog.showEntity(ChooseExpressionActivity.this.expressions.get(ChooseExpressionActivity.this.gridView.getPositionForView(view)));
            return true;
        }
    }

    @Override // com.ralrelio.xiaodupi.controller.main.chat.friend.view.CustomItemView.OnAddExpressionListener
    public void onAddExpression() {
        // Starts a single pick that returns GIFs, hides the camera and uses request code 0; unlike
        // clickPicture, this screen stays open.
        ARouter.getInstance().build("/chs/PhotoPicker").withAction("ACTION_PICK").withBoolean("ReturnGif", true).withBoolean("EXTRA_SHOW_CAMERA", false).navigation(this, 0);
    }
}
