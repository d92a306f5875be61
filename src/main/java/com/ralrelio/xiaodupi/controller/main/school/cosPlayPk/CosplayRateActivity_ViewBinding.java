/*
 * Connects a CosplayRateActivity to the views of its inflated layout and later disconnects it. The
 * constructor looks up each view by id and stores it, cast to the expected type, in the activity's
 * matching field. For eight clickable views it also installs a debounced listener that forwards to
 * an activity method: clickLuckBag, confirmRate for all four rate buttons, clickJoin, jumpUser and
 * clickBack. The clickable views are also kept in this object's fields so that unbind can remove
 * their listeners. unbind works only once; after it, the activity's fields and this object's
 * references are all null.
 */
package com.ralrelio.xiaodupi.controller.main.school.cosPlayPk;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.main.mine.view.GirlView.Design.GirlView;
import com.ralrelio.xiaodupi.controller.main.school.cosPlayPk.view.CosplayRateItemView;
import com.ralrelio.xiaodupi.view.widget.TimerTextView;

import unnamed.ClickGuard;
import unnamed.ViewIds2;

/**
 * Holds the target and the clickable views between construction and unbind; a null target marks
 * the binding as already cleared.
 */
public class CosplayRateActivity_ViewBinding implements Unbinder {
    public CosplayRateActivity target;
    public View luckCosplayBtnView;
    public View rateOneView;
    public View rateTwoView;
    public View rateThreeView;
    public View rateFourView;
    public View joinBtnView;
    public View topLayoutView;
    public View backRateBtnView;

