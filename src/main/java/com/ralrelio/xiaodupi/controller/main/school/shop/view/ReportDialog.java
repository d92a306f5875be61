/*
 * Lets the user report an order under one of two reasons and sends that report to the server.
 * onCreate reads the order id from the arguments, and onViewCreated gathers the two check images
 * into checkImages. The check clicks call selectOption, which tracks selectedIndex, repaints the
 * checks and enables OK. clickOk maps selectedIndex through reportTypes to the type it sends. On
 * success it posts an OrderUpdateEvent, removes both itself and the fragment tagged "StateDialog",
 * and flags the shop screens to refresh; dismissing the dialog also removes "StateDialog".
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrelio.component.base.fragment.BaseDialogFragment;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.main.school.shop.MyShopActivity;
import com.ralrelio.xiaodupi.controller.main.school.shop.ShopActivity;
import com.ralrelio.xiaodupi.model.event.OrderUpdateEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.DrawableRes;
import unnamed.LayoutIds;
import unnamed.RequestManager;
import unnamed.ToastHelper;
import org.greenrobot.eventbus.EventBus;
import androidx.fragment.app.FragmentTransaction;

public class ReportDialog extends BaseDialogFragment {

    @BindView(5091)
    public ImageView checkOneImg;
    @BindView(5093)
    public ImageView checkTwoImg;
    @BindView(5062)
    public ScaleButton cancelBtn;
    @BindView(6029)
    public ScaleButton okBtn;

    /**
     * Position in this list is the option index: 0 ("false_delivery") belongs to the first check
     * image and 1 ("false_item") to the second.
     */
    static public List<String> reportTypes = new ArrayList<>();

    static {
        reportTypes.add("false_delivery");
        reportTypes.add("false_item");
    }

    public String orderId;
    /**
     * -1 means no reason has been chosen, which keeps OK disabled.
     */
    public int selectedIndex = -1;

    public List<ImageView> checkImages = new ArrayList<>();

    @Override
    public boolean isClickToDismiss() {
        return false;
    }

    @Override
    public int getLayoutRes() {
        return LayoutIds.order_report_dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Without arguments, orderId stays null and is sent as is.
            orderId = args.getString("orderId");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fills the list only when it is empty, so creating the view again does not add the same
        // two entries twice.
        if (checkImages.size() == 0) {
            checkImages.add(checkOneImg);
            checkImages.add(checkTwoImg);
        }
        // On first show selectedIndex is still -1, so OK starts disabled.
        updateOkButton();
    }

    @OnClick(5062)
    public void clickCancel() {
        dismiss();
    }

    @OnClick(6029)
    public void clickOk() {
        Map params = new HashMap<>();
        params.put("channel_id", orderId);
        // Relies on selectedIndex being 0 or 1; OK is enabled only in that range, since get(-1)
        // would throw.
        params.put("type", reportTypes.get(selectedIndex));

        startRequest("xdpStore/storeOrderReport", params, null, true, true, new RequestManager.SuccessListener() {
            @Override
            public void onSuccess(Object result) {
                EventBus.getDefault().post(new OrderUpdateEvent(orderId, "reported"));
                ToastHelper.INSTANCE.show(getActivity(), "举报成功");
                // Both removals go in one transaction, so the dialog and the "StateDialog"
                // fragment disappear together.
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.remove(ReportDialog.this);
                transaction.remove(getFragmentManager().findFragmentByTag("StateDialog"));
                transaction.commit();

                MyShopActivity.markShopDirty();
                ShopActivity.markNeedRefresh();
            }
        });
    }

    @OnClick(5091)
    public void clickOne() {
        selectOption(0);
    }

    @OnClick(5093)
    public void clickTwo() {
        selectOption(1);
    }

    public final void selectOption(int index) {
        // Choosing the current option again, or an index outside checkImages, changes nothing.
        if (selectedIndex != index && index >= 0 && index < checkImages.size()) {
            selectedIndex = index;
            for (int i = 0; i < checkImages.size(); i++) {
                // After this loop exactly one check shows the "yes" background and the rest show
                // "no".
                checkImages.get(i).setBackgroundResource(i == selectedIndex ? DrawableRes.order_check_yes : DrawableRes.order_check_no);
            }
            updateOkButton();
        }
    }

    public final void updateOkButton() {
        // For example, selectedIndex 1 with two images enables OK, while -1 disables it.
        okBtn.setEnabled(selectedIndex < checkImages.size() && selectedIndex >= 0);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Removes the companion dialog whenever this one closes, including through Cancel.
        removeStateDialog();
    }

    public final void removeStateDialog() {
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.remove(getFragmentManager().findFragmentByTag("StateDialog"));
        fragmentTransaction.commit();
    }
}
