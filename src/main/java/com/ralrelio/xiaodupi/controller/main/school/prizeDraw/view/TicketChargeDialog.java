/*
 * A dialog fragment where the user picks how many tickets to buy and switches between two ticket
 * types. onViewCreated calls setupListeners, which wires the close, background, plus, minus,
 * charge and type-switch controls and then applies the current ChargeInfo. Pressing plus or minus
 * changes count once at once, and while the finger stays down a ValueAnimator's frames drive
 * repeated steps until release or cancel. Applied infos are cached by type, a type not yet cached
 * is requested from the ChargeProvider, and its callback applies the result. setChargeProvider and
 * setChargeInfo must be called before the view is created for the first info to be shown.
 */
package com.ralrelio.xiaodupi.controller.main.school.prizeDraw.view;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.ralrelio.component.base.fragment.BaseBindingDialogFragment;
import com.ralrelio.component.base.model.userPage.UserPageModel;

import java.util.HashMap;

import kotlin.jvm.functions.Function1;
import unnamed.ClickGuard;
import unnamed.DialogChargeTicketBinding;
import unnamed.ImageLoader;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Lambda;
import unnamed.LayoutIds;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.LazyThreadSafetyMode;
import unnamed.ToastHelper;
import kotlin.Unit;
import unnamed.UserUtils;

/**
 * 充值弹窗
 */
public final class TicketChargeDialog extends BaseBindingDialogFragment {

    /**
     * LazyThreadSafetyMode.NONE uses no locking, so the binding must be read from one thread only;
     * the first read inflates it.
     */
    public final Lazy binding = LazyKt.lazy(LazyThreadSafetyMode.NONE, new TicketChargeDialog$BindingFactory(this));
    /**
     * Serves as the clock for the long-press repeat. It is created in onViewCreated, so it is null
     * before then, which is what each null check guards against.
     */
    public ValueAnimator animator;
    /**
     * Number of tickets chosen; the minus button and the repeat never take it below 1.
     */
    public int count = 1;
    /**
     * True from beginPress until stopAnimation. It stops a second press from restarting the
     * animator and gates the repeat steps.
     */
    public boolean isAnimating;
    /**
     * +1 or -1: the amount each repeat step adds to count.
     */
    public int step = 1;
    /**
     * Animator frames counted since the last repeat step; every 20th frame applies a step.
     */
    public int tick = 1;

    /**
     * Type of the last applied info. It stays empty until one is applied, and in that case the
     * switch button asks for "normal".
     */
    public String type = "";

    public ChargeInfo chargeInfo;
    /**
     * Applied infos keyed by their type, so switching back to a type reuses its info without
     * calling the provider again.
     */
    public HashMap<String, ChargeInfo> chargeInfos = new HashMap<>();
    public ChargeProvider chargeProvider;
    public HashMap cache;

    @Override
    public int getLayoutRes() {
        return LayoutIds.dialog_charge_ticket;
    }

    @Override
    public DialogChargeTicketBinding getBinding() {
        // Reading the lazy inflates the binding on first use; later calls return the same
        // instance.
        return (DialogChargeTicketBinding) binding.getValue();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupListeners();

        // A 0-to-1 float animator that lasts 100 seconds and plays twice (repeat count 1). Its
        // values are never read; only its frame callbacks are used, to count ticks.
        animator = ValueAnimator.ofFloat(0f, 1f);
        if (animator != null) animator.setDuration(100 * 1000L);
        if (animator != null) animator.setRepeatCount(1);
    }

    public final void setChargeProvider(ChargeProvider chargeProvider) {
        this.chargeProvider = chargeProvider;
    }

    public final void setChargeInfo(ChargeInfo chargeInfo) {
        this.chargeInfo = chargeInfo;
    }

