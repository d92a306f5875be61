/*
 * Connects CreateShopActivity to its layout. It looks up each required view by id, casts it to the
 * field's type, and stores it in the activity's public fields. It also attaches click listeners
 * for the protocol, confirm, clear-name, clear-intro and agreement views. Each of those listeners
 * debounces and also checks ClickGuard.isBlocked before calling the matching activity method. The
 * views that got listeners are kept in their own fields so unbind can detach them. unbind then
 * clears every field it set and can run only once.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;

import unnamed.ClickGuard;
import unnamed.ViewIds2;

public class CreateShopActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind. A null value marks the bindings as already cleared.
     */
    public CreateShopActivity target;

    /**
     * These five views are the ones that got click listeners; they are kept only so unbind can
     * remove those listeners.
     */
    public View agreementView;
    public View nameClearView;
    public View introClearView;
    public View confirmBtnView;
    public View protocolBtnView;

    public CreateShopActivity_ViewBinding(final CreateShopActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view has the wrong type, so the
        // layout must contain every one of these ids.
        target.titleImg = Utils.findRequiredViewAsType(source, ViewIds2.title_img, "field 'titleImg'", ImageView.class);
        target.nameText = Utils.findRequiredViewAsType(source, ViewIds2.shop_name_content, "field 'nameText'", EditText.class);
        target.infoContent = Utils.findRequiredViewAsType(source, ViewIds2.shop_info_content, "field 'infoContent'", EditText.class);
        View view;
        // Fetched once as a plain View so the same reference can be cast for the field, saved for
        // unbind and given the click listener.
        view = Utils.findRequiredView(source, ViewIds2.protocol_btn, "field 'protocolBtn' and method 'clickProtocol'");
        target.protocolBtn = Utils.castView(view, ViewIds2.protocol_btn, "field 'protocolBtn'", ScaleButton.class);
        protocolBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // This is a second check on top of the debouncing listener; a blocked view skips
                // the call.
                if(ClickGuard.isBlocked(v)){
                    return;
                }
                target.clickProtocol();
            }
        });
        // The confirm button starts createShopClick, so a blocked or debounced tap never posts the
        // form.
        view = Utils.findRequiredView(source, ViewIds2.real_open_btn, "field 'confirmBtn' and method 'createShopClick'");
        target.confirmBtn = Utils.castView(view, ViewIds2.real_open_btn, "field 'confirmBtn'", ScaleButton.class);
        confirmBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if(ClickGuard.isBlocked(v)){
                    return;
                }
                target.createShopClick();
            }
        });
        // The text fields and the cover list get no listener here; their focus and item clicks are
        // set up by the activity itself.
        target.outlookList = Utils.findRequiredViewAsType(source, ViewIds2.shop_outlook_list, "field 'outlookList'", RecyclerView.class);
        view = Utils.findRequiredView(source, ViewIds2.iv_clear_shop_name, "field 'nameClearIV' and method 'clearShopName'");
        target.nameClearIV = Utils.castView(view, ViewIds2.iv_clear_shop_name, "field 'nameClearIV'", ImageView.class);
        nameClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if(ClickGuard.isBlocked(v)){
                    return;
                }
                target.clearShopName();
            }
        });
        view = Utils.findRequiredView(source, ViewIds2.iv_clear_shop_intro, "field 'introClearIV' and method 'clearShopIntro'");
        target.introClearIV = Utils.castView(view, ViewIds2.iv_clear_shop_intro, "field 'introClearIV'", ImageView.class);
        introClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if(ClickGuard.isBlocked(v)){
                    return;
                }
                target.clearShopIntro();
            }
        });
        view = Utils.findRequiredView(source, ViewIds2.tv_shop_agreement, "field 'shopAgreementTV' and method 'clickAgreement'");
        target.shopAgreementTV = Utils.castView(view, ViewIds2.tv_shop_agreement, "field 'shopAgreementTV'", TextView.class);
        agreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if(ClickGuard.isBlocked(v)){
                    return;
                }
                target.clickAgreement();
            }
        });
    }

    @Override
    public void unbind() {
        CreateShopActivity target = this.target;
        // A second call throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so any later unbind call fails at the check above.
        this.target = null;

        target.titleImg = null;
        target.nameText = null;
        target.infoContent = null;
        target.protocolBtn = null;
        target.confirmBtn = null;
        target.outlookList = null;
        target.nameClearIV = null;
        target.introClearIV = null;
        target.shopAgreementTV = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // into the activity.
        protocolBtnView.setOnClickListener(null);
        protocolBtnView = null;
        confirmBtnView.setOnClickListener(null);
        confirmBtnView = null;
        nameClearView.setOnClickListener(null);
        nameClearView = null;
        introClearView.setOnClickListener(null);
        introClearView = null;
        agreementView.setOnClickListener(null);
        agreementView = null;
    }
}
