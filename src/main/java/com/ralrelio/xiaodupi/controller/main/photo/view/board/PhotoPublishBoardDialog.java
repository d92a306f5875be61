/*
 * Lets the user write a board, which is a title plus one or two short entries, and hands the
 * result to a PublishListener on confirm. When its view is created it asks the server for
 * recommended boards and puts the first three titles on tappable labels. It also limits input
 * length and adds watchers that recenter text, keep the cursor at the end and re-check the confirm
 * button. Then it prefills from publishBoard if one was set. Whether entry 2 is visible is shared
 * state: updateConfirmButton and clickConfirm both ignore its text while it is hidden.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view.board;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrelio.component.base.fragment.BaseDialogFragment;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.model.photo.GetRecommendMessageBoard;
import com.ralrelio.xiaodupi.model.photo.PhotoBoardDetail;
import com.ralrelio.xiaodupi.model.photo.PhotoPublishBoard;
import com.ralrelio.xiaodupi.model.photo.RecommendBoardModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.InputLimitFilter;
import unnamed.JsonParser;
import unnamed.DrawableRes;
import unnamed.KeyboardUtil;
import unnamed.LayoutIds;
import unnamed.RequestManager;

public class PhotoPublishBoardDialog extends BaseDialogFragment {
    @BindView(4990)
    public ScaleButton btnConfirm;
    @BindView(4993)
    public ScaleButton btnDeleteBoard2;
    @BindView(5165)
    public ConstraintLayout clRoot;
    @BindView(5319)
    public EditText etBoard1;
    @BindView(5320)
    public EditText etBoard2;
    @BindView(5321)
    public EditText etBoardTitle;

    /**
     * Read only in onViewCreated to prefill the form, so it must be set before the view is created
     * to have any effect. Null leaves the form empty.
     */
    public PhotoPublishBoard publishBoard;
    /**
     * Notified in clickBack before the dialog dismisses; it may be null.
     */
    public BackListener backListener;
    /**
     * Receives the built board in clickConfirm. While it is null, confirm does nothing and the
     * dialog stays open.
     */
    public PublishListener publishListener;
    /**
     * Starts as an empty list and is replaced by the server list in loadRecommendBoards, which may
     * set it to null. applyRecommendBoard returns early only on null, not on an empty list.
     */
    public List<RecommendBoardModel> recommendBoards = new ArrayList<>();
    @BindView(7016)
    public TextView tvRecommendTitle1;
    @BindView(7017)
    public TextView tvRecommendTitle2;
    @BindView(7018)
    public TextView tvRecommendTitle3;
    @BindView(7187)
    public View viewBoard1Bg;
    @BindView(7191)
    public View viewBoard2Bg;

    public interface BackListener {
        void onBack();
    }

    public interface PublishListener {
        void onPublish(PhotoPublishBoard photoPublishBoard);
    }

    /**
     * These static helpers are what the request callback below uses to reach this dialog's list
     * and confirm button.
     */
    public static List setRecommendBoards(PhotoPublishBoardDialog dialog, List recommendBoards) {
        dialog.recommendBoards = recommendBoards;
        return recommendBoards;
    }

    public static void refreshConfirmButton(PhotoPublishBoardDialog dialog) {
        dialog.updateConfirmButton();
    }

    public static List getRecommendBoards(PhotoPublishBoardDialog dialog) {
        return dialog.recommendBoards;
    }

    public final void loadRecommendBoards() {
        // The response is parsed from its string form into GetRecommendMessageBoard.
        // recommendBoards keeps its empty starting list until this callback runs.
        postRequest("chs/getRecommendMessageBoard", null, JSONObject.class, true, true, new RequestManager.SuccessListener() {
            @Override
            public void onSuccess(Object o) {
                GetRecommendMessageBoard getRecommendMessageBoard = JsonParser.getInstance().fromJson(o.toString(), GetRecommendMessageBoard.class);
                PhotoPublishBoardDialog photoPublishBoardDialog = PhotoPublishBoardDialog.this;
                setRecommendBoards(photoPublishBoardDialog, getRecommendMessageBoard.getRecommendBoards());
                // Only a null list is skipped. The three labels read entries 0, 1 and 2, so the
                // list is expected to hold at least three recommendations.
                if (getRecommendBoards(photoPublishBoardDialog) != null) {
                    photoPublishBoardDialog.tvRecommendTitle1.setText(((RecommendBoardModel) getRecommendBoards(photoPublishBoardDialog).get(0)).getTitle());
                    photoPublishBoardDialog.tvRecommendTitle2.setText(((RecommendBoardModel) getRecommendBoards(photoPublishBoardDialog).get(1)).getTitle());
                    photoPublishBoardDialog.tvRecommendTitle3.setText(((RecommendBoardModel) getRecommendBoards(photoPublishBoardDialog).get(2)).getTitle());
                }
            }
        });
    }

    /**
     * Enabled only with a non-empty title and at least one non-empty entry. Entry 2 counts only
     * while visible. Example: title "A", entry 1 empty, entry 2 hidden but
     * holding "B" gives disabled.
     */
    public final void updateConfirmButton() {
        boolean hasTitle = !TextUtils.isEmpty(etBoardTitle.getText().toString());
        boolean hasBoard1 = !TextUtils.isEmpty(etBoard1.getText().toString());
        boolean hasBoard2 = etBoard2.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(etBoard2.getText().toString());
        boolean canConfirm = hasTitle && (hasBoard1 || hasBoard2);
        btnConfirm.setEnabled(canConfirm);
        // The background is swapped by hand together with the enabled state, because onViewCreated
        // turns off setGrayOnDisabled for this button.
        btnConfirm.setBackgroundResource(!canConfirm ? DrawableRes.yf_btn_wancheng_bukedianji : DrawableRes.yf_btn_wancheng);
    }

    /**
     * Hiding entry 2 turns its button into an add button and stretches entry 1's
     * background to the long shape; showBoard2 reverses all four. Text in a hidden entry 2 is kept
     * but ignored by updateConfirmButton and clickConfirm.
     */
    public final void hideBoard2() {
        etBoard2.setVisibility(View.GONE);
        viewBoard2Bg.setVisibility(View.GONE);
        btnDeleteBoard2.setBackgroundResource(DrawableRes.btn_liumingtie_tianjia);
        viewBoard1Bg.setBackgroundResource(DrawableRes.shape_board1_bg_long);
    }

    public final void showBoard2() {
        etBoard2.setVisibility(View.VISIBLE);
        viewBoard2Bg.setVisibility(View.VISIBLE);
        btnDeleteBoard2.setBackgroundResource(DrawableRes.btn_liuming_shanchu);
        viewBoard1Bg.setBackgroundResource(DrawableRes.shape_board1_bg_short);
    }

    public final String getBoardTitleText() {
        return etBoardTitle.getText().toString();
    }

    public final String getBoard1Text() {
        return etBoard1.getText().toString();
    }

    public final String getBoard2Text() {
        return etBoard2.getText().toString();
    }

    /**
     * The handler is empty, but the binding still attaches a click listener to this view. That
     * makes the view clickable, so taps on it stop here instead of reaching the views behind it.
     */
    @OnClick({5165})
    public void clickRoot() {
    }

    /**
     * Empty for the same reason as clickRoot.
     */
    @OnClick({5157})
    public void clickContainer() {
    }

    /**
     * A tap on an entry's background hides the keyboard.
     */
    @OnClick({7187})
    public void clickViewBoard1() {
        KeyboardUtil.hideKeyboard(etBoard1);
    }

    @OnClick({7191})
    public void clickViewBoard2() {
        KeyboardUtil.hideKeyboard(etBoard2);
    }

    @Override
    public void dismiss() {
        // Passes KeyboardUtil whichever field has focus, checking the title first, then entry 1.
        // If neither has focus it falls back to entry 2, even when entry 2 is hidden or unfocused.
        EditText editText;
        if (etBoardTitle.hasFocus()) {
            editText = etBoardTitle;
        } else if (etBoard1.hasFocus()) {
            editText = etBoard1;
        } else {
            editText = etBoard2;
        }
        // Runs before super.dismiss, while the dialog's fields are still on screen.
        KeyboardUtil.hideKeyboard(editText);
        super.dismiss();
    }

    @Override
    public int getLayoutRes() {
        return LayoutIds.dialog_photo_publish_board;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // With adjust-resize, the dialog window shrinks to sit above the on-screen keyboard
        // instead of being covered by it.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The request starts before the fields are set up; the labels fill in when the response
        // arrives.
        loadRecommendBoards();
        btnConfirm.setGrayOnDisabled(false);
        // The title gets an InputLimitFilter of 15 and each entry one of 6. setFilters replaces
        // any filters the layout had set.
        etBoardTitle.setFilters(new InputFilter[]{new InputLimitFilter(15)});
        etBoard1.setFilters(new InputFilter[]{new InputLimitFilter(6)});
        etBoard2.setFilters(new InputFilter[]{new InputLimitFilter(6)});
        // The gravity watchers are registered first, so on each edit they run before the cursor
        // and button watchers below.
        addGravityWatcher(etBoardTitle);
        addGravityWatcher(etBoard1);
        addGravityWatcher(etBoard2);
        etBoardTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Moves the cursor to the end after every change, including setText calls made by
                // the prefill and by recommendations.
                etBoardTitle.setSelection(editable.toString().length());
                refreshConfirmButton(PhotoPublishBoardDialog.this);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        etBoard1.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                etBoard1.setSelection(editable.toString().length());
                refreshConfirmButton(PhotoPublishBoardDialog.this);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        etBoard2.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                etBoard2.setSelection(editable.toString().length());
                refreshConfirmButton(PhotoPublishBoardDialog.this);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        // Each setText below fires the watchers above, so button state and gravity update as each
        // field is filled.
        PhotoPublishBoard photoPublishBoard = this.publishBoard;
        if (photoPublishBoard != null) {
            etBoardTitle.setText(photoPublishBoard.getBoardTitle());
            // With two or more entries, the first two fill the fields by position and any further
            // entries are ignored. Entry 2's visibility is left as the layout had it.
            if (photoPublishBoard.getBoardContent().size() > 1) {
                etBoard1.setText(photoPublishBoard.getBoardContent().get(0).getContent());
                etBoard2.setText(photoPublishBoard.getBoardContent().get(1).getContent());
            } else if (photoPublishBoard.getBoardContent().size() == 1) {
                EditText entryField;
                // A lone entry with id 1 goes into entry 1 and entry 2 is hidden; any other id
                // goes into entry 2, which is shown. Example: [{id 2, "B"}] shows entry 2 holding
                // "B" and leaves entry 1 empty. A one-entry board built by clickConfirm always has
                // id 1.
                if (photoPublishBoard.getBoardContent().get(0).getId() == 1L) {
                    hideBoard2();
                    entryField = this.etBoard1;
                } else {
                    showBoard2();
                    entryField = this.etBoard2;
                }
                entryField.setText(photoPublishBoard.getBoardContent().get(0).getContent());
            }
        }
        // This call is needed when publishBoard is null or sets no text, because then no watcher
        // has run. It also picks up the final visibility of entry 2.
        updateConfirmButton();
    }

    @OnClick({7184})
    public void clickViewBg() {
        KeyboardUtil.hideKeyboard(etBoardTitle);
    }

    @OnClick({4993})
    public void clickDeleteBoard() {
        // Toggles entry 2, then re-checks the button, since hiding entry 2 removes its text from
        // the check. Example: title "A", entry 1 empty, entry 2 "B": the button is enabled before
        // the tap and disabled after it.
        if (etBoard2.getVisibility() == View.VISIBLE) {
            hideBoard2();
        } else {
            showBoard2();
        }
        updateConfirmButton();
    }

    /**
     * Fills the form from recommendation index, which is 0 to 2 from the three labels. Entry 1 is
     * overwritten only when the recommendation has at least one entry. With a single entry, entry
     * 2 is hidden but keeps its old text.
     */
    public final void applyRecommendBoard(int index) {
        List<RecommendBoardModel> list = this.recommendBoards;
        if (list == null) {
            return;
        }
        RecommendBoardModel recommendBoardModel = list.get(index);
        etBoardTitle.setText(recommendBoardModel.getTitle());
        if (recommendBoardModel.getBoardDetail().size() > 0) {
            etBoard1.setText(recommendBoardModel.getBoardDetail().get(0).getContent());
        }
        // The text is set before showBoard2, so the watchers it fires still see the old
        // visibility. updateConfirmButton therefore runs again once entry 2 is shown.
        if (recommendBoardModel.getBoardDetail().size() > 1) {
            etBoard2.setText(recommendBoardModel.getBoardDetail().get(1).getContent());
            showBoard2();
            updateConfirmButton();
            return;
        }
        // Also reached with zero entries: then only the title changes, and entry 2 ends up hidden.
        hideBoard2();
        updateConfirmButton();
    }

    /**
     * Each field gets its own watcher.
     */
    public final void addGravityWatcher(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // centered while there is text, start|center_vertical when empty
                int gravity;
                if (editable.length() > 0) {
                    gravity = Gravity.CENTER;
                } else {
                    gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                }
                editText.setGravity(gravity);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }

    /**
     * Labels 1 to 3 map to recommendation indices 0 to 2.
     */
    @OnClick({7016})
    public void clickRecommendTitle1() {
        applyRecommendBoard(0);
    }

    @OnClick({7017})
    public void clickRecommendTitle2() {
        applyRecommendBoard(1);
    }

    @OnClick({7018})
    public void clickRecommendTitle3() {
        applyRecommendBoard(2);
    }

    @OnClick({4975})
    public void clickBack() {
        // The listener, if there is one, is told before the dialog closes. The dialog closes with
        // or without a listener.
        BackListener listener = this.backListener;
        if (listener != null) {
            listener.onBack();
        }
        dismiss();
    }

    @OnClick({4990})
    public void clickConfirm() {
        if (publishListener != null) {
            // Entries get positional ids. A non-empty entry 1 gets id 1. A visible, non-empty
            // entry 2 gets id 2, or id 1 when entry 1 is empty, so the list never starts at 2.
            // Example: entry 1 "" and entry 2 "B" visible gives [(1, "B")]; entry 1 "A" and entry
            // 2 hidden holding "B" gives [(1, "A")].
            List<PhotoBoardDetail> arrayList = new ArrayList<>();
            if (!TextUtils.isEmpty(getBoard1Text())) {
                arrayList.add(new PhotoBoardDetail(1L, getBoard1Text()));
            }
            if (etBoard2.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(getBoard2Text())) {
                if (TextUtils.isEmpty(getBoard1Text())) {
                    arrayList.add(new PhotoBoardDetail(1L, getBoard2Text()));
                } else {
                    arrayList.add(new PhotoBoardDetail(2L, getBoard2Text()));
                }
            }
            // The title is sent exactly as typed, with no trimming. The dialog dismisses only
            // after a listener has received the board.
            publishListener.onPublish(new PhotoPublishBoard(getBoardTitleText(), arrayList));
            dismiss();
        }
    }
}
