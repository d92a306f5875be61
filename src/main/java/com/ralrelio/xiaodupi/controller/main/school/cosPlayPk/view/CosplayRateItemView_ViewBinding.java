/*
 * Wires a CosplayRateItemView to its inflated layout. The constructor looks up each required child
 * under source and stores it in the matching target field. It also sends taps on the next-player
 * button to clickNextBtn. unbind reverses this by nulling every field and detaching the listener,
 * and it may run only once per binding.
 */
package com.ralrelio.xiaodupi.controller.main.school.cosPlayPk.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import unnamed.ClickGuard;
import unnamed.ViewIds2;

public class CosplayRateItemView_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected and rejected.
     */
    public CosplayRateItemView target;
    /**
     * Kept apart from target.btnNextPlayer so unbind can still remove the click listener after
     * that field has been nulled.
     */
    public View nextPlayerView;

    public CosplayRateItemView_ViewBinding(final CosplayRateItemView target, View source) {
        this.target = target;

        // Each findRequiredViewAsType call throws if the id is absent under source or the view is
        // not of the given class. A layout mismatch therefore fails here at bind time, not later
        // as a null field.
        target.topLayout = Utils.findRequiredViewAsType(source, ViewIds2.top_layout, "field 'topLayout'", RelativeLayout.class);
        target.bgView = Utils.findRequiredViewAsType(source, ViewIds2.bg_view, "field 'bgView'", RelativeLayout.class);
        target.userHeadView = Utils.findRequiredViewAsType(source, ViewIds2.user_head_view, "field 'userHeadView'", RoundedAvatarView.class);
        target.userNameTV = Utils.findRequiredViewAsType(source, ViewIds2.user_name_tv, "field 'userNameTV'", VipNameView.class);
        target.pkRankTV = Utils.findRequiredViewAsType(source, ViewIds2.pk_rank_tv, "field 'pkRankTV'", TextView.class);
        target.averageLayout = Utils.findRequiredViewAsType(source, ViewIds2.average_layout, "field 'averageLayout'", LinearLayout.class);
        target.averageCountTV = Utils.findRequiredViewAsType(source, ViewIds2.average_count_tv, "field 'averageCountTV'", TextView.class);
        target.rateResultLayout = Utils.findRequiredViewAsType(source, ViewIds2.rate_result_layout, "field 'rateResultLayout'", RelativeLayout.class);
        target.championSignLayout = Utils.findRequiredViewAsType(source, ViewIds2.champion_sign_layout, "field 'championSignLayout'", RelativeLayout.class);
        target.mineRankLayout = Utils.findRequiredViewAsType(source, ViewIds2.mine_rank_layout, "field 'mineRankLayout'", LinearLayout.class);
        target.mineRankTV = Utils.findRequiredViewAsType(source, ViewIds2.mine_rank_tv, "field 'mineRankTV'", TextView.class);
        // Fetched as a plain View first because the same instance is both cast into the field and
        // given the click listener; the description string names both uses for the error message.
        View view = Utils.findRequiredView(source, ViewIds2.btn_next_player, "field 'btnNextPlayer' and method 'clickNextBtn'");
        target.btnNextPlayer = Utils.castView(view, ViewIds2.btn_next_player, "field 'btnNextPlayer'", ScaleButton.class);
        nextPlayerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Taps for which ClickGuard.isFastClick returns true stop here and never reach
                // clickNextBtn. This check comes on top of the debouncing that
                // DebouncingOnClickListener already applies.
                if (ClickGuard.isFastClick(p0)) return;
                target.clickNextBtn();
            }
        });
    }

    @Override
    public void unbind() {
        CosplayRateItemView target = this.target;
        // A null target means unbind already ran, so a repeated call throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topLayout = null;
        target.bgView = null;
        target.userHeadView = null;
        target.userNameTV = null;
        target.pkRankTV = null;
        target.averageLayout = null;
        target.averageCountTV = null;
        target.rateResultLayout = null;
        target.championSignLayout = null;
        target.mineRankLayout = null;
        target.mineRankTV = null;
        target.btnNextPlayer = null;

        // The listener is detached through the saved view, because target.btnNextPlayer was
        // cleared just above.
        nextPlayerView.setOnClickListener(null);
        nextPlayerView = null;
    }
}
