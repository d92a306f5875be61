/*
 * Shows a list of emoticon label strings in a RecyclerView and tracks at most one selected row.
 * Each label row's text comes from labels, and tapping a row reports that text to the
 * EmoticonsItemListener. updateSelection moves the highlight by sending checked or unchecked
 * payloads, which the three-argument onBindViewHolder applies to the selected state. A header
 * holder type shows a recording taken from the PageState set through setEditState and clears it on
 * delete, reporting editIndex to the listener. The header reads editCallback directly, so
 * setEditState must run before a header row is bound.
 */
package com.ralrelio.xiaodupi.controller.main.chat.emotion;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.main.photo.view.recording.RecordingPlayView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClickGuard;
import androidx.fragment.app.FragmentManager;
import unnamed.DimenRes;
import unnamed.LayoutIds;

public class EmoticonsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Supplies the label and position of the recording shown in the header and receives the reset
     * on delete. It stays null until setEditState is called.
     */
    public EditEmoticonsActivity.PageState editCallback;
    public EmoticonsItemListener listener;
    /**
     * Compared with 4 in EmoticonsListHolder's constructor, where that mode shrinks the label row
     * height.
     */
    public int viewMode;
    /**
     * Index of the highlighted row, or -1 when none is selected. updateSelection is the only
     * method that changes it.
     */
    public int selectedPosition = -1;
    /**
     * Passed to onItemDelete when the header's delete button is pressed. It is 0 until
     * setEditState sets it.
     */
    public int editIndex = 0;
    /**
     * Backs getItemCount and the row texts. setLabels swaps in the caller's list as is and makes
     * no notify call.
     */
    public List<String> labels = new ArrayList<>();

    public interface EmoticonsItemListener {
        void onItemClick(View view, String label);

        void onItemDelete(int index);
    }

    public class EmoticonsListHeaderHolder extends RecyclerView.ViewHolder {
        @BindView(4995)
        public ScaleButton btnDeleteRecording;
        @BindView(7230)
        public RecordingPlayView btnPlayRecording;
        @BindView(5019)
        public ScaleButton btnPublishRecord;

        public EmoticonsListHeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.btnPlayRecording.setRecoverBGMusic(false);
            // The player and the delete button start hidden until setRecordVisible(true) supplies
            // a recording.
            this.btnPlayRecording.setVisibility(View.INVISIBLE);
            this.btnDeleteRecording.setVisibility(View.INVISIBLE);
        }

        /**
         * Shows the player loaded with editCallback's label and position, or hides it and loads an
         * empty recording at 0. Only the visible branch needs editCallback to be non-null.
         */
        public void setRecordVisible(boolean isVisible) {
            if (isVisible) {
                this.btnPlayRecording.setVisibility(View.VISIBLE);
                this.btnPlayRecording.setRecording(EmoticonsListAdapter.this.editCallback.getLabel(), EmoticonsListAdapter.this.editCallback.getPosition());
                this.btnDeleteRecording.setVisibility(View.VISIBLE);
                return;
            }
            this.btnPlayRecording.setVisibility(View.INVISIBLE);
            this.btnDeleteRecording.setVisibility(View.INVISIBLE);
            this.btnPlayRecording.setRecording("", 0);
        }

        @OnClick({5019})
        public void clickRecord() {
        }

        @OnClick({4995})
        public void clcikDelete() {
            // Hides and stops the player and empties it, resets editCallback to a null label and
            // position 0, then reports editIndex to the listener if one is set.
            this.btnPlayRecording.setVisibility(View.INVISIBLE);
            this.btnDeleteRecording.setVisibility(View.INVISIBLE);
            this.btnPlayRecording.stopPlaying();
            this.btnPlayRecording.setRecording("", 0);
            this.btnPlayRecording.stopPlaying();
            // After this reset, onBindViewHolder sees an empty label and keeps the header's
            // recording hidden.
            EmoticonsListAdapter.this.editCallback.setLabel(null);
            EmoticonsListAdapter.this.editCallback.setPosition(0);
            if (EmoticonsListAdapter.this.listener != null) {
                EmoticonsListAdapter.this.listener.onItemDelete(EmoticonsListAdapter.this.editIndex);
            }
        }
    }

    public class EmoticonsListHolder extends RecyclerView.ViewHolder {
        @BindView(5655)
        public ImageView ivEdit;
        @BindView(6270)
        public RelativeLayout rlEmoticonsLabel;
        @BindView(6927)
        public TextView tvEmoticonsLabel;

        public EmoticonsListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // View mode 4 replaces the label row height from the layout with the accurate_26dp
            // size. requestLayout makes the new height take effect.
            if (EmoticonsListAdapter.this.viewMode == 4) {
                this.rlEmoticonsLabel.getLayoutParams().height = itemView.getContext().getResources().getDimensionPixelSize(DimenRes.accurate_26dp);
                this.rlEmoticonsLabel.requestLayout();
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickGuard.onClick(v)) {
                        if (EmoticonsListAdapter.this.listener != null) {
                            // The label is read from the TextView at click time, so it is whatever
                            // onBindViewHolder last set for this row.
                            EmoticonsListAdapter.this.listener.onItemClick(v, EmoticonsListHolder.this.tvEmoticonsLabel.getText().toString());
                        }
                    }
                }
            });
        }
    }

    public EmoticonsListAdapter(EmoticonsItemListener listener, int viewMode, FragmentManager dialogManager) {
        this.listener = listener;
        this.viewMode = viewMode;
    }

    public void setEditState(EditEmoticonsActivity.PageState callback, int editIndex) {
        this.editCallback = callback;
        this.editIndex = editIndex;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    // Returns true only when an already selected item is tapped again with isCheck set and gets deselected.
    public boolean updateSelection(int position, boolean isCheck) {
        int previousPosition = this.selectedPosition;
        if (position == previousPosition && position != -1 && isCheck) {
            // previousPosition still holds the old index, so the row is notified before
            // selectedPosition is reset.
            notifyItemChanged(previousPosition, "pay_load_change_state_unchecked");
            this.selectedPosition = -1;
            return true;
        } else if (position == this.selectedPosition) {
            return false;
        } else {
            // Example: with selectedPosition 2 and position 5, row 2 gets the unchecked payload,
            // selectedPosition becomes 5 and row 5 gets the checked payload. Passing -1 only
            // clears the old row.
            previousPosition = this.selectedPosition;
            if (previousPosition != -1) {
                notifyItemChanged(previousPosition, "pay_load_change_state_unchecked");
            }
            this.selectedPosition = position;
            if (position != -1) {
                notifyItemChanged(this.selectedPosition, "pay_load_change_state_checked");
            }
            return false;
        }
    }

    @Override
    public int getItemCount() {
        // Counts only labels, so no extra row is added for a header.
        return this.labels.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports type 2, which onCreateViewHolder maps to EmoticonsListHolder.
        return 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A full bind gives a label row its text and sets selected to position ==
        // selectedPosition. A header row shows its recording only when editCallback holds a
        // non-empty label.
        int viewType = holder.getItemViewType();
        if (viewType != 1) {
            if (viewType == 2) {
                EmoticonsListHolder emoticonsListHolder = (EmoticonsListHolder) holder;
                emoticonsListHolder.tvEmoticonsLabel.setText(this.labels.get(position));
                boolean isChecked = position == this.selectedPosition;
                emoticonsListHolder.rlEmoticonsLabel.setSelected(isChecked);
                emoticonsListHolder.tvEmoticonsLabel.setSelected(isChecked);
            }
        } else {
            ((EmoticonsListHeaderHolder) holder).setRecordVisible(!TextUtils.isEmpty(this.editCallback.getLabel()));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // super hands off to the two-argument onBindViewHolder, so text and selection are fully
        // rebound first and the payload then sets the selected state again.
        super.onBindViewHolder(holder, position, payloads);
        // Only the first payload is read, and it is cast to String. Any value other than the
        // checked string leaves the row unselected, so "pay_load_change_state_unchecked" gives
        // false.
        if (!payloads.isEmpty() && (holder instanceof EmoticonsListHolder)) {
            boolean isChecked = false;
            String payLoadState = (String) payloads.get(0);
            String PAY_LOAD_CHANGE_STATE_CHECK = "pay_load_change_state_checked";
            String PAY_LOAD_CHANGE_STATE_UNCHECK = "pay_load_change_state_unchecked";
            if (TextUtils.equals(payLoadState, PAY_LOAD_CHANGE_STATE_CHECK)) {
                isChecked = true;
            } else {
                TextUtils.equals(payLoadState, PAY_LOAD_CHANGE_STATE_UNCHECK);
            }
            EmoticonsListHolder emoticonsListHolder = (EmoticonsListHolder) holder;
            emoticonsListHolder.rlEmoticonsLabel.setSelected(isChecked);
            emoticonsListHolder.tvEmoticonsLabel.setSelected(isChecked);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Type 1 inflates the record header layout and type 2 a label row. Any other type leaves
        // holder null.
        if (viewType != 1) {
            if (viewType == 2) {
                holder = new EmoticonsListHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_emoticons_label_list, parent, false));
            }
        } else {
            holder = new EmoticonsListHeaderHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_emotions_edit_record, parent, false));
        }
        return holder;
    }
}
