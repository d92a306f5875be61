/*
 * Shows a list of label strings as selectable chips and reports the chosen set to a
 * SelectionListener after every change. Two maps keyed by label text hold the picks: single mode
 * allows at most two labels, and multi mode allows up to maxSelectCount, showing a toast when that
 * limit is reached. Binding paints each row from the map of the current mode, and the row's click
 * handler edits that same map and repaints the row directly.
 */
package com.ralrelio.xiaodupi.controller.main.mine.picWarehouse;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ClickGuard;
import unnamed.DrawableRes;
import unnamed.LayoutIds;
import unnamed.ToastHelper;

public class PictureLabelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * mode chooses which map binding reads and clicks edit; it starts as MODE_SINGLE, and nothing
     * here changes it.
     */
    public static int MODE_SINGLE = 0, MODE_MULTI = 1;
    public int mode;
    public int maxSelectCount = 8;//允许选择数量，只在MODE_MULTI下生效
    /**
     * Keys are label texts. In the single map the value is 0 for a label picked while none was
     * chosen and 1 for one picked while one already was; the multi map always stores 1.
     */
    public HashMap<String, Integer> singleSelectedLabels, multiSelectedLabels;
    public SelectionListener listener;

    public interface SelectionListener {
        void onSingleSelected(HashMap<String, Integer> labels);
        void onMultiSelected(HashMap<String, Integer> labels);
    }

    public PictureLabelAdapter(SelectionListener listener) {
        mode = MODE_SINGLE;
        this.listener = listener;
        labels = new ArrayList<>();
        singleSelectedLabels = new HashMap<>();
        multiSelectedLabels = new HashMap<>();
    }

    /**
     * Returns only the single-mode picks, in the map's iteration order, which HashMap does not
     * fix.
     */
    public ArrayList<String> getSelectedLabels() {
        ArrayList<String> result = new ArrayList<>();
        for (String string : singleSelectedLabels.keySet()) {
            result.add(string);
        }
        return result;
    }

    /**
     * The adapter keeps these maps themselves, so later clicks add and remove entries in the
     * caller's maps. Rows already bound keep their look until they are rebound.
     */
    public void setSelectedLabels(HashMap<String, Integer> singleSelectedLabels, HashMap<String, Integer> multiSelectedLabels) {
        this.singleSelectedLabels = singleSelectedLabels;
        this.multiSelectedLabels = multiSelectedLabels;
    }

    public List<String> labels;

    /**
     * The list is kept by reference and drives both the item count and the text of each row.
     */
    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    @Override
    public int getItemCount() {
        return labels.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PictureLabelHolder holderC = (PictureLabelHolder) holder;
        holderC.titleText.setText(labels.get(position));
        String label = labels.get(position);
        HashMap<String, Integer> checkHashmap= mode == MODE_SINGLE ? singleSelectedLabels : multiSelectedLabels;
        // A row counts as selected when the map holds its text or its position as a string, e.g.
        // key "3" marks the fourth row; clicks only ever write text keys.
        if (checkHashmap.containsKey(label) || checkHashmap.containsKey(String.valueOf(position))) {
            holderC.background.setBackgroundResource(DrawableRes.img_xiaozhishi_biaoqian3);
            holderC.titleText.setTextColor(Color.parseColor("#800000"));
        } else {
            holderC.background.setBackgroundResource(DrawableRes.img_xiaozhishi_biaoqian1);
            holderC.titleText.setTextColor(Color.parseColor("#BCB7CF"));
        }
        // Recorded on the holder at each bind; the click handler identifies the row by its title
        // text instead.
        holderC.position = position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_picture_label, parent, false);
        return new PictureLabelHolder(convertView);
    }

    public class PictureLabelHolder extends RecyclerView.ViewHolder {
        public int position;
        @BindView(4882)
        public ConstraintLayout background;
        @BindView(6719)
        public TextView titleText;

        public PictureLabelHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View it) {
                    if (ClickGuard.onClick(it)) return;
                    // Single mode: a selected label is deselected. Otherwise the label is added
                    // only while fewer than two are chosen, and a third pick returns before the
                    // listener is called.
                    if (mode == MODE_SINGLE) {
                        String title = titleText.getText().toString();
                        if (singleSelectedLabels.containsKey(title)) {
                            background.setBackgroundResource(DrawableRes.img_xiaozhishi_biaoqian1);
                            titleText.setTextColor(Color.parseColor("#BCB7CF"));
                            singleSelectedLabels.remove(title);
                        } else {
                            if (singleSelectedLabels.keySet().size() < 2) {
                                if (singleSelectedLabels.keySet().size() == 0) {
                                    background.setBackgroundResource(DrawableRes.img_xiaozhishi_biaoqian3);
                                    singleSelectedLabels.put(title, 0);
                                } else if (singleSelectedLabels.keySet().size() == 1) {
                                    for (String string : singleSelectedLabels.keySet()) {
                                    }
                                    background.setBackgroundResource(DrawableRes.img_xiaozhishi_biaoqian3);
                                    singleSelectedLabels.put(title, 1);
                                }
                                titleText.setTextColor(Color.parseColor("#800000"));
                            } else if (singleSelectedLabels.keySet().size() >= 2) {
                                return;
                            }
                        }

                        // The listener receives the live map rather than a copy.
                        listener.onSingleSelected(singleSelectedLabels);
                    } else {
                        String title = titleText.getText().toString();
                        if (multiSelectedLabels.containsKey(title)) {
                            background.setBackgroundResource(DrawableRes.img_xiaozhishi_biaoqian1);
                            titleText.setTextColor(Color.parseColor("#BCB7CF"));
                            multiSelectedLabels.remove(title);
                        } else {
                            // Once maxSelectCount labels are picked (8 by default), a new label is
                            // refused with a toast and no callback; deselecting is always allowed.
                            if (multiSelectedLabels.keySet().size() >= maxSelectCount) {
                                ToastHelper.INSTANCE.show("最多只能选择" + maxSelectCount + "个标签");
                                return;
                            }
                            background.setBackgroundResource(DrawableRes.img_xiaozhishi_biaoqian3);
                            titleText.setTextColor(Color.parseColor("#800000"));
                            multiSelectedLabels.put(title, 1);
                        }

                        listener.onMultiSelected(multiSelectedLabels);
                    }
                }
            });
        }
    }
}
