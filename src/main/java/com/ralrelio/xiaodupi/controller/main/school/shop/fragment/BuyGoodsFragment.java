/*
 * A dialog that shows one store item and lets the user buy or report it. Once the view exists, the
 * channel id set by the caller drives a request for the item's details. bindProductInfo fills the
 * text views and photo pager and stores the parsed productInfo, which the pager adapter and the
 * click handlers read. Buying goes from a confirmation dialog to a purchase request, then to a
 * success dialog whose dismissal also closes this fragment. A successful report records the item
 * as reported, rebuilds the pager so it hides the buy button and price, and calls the caller's
 * callback.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrelio.component.base.fragment.BaseDialogFragment;
import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.roundImageView.RoundedImageView;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.controller.main.school.shop.ShopActivity;
import com.ralrelio.xiaodupi.model.shop.ProductInfo;
import com.ralrelio.xiaodupi.view.dialog.CommonTipsDialog;
import com.ralrelio.xiaodupi.view.widget.DPViewPager;
import com.ralrelio.xiaodupi.view.widget.PageControl;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.ToastHelper;
import unnamed.ReportDialogHelper;
import unnamed.ImageLoader;
import unnamed.ClickGuard;
import unnamed.ViewIds2;
import unnamed.LayoutIds;
import unnamed.RequestManager;
import unnamed.UserUtils;
import unnamed.PurchaseCallback;
import androidx.viewpager.widget.PagerAdapter;

public class BuyGoodsFragment extends BaseDialogFragment {

    @BindView(6898)
    public TextView nameTv;

    @BindView(5625)
    public ImageView closeIv;

    @BindView(6354)
    public RelativeLayout photoViewRLayout;

    @BindView(7306)
    public DPViewPager photoViewPager;

    @BindView(6073)
    public PageControl photoPageControl;

    @BindView(6995)
    public TextView numTV;

    @BindView(6972)
    public TextView monthTV;

    @BindView(7002)
    public TextView positiveRatioTV;

    @BindView(7004)
    public TextView priceTV;

    @BindView(6465)
    public XDPTextView buyBtn;

    @BindView(6999)
    public TextView ownProductTV;

    @BindView(5716)
    public ImageView priceDpSugarIV;

    @BindView(5044)
    public ScaleButton storeBtn;

    @BindView(6296)
    public RelativeLayout rlIsMyItem;

    @BindView(5265)
    public RelativeLayout dialogLayout;

    /**
     * Store channel id; it is sent to fetch the item and is sent again, unchanged, with the
     * purchase request.
     */
    public String channelId;

    /**
     * Stays null until item details arrive; the buy, report and store handlers check for that and
     * do nothing before then.
     */
    public ProductInfo productInfo;

    /**
     * Called only after a successful report, and dropped in onDestroy.
     */
    public PurchaseCallback callback;

    @BindView(5880)
    public LinearLayout llPrice;

    @BindView(5026)
    public ImageButton btnReport;

    @Override
    public int getLayoutRes() {
        return LayoutIds.fragment_buy_goods;
    }

    public final void setupViews() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
        // setChannelId must be called before the view is created; a null channelId throws here.
        // "0" only shows a toast, so productInfo stays null, and the click handlers then do
        // nothing.
        if (!channelId.equals("0")) {
            requestStoreItemInfo(channelId);
        } else {
            ToastHelper.INSTANCE.showToast(getContext(), "未获取到商品信息。。。");
        }
    }

    @Override
    public boolean isShadowEnabled() {
        return false;
    }

    /**
     * The content layout gets its listener only after the base class signals it is ready; the
     * listener just hands the tapped view to ClickGuard.
     */
    @Override
    public void onContentClickReady() {
        super.onContentClickReady();
        dialogLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickGuard.onClick(v);
            }
        });
    }

    /**
     * Sends channel_id to the item info endpoint; the listener below passes the success response
     * to bindProductInfo, and until then productInfo stays null.
     */
    public final void requestStoreItemInfo(String itemId) {
        Map<String, Object> body = new HashMap<>();
        body.put("channel_id", itemId);
        startRequest("xdpStore/getStoreItemInfo", body, null, true, true, new RequestManager.SuccessListener() {
            @Override
            public void onSuccess(Object json) {
                bindProductInfo(json);
            }
        });
    }

    public final void bindProductInfo(Object json) {
        JSONObject data = (JSONObject) json;
        // A month_num of 0 hides the sales line but keeps its space (INVISIBLE); 12 shows "月销 12".
        long monthNum = IModel.optLong(data, "month_num");
        monthTV.setText("月销 " + monthNum);
        monthTV.setVisibility(monthNum == 0 ? View.INVISIBLE : View.VISIBLE);
        // Only an is_my_item of exactly 1 marks the user's own item: the own-item label shows and
        // the store row and report button hide. Any other value shows the reverse.
        if (IModel.optInt(data, "is_my_item") == 1) {
            ownProductTV.setVisibility(View.VISIBLE);
            rlIsMyItem.setVisibility(View.GONE);
            btnReport.setVisibility(View.GONE);
        } else {
            ownProductTV.setVisibility(View.GONE);
            rlIsMyItem.setVisibility(View.VISIBLE);
            btnReport.setVisibility(View.VISIBLE);
        }
        JSONObject jsonObject = data.optJSONObject("item_Info");
        // optJSONObject gives null when item_Info is absent, but the result is wrapped in a new
        // ProductInfo either way. So productInfo is non-null from here on, and the later check
        // guards only the image list.
        ProductInfo info = new ProductInfo(jsonObject);
        productInfo = info;
        // productInfo must be assigned before the adapter is set, because the pager asks the
        // adapter's getCount, which reads productInfo.
        photoViewPager.setAdapter(new PhotoPagerAdapter());
        if (productInfo != null && productInfo.getImageList() != null) {
            // The page control gets one dot per image; a null image list skips this step.
            photoPageControl.setNumberOfPages(productInfo.getImageList().size());
        }
        // Only onPageSelected does anything: it copies the pager's current item to the page control.
        photoViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                photoPageControl.setCurrentPage(photoViewPager.getCurrentItem());
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        nameTv.setText(productInfo.getName());
        priceTV.setText(productInfo.getPrice());
        priceDpSugarIV.setVisibility(View.VISIBLE);
        numTV.setText("数量" + Integer.valueOf(productInfo.getNum()));
        // A score of 0 leaves the ratio view untouched; a score of 98 shows "好评率 98%".
        if (info.score != 0) {
            positiveRatioTV.setText("好评率 " + info.score + "%");
        }
    }

    /**
     * Cuts src to maxLen chars, adds "..." when it cuts, and wraps the result in double quotes.
     * ("abcdefgh", 6) gives abcdef... in quotes, while a name of 6 chars or fewer is only quoted.
     * Length counts UTF-16 units, and a null src throws.
     */
    public String truncateQuoted(String src, int maxLen) {
        String title = src.length() > maxLen ? src.substring(0, maxLen) + "..." : src;
        return "\"" + title + "\"";
    }

    /**
     * The price shown in the message comes from the argument, but the confirmed purchase re-reads
     * productInfo's price and always asks for quantity "1".
     */
    public final void showBuyConfirmDialog(String name, final String price) {
        CommonTipsDialog.Builder builder = CommonTipsDialog.Builder.create(getContext());
        builder.setIconFlag(0);
        builder.setSubtitleVisible(false);
        builder.setSubtitle(null);
        builder.setMessage("确认购买" + truncateQuoted(name, 6) + "\n花费芝士条" + price + "~");
        builder.setButtonMode(2);
        builder.setFirstButtonText("取消");
        builder.setSecondButtonText("确定");
        builder.setListener(new CommonTipsDialog.OnButtonClickListener() {
            @Override
            public void onButtonClick(String buttonId) {
                // Only the button reported as "rightButton" starts the purchase; any other id does
                // nothing in this listener.
                if (buttonId.equals("rightButton")) {
                    requestPurchase(channelId, "1", productInfo.getPrice());
                }
            }
        });
        CommonTipsDialog dialog = builder.build();
        dialog.show();
    }

    /**
     * Posts the channel id, quantity and price as strings to the buy endpoint; the listener below
     * handles the success response.
     */
    public final void requestPurchase(String itemId, String num, String price) {
        Map<String, Object> body = new HashMap<>();
        body.put("channel_id", itemId);
        body.put("num", num);
        body.put("price", price);
        startRequest("xdpStore/buyStoreItem", body, null, true, true, new RequestManager.SuccessListener() {
            @Override
            public void onSuccess(Object json) {
                // The success dialog is shown over this one, which closes with it (it is the
                // success dialog's dismiss listener). The shop is then flagged for refresh, and the
                // local balance is reduced by the returned gold, so a gold of 30 lowers it by 30.
                JSONObject data = (JSONObject) json;
                int gold = IModel.optInt(data, "gold");
                showPurchaseSuccessDialog();
                ShopActivity.markNeedRefresh();
                UserUtils.INSTANCE.addGold(-gold);
            }
        });
    }

    public final void showPurchaseSuccessDialog() {
        CommonTipsDialog.Builder builder = CommonTipsDialog.Builder.create(getContext());
        builder.setIconFlag(0);
        builder.setSubtitleVisible(false);
        builder.setSubtitle("");
        builder.setMessage("购买成功，等待店主发货\n7天未发货系统自动退款");
        builder.setButtonMode(1);
        builder.setFirstButtonText(null);
        builder.setSecondButtonText("知道了");
        CommonTipsDialog dialog = builder.build();
        // This fragment is notified when the success dialog is dismissed, and closes then.
        dialog.setOnDismissListener(this);
        // Canceling by a tap outside also ends in dismissal, so the dismiss listener closes this
        // fragment in that case too.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    public void setCallback(PurchaseCallback callback) {
        this.callback = callback;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    /**
     * 商品图片的viewPager.
     */
    public class PhotoPagerAdapter extends PagerAdapter {
        /**
         * Zero pages until productInfo and its image list exist, so the pager stays empty before
         * the details arrive.
         */
        @Override
        public int getCount() {
            if (productInfo == null || productInfo.getImageList() == null) {
                return 0;
            }
            return productInfo.getImageList().size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is inflated without a parent and added to the container by hand below, as
            // PagerAdapter expects of instantiateItem.
            View view = getActivity().getLayoutInflater().inflate(LayoutIds.view_roundedimageview_buy_dialog, null);
            RoundedImageView photoView = (RoundedImageView) view.findViewById(ViewIds2.riv_photo_buy);
            // The reported check runs for every page built. Once the item is reported, the buy
            // button and price hide and the photo is not loaded.
            if (ReportDialogHelper.getInstance().isReported(getContext(), productInfo.getId())) {
                buyBtn.setVisibility(View.INVISIBLE);
                llPrice.setVisibility(View.INVISIBLE);
            } else {
                ImageLoader.with(getContext()).load(productInfo.getImageList().get(position)).into(photoView);
            }
            container.addView(view);
            // The page view itself is the key object; isViewFromObject matches it by identity and
            // destroyItem removes it.
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }


    @OnClick(5044)
    public void skipToStore() {
        // Navigates only when details are loaded and the store id is non-empty, passing that id as
        // "id" to the other-shop route.
        if (productInfo != null && !TextUtils.isEmpty(productInfo.storeId)) {
            ARouter.getInstance().build("/chs/OtherShop")
                    .withString("id", productInfo.storeId)
                    .navigation(getContext());
        }
    }

    @OnClick(5625)
    public void close() {
        dismiss();
    }

    @OnClick(6465)
    public void buy() {
        if (productInfo == null) return;
        showBuyConfirmDialog(productInfo.getName(), productInfo.getPrice());
    }


    /**
     * After a successful report, the id is recorded first, so the fresh adapter set next finds the
     * item reported as it rebuilds each page. The optional callback runs last.
     */
    @OnClick(5026)
    public void clickReport() {
        if (productInfo == null) return;
        ReportDialogHelper.showReportDialog(getContext(), productInfo, new ReportDialogHelper.ReportCallback() {
            @Override
            public void onReportSuccess() {
                ReportDialogHelper.getInstance().addReportedItem(getContext(), productInfo.getId());
                photoViewPager.setAdapter(new PhotoPagerAdapter());
                if (callback != null) callback.call();
            }
        });
    }

    /**
     * Releases the caller's callback, so a report that succeeds after destruction does not call
     * it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        callback = null;
    }
}