    public CosplayRateActivity_ViewBinding(final CosplayRateActivity cosplayRateActivity, View view) {
        this.target = cosplayRateActivity;
        // Each findRequiredViewAsType call throws IllegalStateException, naming the quoted field,
        // if the id is missing from the layout or the view has another type. A layout edit that
        // drops or retypes a view therefore breaks construction at once rather than failing later.
        cosplayRateActivity.hpCountTimeTV = Utils.findRequiredViewAsType(view, ViewIds2.hp_count_time_tv, "field 'hpCountTimeTV'", TimerTextView.class);
        cosplayRateActivity.awardTimeTV = Utils.findRequiredViewAsType(view, ViewIds2.award_times_tv, "field 'awardTimeTV'", TextView.class);
        cosplayRateActivity.hpTimeTV = Utils.findRequiredViewAsType(view, ViewIds2.hp_times_tv, "field 'hpTimeTV'", TextView.class);
        cosplayRateActivity.tvTitle = Utils.findRequiredViewAsType(view, ViewIds2.tv_title, "field 'tvTitle'", TextView.class);
        cosplayRateActivity.girlView = Utils.findRequiredViewAsType(view, ViewIds2.mine_body, "field 'girlView'", GirlView.class);
        cosplayRateActivity.rateAnimationLayout = Utils.findRequiredViewAsType(view, ViewIds2.rate_animation_layout, "field 'rateAnimationLayout'", RelativeLayout.class);
        // A view that is both a field and a click target is first found untyped, then castView
        // narrows it for the field. The untyped reference is the one that gets the listener and is
        // kept for unbind, and the description names both field and method so a missing view
        // reports both.
        View findRequiredView = Utils.findRequiredView(view, ViewIds2.luck_cosplay_btn, "field 'luckCosplayBtn' and method 'clickLuckBag'");
        cosplayRateActivity.luckCosplayBtn = Utils.castView(findRequiredView, ViewIds2.luck_cosplay_btn, "field 'luckCosplayBtn'", ScaleButton.class);
        this.luckCosplayBtnView = findRequiredView;
        // Two gates apply to each click: DebouncingOnClickListener drops clicks that arrive before
        // its shared re-enable runs, and ClickGuard.shouldIgnore can veto the rest. The activity
        // method runs only when both let the click through.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                if (!ClickGuard.shouldIgnore(view2)) {
                    cosplayRateActivity.clickLuckBag();
                }
            }
        });
        // All four rate buttons call the same confirmRate and pass the clicked view, so
        // confirmRate has to tell them apart from that argument, for example by comparing it with
        // rateOne through rateFour. A fifth button would need one more block here and two more
        // lines in unbind.
        View findRequiredView2 = Utils.findRequiredView(view, ViewIds2.rate_one, "field 'rateOne' and method 'confirmRate'");
        cosplayRateActivity.rateOne = Utils.castView(findRequiredView2, ViewIds2.rate_one, "field 'rateOne'", ScaleButton.class);
        this.rateOneView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                if (!ClickGuard.shouldIgnore(view2)) {
                    cosplayRateActivity.confirmRate(view2);
                }
            }
        });
        View findRequiredView3 = Utils.findRequiredView(view, ViewIds2.rate_two, "field 'rateTwo' and method 'confirmRate'");
        cosplayRateActivity.rateTwo = Utils.castView(findRequiredView3, ViewIds2.rate_two, "field 'rateTwo'", ScaleButton.class);
        this.rateTwoView = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                if (!ClickGuard.shouldIgnore(view2)) {
                    cosplayRateActivity.confirmRate(view2);
                }
            }
        });
        View findRequiredView4 = Utils.findRequiredView(view, ViewIds2.rate_three, "field 'rateThree' and method 'confirmRate'");
        cosplayRateActivity.rateThree = Utils.castView(findRequiredView4, ViewIds2.rate_three, "field 'rateThree'", ScaleButton.class);
        this.rateThreeView = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                if (!ClickGuard.shouldIgnore(view2)) {
                    cosplayRateActivity.confirmRate(view2);
                }
            }
        });
        View findRequiredView5 = Utils.findRequiredView(view, ViewIds2.rate_four, "field 'rateFour' and method 'confirmRate'");
        cosplayRateActivity.rateFour = Utils.castView(findRequiredView5, ViewIds2.rate_four, "field 'rateFour'", ScaleButton.class);
        this.rateFourView = findRequiredView5;
        findRequiredView5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                if (!ClickGuard.shouldIgnore(view2)) {
                    cosplayRateActivity.confirmRate(view2);
                }
            }
        });
        // These lookups only fill activity fields and attach no listener.
        cosplayRateActivity.rateTipsLayout = Utils.findRequiredViewAsType(view, ViewIds2.rate_tips_layout, "field 'rateTipsLayout'", RelativeLayout.class);
        cosplayRateActivity.cosplayRateLayout = Utils.findRequiredViewAsType(view, ViewIds2.cosplay_rate_layout, "field 'cosplayRateLayout'", RelativeLayout.class);
        cosplayRateActivity.cosplayRateReslutView = Utils.findRequiredViewAsType(view, ViewIds2.cosplay_rate_result_view, "field 'cosplayRateReslutView'", CosplayRateItemView.class);
        cosplayRateActivity.rootView = Utils.findRequiredViewAsType(view, ViewIds2.root_view, "field 'rootView'", RelativeLayout.class);
        cosplayRateActivity.overdueIV = Utils.findRequiredViewAsType(view, ViewIds2.overdue_iv, "field 'overdueIV'", ImageView.class);
        View findRequiredView6 = Utils.findRequiredView(view, ViewIds2.join_btn, "field 'joinBtn' and method 'clickJoin'");
        cosplayRateActivity.joinBtn = Utils.castView(findRequiredView6, ViewIds2.join_btn, "field 'joinBtn'", ScaleButton.class);
        this.joinBtnView = findRequiredView6;
        findRequiredView6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                if (!ClickGuard.shouldIgnore(view2)) {
                    cosplayRateActivity.clickJoin();
                }
            }
        });
        // top_layout and back_rate_btn are bound only for their click methods and have no activity
        // field, so the View kept in this object is the only handle unbind has to clear their
        // listeners.
        View findRequiredView7 = Utils.findRequiredView(view, ViewIds2.top_layout, "method 'jumpUser'");
        this.topLayoutView = findRequiredView7;
        findRequiredView7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                if (!ClickGuard.shouldIgnore(view2)) {
                    cosplayRateActivity.jumpUser();
                }
            }
        });
        View findRequiredView8 = Utils.findRequiredView(view, ViewIds2.back_rate_btn, "method 'clickBack'");
        this.backRateBtnView = findRequiredView8;
        findRequiredView8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                if (!ClickGuard.shouldIgnore(view2)) {
                    cosplayRateActivity.clickBack();
                }
            }
        });
    }

    @Override
    public void unbind() {
        CosplayRateActivity cosplayRateActivity = this.target;
        // A null target means unbind already ran, and the fall-through throws instead of doing
        // nothing.
        if (cosplayRateActivity != null) {
            this.target = null;
            // Nulling the activity's fields leaves the activity with no references to the views
            // once unbound.
            cosplayRateActivity.hpCountTimeTV = null;
            cosplayRateActivity.awardTimeTV = null;
            cosplayRateActivity.hpTimeTV = null;
            cosplayRateActivity.tvTitle = null;
            cosplayRateActivity.girlView = null;
            cosplayRateActivity.rateAnimationLayout = null;
            cosplayRateActivity.luckCosplayBtn = null;
            cosplayRateActivity.rateOne = null;
            cosplayRateActivity.rateTwo = null;
            cosplayRateActivity.rateThree = null;
            cosplayRateActivity.rateFour = null;
            cosplayRateActivity.rateTipsLayout = null;
            cosplayRateActivity.cosplayRateLayout = null;
            cosplayRateActivity.cosplayRateReslutView = null;
            cosplayRateActivity.rootView = null;
            cosplayRateActivity.overdueIV = null;
            cosplayRateActivity.joinBtn = null;
            // Each listener is detached before its reference is dropped. The listeners capture the
            // activity, so without this a view that outlives the activity would still call into
            // it.
            this.luckCosplayBtnView.setOnClickListener(null);
            this.luckCosplayBtnView = null;
            this.rateOneView.setOnClickListener(null);
            this.rateOneView = null;
            this.rateTwoView.setOnClickListener(null);
            this.rateTwoView = null;
            this.rateThreeView.setOnClickListener(null);
            this.rateThreeView = null;
            this.rateFourView.setOnClickListener(null);
            this.rateFourView = null;
            this.joinBtnView.setOnClickListener(null);
            this.joinBtnView = null;
            this.topLayoutView.setOnClickListener(null);
            this.topLayoutView = null;
            this.backRateBtnView.setOnClickListener(null);
            this.backRateBtnView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
