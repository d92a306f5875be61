/*
 * Shows a pager of coin mall items, both unbought products and past orders, fetched once on
 * create, with a rotating ticker of highlighted messages above it. The response handler fills
 * displayItems, moving the entry whose id matches productId to the front, then initViews sets the
 * coin label, starts the ticker loop in scrollHandler and installs an adapter that repeats
 * displayItems so the pager can swipe around. Event bus subscribers edit displayItems in place and
 * update the coin label. Clicking the coin area opens XDPCoinMineActivity with the coin text and
 * open flag from the last response.
 */
package com.ralrelio.xiaodupi.controller.main.school.XdpCoin;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrelio.component.base.activity.BaseActivity;
import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.model.event.XdpCoinProductNewEvent;
import com.ralrelio.xiaodupi.model.event.XdpCoinProductUpdateEvent;
import com.ralrelio.xiaodupi.model.event.XdpCoinUpdateEvent;
import com.ralrelio.xiaodupi.model.xdpcoin.XdpCoinOrderInfo;
import com.ralrelio.xiaodupi.model.xdpcoin.XdpCoinProductInfo;
import com.ralrelio.xiaodupi.view.widget.DPViewPager;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.DeviceUtils;
import unnamed.JsonParser;
import unnamed.LayoutIds;
import unnamed.ProductPageTransformer;
import unnamed.RequestManager;
import unnamed.TaskRedDotManager;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Route(path = "/chs/XdpCoinMall")
public class XdpCoinMallActivity extends BaseActivity {

    @BindView(5221)
    public DPViewPager contentViewPager;
    /**
     * Set from the intent's "id" extra by ARouter injection in onCreate, so the empty default
     * applies only before injection.
     */
    @Autowired(name = "id")
    public String productId = "";
    @BindView(4876)
    public ScaleButton backBtn;
    @BindView(5186)
    public XDPTextView coinCountTV;
    @BindView(6194)
    public XDPTextView reducePriceShowTV;

    /**
     * True when the response's is_open equals 1; decides whether coinCountTV shows the coin count
     * or a fixed label.
     */
    public boolean isOpen;
    public String coinCountText;
    /**
     * Mixed list of XdpCoinOrderInfo and XdpCoinProductInfo entries in pager order; filled by the
     * response handler and edited in place by the event subscribers.
     */
    public ArrayList<Object> displayItems = new ArrayList<>();
    /**
     * Purchased items, those with a non-empty order number, and next line unpurchased products;
     * both leave out the productId match and are merged into displayItems.
     */
    public ArrayList<XdpCoinOrderInfo> orderInfos = new ArrayList<>();
    public ArrayList<XdpCoinProductInfo> productInfos = new ArrayList<>();
    /**
     * One highlighted ticker line per entry of texts.data in the response.
     */
    public ArrayList<SpannableStringBuilder> notifyTexts = new ArrayList<>();
    /**
     * Index into notifyTexts of the line on screen; advanced and wrapped to 0 by scrollHandler.
     */
    public int textIndex = 0;

    @OnClick(4876)
    public void clickBack() {
        onBackPressed();
    }

    @OnClick(5187)
    public void clickMyCoin() {
        // Passes coinCountText and isOpen as of the last response, which are null and false if no
        // response has arrived yet.
        Intent intent = new Intent(this, XDPCoinMineActivity.class);
        intent.putExtra("XdpCoinMyCoin", coinCountText);
        intent.putExtra("XdpCoinMyCoinOpen", isOpen);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(LayoutIds.activity_xdpcoin_mall);
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // Binds the views that initViews later writes to.
        ButterKnife.bind(this);
        // Injection runs before the request so productId is set by the time the response is
        // matched against it.
        ARouter.getInstance().inject(this);
        requestCoinItemList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Removes the pending ticker runnable and messages so the loop stops with the activity.
        scrollHandler.removeCallbacksAndMessages(null);
    }

