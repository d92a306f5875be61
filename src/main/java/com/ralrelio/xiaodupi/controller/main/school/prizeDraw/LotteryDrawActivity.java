/*
 * Lottery draw screen that shows one prize pool at a time and switches between a "normal" pool and
 * an "activity" pool. Pool data is fetched per type and cached in drawInfoMap. selectType then
 * does one of two things: it binds the data to the views and makes that pool current, or, when a
 * charge dialog asks, it only reports charge info back through a callback. Draws, pool detail and
 * the charge button all read the cached entry for currentType, so they act only after that pool
 * has loaded. A successful draw with prizes opens DrawAwardActivity, and a short balance opens
 * TicketChargeDialog with the missing amount.
 */
package com.ralrelio.xiaodupi.controller.main.school.prizeDraw;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import com.ralrelio.component.base.network.retrofit.BaseResponseObserver;
import com.ralrelio.component.base.widget.button.DPButton;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.main.school.prizeDraw.view.LuckyDrawPoolDetailDialog;
import com.ralrelio.xiaodupi.controller.main.school.prizeDraw.view.TicketChargeDialog;
import com.ralrelio.xiaodupi.model.prizeDraw.DrawAward;
import com.ralrelio.xiaodupi.model.prizeDraw.LotteryDrawModel;
import com.ralrelio.xiaodupi.model.prizeDraw.LuckyDrawPoolDetail;

import java.util.HashMap;

import unnamed.LotteryDrawBinding;
import unnamed.AnimRes;
import unnamed.ApiService;
import unnamed.BaseActivity2;
import unnamed.ClickGuard;
import kotlin.collections.CollectionsKt;
import unnamed.DrawableRes;
import kotlin.jvm.functions.Function1;
import unnamed.HttpClient;
import unnamed.ImageLoader;
import kotlin.jvm.internal.Intrinsics;
import unnamed.JsonField;
import kotlin.Lazy;
import kotlin.LazyKt;
import io.reactivex.Observable;
import unnamed.RequestExtensionsKt;
import kotlin.LazyThreadSafetyMode;
import unnamed.TimeFormatter;
import unnamed.ToastHelper;
import kotlin.Unit;
import unnamed.WardrobeClothCache;

public final class LotteryDrawActivity extends BaseActivity2 implements TicketChargeDialog.ChargeProvider {

    /**
     * Created with no thread synchronisation, so the binding must first be read on the main
     * thread; that first read inflates the layout.
     */
    public final Lazy mBinding = LazyKt.lazy(LazyThreadSafetyMode.NONE, new BindingFactory(this));

    /**
     * Cache of loaded pools, keyed by the pool type string the server returns; entries are never
     * removed, so switching back to a pool reuses its data without a new request.
     */
    public HashMap<String, DrawPoolModel> drawInfoMap = new HashMap<>();
    /**
     * Type of the pool on screen; it changes only once that pool's data is available (see
     * selectType), and it stays "normal" unless the launching intent carries pool_type.
     */
    public String currentType = "normal";

    @Override
    public boolean useViewBinding() {
        return true;
    }

    @Override
    public LotteryDrawBinding getMBinding() {
        return (LotteryDrawBinding) mBinding.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null pool_type extra replaces the default type; any string is accepted, and every
        // value other than "normal" is styled as the activity pool.
        if (getIntent().getStringExtra("pool_type") != null) {
            String poolType = getIntent().getStringExtra("pool_type");
            currentType = poolType;
        }
        setPreloadEnabled(false);
        setupViews();
        // Loads or reuses the chosen pool and binds it; until the request succeeds, the screen
        // keeps the placeholder artwork set in setupViews.
        switchType(currentType);
    }

