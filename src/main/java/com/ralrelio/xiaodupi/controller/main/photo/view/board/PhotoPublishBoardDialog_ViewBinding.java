/*
 * Connects PhotoPublishBoardDialog to the views of its inflated layout and routes their clicks to
 * its handler methods; unbind undoes both. Every lookup is required, so a layout missing any of
 * the ids fails during construction. Each clickable view gets a debouncing listener that also
 * checks ClickGuard.isFastClick before calling the handler. The view is kept in a field here so
 * that unbind can remove its listener. unbind nulls the dialog's fields, detaches every listener
 * and throws if it runs a second time.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view.board;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;

import unnamed.ClickGuard;
import unnamed.ViewIds2;

public class PhotoPublishBoardDialog_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; unbind uses it to detect a repeated call.
     */
    public PhotoPublishBoardDialog target;
    /**
     * These clickable views are kept only so unbind can detach their listeners. Three of them
     * (back, container and background) have no matching field on the dialog.
     */
    public View clRootView;
    public View btnConfirmView;
    public View viewBoard1BgView;
    public View viewBoard2BgView;
    public View btnDeleteBoard2View;
    public View tvRecommendTitle1View;
    public View tvRecommendTitle2View;
    public View tvRecommendTitle3View;
    public View btnBackView;
    public View clContainer1View;
    public View viewBgView;

    public PhotoPublishBoardDialog_ViewBinding(final PhotoPublishBoardDialog photoPublishBoardDialog, View view) {
        this.target = photoPublishBoardDialog;
        // For a view with both a field and a handler, the view is found once, cast into the field
        // and then given its listener.
        View view2 = Utils.findRequiredView(view, ViewIds2.cl_root, "field 'clRoot' and method 'clickRoot'");
        photoPublishBoardDialog.clRoot = Utils.castView(view2, ViewIds2.cl_root, "field 'clRoot'", ConstraintLayout.class);
        this.clRootView = view2;
        // Each tap passes two checks: the debouncing base class, then ClickGuard.isFastClick on
        // the tapped view. The handler runs only when both let it through.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                if (!ClickGuard.isFastClick(view)) {
                    photoPublishBoardDialog.clickRoot();
                }
            }
        });
        // A disabled view does not deliver clicks, so clickConfirm runs only while
        // updateConfirmButton has the button enabled.
        View view3 = Utils.findRequiredView(view, ViewIds2.btn_confirm, "field 'btnConfirm' and method 'clickConfirm'");
        photoPublishBoardDialog.btnConfirm = Utils.castView(view3, ViewIds2.btn_confirm, "field 'btnConfirm'", ScaleButton.class);
        this.btnConfirmView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                if (!ClickGuard.isFastClick(view)) {
                    photoPublishBoardDialog.clickConfirm();
                }
            }
        });
        // Fields with no handler use findRequiredViewAsType, which finds and casts in one step.
        photoPublishBoardDialog.etBoardTitle = Utils.findRequiredViewAsType(view, ViewIds2.et_board_title, "field 'etBoardTitle'", EditText.class);
        View view4 = Utils.findRequiredView(view, ViewIds2.view_board1_bg, "field 'viewBoard1Bg' and method 'clickViewBoard1'");
        // viewBoard1Bg is a plain View field, so no cast is needed.
        photoPublishBoardDialog.viewBoard1Bg = view4;
        this.viewBoard1BgView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                if (!ClickGuard.isFastClick(view)) {
                    photoPublishBoardDialog.clickViewBoard1();
                }
            }
        });
        photoPublishBoardDialog.etBoard1 = Utils.findRequiredViewAsType(view, ViewIds2.et_board1, "field 'etBoard1'", EditText.class);
        View view5 = Utils.findRequiredView(view, ViewIds2.view_board2_bg, "field 'viewBoard2Bg' and method 'clickViewBoard2'");
        photoPublishBoardDialog.viewBoard2Bg = view5;
        this.viewBoard2BgView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                if (!ClickGuard.isFastClick(view)) {
                    photoPublishBoardDialog.clickViewBoard2();
                }
            }
        });
        photoPublishBoardDialog.etBoard2 = Utils.findRequiredViewAsType(view, ViewIds2.et_board2, "field 'etBoard2'", EditText.class);
        View view6 = Utils.findRequiredView(view, ViewIds2.btn_delete_board2, "field 'btnDeleteBoard2' and method 'clickDeleteBoard'");
        photoPublishBoardDialog.btnDeleteBoard2 = Utils.castView(view6, ViewIds2.btn_delete_board2, "field 'btnDeleteBoard2'", ScaleButton.class);
        this.btnDeleteBoard2View = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                if (!ClickGuard.isFastClick(view)) {
                    photoPublishBoardDialog.clickDeleteBoard();
                }
            }
        });
        // The three labels are bound to clickRecommendTitle1 to 3, which pass indices 0 to 2 to
        // applyRecommendBoard.
        View view7 = Utils.findRequiredView(view, ViewIds2.tv_recommend_title1, "field 'tvRecommendTitle1' and method 'clickRecommendTitle1'");
        photoPublishBoardDialog.tvRecommendTitle1 = Utils.castView(view7, ViewIds2.tv_recommend_title1, "field 'tvRecommendTitle1'", TextView.class);
        this.tvRecommendTitle1View = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                if (!ClickGuard.isFastClick(view)) {
                    photoPublishBoardDialog.clickRecommendTitle1();
                }
            }
        });
        View view8 = Utils.findRequiredView(view, ViewIds2.tv_recommend_title2, "field 'tvRecommendTitle2' and method 'clickRecommendTitle2'");
        photoPublishBoardDialog.tvRecommendTitle2 = Utils.castView(view8, ViewIds2.tv_recommend_title2, "field 'tvRecommendTitle2'", TextView.class);
        this.tvRecommendTitle2View = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                if (!ClickGuard.isFastClick(view)) {
                    photoPublishBoardDialog.clickRecommendTitle2();
                }
            }
        });
        View view9 = Utils.findRequiredView(view, ViewIds2.tv_recommend_title3, "field 'tvRecommendTitle3' and method 'clickRecommendTitle3'");
        photoPublishBoardDialog.tvRecommendTitle3 = Utils.castView(view9, ViewIds2.tv_recommend_title3, "field 'tvRecommendTitle3'", TextView.class);
        this.tvRecommendTitle3View = view9;
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                if (!ClickGuard.isFastClick(view)) {
                    photoPublishBoardDialog.clickRecommendTitle3();
                }
            }
        });
        // Back, container and background are bound for their clicks only; the dialog holds no
        // field for them.
        View view10 = Utils.findRequiredView(view, ViewIds2.btn_back, "method 'clickBack'");
        this.btnBackView = view10;
        view10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                if (!ClickGuard.isFastClick(view)) {
                    photoPublishBoardDialog.clickBack();
                }
            }
        });
        View view11 = Utils.findRequiredView(view, ViewIds2.cl_container1, "method 'clickContainer'");
        this.clContainer1View = view11;
        view11.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                if (!ClickGuard.isFastClick(view)) {
                    photoPublishBoardDialog.clickContainer();
                }
            }
        });
        View view12 = Utils.findRequiredView(view, ViewIds2.view_bg, "method 'clickViewBg'");
        this.viewBgView = view12;
        view12.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                if (!ClickGuard.isFastClick(view)) {
                    photoPublishBoardDialog.clickViewBg();
                }
            }
        });
    }

    @Override
    public void unbind() {
        PhotoPublishBoardDialog photoPublishBoardDialog = this.target;
        if (photoPublishBoardDialog != null) {
            this.target = null;
            // The dialog's fields are nulled first. Then listeners are removed from the views held
            // here, so those views no longer call into the dialog.
            photoPublishBoardDialog.clRoot = null;
            photoPublishBoardDialog.btnConfirm = null;
            photoPublishBoardDialog.etBoardTitle = null;
            photoPublishBoardDialog.viewBoard1Bg = null;
            photoPublishBoardDialog.etBoard1 = null;
            photoPublishBoardDialog.viewBoard2Bg = null;
            photoPublishBoardDialog.etBoard2 = null;
            photoPublishBoardDialog.btnDeleteBoard2 = null;
            photoPublishBoardDialog.tvRecommendTitle1 = null;
            photoPublishBoardDialog.tvRecommendTitle2 = null;
            photoPublishBoardDialog.tvRecommendTitle3 = null;
            // Each listener is cleared before its view reference is dropped, because this binding
            // can reach the view only through that field.
            this.clRootView.setOnClickListener(null);
            this.clRootView = null;
            this.btnConfirmView.setOnClickListener(null);
            this.btnConfirmView = null;
            this.viewBoard1BgView.setOnClickListener(null);
            this.viewBoard1BgView = null;
            this.viewBoard2BgView.setOnClickListener(null);
            this.viewBoard2BgView = null;
            this.btnDeleteBoard2View.setOnClickListener(null);
            this.btnDeleteBoard2View = null;
            this.tvRecommendTitle1View.setOnClickListener(null);
            this.tvRecommendTitle1View = null;
            this.tvRecommendTitle2View.setOnClickListener(null);
            this.tvRecommendTitle2View = null;
            this.tvRecommendTitle3View.setOnClickListener(null);
            this.tvRecommendTitle3View = null;
            this.btnBackView.setOnClickListener(null);
            this.btnBackView = null;
            this.clContainer1View.setOnClickListener(null);
            this.clContainer1View = null;
            this.viewBgView.setOnClickListener(null);
            this.viewBgView = null;
            return;
        }
        // A second unbind lands here, because the first one set target to null.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