    public final void requestCoinItemList() {
        HashMap<String, Object> map = new HashMap<>();
        // Sends the current bargain red-dot count as is_new_bargain.
        map.put("is_new_bargain", TaskRedDotManager.getInstance().getCount(TaskRedDotManager.RedDotType.BARGAIN));
        startRequest("xdpCoin/getCoinItemListNew", map, JSONObject.class, true, true, new RequestManager.SuccessListener() {
            @Override
            public void onSuccess(Object response) {
                // Read before the reset on the next line, so haveBargain reflects the count from
                // before this response cleared it.
                boolean haveBargain = TaskRedDotManager.getInstance().getCount(TaskRedDotManager.RedDotType.BARGAIN) > 0;
                TaskRedDotManager.getInstance().setCount(TaskRedDotManager.RedDotType.BARGAIN, 0);

                JSONObject jsonObject = (JSONObject) response;
                isOpen = IModel.optInt(jsonObject, "is_open") == 1;
                JSONObject textJsonObject = IModel.optJSONObject(jsonObject, "texts");
                JSONArray dataArray = IModel.optJSONArray(textJsonObject, "data");
                String originText = IModel.optString(textJsonObject, "text");
                if (dataArray != null) {
                    for (int i = 0; i < dataArray.length(); i++) {
                        // Each data entry gets its own copy of the template text.
                        SpannableStringBuilder builder = new SpannableStringBuilder(originText);

                        JSONObject data = dataArray.optJSONObject(i);
                        String nickName = data.optString("nickname");
                        String money = data.optString("money");


                        // Only the first [nickname] is replaced, with the nickname in the
                        // highlight color; e.g. template "[nickname] got [money]" with nickname
                        // "A" and money "5" yields "A got 5" with both parts colored.
                        if (builder.toString().contains("[nickname]")) {
                            int indexOf = builder.toString().indexOf("[nickname]");
                            SpannableString spannableString = new SpannableString(nickName);
                            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FE9D2D")), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            builder.replace(indexOf, indexOf + "[nickname]".length(), spannableString);
                        }
                        // Searched after the nickname swap, so indexOf is taken on the already
                        // shifted text.
                        if (builder.toString().contains("[money]")) {
                            int indexOf = builder.toString().indexOf("[money]");
                            SpannableString spannableString = new SpannableString(money);
                            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FE9D2D")), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            builder.replace(indexOf, indexOf + "[money]".length(), spannableString);
                        }

                        notifyTexts.add(builder);
                    }
                }

                coinCountText = IModel.optString(jsonObject, "coin");

                JSONObject resultJSONObject = IModel.optJSONObject(jsonObject, "result");
                JSONArray itemArray = IModel.optJSONArray(resultJSONObject, "item_list");
                // the item matching productId is shown first
                Object productInfo_model = null;
                if (itemArray != null) {
                    for (int i = 0; i < itemArray.length(); i++) {
                        // Every item is parsed as an order; its order number decides whether the
                        // whole order or only its product info is kept.
                        XdpCoinOrderInfo orderInfo = JsonParser.getInstance().fromJson(itemArray.optJSONObject(i).toString(), XdpCoinOrderInfo.class);
                        if (!TextUtils.isEmpty(orderInfo.getOrderNum())) {
                            //购买过的
                            if (orderInfo.getProductInfo().getId().equals(productId)) {
                                // If several items match productId, the last one wins, since each
                                // match overwrites productInfo_model.
                                productInfo_model = orderInfo;
                            } else {
                                orderInfos.add(orderInfo);
                            }
                        } else {
                            if (orderInfo.getProductInfo().getId().equals(productId)) {
                                productInfo_model = orderInfo.getProductInfo();
                            } else {
                                productInfos.add(orderInfo.getProductInfo());
                            }
                        }
                    }
                }
                // With a pending bargain, unbought products come first, otherwise past orders;
                // e.g. orders [o1] and products [p1, p2] give [p1, p2, o1] or [o1, p1, p2].
                if (haveBargain) {
                    displayItems.addAll(productInfos);
                    displayItems.addAll(orderInfos);
                } else {
                    displayItems.addAll(orderInfos);
                    displayItems.addAll(productInfos);
                }
                if (productInfo_model != null) {
                    // Inserted after the merge so the match lands at index 0 in either order.
                    displayItems.add(0, productInfo_model);
                }
                // Views are set up only after a successful response; until then the pager has no
                // adapter.
                initViews();
            }
        });
    }

    public final void initViews() {
        if (isOpen) {
            coinCountTV.setText(coinCountText);
        } else {
            // When the mall is closed the label is shrunk, e.g. 40px text becomes 30px, or 26px on
            // devices narrower than 700.
            int deviceWidth = DeviceUtils.getDeviceWidth();
            float scale = 0.75f;
            if (deviceWidth < 700) {
                scale = 0.65f;
            }
            // getTextSize returns pixels, so the size is set back in pixels to avoid scaling it
            // twice.
            coinCountTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, coinCountTV.getTextSize() * scale);
            coinCountTV.setText("购买记录");
        }