    /**
     * Registers the click handlers once and sets the initial button artwork from currentType, so
     * the screen matches the requested pool before its data arrives; bindDrawInfo makes the same
     * artwork choice again later.
     */
    public final void setupViews() {
        Object[] views = new Object[2];
        ScaleButton backButton = getMBinding().backButton;
        views[0] = backButton;
        ImageView ticketBackgroundImage = getMBinding().ticketBackgroundImage;
        views[1] = ticketBackgroundImage;
        adaptViews(CollectionsKt.listOf(views));
        ScaleButton switchButton;
        int switchBackground;
        if (TextUtils.equals(currentType, "normal")) {
            getMBinding().tenTimesButton.setBackgroundResource(DrawableRes.btn_xiaozhishi_mofage_zhaohuan10);
            switchButton = getMBinding().switchButton;
            switchBackground = DrawableRes.btn_xiaozhishi_mofage_shizhimen;
        } else {
            getMBinding().tenTimesButton.setBackgroundResource(DrawableRes.btn_xiaozhishi_mofage_zhaohuan10s);
            switchButton = getMBinding().switchButton;
            switchBackground = DrawableRes.btn_xiaozhishi_mofage_xingyunwu;
        }
        switchButton.setBackgroundResource(switchBackground);
        // Every handler first asks ClickGuard and returns when it reports true, so a rejected
        // click never reaches the action.
        getMBinding().backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (ClickGuard.onClick(view)) {
                    return;
                }
                LotteryDrawActivity.this.onBackClick();
            }
        });
        getMBinding().packetButton.setOnClickListener(ChsKeysClickListener.instance);
        getMBinding().detailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (ClickGuard.onClick(view)) {
                    return;
                }
                showPoolDetail();
            }
        });
        getMBinding().chargeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (ClickGuard.onClick(view)) {
                    return;
                }
                openTicketChargeDialog();
            }
        });
        getMBinding().onceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (ClickGuard.onClick(view)) {
                    return;
                }
                // A single draw always costs 1 ticket; the ten-draw button's cost comes from the
                // pool's priceTenTimes (see drawLottery).
                drawLottery("1");
            }
        });
        getMBinding().tenTimesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (ClickGuard.onClick(view)) {
                    return;
                }
                drawLottery("10");
            }
        });
        getMBinding().switchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (ClickGuard.onClick(view)) {
                    return;
                }
                // Toggles from "normal" to "activity", and from any other type back to "normal";
                // currentType changes only once the target pool loads.
                String type = "normal";
                if (TextUtils.equals(currentType, "normal")) {
                    type = "activity";
                }
                switchType(type);
            }
        });
    }

    /**
     * Opens the charge dialog for the current pool with the same fixed charge values that
     * selectType reports, and registers this activity so the dialog can ask about another pool
     * type.
     */
    public final void openTicketChargeDialog() {
        TicketChargeDialog dialog = new TicketChargeDialog();
        dialog.setChargeInfo(new TicketChargeDialog.ChargeInfo(currentType, "", 1, 10));
        dialog.setChargeProvider(this);
        dialog.show(getSupportFragmentManager(), "TicketChargeDialog");
    }

    @Override
    public void provide(String type, Function1<? super TicketChargeDialog.ChargeInfo, Unit> showCallback) {
        selectType(type, showCallback);
    }

    /**
     * 检查信息 若没有信息则获取信息
     *
     * @param showCallback 成功后回调
     */
    public final void selectType(String type, Function1<? super TicketChargeDialog.ChargeInfo, Unit> showCallback) {
        // Cached path, with no request made: with a callback, only the callback runs and
        // currentType stays as it is; without one, the pool becomes current and is bound again.
        if (drawInfoMap.get(type) != null) {
            DrawPoolModel drawPool = drawInfoMap.get(type);
            if (showCallback != null) {
                showCallback.invoke(new TicketChargeDialog.ChargeInfo(type, "", 1, 10));
            } else {
                currentType = type;
                bindDrawInfo(drawPool);
            }
        } else {
            // Uncached path: requests the pool info on an IO thread, delivers the result on the
            // main thread and shows a loading indicator; the observer receives this activity's
            // lifecycle.
            RequestExtensionsKt.showLoading$default(RequestExtensionsKt.applyIoToMain(
                    HttpClient.service.create(ApiService.class).getDrawInfo(type)), this, true, false, 4, null)
                    .subscribe(new BaseResponseObserver<DrawPoolModel>(getLifecycle(), false, 2, null) {
                @Override
                public void onSuccess(DrawPoolModel data) {
                    // Stored under the type taken from the response, not the requested one, so a
                    // later lookup by the requested type hits the cache only when both strings
                    // match.
                    drawInfoMap.put(data.getDrawInfo().getPoolType(), data);
                    if (showCallback != null) {
                        TicketChargeDialog.ChargeInfo params = new TicketChargeDialog.ChargeInfo(type, "", 1, 10);
                        showCallback.invoke(params);
                    } else {
                        // currentType must be set before bindDrawInfo runs, because bindDrawInfo
                        // picks the artwork from it.
                        currentType = type;
                        bindDrawInfo(data);
                    }
                }

                @Override
                public void onFailed(Throwable e) {
                    // On failure the dialog's callback receives null; for a plain switch nothing
                    // happens, so the previous pool and currentType stay on screen.
                    Function1 callback = showCallback;
                    if (callback != null) {
                        callback.invoke(null);
                    }
                }
            });
        }
    }

    public final void switchType(String type) {
        selectType(type, null);
    }

    /**
     * 切换后刷新UI
     */
    public final void bindDrawInfo(DrawPoolModel data) {
        LotteryDrawModel drawInfo = data.getDrawInfo();
        TextView titleText = getMBinding().titleText;
        titleText.setText(drawInfo.getName());
        TextView durationText = getMBinding().durationText;
        // The start and end dates are joined by a full-width vertical bar.
        durationText.setText(TimeFormatter.formatDate(drawInfo.getStartDatetime()) + "｜"
                + TimeFormatter.formatDate(drawInfo.getEndDatetime()));
        ImageView backgroundView;
        int backgroundRes;
        // Normal pool: the countdown is hidden and the background gets the normal drawable.
        // Activity pool: the background gets the second drawable, the countdown is shown with the
        // time remaining until the end datetime, and the currency image gets the event currency
        // drawable.
        if (TextUtils.equals(currentType, "normal")) {
            getMBinding().tenTimesButton.setBackgroundResource(DrawableRes.btn_xiaozhishi_mofage_zhaohuan10);
            getMBinding().switchButton.setBackgroundResource(DrawableRes.btn_xiaozhishi_mofage_shizhimen);
            ViewGroup countDownLayout = getMBinding().countDownLayout;
            countDownLayout.setVisibility(View.GONE);
            getMBinding().currencyImage.setBackgroundResource(DrawableRes.img_mofage_huodong_daibi);
            backgroundView = getMBinding().backgroundImage;
            backgroundRes = DrawableRes.bg_xiaozhishi_mofage_bg;
        } else {
            getMBinding().backgroundImage.setBackgroundResource(DrawableRes.bg_xiaozhishi_mofage_bg2);
            getMBinding().tenTimesButton.setBackgroundResource(DrawableRes.btn_xiaozhishi_mofage_zhaohuan10s);
            getMBinding().switchButton.setBackgroundResource(DrawableRes.btn_xiaozhishi_mofage_xingyunwu);
            ViewGroup countDownLayout = getMBinding().countDownLayout;
            countDownLayout.setVisibility(View.VISIBLE);
            TextView activityTimeText = getMBinding().activityTimeText;
            activityTimeText.setText("剩余 " + TimeFormatter.formatCountdown(drawInfo.getEndDatetime()));
            backgroundView = getMBinding().currencyImage;
            backgroundRes = DrawableRes.img_mofage_huodong_daibi;
        }
        // Applies the view and drawable pair the branch chose; in the activity branch this is the
        // currency image, since that branch has already set the background.
        backgroundView.setBackgroundResource(backgroundRes);
        ImageLoader.with(this).load(drawInfo.getBackground()).into(getMBinding().backgroundImage);
        ImageLoader.with(this).load(drawInfo.getPreviewImage()).into(getMBinding().contentImage);
        // The pool's own currency icon is loaded only when it is non-empty; the currency info icon
        // below is always requested into the same view afterwards.
        if (!TextUtils.isEmpty(drawInfo.getCurrencyIcon())) {
            ImageLoader.with(this).load(drawInfo.getCurrencyIcon()).into(getMBinding().currencyImage);
        }
        TextView ownedText = getMBinding().ownedText;
        // ownedText shows the server's owned string as it is; ticketText shows the ticket count
        // from currency info.
        ownedText.setText(data.getOwned());
        TextView ticketText = getMBinding().ticketText;
        ticketText.setText(String.valueOf(data.getCurrencyInfo().getNum()));
        ImageLoader.with(this).load(data.getCurrencyInfo().getIcon()).into(getMBinding().currencyImage);
    }

    /**
     * 显示奖池详情
     */
    public final void showPoolDetail() {
        // Does nothing until the current pool is cached; otherwise it fetches the details by the
        // pool's type and id, and shows them in a dialog on success.
        DrawPoolModel drawPool = drawInfoMap.get(currentType);
        if (drawPool != null) {
            String poolType = drawPool.getDrawInfo().getPoolType();
            String poolId = drawPool.getDrawInfo().getId();
            RequestExtensionsKt.showLoading$default(RequestExtensionsKt.applyIoToMain(
                    HttpClient.service.create(ApiService.class).getPoolDetail(poolType, poolId)), this, true, false, 4, null)
                    .subscribe(new BaseResponseObserver<LuckyDrawPoolDetail>(getLifecycle(), false, 2, null) {
                @Override
                public void onSuccess(LuckyDrawPoolDetail data) {
                    new LuckyDrawPoolDetailDialog(LotteryDrawActivity.this, data)
                            .show(LotteryDrawActivity.this.getSupportFragmentManager(), "LuckyDrawPoolDetailDialog");
                }
            });
        }
    }

    /**
     * Checks the cost and the balance locally before requesting a draw; the buttons pass useNum as
     * "1" or "10". A missing pool id or currency falls back to an empty string, and that empty
     * string is still sent.
     */
    public final void drawLottery(String useNum) {
        DrawPoolModel drawPool = drawInfoMap.get(currentType);
        LotteryDrawModel idModel;
        String poolId;
        if (drawPool == null || (idModel = drawPool.getDrawInfo()) == null || (poolId = idModel.getId()) == null) {
            poolId = "";
        }
        LotteryDrawModel currencyModel;
        String currency;
        if (drawPool == null || (currencyModel = drawPool.getDrawInfo()) == null
                || (currency = currencyModel.getCurrency()) == null) {
            currency = "";
        }
        // The cost is 1 for a single draw and priceTenTimes for ten draws; if the ten-draw price
        // is absent, the click is silently ignored.
        int needNum = 1;
        if (TextUtils.equals(useNum, "10")) {
            LotteryDrawModel priceModel;
            Integer priceTenTimes;
            if (drawPool != null && (priceModel = drawPool.getDrawInfo()) != null) {
                priceTenTimes = priceModel.getPriceTenTimes();
            } else {
                priceTenTimes = null;
            }
            if (priceTenTimes == null) {
                return;
            }
            needNum = priceTenTimes;
        }
        CurrencyInfo currencyInfo;
        Integer ticketCount;
        // getNum returns a primitive, so ticketCount is null only when the pool or its currency
        // info is missing, and in that case nothing happens.
        if (drawPool != null && (currencyInfo = drawPool.getCurrencyInfo()) != null) {
            ticketCount = currencyInfo.getNum();
        } else {
            ticketCount = null;
        }
        if (ticketCount == null) {
            return;
        }
        // Example: a ten-draw price of 10 with 3 tickets gives a shortfall of 10 - 3 = 7, so the
        // charge dialog opens with 7 instead of the default 1, and no draw request is sent.
        if (needNum > ticketCount.intValue()) {
            // 余额不足
            TicketChargeDialog dialog = new TicketChargeDialog();
            String type = currentType;
            CurrencyInfo chargeCurrencyInfo;
            Integer ownedCount;
            // Reads the same count that was checked above, so ownedCount is non-null here.
            if (drawPool != null && (chargeCurrencyInfo = drawPool.getCurrencyInfo()) != null) {
                ownedCount = chargeCurrencyInfo.getNum();
            } else {
                ownedCount = null;
            }
            int lackNum = needNum - ownedCount.intValue();
            dialog.setChargeInfo(new TicketChargeDialog.ChargeInfo(type, "", lackNum, 20));
            dialog.setChargeProvider(this);
            dialog.show(getSupportFragmentManager(), "TicketChargeDialog");
            return;
        }
        // The request sends the current type, the draw count, the currency and the pool id, shows
        // a loading indicator and delivers on the main thread.
        Observable observable = RequestExtensionsKt.showLoading$default(RequestExtensionsKt.applyIoToMain(
                HttpClient.service.create(ApiService.class).draw(currentType, useNum, currency, poolId)), this, true, false, 4, null);
        Lifecycle lifecycle = getLifecycle();
        // Copies the final pool id and currency into locals the anonymous observer can capture,
        // since the original variables may be reassigned above.
        String drawPoolId = poolId;
        String drawCurrency = currency;
        observable.subscribe(new BaseResponseObserver<DrawAward>(lifecycle, false, 2, null) {
            @Override
            public void onSuccess(DrawAward data) {
                // Prizes are added to the wardrobe cache and passed, together with the draw
                // parameters, to DrawAwardActivity with a fade transition; an empty list only
                // shows a toast saying there are no prizes left.
                if (data.getAwardList().size() > 0) {
                    WardrobeClothCache.instance.addAwards(data.getAwardList());
                    Intent intent = new Intent(LotteryDrawActivity.this, DrawAwardActivity.class);
                    intent.putExtra("award_list", data.getAwardList());
                    // pool_type is read from currentType when the response arrives, not when the
                    // draw was requested.
                    intent.putExtra("pool_type", currentType);
                    intent.putExtra("type", useNum);
                    intent.putExtra("pool_id", drawPoolId);
                    intent.putExtra("currency", drawCurrency);
                    LotteryDrawActivity.this.startActivityWithAnim(intent, AnimRes.fade_in_activity, AnimRes.fade_out_activity);
                } else {
                    ToastHelper.INSTANCE.show("没有奖品啦");
                }
            }
        });
    }

    /**
     * Response model for one pool, holding the draw info, the owned text and the currency info,
     * mapped from the JSON keys in the annotations. The getters return the fields unchanged, so
     * callers handle any null.
     */
    public static final class DrawPoolModel {
        @JsonField("lucky_draw_info")
        public LotteryDrawModel drawInfo;
        @JsonField("owned")
        public String ownedString;
        @JsonField("currency_info")
        public CurrencyInfo currencyInfo;

        public final CurrencyInfo getCurrencyInfo() {
            return currencyInfo;
        }

        public final LotteryDrawModel getDrawInfo() {
            return drawInfo;
        }

        public final String getOwned() {
            return ownedString;
        }

        /**
         * Value equality over all three fields, with two nulls counted as equal; hashCode uses the
         * same fields, so equal models hash equally.
         */
        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof DrawPoolModel) {
                    DrawPoolModel other = (DrawPoolModel) o;
                    if (Intrinsics.areEqual(drawInfo, other.drawInfo)
                            && Intrinsics.areEqual(ownedString, other.ownedString)
                            && Intrinsics.areEqual(currencyInfo, other.currencyInfo)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            LotteryDrawModel drawInfoValue = drawInfo;
            // Combines the fields as (h(drawInfo)*31 + h(owned))*31 + h(currencyInfo), counting a
            // null field as 0.
            int result = (drawInfoValue != null ? drawInfoValue.hashCode() : 0) * 31;
            String ownedValue = ownedString;
            int result2 = (result + (ownedValue != null ? ownedValue.hashCode() : 0)) * 31;
            CurrencyInfo currencyInfoValue = currencyInfo;
            return result2 + (currencyInfoValue != null ? currencyInfoValue.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "DrawPoolModel(drawInfo=" + drawInfo + ", ownedString=" + ownedString + ", currencyInfo=" + currencyInfo + ")";
        }
    }

    /**
     * Ticket currency for a pool: an icon passed to the image loader, a type string, and the
     * current count num, which drawLottery compares against the draw cost.
     */
    public static final class CurrencyInfo {
        @JsonField("icon")
        public String icon;
        @JsonField("type")
        public String type;
        @JsonField("num")
        public int num;

        public final String getIcon() {
            return icon;
        }

        public final int getNum() {
            return num;
        }

        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof CurrencyInfo) {
                    CurrencyInfo other = (CurrencyInfo) o;
                    if (Intrinsics.areEqual(icon, other.icon) && Intrinsics.areEqual(type, other.type) && num == other.num) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            String iconValue = icon;
            int result = (iconValue != null ? iconValue.hashCode() : 0) * 31;
            String typeValue = type;
            // Example: a null icon and a null type with num 5 give (0*31 + 0)*31 + 5 = 5.
            return (result + (typeValue != null ? typeValue.hashCode() : 0)) * 31 + num;
        }

        @Override
        public String toString() {
            return "CurrencyInfo(icon=" + icon + ", type=" + type + ", num=" + num + ")";
        }
    }
}