    /**
     * Clears isAnimating so any later frame applies no step, resets tick, and cancels the animator
     * when it exists.
     */
    public final void stopAnimation() {
        isAnimating = false;
        tick = 0;
        if (animator != null) {
            ((ValueAnimator) animator).cancel();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void setupListeners() {
        getBinding().clContent.setOnClickListener((View.OnClickListener) TicketChargeDialog$GuardClickListener.INSTANCE);
        getBinding().btnClose.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                if (!ClickGuard.onClick(it)) {
                    dismissDialog();
                }
            }
        });
        // Shows the starting count of 1. The applyChargeInfo call at the end overwrites it when
        // chargeInfo is set.
        updateCountViews();
        getBinding().viewBackground.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                if (!ClickGuard.onClick(it)) {
                    dismissDialog();
                }
            }
        });
        // Returning true consumes every event, so this view keeps getting the gesture through to
        // ACTION_UP or ACTION_CANCEL, which stop the repeat.
        getBinding().btnAdd.setOnTouchListener(new View.OnTouchListener() {
            public final boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // One step happens on touch down. beginPress then arms the repeat, whose
                        // first step comes after the 500 ms start delay plus 20 frames.
                        count++;
                        updateCountViews();
                        beginPress(1, event);
                        break;

                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        stopAnimation();
                        break;

                    default:
                        break;
                }
                return true;
            }
        });
        getBinding().btnMinus.setOnTouchListener(new View.OnTouchListener() {
            public final boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // At count 1 a minus press changes nothing, shows a toast and starts no
                        // repeat.
                        if (count > 1) {
                            count--;
                            updateCountViews();
                            beginPress(-1, event);
                        } else {
                            ToastHelper.INSTANCE.show("不能再少了");
                        }
                        break;

                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        stopAnimation();
                        break;

                    default:
                        break;
                }
                return true;
            }
        });
        getBinding().btnCharge.setOnClickListener((View.OnClickListener) TicketChargeDialog$ChargeClickListener.INSTANCE);
        // The observer is tied to this fragment's lifecycle. The text comes from
        // UserUtils.getDiamondCount(), not from the emitted model.
        UserUtils.INSTANCE.getUserPageLiveData().observe(this, new Observer<UserPageModel>() {
            public final void onChanged(UserPageModel it) {
                TextView textView = getBinding().tvOwnCount;
                Intrinsics.checkNotNullExpressionValue(textView, "mBinding.tvOwnCount");
                textView.setText(String.valueOf(UserUtils.INSTANCE.getDiamondCount()));
            }
        });
        getBinding().btnSwitchType.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                if (!ClickGuard.onClick(it)) {
                    // Picks the other type: "normal" maps to "activity", and any other value,
                    // including the empty starting value, maps to "normal".
                    String parType = TextUtils.equals(type, "normal") ? "activity" : "normal";
                    // Stores the current count in the outgoing info, so switching back restores
                    // it. For example, with count 5 on "normal", switching away and back shows 5
                    // again.
                    if (chargeInfo != null) {chargeInfo.setDefaultCount(count);}
                    ChargeInfo cachedChargeInfo = null;
                    // A cached info is applied at once. Only an uncached type goes to the
                    // provider, and it is applied when the provider calls back. With no cache
                    // entry and no provider, the click does nothing.
                    if (chargeInfos != null) {cachedChargeInfo = (ChargeInfo) chargeInfos.get(parType);}
                    if (cachedChargeInfo != null) {
                        applyChargeInfo(cachedChargeInfo);
                    } else if (chargeProvider != null) {
                        chargeProvider.provide(parType, new ChargeCallback());
                    }
                }
            }
        });
        // Applies the info set through setChargeInfo. If none was set, nothing happens and the
        // views keep count 1.
        applyChargeInfo(chargeInfo);
    }

    /**
     * Called from beginPress. It resets tick and replaces the update listener before starting the
     * animator.
     */
    public final void startAnimation() {
        tick = 0;
        if (animator != null) {
            // a listener added by an earlier press would count the ticks again
            ((ValueAnimator) animator).removeAllUpdateListeners();
            ((ValueAnimator) animator).addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                    tick++;
                    // A step needs both the 20th frame and isAnimating; while isAnimating is
                    // false, frames only raise tick.
                    if (tick == 20 && isAnimating) {
                        // Going down, the repeat stops at 1 instead of reaching 0.
                        if (count == 1 && step == -1) {
                            stopAnimation();
                            ToastHelper.INSTANCE.show("不能再少了");
                        } else {
                            // For example, holding minus at count 3 gives 2, then 1 twenty frames
                            // later; the next 20th frame stops the repeat and shows a toast.
                            count = count + step;
                            updateCountViews();
                            tick = 0;
                        }
                    }
                }
            });
        }
        // The 500 ms delay separates a tap from a hold: releasing before it ends cancels the
        // animator before any frame is counted.
        if (animator != null) animator.setStartDelay(500L);
        if (animator != null) ((ValueAnimator) animator).start();
    }

    /**
     * Shows count and a total of count times 10; for example, count 3 shows 30.
     */
    public final void updateCountViews() {
        TextView textView = this.getBinding().tvCount;
        Intrinsics.checkNotNullExpressionValue(textView, "mBinding.tvCount");
        textView.setText(String.valueOf(this.count));
        textView = this.getBinding().tvPrice;
        Intrinsics.checkNotNullExpressionValue(textView, "mBinding.tvPrice");
        textView.setText(String.valueOf(this.count * 10));
    }

    /**
     * Only a press made while no repeat is running starts one. During a repeat, step and the
     * animator are left as they are.
     */
    public final void beginPress(int newStep, MotionEvent event) {
        if (!isAnimating) {
            step = newStep;
            isAnimating = true;
            startAnimation();
        }
    }

    public final HashMap<String, ChargeInfo> getChargeInfos() {
        return this.chargeInfos;
    }

    public final int getCount() {
        return this.count;
    }

    public final ChargeInfo getChargeInfo() {
        return this.chargeInfo;
    }

    public final String getType() {
        return this.type;
    }

    public final ChargeProvider getChargeProvider() {
        return this.chargeProvider;
    }

    public final void setCount(int newCount) {
        this.count = newCount;
    }

    /**
     * Null is ignored. Otherwise count, type and the views follow the info. The price shown is
     * defaultCount times price, so 4 and 10 show 40. The image loads only when the string is
     * non-empty. The info becomes current and is cached under its type, replacing any earlier
     * entry for that type.
     */
    public final void applyChargeInfo(ChargeInfo chargeInfo) {
        if (chargeInfo != null) {
            count = chargeInfo.getDefaultCount();
            TextView textView = getBinding().tvCount;
            Intrinsics.checkNotNullExpressionValue(textView, "mBinding.tvCount");
            textView.setText(String.valueOf(chargeInfo.getDefaultCount()));
            type = chargeInfo.getType();
            textView = getBinding().tvPrice;
            Intrinsics.checkNotNullExpressionValue(textView, "mBinding.tvPrice");
            textView.setText(String.valueOf(chargeInfo.getDefaultCount() * chargeInfo.getPrice()));
            if (!TextUtils.isEmpty(chargeInfo.getImage())) {
                ImageLoader.with(getContext()).load(chargeInfo.getImage()).into(getBinding().ivTicket);
            }

            this.chargeInfo = chargeInfo;
            if (chargeInfos != null) chargeInfos.put(type, chargeInfo);
        }
    }

    /**
     * Callback passed to ChargeProvider.provide. The Object overload casts its argument to
     * ChargeInfo, and a null argument leaves the dialog unchanged.
     */
    private final class ChargeCallback extends Lambda implements Function1 {
        ChargeCallback() {
            super(1);
        }

        @Override
        public Object invoke(Object chargeInfo) {
            invoke((ChargeInfo) chargeInfo);
            return Unit.INSTANCE;
        }

        public final void invoke(ChargeInfo chargeInfo) {
            applyChargeInfo(chargeInfo);
        }
    }

    /**
     * Data for one ticket type: type key, image, starting count and unit price. In this dialog
     * only defaultCount changes after construction, when the user switches away.
     */
    public static final class ChargeInfo {
        public String type;
        public String image;
        public int defaultCount;
        public int price;

        public ChargeInfo(String type, String image, int defaultCount, int price) {
            // Both are checked at construction, so the cache key taken from type is never null.
            Intrinsics.checkNotNullParameter(type, "type");
            Intrinsics.checkNotNullParameter(image, "image");
            this.type = type;
            this.image = image;
            this.defaultCount = defaultCount;
            this.price = price;
        }

        public final int getDefaultCount() {
            return this.defaultCount;
        }

        public final String getImage() {
            return this.image;
        }

        public final int getPrice() {
            return this.price;
        }

        public final String getType() {
            return this.type;
        }

        public final void setDefaultCount(int newCount) {
            this.defaultCount = newCount;
        }

        /**
         * Equal only when all four fields match; type and image compare by value.
         */
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof ChargeInfo) {
                    ChargeInfo otherInfo = (ChargeInfo) other;
                    if (Intrinsics.areEqual(this.type, otherInfo.type) && Intrinsics.areEqual(this.image, otherInfo.image) && this.defaultCount == otherInfo.defaultCount && this.price == otherInfo.price) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        /**
         * Combines the four fields with the multiplier 31, consistent with equals. Because
         * defaultCount is mutable, the hash changes after setDefaultCount.
         */
        public int hashCode() {
            String typeValue = this.type;
            int result = (typeValue != null ? typeValue.hashCode() : 0) * 31;
            String imageValue = this.image;
            return ((result + (imageValue != null ? imageValue.hashCode() : 0)) * 31 + this.defaultCount) * 31 + this.price;
        }

        @Override
        public String toString() {
            return "ChargeInfo(type=" + this.type + ", image=" + this.image + ", defaultCount=" + this.defaultCount + ", price=" + this.price + ")";
        }
    }

    /**
     * The dialog applies whatever info the provider passes to callback, whether it calls back at
     * once or later.
     */
    public interface ChargeProvider {
        void provide(String type, Function1<? super ChargeInfo, Unit> callback);
    }

    /**
     * Runs from onDestroyView and clears cache only when it has been set.
     */
    @Override
    public void clearViewCache() {
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * Holds the property reference to mBinding built in the static block below.
     */
    public static final KProperty[] PROPERTIES;

    static {
        PropertyReference1Impl property = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TicketChargeDialog.class), "mBinding", "getMBinding()Lcom/ralrelio/xiaodupi/databinding/DialogChargeTicketBinding;");
        Reflection.property1(property);
        PROPERTIES = new KProperty[]{property};
    }
}
