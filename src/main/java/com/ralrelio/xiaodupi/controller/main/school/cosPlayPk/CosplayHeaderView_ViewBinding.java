/*
 * Connects CosplayHeaderView's @BindView fields to views inside the inflated header layout and
 * disconnects them again. The constructor looks up each view by its ViewIds2 id within source,
 * checks its class and stores it in the matching field of target; unbind sets the same fields back
 * to null. Both steps work on the one target held here, so an instance can be unbound once only.
 * No click or touch listeners are attached here, because CosplayHeaderView wires them itself in
 * setOnClickListener.
 */
package com.ralrelio.xiaodupi.controller.main.school.cosPlayPk;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.controller.main.mine.view.GirlView.Design.GirlView;
import com.ralrelio.xiaodupi.controller.main.school.cosPlayPk.view.CosplayNewItemView;
import com.ralrelio.xiaodupi.controller.main.school.cosPlayPk.view.CosplayRateItemView;
import com.ralrelio.xiaodupi.view.widget.TimerTextView;

import unnamed.ViewIds2;

public class CosplayHeaderView_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind, which uses null here to detect a second
     * call.
     */
    public CosplayHeaderView target;

    /**
     * Every lookup is required. If an id is missing from the layout, or its view is not the
     * expected class, ButterKnife throws IllegalStateException with the quoted field text in the
     * message. A layout edit that drops or retypes one of these views therefore fails at bind time
     * and not later with a null field.
     */
    public CosplayHeaderView_ViewBinding(CosplayHeaderView target, View source) {
        this.target = target;

        target.cosplayBottomBgLayout = Utils.findRequiredViewAsType(source, ViewIds2.cosplay_bottom_bg_layout, "field 'cosplayBottomBgLayout'", RelativeLayout.class);
        target.headerLayout = Utils.findRequiredViewAsType(source, ViewIds2.header_layout, "field 'headerLayout'", RelativeLayout.class);
        target.themeNameTV = Utils.findRequiredViewAsType(source, ViewIds2.theme_name_tv, "field 'themeNameTV'", XDPTextView.class);
        target.themeCountTimeTV = Utils.findRequiredViewAsType(source, ViewIds2.theme_count_time_tv, "field 'themeCountTimeTV'", TimerTextView.class);
        target.hpCountTimeTV = Utils.findRequiredViewAsType(source, ViewIds2.hp_count_time_tv, "field 'hpCountTimeTV'", TimerTextView.class);
        target.awardTimeTV = Utils.findRequiredViewAsType(source, ViewIds2.award_times_tv, "field 'awardTimeTV'", XDPTextView.class);
        target.hpTimeTV = Utils.findRequiredViewAsType(source, ViewIds2.hp_times_tv, "field 'hpTimeTV'", XDPTextView.class);
        // Some field names differ from their ids: todayCosplayBtn comes from all_cosplay_btn,
        // girlView from mine_body and awardTimeTV from award_times_tv, so renaming one side means
        // keeping the other in step.
        target.todayCosplayBtn = Utils.findRequiredViewAsType(source, ViewIds2.all_cosplay_btn, "field 'todayCosplayBtn'", ScaleButton.class);
        target.friendCosplayBtn = Utils.findRequiredViewAsType(source, ViewIds2.friend_cosplay_btn, "field 'friendCosplayBtn'", ScaleButton.class);
        target.girlView = Utils.findRequiredViewAsType(source, ViewIds2.mine_body, "field 'girlView'", GirlView.class);
        target.rankCosplayLayout = Utils.findRequiredViewAsType(source, ViewIds2.rank_cosplay_layout, "field 'rankCosplayLayout'", RelativeLayout.class);
        target.rankCosplayBtn = Utils.findRequiredViewAsType(source, ViewIds2.rank_cosplay_btn, "field 'rankCosplayBtn'", ScaleButton.class);
        target.luckCosplayLayout = Utils.findRequiredViewAsType(source, ViewIds2.luck_cosplay_layout, "field 'luckCosplayLayout'", RelativeLayout.class);
        target.luckCosplayBtn = Utils.findRequiredViewAsType(source, ViewIds2.luck_cosplay_btn, "field 'luckCosplayBtn'", ScaleButton.class);
        target.backCosplayBtn = Utils.findRequiredViewAsType(source, ViewIds2.back_cosplay_btn, "field 'backCosplayBtn'", RelativeLayout.class);
        target.rateOne = Utils.findRequiredViewAsType(source, ViewIds2.rate_one, "field 'rateOne'", ScaleButton.class);
        target.rateTwo = Utils.findRequiredViewAsType(source, ViewIds2.rate_two, "field 'rateTwo'", ScaleButton.class);
        target.rateThree = Utils.findRequiredViewAsType(source, ViewIds2.rate_three, "field 'rateThree'", ScaleButton.class);
        target.rateFour = Utils.findRequiredViewAsType(source, ViewIds2.rate_four, "field 'rateFour'", ScaleButton.class);
        target.rateTipsLayout = Utils.findRequiredViewAsType(source, ViewIds2.rate_tips_layout, "field 'rateTipsLayout'", RelativeLayout.class);
        target.cosplayRateLayout = Utils.findRequiredViewAsType(source, ViewIds2.cosplay_rate_layout, "field 'cosplayRateLayout'", RelativeLayout.class);
        target.cosplayRateReslutView = Utils.findRequiredViewAsType(source, ViewIds2.cosplay_rate_result_view, "field 'cosplayRateReslutView'", CosplayRateItemView.class);
        target.noDataView = Utils.findRequiredViewAsType(source, ViewIds2.no_data_view, "field 'noDataView'", RelativeLayout.class);
        target.threePlayersLayout = Utils.findRequiredViewAsType(source, ViewIds2.three_players_layout, "field 'threePlayersLayout'", LinearLayout.class);
        target.firstPlayerView = Utils.findRequiredViewAsType(source, ViewIds2.first_player_view, "field 'firstPlayerView'", CosplayNewItemView.class);
        target.secondPlayerView = Utils.findRequiredViewAsType(source, ViewIds2.second_player_view, "field 'secondPlayerView'", CosplayNewItemView.class);
        target.thirdPlayerView = Utils.findRequiredViewAsType(source, ViewIds2.third_player_view, "field 'thirdPlayerView'", CosplayNewItemView.class);
        target.rateAnimationLayout = Utils.findRequiredViewAsType(source, ViewIds2.rate_animation_layout, "field 'rateAnimationLayout'", RelativeLayout.class);
    }

    /**
     * Target is cleared before the fields, so a second call throws at the check below. When this
     * returns, every field listed here is null in CosplayHeaderView and must not be used.
     */
    @Override
    public void unbind() {
        CosplayHeaderView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.cosplayBottomBgLayout = null;
        target.headerLayout = null;
        target.themeNameTV = null;
        target.themeCountTimeTV = null;
        target.hpCountTimeTV = null;
        target.awardTimeTV = null;
        target.hpTimeTV = null;
        target.todayCosplayBtn = null;
        target.friendCosplayBtn = null;
        target.girlView = null;
        target.rankCosplayLayout = null;
        target.rankCosplayBtn = null;
        target.luckCosplayLayout = null;
        target.luckCosplayBtn = null;
        target.backCosplayBtn = null;
        target.rateOne = null;
        target.rateTwo = null;
        target.rateThree = null;
        target.rateFour = null;
        target.rateTipsLayout = null;
        target.cosplayRateLayout = null;
        target.cosplayRateReslutView = null;
        target.noDataView = null;
        target.threePlayersLayout = null;
        target.firstPlayerView = null;
        target.secondPlayerView = null;
        target.thirdPlayerView = null;
        target.rateAnimationLayout = null;
    }
}
