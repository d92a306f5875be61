/*
 * Built like the probability page: getBinding inflates the same pool-page layout once, and
 * onViewCreated clears its container and adds rows. For each pool it adds a title row through
 * ProbabilityFragment.textRow, then one horizontal row per award, with the award's image beside
 * its name and count. A null pool list leaves the page empty; a pool without awards shows only its
 * title.
 */
package com.ralrelio.xiaodupi.controller.main.school.prizeDraw;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralrelio.component.base.fragment.BaseBindingFragment;
import com.ralrelio.xiaodupi.model.prizeDraw.Award;
import com.ralrelio.xiaodupi.model.prizeDraw.AwardsDetail;

import java.util.List;

import unnamed.DensityUtil2;
import unnamed.HasRootView;
import unnamed.ImageLoader;
import unnamed.R;

/**
 * The "本期详情" page of the pool detail dialog: each prize pool's title, then its awards with
 * image, name and count.
 */
public final class ThisPeriodDetailFragment extends BaseBindingFragment {
    /**
     * Null when built by the no-argument constructor, which gives an empty page.
     */
    private final List<AwardsDetail> awardsDetail;
    private HasRootView binding;

    public ThisPeriodDetailFragment() {
        this(null);
    }

    public ThisPeriodDetailFragment(List<AwardsDetail> awardsDetail) {
        this.awardsDetail = awardsDetail;
    }

    @Override
    public HasRootView getBinding() {
        if (binding == null) {
            View root = getLayoutInflater().inflate(R.layout.fragment_pool_page, null, false);
            binding = () -> root;
        }
        return binding;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayout page = view.findViewById(R.id.llPoolPage);
        page.removeAllViews();
        if (awardsDetail == null) {
            return;
        }
        for (AwardsDetail pool : awardsDetail) {
            page.addView(ProbabilityFragment.textRow(page, pool.getTitle(), 16, Color.parseColor("#FFE473")));
            if (pool.getAwardList() == null) {
                continue;
            }
            for (Award award : pool.getAwardList()) {
                LinearLayout row = new LinearLayout(getContext());
                row.setOrientation(LinearLayout.HORIZONTAL);
                ImageView image = new ImageView(getContext());
                // A 40 dp square; at density 3 it is 120 px on each side.
                int size = DensityUtil2.dpToPx(40.0F);
                row.addView(image, new LinearLayout.LayoutParams(size, size));
                ImageLoader.with(getContext()).load(award.getImage()).into(image);
                // Boxed, so a missing count shows the name alone; a name "Hat" with count 2 shows
                // "Hat x2".
                Integer num = award.getAwardNum();
                // The page is passed only for its context; the text is added to the award row, not
                // to the page.
                row.addView(ProbabilityFragment.textRow(page, award.getAwardName() + (num != null ? " x" + num : ""), 14, Color.WHITE));
                page.addView(row);
            }
        }
    }
}