        // The first line shows at once and the first scroll is scheduled 5 seconds later; later
        // scrolls come 3 seconds apart.
        if (notifyTexts.size() > 0) {
            reducePriceShowTV.setText(notifyTexts.get(textIndex));
            scrollHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollHandler.sendEmptyMessage(1);
                }
            }, 5000);
        }

        contentViewPager.setOffscreenPageLimit(ProductPageTransformer.OFFSCREEN_PAGE_LIMIT);
        // Page spacing for the transformer is 3% of the screen width, e.g. 32px on a 1080px
        // screen.
        ProductPageTransformer pageTransformer = new ProductPageTransformer((int) (DeviceUtils.getScreenWidth() * 0.03f));
        contentViewPager.setPageTransformer(true, pageTransformer);
        ProductPagerAdapter adapter = new ProductPagerAdapter(getSupportFragmentManager());
        contentViewPager.setAdapter(adapter);

        // start in the middle of the repeated pages so the pager can loop both ways
        int currentIndex = displayItems.size() == 1 ? 0 : displayItems.size() * 50;
        // With 4 items the pager has 400 pages and starts at 200, and 200 % 4 = 0, so the first
        // page is displayItems[0]; a single item gives one page at 0.
        contentViewPager.setCurrentItem(currentIndex);
    }

    /**
     * Each message advances textIndex, slides the ticker up by 1.5 times its height over 300 ms,
     * then shows the new line and posts the next message 3 seconds later, so the loop keeps itself
     * going until onDestroy clears it.
     */
    public Handler scrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            textIndex++;
            if (textIndex >= notifyTexts.size()) {
                textIndex = 0;
            }

            TranslateAnimation scrollToAnimation = new TranslateAnimation(0, 0, 0, -reducePriceShowTV.getHeight() * 1.5f);
            scrollToAnimation.setDuration(300);
            scrollToAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    // The text changes only after the slide ends, so the old line moves off before
                    // the new one shows; with one line, the same text is set again.
                    reducePriceShowTV.setText(notifyTexts.get(textIndex));
                    scrollHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            scrollHandler.sendEmptyMessage(1);
                        }
                    }, 3000);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            reducePriceShowTV.startAnimation(scrollToAnimation);
        }
    };


    public class ProductPagerAdapter extends FragmentPagerAdapter {

        public ProductPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        // page count; items are repeated so the pager can loop
        @Override
        public int getCount() {
            // A single item gives one page with no looping, and an empty list gives 0 pages.
            return displayItems.size() == 1 ? displayItems.size() : (displayItems.size() * 100);
        }

        // fragment for the page at the given position
        @Override
        public Fragment getItem(int position) {
            // Positions are folded back with modulo, e.g. page 205 of 4 items shows
            // displayItems[1]; each fragment gets the coin text and open flag as they are when it
            // is created.
            return new XdpCoinMallProductFragment(displayItems.get(position % displayItems.size()), coinCountText, isOpen);
        }
    }

    /**
     * Clears the isNew flag on every entry, order or product, whose product id matches the
     * event's.
     */
    @Subscribe
    public void onEvent(XdpCoinProductNewEvent event) {
        for (int i = 0; i < displayItems.size(); i++) {
            if (displayItems.get(i) instanceof XdpCoinOrderInfo) {
                if (((XdpCoinOrderInfo) displayItems.get(i)).getProductInfo().getId().equals(event.getProductId())) {
                    ((XdpCoinOrderInfo) displayItems.get(i)).getProductInfo().setIsNew(0);
                }
            }
            if (displayItems.get(i) instanceof XdpCoinProductInfo) {
                if (((XdpCoinProductInfo) displayItems.get(i)).getId().equals(event.getProductId())) {
                    ((XdpCoinProductInfo) displayItems.get(i)).setIsNew(0);
                }
            }
        }
    }

    /**
     * Swaps each order entry whose product id matches for the event's product info, so that page
     * now holds a product instead of an order; product entries stay as they are, and a null
     * product info leaves the list untouched.
     */
    @Subscribe
    public void onEvent(XdpCoinProductUpdateEvent event) {
        if (event.getProductInfo() != null) {
            for (int i = 0; i < displayItems.size(); i++) {
                if (displayItems.get(i) instanceof XdpCoinOrderInfo) {
                    if (((XdpCoinOrderInfo) displayItems.get(i)).getProductInfo().getId().equals(event.getProductInfo().getId())) {
                        displayItems.set(i, event.getProductInfo());
                    }
                }
            }
        }
    }

    /**
     * Updates the label only while the mall is open, since otherwise it shows the fixed label;
     * coinCountText keeps the response's value.
     */
    @Subscribe
    public void onEvent(XdpCoinUpdateEvent event) {
        if (event != null && isOpen) {
            coinCountTV.setText(event.getCoin());
        }
    }
}
