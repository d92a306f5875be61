/*
 * Binds the activity's views by id at construction and releases them in unbind. The constructor
 * looks up each view with Utils.findRequiredViewAsType, which fails, naming the field, if the view
 * is missing or of another type, and stores it in the activity's field. It then finds three click
 * targets and wires each to an activity method through DebouncingOnClickListener. unbind clears
 * the target, nulls every field set here and detaches the three listeners; it may run only once.
 */
package com.ralrelio.xiaodupi.controller.main.school.sign;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.R;
import com.ralrelio.xiaodupi.controller.main.school.sign.view.MyScrollView;
import com.ralrelio.xiaodupi.controller.main.school.sign.view.SignProgressView;
import com.ralrelio.xiaodupi.controller.main.school.view.SchoolMonthView;

import unnamed.ViewIds2;

/**
 * As an Unbinder, whoever holds this object can release the bindings through unbind.
 */
public class SchoolSignActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind reads null here as bindings already cleared.
     */
    public SchoolSignActivity target;
    /**
     * The three click targets are kept so that unbind can detach their listeners.
     */
    public View view7f0a;
    public View view7f0b;
    public View view7f0c;

    public SchoolSignActivity_ViewBinding(final SchoolSignActivity target, View source) {
        this.target = target;

        // The gift bag button is looked up twice by the same id: here as a ScaleButton field, and
        // below as the view that gets the click listener.
        target.giftBagBtn = Utils.findRequiredViewAsType(source, ViewIds2.btn_sign_in_gift_bag, "field 'giftBagBtn'", ScaleButton.class);
        target.scrollViewCurrentMonth = Utils.findRequiredViewAsType(source, ViewIds2.scroll_view_current_month, "field 'scrollViewCurrentMonth'", MyScrollView.class);
        target.retrocativeBtn = Utils.findRequiredViewAsType(source, ViewIds2.retroactive_btn, "field 'retrocativeBtn'", ScaleButton.class);
        target.textTitleMedium = Utils.findRequiredViewAsType(source, ViewIds2.text_title_medium, "field 'textTitleMedium'", TextView.class);
        target.ivSignLight = Utils.findRequiredViewAsType(source, ViewIds2.iv_sign_light, "field 'ivSignLight'", ImageView.class);
        target.summaryText = Utils.findRequiredViewAsType(source, R.id.summary_text, "field 'summaryText'", TextView.class);
        target.monthView = Utils.findRequiredViewAsType(source, ViewIds2.current_month_view, "field 'monthView'", SchoolMonthView.class);
        // The six progress views and six ball lights are numbered fields with one id each; a
        // seventh would need a field in the activity plus a line here and one in unbind.
        target.progressView1 = Utils.findRequiredViewAsType(source, R.id.sign_progress_view_1, "field 'progressView1'", SignProgressView.class);
        target.progressView2 = Utils.findRequiredViewAsType(source, R.id.sign_progress_view_2, "field 'progressView2'", SignProgressView.class);
        target.progressView3 = Utils.findRequiredViewAsType(source, R.id.sign_progress_view_3, "field 'progressView3'", SignProgressView.class);
        target.progressView4 = Utils.findRequiredViewAsType(source, R.id.sign_progress_view_4, "field 'progressView4'", SignProgressView.class);
        target.progressView5 = Utils.findRequiredViewAsType(source, R.id.sign_progress_view_5, "field 'progressView5'", SignProgressView.class);
        target.progressView6 = Utils.findRequiredViewAsType(source, R.id.sign_progress_view_6, "field 'progressView6'", SignProgressView.class);
        target.ballLight1 = Utils.findRequiredViewAsType(source, ViewIds2.ball_light_1, "field 'ballLight1'", ImageView.class);
        target.ballLight2 = Utils.findRequiredViewAsType(source, ViewIds2.ball_light_2, "field 'ballLight2'", ImageView.class);
        target.ballLight3 = Utils.findRequiredViewAsType(source, ViewIds2.ball_light_3, "field 'ballLight3'", ImageView.class);
        target.ballLight4 = Utils.findRequiredViewAsType(source, ViewIds2.ball_light_4, "field 'ballLight4'", ImageView.class);
        target.ballLight5 = Utils.findRequiredViewAsType(source, ViewIds2.ball_light_5, "field 'ballLight5'", ImageView.class);
        target.ballLight6 = Utils.findRequiredViewAsType(source, ViewIds2.ball_light_6, "field 'ballLight6'", ImageView.class);
        target.awardArrow = Utils.findRequiredViewAsType(source, ViewIds2.award_arrow, "field 'awardArrow'", ImageView.class);
        target.lockImg = Utils.findRequiredViewAsType(source, ViewIds2.lock_img, "field 'lockImg'", ImageView.class);
        target.signFreeTimes = Utils.findRequiredViewAsType(source, ViewIds2.sign_free_times, "field 'signFreeTimes'", TextView.class);
        target.itemName = Utils.findRequiredViewAsType(source, ViewIds2.item_name, "field 'itemName'", TextView.class);
        target.itemImg = Utils.findRequiredViewAsType(source, ViewIds2.item_img, "field 'itemImg'", ImageView.class);
        target.giftBagNewIV = Utils.findRequiredViewAsType(source, ViewIds2.iv_sign_in_gift_bag_new, "field 'giftBagNewIV'", ImageView.class);
        target.signAwardLayout = Utils.findRequiredViewAsType(source, ViewIds2.sign_award_layout, "field 'signAwardLayout'", RelativeLayout.class);
        // The string names the target method, for the message given when the view is missing.
        view7f0a = Utils.findRequiredView(source, ViewIds2.btn_sign_in_gift_bag, "method 'giftBagClick'");
        // DebouncingOnClickListener ignores a click that follows a handled one too closely, so a
        // double tap calls giftBagClick once.
        view7f0a.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The listener captures the final constructor parameter, not the field, so nulling
                // the field does not stop clicks; only detaching the listener in unbind does.
                target.giftBagClick();
            }
        });
        view7f0b = Utils.findRequiredView(source, ViewIds2.retroactive_btn, "method 'retrocative'");
        view7f0b.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.retrocative();
            }
        });
        // The history button gets only a click listener and no field; the activity reaches it only
        // through signHistoryClick.
        view7f0c = Utils.findRequiredView(source, ViewIds2.btn_sign_history, "method 'signHistoryClick'");
        view7f0c.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.signHistoryClick();
            }
        });
    }

    @Override
    public void unbind() {
        // Read into a local before the field is cleared, so the nulling below still has the
        // activity.
        SchoolSignActivity target = this.target;
        // A second unbind throws, since the first one left target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to its views.
        target.giftBagBtn = null;
        target.scrollViewCurrentMonth = null;
        target.retrocativeBtn = null;
        target.textTitleMedium = null;
        target.ivSignLight = null;
        target.summaryText = null;
        target.monthView = null;
        target.progressView1 = null;
        target.progressView2 = null;
        target.progressView3 = null;
        target.progressView4 = null;
        target.progressView5 = null;
        target.progressView6 = null;
        target.ballLight1 = null;
        target.ballLight2 = null;
        target.ballLight3 = null;
        target.ballLight4 = null;
        target.ballLight5 = null;
        target.ballLight6 = null;
        target.awardArrow = null;
        target.lockImg = null;
        target.signFreeTimes = null;
        target.itemName = null;
        target.itemImg = null;
        target.giftBagNewIV = null;
        target.signAwardLayout = null;
        // Each listener is removed before its field is nulled; the other order would call
        // setOnClickListener on null.
        view7f0a.setOnClickListener(null);
        view7f0a = null;
        view7f0b.setOnClickListener(null);
        view7f0b = null;
        view7f0c.setOnClickListener(null);
        view7f0c = null;
    }
}
