/*
 * Wraps the inflated vip_gift_pack_award_dialog layout, whose root is a LinearLayout, and exposes
 * its award image, pack name, tip text and click area as public fields filled once at
 * construction.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * View binding for the VIP gift pack's award dialog (vip_gift_pack_award_dialog).
 */
public final class VipGiftPackAwardDialogBinding implements HasRootView {
    public final LinearLayout root;
    public final ImageView ivAward;
    public final TextView tvPackName;
    public final TextView tvTip;
    public final View viewClick;

    /**
     * Each child is looked up with findViewById without a check, so a field stays null when the
     * layout has no view with that id.
     */
    private VipGiftPackAwardDialogBinding(View view) {
        root = (LinearLayout) view;
        ivAward = view.findViewById(R.id.ivAward);
        tvPackName = view.findViewById(R.id.tvPackName);
        tvTip = view.findViewById(R.id.tvTip);
        viewClick = view.findViewById(R.id.viewClick);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static VipGiftPackAwardDialogBinding inflate(LayoutInflater inflater) {
        return new VipGiftPackAwardDialogBinding(inflater.inflate(R.layout.vip_gift_pack_award_dialog, null, false));
    }
}
