/*
 * Plays back a list of drawn awards one at a time, then either shows them all together or offers
 * another draw. onCreate reads the award list and draw parameters from the intent and calls
 * startDrawing, which hands off to playNextAward. That method shows one award and waits for its
 * image to load, then calls itself again through two delayed Handler posts, using currentIndex as
 * the shared cursor. The skip button sets the skipped flag, which every step checks, so pending
 * callbacks stop and showMultipleAwards takes over. Both end paths call bindButtons, whose
 * draw-again button replaces the list and restarts the cycle from index zero.
 */
package com.ralrelio.xiaodupi.controller.main.school.prizeDraw;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.ralrelio.component.base.network.retrofit.BaseResponseObserver;
import com.ralrelio.xiaodupi.model.AwardModel;
import com.ralrelio.xiaodupi.model.prizeDraw.DrawAward;

import java.util.ArrayList;

import unnamed.ActivityDrawAwardBinding;
import unnamed.AnimRes;
import unnamed.ApiService;
import unnamed.BaseActivity2;
import unnamed.BitmapLoadListener;
import unnamed.BitmapRequestBuilder;
import unnamed.ClickGuard;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.DrawableRes;
import unnamed.HttpClient;
import unnamed.ImageLoader;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import unnamed.RequestExtensionsKt;
import kotlin.LazyThreadSafetyMode;
import unnamed.ToastHelper;
import unnamed.WardrobeClothCache;

public final class DrawAwardActivity extends BaseActivity2 {
    /**
     * Holds the property reference for the lazily created binding; getBinding reads its single
     * element.
     */
    public static final KProperty[] $$delegatedProperties;
    /**
     * Lazy holder that inflates the layout binding through DrawAwardBindingInflater the first time
     * it is read.
     */
    public final Lazy binding$delegate;
    /**
     * Index of the next award to show; playNextAward increments it before choosing the light
     * effect, and a successful draw-again resets it to zero.
     */
    public int currentIndex;
    /**
     * Set by the skip button and cleared by a successful draw-again; while true, playNextAward and
     * all its pending callbacks return without touching the views.
     */
    public boolean skipped;
    /**
     * Awards to play back, replaced from the intent in onCreate and again from each draw-again
     * response.
     */
    public ArrayList<AwardModel> awardList = new ArrayList<>();
    /**
     * These four draw parameters are read from the intent in onCreate and sent unchanged with each
     * draw-again request.
     */
    public String currency = "";
    public String poolType = "";
    public String drawType = "";
    public String poolId = "";


