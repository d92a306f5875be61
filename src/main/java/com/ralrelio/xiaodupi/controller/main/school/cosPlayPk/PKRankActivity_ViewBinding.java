/*
 * Binds the views of a PKRankActivity layout to the activity's fields and routes clicks on
 * thirteen controls to its handler methods, in ButterKnife's binding style. The constructor finds
 * each view by id under the source view and casts it into a field on the target. For each
 * clickable view it also keeps the view in a field of its own and attaches a listener that asks
 * ClickGuard whether the click repeats before calling the matching target method. unbind undoes
 * all of this once: it nulls the target's fields, removes every listener and drops the stored
 * views, and a second call throws.
 */
package com.ralrelio.xiaodupi.controller.main.school.cosPlayPk;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.controller.main.mine.view.GirlView.Design.GirlView;
import com.ralrelio.xiaodupi.view.widget.LevelBarrageView;

import unnamed.ClickGuard;
import unnamed.ViewIds2;

public class PKRankActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields this binding fills; unbind sets it to null, and that null is how a
     * second unbind is detected.
     */
    public PKRankActivity target;
    /**
     * Views that got click listeners, kept so unbind can detach each listener; the send-barrage
     * and close-rule views are held only here, with no field on the target.
     */
    public View girlViewButton;
    public View rlRuleView;
    public View tipBtnView;
    public View llGetGoldView;
    public View llMyGetGoldView;
    public View jumpBtnView;
    public View offBarrageView;
    public View screenshotBtnView;
    public View canvassBtnView;
    public View rlTitleView;
    public View lastRankBtnView;
    public View sendBarrageView;
    public View closeRuleBtnView;

    /**
     * Every lookup here is required: findRequiredView throws IllegalStateException when the id is
     * not under source, and castView throws when the view is not the declared class, so a layout
     * missing any of these ids fails at binding instead of leaving a null field.
     */
    public PKRankActivity_ViewBinding(final PKRankActivity target, View source) {
        this.target = target;

        // The quoted description names the field and handler and is used only in the exception
        // message if the lookup or cast fails.
        View view = Utils.findRequiredView(source, ViewIds2.mine_body, "field 'girlView' and method 'clickGirl'");
        target.girlView = Utils.castView(view, ViewIds2.mine_body, "field 'girlView'", GirlView.class);
        girlViewButton = view;
        // The same listener shape repeats for every clickable view below: ButterKnife's
        // DebouncingOnClickListener does its own click filtering, and the ClickGuard check is a
        // second filter, so a handler runs only when both let the click through.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Returning early swallows the click, so the target handler is not called for it.
                if (ClickGuard.isRepeatClick(v)) {
                    return;
                }
                target.clickGirl();
            }
        });
        // rlRule is both a bound field and a click target; its handler is clickRlRule, which is
        // separate from the close-rule button wired at the end.
        view = Utils.findRequiredView(source, ViewIds2.rl_rule, "field 'rlRule' and method 'clickRlRule'");
        target.rlRule = Utils.castView(view, ViewIds2.rl_rule, "field 'rlRule'", RelativeLayout.class);
        rlRuleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (ClickGuard.isRepeatClick(v)) {
                    return;
                }
                target.clickRlRule();
            }
        });
        // Views with no handler use findRequiredViewAsType, which does the lookup and cast in one
        // step and keeps no separate reference, so unbind only has to null their target field.
        target.rlRuleBg = Utils.findRequiredViewAsType(source, ViewIds2.rl_rule_bg, "field 'rlRuleBg'", RelativeLayout.class);
        target.listViewRule = Utils.findRequiredViewAsType(source, ViewIds2.listview_rule, "field 'listViewRule'", ListView.class);

        target.listViewUser = Utils.findRequiredViewAsType(source, ViewIds2.listview_user, "field 'listViewUser'", ListView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, ViewIds2.tv_title, "field 'tvTitle'", XDPTextView.class);
        view = Utils.findRequiredView(source, ViewIds2.tip_btn, "field 'tipBtn' and method 'clickTipBtn'");
        target.tipBtn = Utils.castView(view, ViewIds2.tip_btn, "field 'tipBtn'", ScaleButton.class);
        tipBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (ClickGuard.isRepeatClick(v)) {
                    return;
                }
                target.clickTipBtn();
            }
        });
        target.ivLock = Utils.findRequiredViewAsType(source, ViewIds2.iv_lock, "field 'ivLock'", ImageView.class);
        target.tvGetGold = Utils.findRequiredViewAsType(source, ViewIds2.tv_get_gold_right, "field 'tvGetGold'", TextView.class);
        view = Utils.findRequiredView(source, ViewIds2.ll_get_gold, "field 'llGetGold' and method 'clickGetGold'");
        target.llGetGold = Utils.castView(view, ViewIds2.ll_get_gold, "field 'llGetGold'", LinearLayout.class);
        llGetGoldView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (ClickGuard.isRepeatClick(v)) {
                    return;
                }
                target.clickGetGold();
            }
        });
        target.tvMyGetGold = Utils.findRequiredViewAsType(source, ViewIds2.tv_my_get_gold_right, "field 'tvMyGetGold'", TextView.class);
        // clickGetGold takes no view argument, so taps on llGetGold and llMyGetGold end in the
        // same call, with nothing telling the target which layout was tapped.
        view = Utils.findRequiredView(source, ViewIds2.ll_my_get_gold, "field 'llMyGetGold' and method 'clickGetGold'");
        target.llMyGetGold = Utils.castView(view, ViewIds2.ll_my_get_gold, "field 'llMyGetGold'", LinearLayout.class);
        llMyGetGoldView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (ClickGuard.isRepeatClick(v)) {
                    return;
                }
                target.clickGetGold();
            }
        });
        view = Utils.findRequiredView(source, ViewIds2.jump_btn, "field 'jumpBtn' and method 'clickJumpBtn'");
        target.jumpBtn = Utils.castView(view, ViewIds2.jump_btn, "field 'jumpBtn'", ScaleButton.class);
        jumpBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (ClickGuard.isRepeatClick(v)) {
                    return;
                }
                target.clickJumpBtn();
            }
        });
        // rlRoot is read from the keyboard_id_content id, so the layout has to carry that id on
        // the container meant for this field.
        target.rlRoot = Utils.findRequiredViewAsType(source, ViewIds2.keyboard_id_content, "field 'rlRoot'", RelativeLayout.class);
        view = Utils.findRequiredView(source, ViewIds2.off_barrage, "field 'offBarrage' and method 'clickOffBarrage'");
        target.offBarrage = Utils.castView(view, ViewIds2.off_barrage, "field 'offBarrage'", ScaleButton.class);
        offBarrageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (ClickGuard.isRepeatClick(v)) {
                    return;
                }
                target.clickOffBarrage();
            }
        });
        target.barrageView = Utils.findRequiredViewAsType(source, ViewIds2.barrage_view, "field 'barrageView'", LevelBarrageView.class);
        target.llBarrage = Utils.findRequiredViewAsType(source, ViewIds2.ll_barrage, "field 'llBarrage'", RelativeLayout.class);
        target.tvBelowTitle = Utils.findRequiredViewAsType(source, ViewIds2.tv_below_title, "field 'tvBelowTitle'", TextView.class);
        view = Utils.findRequiredView(source, ViewIds2.screenshot_btn, "field 'screenshotBtn' and method 'clickScreenshotBtn'");
        target.screenshotBtn = Utils.castView(view, ViewIds2.screenshot_btn, "field 'screenshotBtn'", ScaleButton.class);
        screenshotBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (ClickGuard.isRepeatClick(v)) {
                    return;
                }
                target.clickScreenshotBtn();
            }
        });
        target.canvassLayout = Utils.findRequiredViewAsType(source, ViewIds2.canvass_layout, "field 'canvassLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, ViewIds2.canvass_btn, "field 'canvassBtn' and method 'clickCanvassBtn'");
        target.canvassBtn = Utils.castView(view, ViewIds2.canvass_btn, "field 'canvassBtn'", ScaleButton.class);
        canvassBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (ClickGuard.isRepeatClick(v)) {
                    return;
                }
                target.clickCanvassBtn();
            }
        });
        target.rlShare = Utils.findRequiredViewAsType(source, ViewIds2.rl_share, "field 'rlShare'", RelativeLayout.class);
        view = Utils.findRequiredView(source, ViewIds2.rl_title, "field 'rlTitle' and method 'clickTopTitle'");
        target.rlTitle = Utils.castView(view, ViewIds2.rl_title, "field 'rlTitle'", RelativeLayout.class);
        rlTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (ClickGuard.isRepeatClick(v)) {
                    return;
                }
                target.clickTopTitle();
            }
        });
        view = Utils.findRequiredView(source, ViewIds2.last_rank_btn, "field 'lastRankBtn' and method 'clickLastRank'");
        target.lastRankBtn = Utils.castView(view, ViewIds2.last_rank_btn, "field 'lastRankBtn'", ScaleButton.class);
        lastRankBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (ClickGuard.isRepeatClick(v)) {
                    return;
                }
                target.clickLastRank();
            }
        });
        // send_barrage and cloes_rule_btn are bound only for clicks: the target gets no field for
        // them, and this binding keeps the view solely so unbind can detach it.
        view = Utils.findRequiredView(source, ViewIds2.send_barrage, "method 'clickSendBarrage'");
        sendBarrageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (ClickGuard.isRepeatClick(v)) {
                    return;
                }
                target.clickSendBarrage();
            }
        });
        view = Utils.findRequiredView(source, ViewIds2.cloes_rule_btn, "method 'clickCloesRuleBtn'");
        closeRuleBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (ClickGuard.isRepeatClick(v)) {
                    return;
                }
                target.clickCloesRuleBtn();
            }
        });
    }

    /**
     * unbind is single-use: clearing target first means any later call hits the null check and
     * throws.
     */
    @Override
    public void unbind() {
        PKRankActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the target's references to the bound views; the two
        // click-only views have no field to clear.
        target.girlView = null;
        target.rlRule = null;
        target.rlRuleBg = null;
        target.listViewRule = null;

        target.listViewUser = null;
        target.tvTitle = null;
        target.tipBtn = null;
        target.ivLock = null;
        target.tvGetGold = null;
        target.llGetGold = null;
        target.tvMyGetGold = null;
        target.llMyGetGold = null;
        target.jumpBtn = null;
        target.rlRoot = null;
        target.offBarrage = null;
        target.barrageView = null;
        target.llBarrage = null;
        target.tvBelowTitle = null;
        target.screenshotBtn = null;
        target.canvassLayout = null;
        target.canvassBtn = null;
        target.rlShare = null;
        target.rlTitle = null;
        target.lastRankBtn = null;

        // Each stored view has its listener removed before its reference is dropped, because the
        // anonymous listeners hold the target, and the view would otherwise keep the activity
        // reachable.
        girlViewButton.setOnClickListener(null);
        girlViewButton = null;
        rlRuleView.setOnClickListener(null);
        rlRuleView = null;
        tipBtnView.setOnClickListener(null);
        tipBtnView = null;
        llGetGoldView.setOnClickListener(null);
        llGetGoldView = null;
        llMyGetGoldView.setOnClickListener(null);
        llMyGetGoldView = null;
        jumpBtnView.setOnClickListener(null);
        jumpBtnView = null;
        offBarrageView.setOnClickListener(null);
        offBarrageView = null;
        screenshotBtnView.setOnClickListener(null);
        screenshotBtnView = null;
        canvassBtnView.setOnClickListener(null);
        canvassBtnView = null;
        rlTitleView.setOnClickListener(null);
        rlTitleView = null;
        lastRankBtnView.setOnClickListener(null);
        lastRankBtnView = null;
        // The click-only views are detached the same way, even though the target never held them.
        sendBarrageView.setOnClickListener(null);
        sendBarrageView = null;
        closeRuleBtnView.setOnClickListener(null);
        closeRuleBtnView = null;
    }
}
