/*
 * Holds typed references to the views of the view_photo_header layout and builds them by id
 * lookup. inflate creates the layout and hands its root to bind. bind finds each required child in
 * a fixed order and either returns a fully populated binding or throws, naming the first child it
 * could not find. Every field is final and set once in the constructor, so a binding from bind
 * never lacks a view. getRoot returns the same root that bind received.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.view.widget.PageControl;
import com.ralrelio.xiaodupi.view.widget.XdpRoundedRelativeLayout;
import com.ralrelio.xiaodupi.view.widget.loopviewpager.AutoLoopViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;
import androidx.viewbinding.ViewBinding;

public final class HomeHeaderBinding implements ViewBinding {

    /**
     * The view passed to bind, cast to ConstraintLayout; a layout with another root type makes
     * bind throw ClassCastException.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnDraw;

    @NonNull
    public final ScaleButton btnGift;

    @NonNull
    public final ScaleButton btnMessageCenter;

    @NonNull
    public final ScaleButton btnPhotoPublish;

    @NonNull
    public final ScaleButton btnShopMall;

    @NonNull
    public final XdpRoundedRelativeLayout clBannerBg;

    @NonNull
    public final ConstraintLayout clFuc;

    /**
     * Looked up by id under the root, so it is a separate descendant and not the same object as
     * rootView, unless the root itself carries that id.
     */
    @NonNull
    public final ConstraintLayout clRoot;

    /**
     * One of three red-dot ImageViews (gift, message, shop) that bind requires like any other
     * view; none is optional.
     */
    @NonNull
    public final ImageView giftRedDot;

    @NonNull
    public final ImageView ivShopMall;

    @NonNull
    public final ImageView messageRedDot;

    /**
     * Kept separately from tabIndicator; bind requires both.
     */
    @NonNull
    public final PageControl pageControl;

    @NonNull
    public final ImageView shopRedDot;

    @NonNull
    public final MagicIndicator tabIndicator;

    @NonNull
    public final ImageView viewTopBg;

    @NonNull
    public final AutoLoopViewPager vpAutoLoop;

    /**
     * Stores the given views without checking them; only bind guarantees they are present, so
     * direct callers must pass real views.
     */
    public HomeHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnDraw,
                              @NonNull ScaleButton btnGift, @NonNull ScaleButton btnMessageCenter,
                              @NonNull ScaleButton btnPhotoPublish, @NonNull ScaleButton btnShopMall,
                              @NonNull XdpRoundedRelativeLayout clBannerBg,
                              @NonNull ConstraintLayout clFuc,
                              @NonNull ConstraintLayout clRoot,
                              @NonNull ImageView giftRedDot,
                              @NonNull ImageView ivShopMall,
                              @NonNull ImageView messageRedDot,
                              @NonNull PageControl pageControl,
                              @NonNull ImageView shopRedDot,
                              @NonNull MagicIndicator tabIndicator,
                              @NonNull ImageView viewTopBg,
                              @NonNull AutoLoopViewPager vpAutoLoop) {
        this.rootView = rootView;
        this.btnDraw = btnDraw;
        this.btnGift = btnGift;
        this.btnMessageCenter = btnMessageCenter;
        this.btnPhotoPublish = btnPhotoPublish;
        this.btnShopMall = btnShopMall;
        this.clBannerBg = clBannerBg;
        this.clFuc = clFuc;
        this.clRoot = clRoot;
        this.giftRedDot = giftRedDot;
        this.ivShopMall = ivShopMall;
        this.messageRedDot = messageRedDot;
        this.pageControl = pageControl;
        this.shopRedDot = shopRedDot;
        this.tabIndicator = tabIndicator;
        this.viewTopBg = viewTopBg;
        this.vpAutoLoop = vpAutoLoop;
    }

    /**
     * Returns the root given to bind, not the inner clRoot.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false so the parent only supplies layout params; attaching
        // is done separately below.
        View root = inflater.inflate(R.layout.view_photo_header, parent, false);
        // When attachToParent is true, a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeHeaderBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, but the error message uses missingId rather than
        // id.
        int id;
        String missingId;
        // Each break leaves this labeled block with missingId set, skipping the constructor call
        // and reaching the throw below.
        missingId: {
            // Lookups run in the constructor's parameter order, so when several views are absent
            // the first one listed, btnDraw here, is the one reported.
            id = R.id.btnDraw;
            ImageView btnDraw = rootView.findViewById(id);
            if (btnDraw == null) {
                missingId = "btnDraw";
                break missingId;
            }

            id = R.id.btnGift;
            ScaleButton btnGift = rootView.findViewById(id);
            if (btnGift == null) {
                missingId = "btnGift";
                break missingId;
            }

            id = R.id.btnMessageCenter;
            ScaleButton btnMessageCenter = rootView.findViewById(id);
            if (btnMessageCenter == null) {
                missingId = "btnMessageCenter";
                break missingId;
            }

            id = R.id.btnPhotoPublish;
            ScaleButton btnPhotoPublish = rootView.findViewById(id);
            if (btnPhotoPublish == null) {
                missingId = "btnPhotoPublish";
                break missingId;
            }

            id = R.id.btnShopMall;
            ScaleButton btnShopMall = rootView.findViewById(id);
            if (btnShopMall == null) {
                missingId = "btnShopMall";
                break missingId;
            }

            id = R.id.clBannerBg;
            // findViewById's generic result is cast to the declared type on assignment, so a view
            // with this id of another class fails with ClassCastException here rather than
            // returning null.
            XdpRoundedRelativeLayout clBannerBg = rootView.findViewById(id);
            if (clBannerBg == null) {
                missingId = "clBannerBg";
                break missingId;
            }

            id = R.id.clFuc;
            ConstraintLayout clFuc = rootView.findViewById(id);
            if (clFuc == null) {
                missingId = "clFuc";
                break missingId;
            }

            id = R.id.clRoot;
            ConstraintLayout clRoot = rootView.findViewById(id);
            if (clRoot == null) {
                missingId = "clRoot";
                break missingId;
            }

            id = R.id.giftRedDot;
            ImageView giftRedDot = rootView.findViewById(id);
            if (giftRedDot == null) {
                missingId = "giftRedDot";
                break missingId;
            }

            id = R.id.ivShopMall;
            ImageView ivShopMall = rootView.findViewById(id);
            if (ivShopMall == null) {
                missingId = "ivShopMall";
                break missingId;
            }

            id = R.id.messageRedDot;
            ImageView messageRedDot = rootView.findViewById(id);
            if (messageRedDot == null) {
                missingId = "messageRedDot";
                break missingId;
            }

            id = R.id.pageControl;
            PageControl pageControl = rootView.findViewById(id);
            if (pageControl == null) {
                missingId = "pageControl";
                break missingId;
            }

            id = R.id.shopRedDot;
            ImageView shopRedDot = rootView.findViewById(id);
            if (shopRedDot == null) {
                missingId = "shopRedDot";
                break missingId;
            }

            id = R.id.tabIndicator;
            // tabIndicator must be a MagicIndicator and vpAutoLoop an AutoLoopViewPager; nothing
            // in the binding connects the two.
            MagicIndicator tabIndicator = rootView.findViewById(id);
            if (tabIndicator == null) {
                missingId = "tabIndicator";
                break missingId;
            }

            id = R.id.viewTopBg;
            ImageView viewTopBg = rootView.findViewById(id);
            if (viewTopBg == null) {
                missingId = "viewTopBg";
                break missingId;
            }

            id = R.id.vpAutoLoop;
            AutoLoopViewPager vpAutoLoop = rootView.findViewById(id);
            if (vpAutoLoop == null) {
                missingId = "vpAutoLoop";
                break missingId;
            }

            // Reached only when all sixteen lookups succeeded; the arguments follow the
            // constructor's order exactly.
            return new HomeHeaderBinding((ConstraintLayout) rootView, btnDraw, btnGift, btnMessageCenter,
                    btnPhotoPublish, btnShopMall, clBannerBg, clFuc, clRoot,
                    giftRedDot, ivShopMall, messageRedDot, pageControl,
                    shopRedDot, tabIndicator, viewTopBg, vpAutoLoop);
        }
        // For example, a layout lacking pageControl yields "Missing required view with ID:
        // pageControl" after the first eleven lookups succeed.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