    static {
        PropertyReference1Impl propertyReference1Impl = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DrawAwardActivity.class), "mBinding", "getMBinding()Lcom/ralrelio/xiaodupi/databinding/ActivityDrawAwardBinding;");
        Reflection.property1(propertyReference1Impl);
        $$delegatedProperties = new KProperty[]{propertyReference1Impl};
        new Companion((DefaultConstructorMarker) null);
    }

    public DrawAwardActivity() {
        // LazyThreadSafetyMode.NONE does no locking, so the binding is meant to be read from a
        // single thread.
        this.binding$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new DrawAwardBindingInflater(this));
    }

    /**
     * Static accessors through which the anonymous listeners below read and write this activity's
     * state.
     */
    public static final String access$getCurrency$p(DrawAwardActivity drawAwardActivity) {
        return drawAwardActivity.currency;
    }

    public static final void access$setCurrentIndex$p(DrawAwardActivity drawAwardActivity, int i) {
        drawAwardActivity.currentIndex = i;
    }

    public static final void access$setAwardList$p(DrawAwardActivity drawAwardActivity, ArrayList arrayList) {
        drawAwardActivity.awardList = arrayList;
    }

    public static final void access$setSkipped$p(DrawAwardActivity drawAwardActivity, boolean skipped) {
        drawAwardActivity.skipped = skipped;
    }

    public static final String access$getPoolId$p(DrawAwardActivity drawAwardActivity) {
        return drawAwardActivity.poolId;
    }

    public static final String access$getPoolType$p(DrawAwardActivity drawAwardActivity) {
        return drawAwardActivity.poolType;
    }

    public static final boolean access$getSkipped$p(DrawAwardActivity drawAwardActivity) {
        return drawAwardActivity.skipped;
    }

    public static final String access$getDrawType$p(DrawAwardActivity drawAwardActivity) {
        return drawAwardActivity.drawType;
    }

    public static final void access$playNextAward(DrawAwardActivity drawAwardActivity) {
        drawAwardActivity.playNextAward();
    }

    public static final void access$showMultipleAwards(DrawAwardActivity drawAwardActivity) {
        drawAwardActivity.showMultipleAwards();
    }

    @Override
    public ActivityDrawAwardBinding getBinding() {
        // Inflates on the first call and returns the same binding on every later call.
        Lazy lazy = this.binding$delegate;
        KProperty kProperty = $$delegatedProperties[0];
        return (ActivityDrawAwardBinding) lazy.getValue();
    }

    @Override
    public boolean isSwipeEnabled() {
        return true;
    }

    public final void startDrawing() {
        // Called once from onCreate; playback starts from whatever currentIndex holds, which is
        // zero for a new activity.
        playNextAward();
    }

    public final void playNextAward() {
        // Once skipped, calls coming from the delayed callbacks or the image listener do nothing,
        // so the layout from showMultipleAwards stays in place.
        if (!this.skipped) {
            // Past the last award: with several awards the single-award view is swapped for the
            // grid of all awards and the effects are hidden, while a lone award stays on screen.
            // An empty list lands here at once, because 0 > -1.
            if (this.currentIndex > this.awardList.size() - 1) {
                if (this.awardList.size() > 1) {
                    ViewGroup viewGroup = getBinding().clSingleAward;
                    Intrinsics.checkExpressionValueIsNotNull((Object) viewGroup, "mBinding.clSingleAward");
                    viewGroup.setVisibility(View.INVISIBLE);
                    ViewGroup viewGroup2 = getBinding().displayAward;
                    Intrinsics.checkExpressionValueIsNotNull((Object) viewGroup2, "mBinding.displayAward");
                    viewGroup2.setVisibility(View.VISIBLE);
                    getBinding().displayAward.setAwards(this.awardList);
                    ImageView imageView = getBinding().laBubble;
                    Intrinsics.checkExpressionValueIsNotNull((Object) imageView, "mBinding.laBubble");
                    imageView.setVisibility(View.GONE);
                    LottieAnimationView lottieAnimationView = getBinding().laLight;
                    Intrinsics.checkExpressionValueIsNotNull((Object) lottieAnimationView, "mBinding.laLight");
                    lottieAnimationView.setVisibility(View.GONE);
                }
                // Buttons are bound only after playback finishes, so the draw-again button appears
                // at the end.
                bindButtons();
                return;
            }
            Object obj = this.awardList.get(this.currentIndex);
            Intrinsics.checkExpressionValueIsNotNull(obj, "awardList[currentIndex]");
            AwardModel awardModel = (AwardModel) obj;
            TextView textView = getBinding().tvName;
            Intrinsics.checkExpressionValueIsNotNull((Object) textView, "mBinding.tvName");
            textView.setText(awardModel.getAwardName());
            // The cursor advances before the image loads, so both the failure path and the delayed
            // callback reach the following award.
            this.currentIndex++;
            // The light effect cycles through four variants by award position
            String animationPath;
            String imagesFolder;
            // Because the increment comes first, the first award uses the s effect, the second
            // splus, the third ss, and the fourth wraps to normal since 4 % 4 == 0.
            if (this.currentIndex % 4 == 0) {
                animationPath = "lottie/draw_award_normal/data.json";
                imagesFolder = "lottie/draw_award_normal/images";
            } else if (this.currentIndex % 4 == 1) {
                animationPath = "lottie/draw_award_s/data.json";
                imagesFolder = "lottie/draw_award_s/images";
            } else if (this.currentIndex % 4 == 2) {
                animationPath = "lottie/draw_award_splus/data.json";
                imagesFolder = "lottie/draw_award_splus/images";
            } else {
                animationPath = "lottie/draw_award_ss/data.json";
                imagesFolder = "lottie/draw_award_ss/images";
            }
            // The animation is loaded here but only resumed once the award image has loaded.
            getBinding().laLight.setAnimation(animationPath);
            LottieAnimationView lottieAnimationView2 = getBinding().laLight;
            Intrinsics.checkExpressionValueIsNotNull((Object) lottieAnimationView2, "mBinding.laLight");
            lottieAnimationView2.setImageAssetsFolder(imagesFolder);
            ImageView imageView2 = getBinding().ivProduction;
            Intrinsics.checkExpressionValueIsNotNull((Object) imageView2, "mBinding.ivProduction");
            // The image stays hidden while the new bitmap loads and is revealed in the delayed
            // callback.
            imageView2.setVisibility(View.INVISIBLE);
            BitmapRequestBuilder request = ImageLoader.with(this).load(awardModel.getAwardImage()).asBitmap();
            // Image loading drives the timing: nothing advances until one of these two callbacks
            // fires.
            request.setListener(new BitmapLoadListener() {
                @Override
                public void onLoadFailed() {
                    // A failed image moves straight to the next award with no delay.
                    if (DrawAwardActivity.access$getSkipped$p(DrawAwardActivity.this)) {
                        return;
                    }
                    DrawAwardActivity.access$playNextAward(DrawAwardActivity.this);
                }

                @Override
                public void onBitmapLoaded(Bitmap bitmap, String imageUrl) {
                    Intrinsics.checkParameterIsNotNull(bitmap, "bitmap");
                    Intrinsics.checkParameterIsNotNull(imageUrl, "imageUrl");
                    if (DrawAwardActivity.access$getSkipped$p(DrawAwardActivity.this)) {
                        return;
                    }
                    // Reveal the award after the light effect, then move on to the next one
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            // Checked again because skip may have been pressed during the 2000 ms
                            // wait.
                            if (DrawAwardActivity.access$getSkipped$p(DrawAwardActivity.this)) {
                                return;
                            }
                            ImageView imageView = DrawAwardActivity.this.getBinding().ivProduction;
                            Intrinsics.checkExpressionValueIsNotNull(imageView, "mBinding.ivProduction");
                            imageView.setVisibility(View.VISIBLE);
                            Animation animation = AnimationUtils.loadAnimation(DrawAwardActivity.this, AnimRes.award_anim_in);
                            DrawAwardActivity.this.getBinding().ivProduction.startAnimation(animation);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public final void run() {
                                    // No skip check is needed here, since playNextAward tests the
                                    // flag first.
                                    DrawAwardActivity.access$playNextAward(DrawAwardActivity.this);
                                }
                            }, 3000L);
                        }
                    }, 2000L);
                    // Both effects resume as soon as the image is ready, before the delayed reveal
                    // runs.
                    DrawAwardActivity.this.getBinding().laLight.resumeAnimation();
                    DrawAwardActivity.this.getBinding().laBubble.resumeAnimation();
                }
            });
            // Starts the load; the listener above decides what happens next.
            request.into(getBinding().ivProduction);
        }
    }

    /**
     * Runs from the skip button at any point in playback. It shows the grid with every award,
     * including ones not yet played, even when there is only one. It then hides the effects and
     * binds the buttons.
     */
    public final void showMultipleAwards() {
        ViewGroup viewGroup = getBinding().clSingleAward;
        Intrinsics.checkExpressionValueIsNotNull((Object) viewGroup, "mBinding.clSingleAward");
        viewGroup.setVisibility(View.INVISIBLE);
        ViewGroup viewGroup2 = getBinding().displayAward;
        Intrinsics.checkExpressionValueIsNotNull((Object) viewGroup2, "mBinding.displayAward");
        viewGroup2.setVisibility(View.VISIBLE);
        getBinding().displayAward.setAwards(this.awardList);
        ImageView imageView = getBinding().laBubble;
        Intrinsics.checkExpressionValueIsNotNull((Object) imageView, "mBinding.laBubble");
        imageView.setVisibility(View.GONE);
        LottieAnimationView lottieAnimationView = getBinding().laLight;
        Intrinsics.checkExpressionValueIsNotNull((Object) lottieAnimationView, "mBinding.laLight");
        lottieAnimationView.setVisibility(View.GONE);
        bindButtons();
    }

    /**
     * Can run more than once, after playback ends and after a skip; setOnClickListener replaces
     * earlier listeners rather than adding to them.
     */
    public final void bindButtons() {
        getBinding().btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // A true result from ClickGuard.onClick drops the click.
                if (ClickGuard.onClick(view)) {
                    return;
                }
                DrawAwardActivity.this.finish();
            }
        });
        // Draw-again is offered only after a single-award draw.
        if (this.awardList.size() == 1) {
            RelativeLayout relativeLayout = getBinding().btnOnceMore;
            Intrinsics.checkExpressionValueIsNotNull((Object) relativeLayout, "mBinding.btnOnceMore");
            relativeLayout.setVisibility(View.VISIBLE);
            getBinding().btnOnceMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    if (ClickGuard.onClick(view)) {
                        return;
                    }
                    // Repeats the draw with the four parameters read in onCreate, wraps the
                    // request with a loading indicator, and observes the result against this
                    // activity's lifecycle.
                    RequestExtensionsKt.showLoading$default(RequestExtensionsKt.applyIoToMain(((ApiService) HttpClient.instance.create(ApiService.class))
                            .drawAward(DrawAwardActivity.access$getPoolType$p(DrawAwardActivity.this), DrawAwardActivity.access$getDrawType$p(DrawAwardActivity.this),
                            DrawAwardActivity.access$getCurrency$p(DrawAwardActivity.this), DrawAwardActivity.access$getPoolId$p(DrawAwardActivity.this))),
                            DrawAwardActivity.this, true, false, 4, (Object) null)
                            .subscribe(new BaseResponseObserver<DrawAward>(DrawAwardActivity.this.getLifecycle(), false, 2, null) {
                        @Override
                        public void onSuccess(DrawAward data) {
                            Intrinsics.checkParameterIsNotNull(data, "data");
                            // A non-empty result is stored in WardrobeClothCache. The state and
                            // views are then reset to the single-award layout before playback
                            // restarts at index 0. Clearing skipped is what lets playNextAward run
                            // again after a skip.
                            if (data.getAwardList().size() > 0) {
                                WardrobeClothCache.instance.addAwards(data.getAwardList());
                                DrawAwardActivity.access$setCurrentIndex$p(DrawAwardActivity.this, 0);
                                DrawAwardActivity.access$setSkipped$p(DrawAwardActivity.this, false);
                                DrawAwardActivity.this.getBinding().laBubble.setVisibility(View.VISIBLE);
                                DrawAwardActivity.this.getBinding().laLight.setVisibility(View.VISIBLE);
                                ViewGroup viewGroup = DrawAwardActivity.this.getBinding().clSingleAward;
                                Intrinsics.checkExpressionValueIsNotNull(viewGroup, "mBinding.clSingleAward");
                                viewGroup.setVisibility(View.VISIBLE);
                                ViewGroup viewGroup2 = DrawAwardActivity.this.getBinding().displayAward;
                                Intrinsics.checkExpressionValueIsNotNull(viewGroup2, "mBinding.displayAward");
                                viewGroup2.setVisibility(View.INVISIBLE);
                                // The list is replaced before playNextAward runs so that the reset
                                // cursor indexes the new awards.
                                DrawAwardActivity.access$setAwardList$p(DrawAwardActivity.this, data.getAwardList());
                                DrawAwardActivity.access$playNextAward(DrawAwardActivity.this);
                            } else {
                                // An empty result shows a fixed toast and closes the activity.
                                ToastHelper.INSTANCE.show("\u6ca1\u6709\u5956\u54c1\u5566");
                                DrawAwardActivity.this.finish();
                            }
                        }
                    });
                }
            });
        }
        // Setting a listener makes the blocker clickable, so it consumes taps and hands them to
        // the shared ClickGuardListener.
        getBinding().clickBlocker.setOnClickListener(ClickGuardListener.INSTANCE);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setLightStatusBar(false);
        // Each extra is required: the not-null checks throw IllegalStateException if the intent
        // lacks it.
        ArrayList<AwardModel> parcelableArrayListExtra = getIntent().getParcelableArrayListExtra("award_list");
        Intrinsics.checkExpressionValueIsNotNull((Object) parcelableArrayListExtra, "intent.getParcelableArrayListExtra(AWARD_LIST)");
        this.awardList = parcelableArrayListExtra;
        String stringExtra = getIntent().getStringExtra("currency");
        Intrinsics.checkExpressionValueIsNotNull((Object) stringExtra, "intent.getStringExtra(DRAW_CURRENCY)");
        this.currency = stringExtra;
        String stringExtra2 = getIntent().getStringExtra("pool_type");
        Intrinsics.checkExpressionValueIsNotNull((Object) stringExtra2, "intent.getStringExtra(POOL_TYPE)");
        this.poolType = stringExtra2;
        String stringExtra3 = getIntent().getStringExtra("type");
        Intrinsics.checkExpressionValueIsNotNull((Object) stringExtra3, "intent.getStringExtra(DRAW_TYPE)");
        this.drawType = stringExtra3;
        String stringExtra4 = getIntent().getStringExtra("pool_id");
        Intrinsics.checkExpressionValueIsNotNull((Object) stringExtra4, "intent.getStringExtra(POOL_ID)");
        this.poolId = stringExtra4;
        // Back and skip are collected here and handed to setClickGuardViews below.
        ArrayList clickGuardViews = CollectionsKt.arrayListOf(getBinding().btnBack, getBinding().btnSkip);
        // Any pool type other than exactly normal gets the alternate background.
        if (!TextUtils.equals(this.poolType, "normal")) {
            getBinding().backgroundView.setBackgroundResource(DrawableRes.bg_xiaozhishi_gaojimofage_tanchuangdi);
        }
        // The skip button appears only when there are awards to play.
        if (this.awardList.size() > 0) {
            RelativeLayout relativeLayout = getBinding().btnSkip;
            Intrinsics.checkExpressionValueIsNotNull((Object) relativeLayout, "mBinding.btnSkip");
            relativeLayout.setVisibility(View.VISIBLE);
            getBinding().btnSkip.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    if (ClickGuard.onClick(view)) {
                        return;
                    }
                    // Setting skipped first stops the running sequence; the button is then hidden
                    // and all awards are shown at once.
                    DrawAwardActivity.access$setSkipped$p(DrawAwardActivity.this, true);
                    RelativeLayout relativeLayout = DrawAwardActivity.this.getBinding().btnSkip;
                    Intrinsics.checkExpressionValueIsNotNull(relativeLayout, "mBinding.btnSkip");
                    relativeLayout.setVisibility(View.GONE);
                    DrawAwardActivity.access$showMultipleAwards(DrawAwardActivity.this);
                }
            });
        }
        setClickGuardViews(clickGuardViews);
        // Playback starts only after all fields and listeners are set, since playNextAward reads
        // them.
        startDrawing();
    }

    /**
     * Companion with no members; the static block creates one instance of it.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
