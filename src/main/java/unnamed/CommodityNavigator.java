package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentManager;

import com.ralrelio.xiaodupi.controller.main.school.shop.commodityManagement.CommodityEditActivity;
import com.ralrelio.xiaodupi.controller.main.school.shop.fragment.BuyGoodsFragment;

public class CommodityNavigator {
    /**
     * The product id travels as the "productId" extra, so the edit screen must read that same key.
     */
    public static void startCommodityEditActivity(Context context, String productId) {
        Intent intent = new Intent(context, CommodityEditActivity.class);
        intent.putExtra("productId", productId);
        context.startActivity(intent);
    }

    public static void showBuyGoodsFragment(FragmentManager dialogManager, String channelId, PurchaseCallback callback) {
        BuyGoodsFragment buyGoodsFragment = new BuyGoodsFragment();
        buyGoodsFragment.setChannelId(channelId);
        // The callback is set only after show is called, so anything the fragment does during
        // show runs before a callback is attached.
        buyGoodsFragment.show(dialogManager, "BuyGoodsFragment");
        buyGoodsFragment.setCallback(callback);
    }

    // True unless the url points into the store image folder
    public static boolean isNotStoreImage(String url) {
        // A null url throws here rather than returning a result.
        return !url.contains("http://imagesmall.example/app/store/xiangfangzi");
    }
}
