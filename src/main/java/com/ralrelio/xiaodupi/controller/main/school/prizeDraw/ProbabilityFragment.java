/*
 * getBinding inflates the pool-page layout on its first call and returns the same wrapper
 * afterwards. onViewCreated clears that page's container and fills it with text rows made by
 * textRow, which ThisPeriodDetailFragment uses too. A null ProbInfo leaves the page empty; a null
 * part list leaves only the title.
 */
package com.ralrelio.xiaodupi.controller.main.school.prizeDraw;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrelio.component.base.fragment.BaseBindingFragment;
import com.ralrelio.xiaodupi.model.prizeDraw.ProbInfo;
import com.ralrelio.xiaodupi.model.prizeDraw.ProbInfoModel;

import java.util.Map;

import unnamed.HasRootView;
import unnamed.R;

/**
 * The "概率公示" page of the pool detail dialog: the title, then each part's title and its
 * lines of name and probability.
 */
public final class ProbabilityFragment extends BaseBindingFragment {
    /**
     * Held in a field, not in arguments; the no-argument constructor leaves it null, which gives
     * an empty page.
     */
    private final ProbInfo probInfo;
    private HasRootView binding;

    public ProbabilityFragment() {
        this(null);
    }

    public ProbabilityFragment(ProbInfo probInfo) {
        this.probInfo = probInfo;
    }

    @Override
    public HasRootView getBinding() {
        if (binding == null) {
            View root = getLayoutInflater().inflate(R.layout.fragment_pool_page, null, false);
            // The lambda captures the inflated root, so every later call returns that same view.
            binding = () -> root;
        }
        return binding;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayout page = view.findViewById(R.id.llPoolPage);
        // Clearing first means the page holds only the rows this pass adds.
        page.removeAllViews();
        if (probInfo == null) {
            return;
        }
        page.addView(textRow(page, probInfo.getTitle(), 16, Color.parseColor("#FFE473")));
        if (probInfo.getProbInfo() == null) {
            return;
        }
        for (ProbInfoModel part : probInfo.getProbInfo()) {
            page.addView(textRow(page, part.getTitle(), 15, Color.WHITE));
            for (Map<String, String> line : part.getProbList()) {
                StringBuilder text = new StringBuilder();
                // Values are joined with two spaces in the map's own iteration order; values "A"
                // and "5%" give "A  5%".
                for (String value : line.values()) {
                    text.append(text.length() > 0 ? "  " : "").append(value);
                }
                page.addView(textRow(page, text.toString(), 13, Color.LTGRAY));
            }
        }
    }

    /**
     * Null text becomes "". The int size goes to setTextSize(float), which reads it as sp.
     */
    static TextView textRow(View parent, String text, int sizeSp, int color) {
        TextView row = new TextView(parent.getContext());
        row.setText(text == null ? "" : text);
        row.setTextSize(sizeSp);
        row.setTextColor(color);
        return row;
    }
}
