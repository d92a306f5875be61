/*
 * Top tab bar for the photo screen, with four title tabs, a new-message badge and a no-new-photo
 * banner. Clicks and EventBus events meet in selectTab, which checks one tab and reports the index
 * to a TabClickListener; the look tab doubles as a menu toggle through MenuToggleListener and
 * ShowPhotoMenuEvent. The click handlers and subscribers share menuShowing, touchEnabled and
 * selectedIndex, and events this view posts come back to its own subscribers. It registers in the
 * constructor and on attach, unregisters on detach or logout, and adapts its size for narrow
 * screens and tablets.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrelio.component.base.model.event.LogoutEvent;
import com.ralrelio.share.api.shareKit.analyticService.IModuleShareAnalyticService;
import com.ralrelio.xiaodupi.R2;
import com.ralrelio.xiaodupi.controller.main.chat.friend.view.NewMessageView;
import com.ralrelio.xiaodupi.model.event.PhotoTabTouchEvent;
import com.ralrelio.xiaodupi.model.event.PhotoUpdateBadgeEvent;
import com.ralrelio.xiaodupi.model.event.ShowNewMessenger;
import com.ralrelio.xiaodupi.model.event.ShowPhotoMenuEvent;
import com.ralrelio.xiaodupi.model.event.SwitchPhotoItem;

import java.util.ArrayList;

import unnamed.DensityUtil2;
import unnamed.DrawableRes;
import unnamed.LayoutIds;
import unnamed.TaskRedDotManager;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import unnamed.VoicePlayer;
import unnamed.DeviceUtils;

public class PhotoTabView extends RelativeLayout {

    @BindView(R2.id.friend_title_view)
    public PhotoTitleItemView friendTitleView;
    @BindView(R2.id.look_title_view)
    public PhotoTitleItemView lookTitleView;
    @BindView(R2.id.mengxin_title_view)
    public PhotoTitleItemView mengXinTitleView;
    @BindView(R2.id.shishi_title_view)
    public PhotoTitleItemView shiShiTitleView;

    @BindView(R2.id.root_view)
    public RelativeLayout rootView;
    @BindView(R2.id.new_message_view)
    public NewMessageView newMessageView;
    @BindView(R2.id.new_message_layout)
    public LinearLayout newMessageLayout;
    @BindView(R2.id.no_new_photo_view)
    public RelativeLayout noNewPhotoView;

    /**
     * initView fills the list in the order friend, look, mengxin, shishi, so positions 0 to 3 are
     * the tab indices the click handlers pass to selectTab.
     */
    public ArrayList<PhotoTitleItemView> titleItems = new ArrayList<>();
    /**
     * menuShowing blocks selectTab. touchEnabled gates the message center and the friend and look
     * tabs, but not the other two tabs or the banner.
     */
    public boolean menuShowing = false;
    public boolean touchEnabled = true;
    public boolean showBadge = true;


    /**
     * Starts at 0, so a request for index 0 is ignored until another tab has been selected.
     * updateLookTitle sets it to -1 so the next switch to the look tab goes through.
     */
    public int selectedIndex = 0;


    public interface MenuToggleListener {
        void onMenuToggle(boolean isShowMenu);
    }

    public interface TabClickListener {
        void onTabSelected(int index);
    }


    public MenuToggleListener menuListener;
    public TabClickListener tabClickListener;

    /**
     * Collapses the banner's vertical scale from 1 to 0 over 500 ms and sets it GONE when the
     * animation ends.
     */
    public Runnable hideNoNewPhotoRunnable = new Runnable() {
        @Override
        public void run() {
            ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(noNewPhotoView, "scaleY", 1, 0);
            scaleYAnim.setDuration(500);
            scaleYAnim.setRepeatMode(ValueAnimator.RESTART);
            scaleYAnim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    noNewPhotoView.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            scaleYAnim.start();
        }
    };


    /**
     * initView must run first because setMessageCount uses the bound badge views. The badge starts
     * from the message-center count held by TaskRedDotManager.
     */
    public PhotoTabView(Context context, AttributeSet attrs, int defStyleAttr, int defaultSelected) {
        super(context, attrs, defStyleAttr);
        initView(context, defaultSelected);
        EventBus.getDefault().register(this);
        setMessageCount(TaskRedDotManager.getInstance().getCount(TaskRedDotManager.RedDotType.MESSAGE_CENTER));
    }

    private void setMessageCount(int count) {
        // Zero hides the badge, and any other count shows it; the number is set in both cases.
        newMessageLayout.setVisibility(0 != count ? VISIBLE : GONE);
        newMessageView.setNum(count);
    }

    public void openMessageCenter() {
        if (!touchEnabled) return;
        ARouter.getInstance().build("/chs/MessageCenter").navigation(getContext());
    }

    public final void selectTab(int index) {
        // Returns early for the current tab or while the menu is open, so the listener sees only
        // real switches.
        if (selectedIndex == index || menuShowing) return;
        selectedIndex = index;
        for (PhotoTitleItemView itemView : titleItems) {
            // index must be 0 to 3, because titleItems.get(index) runs for each of the four items.
            itemView.setChecked(itemView.equals(titleItems.get(index)));
        }
        if (tabClickListener != null) {
            tabClickListener.onTabSelected(index);
        }
    }

    public void setOnTabItemClickListener(TabClickListener listener) {
        tabClickListener = listener;
    }

    public final void initView(Context context, int defaultSelected) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(LayoutIds.view_photo_tab_new, this, true);
        ButterKnife.bind(this);

        titleItems.add(friendTitleView);
        titleItems.add(lookTitleView);
        titleItems.add(mengXinTitleView);
        titleItems.add(shiShiTitleView);

        for (int i = 0; i < titleItems.size(); i++) {
            titleItems.get(i).setIndex(i);
        }

        newMessageLayout.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    openMessageCenter();
                }
                return false;
            }
        });
        // Below a screen width of 500, the friend and look tabs lose their margins, wrap their
        // width, take a 60 dp height and draw at 80% scale. The casts require both tabs to sit in
        // a LinearLayout.
        int width = DeviceUtils.getScreenWidth(context);
        if (width < 500) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) (friendTitleView.getLayoutParams());
            params.setMargins(0, 0, 0, 0);
            params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            params.height = DensityUtil2.dpToPx(60);
            friendTitleView.setLayoutParams(params);
            friendTitleView.setScaleX(0.8f);
            friendTitleView.setScaleY(0.8f);

            params = (LinearLayout.LayoutParams) (lookTitleView.getLayoutParams());
            params.setMargins(0, 0, 0, 0);
            params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            params.height = DensityUtil2.dpToPx(60);
            lookTitleView.setLayoutParams(params);
            lookTitleView.setScaleX(0.8f);
            lookTitleView.setScaleY(0.8f);
        }

        adjustRootWidth();
    }

    public final void updateLookTitle(boolean isShow) {
        // true shows the menu-open icon on the look tab. false restores its selector and moves the
        // selection back to the look tab.
        if (isShow) {
            lookTitleView.titleImg.setBackgroundResource(DrawableRes.yf_top_icon_kankan_selected_shang);
        } else {
            lookTitleView.titleImg.setBackgroundResource(DrawableRes.square_look_selector);
            // Reset the selection so that switching back to the look tab is not ignored
            selectedIndex = -1;
            // Posted from the main thread, this reaches the SwitchPhotoItem subscriber below,
            // which calls selectTab(1). With selectedIndex at -1 and menuShowing already false,
            // that call goes through.
            SwitchPhotoItem event = new SwitchPhotoItem(1);
            EventBus.getDefault().post(event);
        }
    }

    public void adjustRootWidth() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rootView.getLayoutParams();
        // A display width of 1280 gives 1205, since the cast truncates 1205.76. Only tablets get
        // the new width, and only when it differs from the current one.
        int width = (int) (DeviceUtils.getDisplayWidth() * 0.942f);
        if (params.width != width) {
            if (DeviceUtils.isTablet(getContext())) {
                params.width = width;
                rootView.setLayoutParams(params);
            }
        }
    }

    public PhotoTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Delegates with style 0 and 0 as the default selection.
        this(context, attrs, 0, 0);
    }

    @OnClick(R2.id.friend_title_view)
    public void clickFriend() {
        if (!touchEnabled) return;
        // Closing the menu clears menuShowing through the ShowPhotoMenuEvent subscriber; without
        // that, selectTab(0) below would return early. On this path the look title reset first
        // selects index 1, and then selectTab(0) moves to the friend tab.
        if (menuListener != null) {
            menuListener.onMenuToggle(false);
            EventBus.getDefault().post(new ShowPhotoMenuEvent(false));
        }
        // The cleared flag is broadcast, and this view's own PhotoUpdateBadgeEvent subscriber
        // receives it and keeps showBadge false.
        showBadge = false;
        EventBus.getDefault().post(new PhotoUpdateBadgeEvent(0, showBadge));
        selectTab(0);
    }

    @OnClick(R2.id.look_title_view)
    public void clickLook() {
        if (!touchEnabled) return;
        removeCallbacks(hideNoNewPhotoRunnable);
        noNewPhotoView.setVisibility(GONE);
        // A tap on the already selected look tab opens the menu. Posting first sets menuShowing,
        // and selectTab(1) then returns early because index 1 is current.
        if (menuListener != null && selectedIndex == 1) {
            EventBus.getDefault().post(new ShowPhotoMenuEvent(true));
            menuListener.onMenuToggle(true);
        }
        selectTab(1);
    }

    @OnClick(R2.id.mengxin_title_view)
    public void clickMengxin() {
        // The mengxin and shishi tabs skip the touchEnabled check and only select their index.
        selectTab(2);
    }

    @OnClick(R2.id.shishi_title_view)
    public void clickShishi() {
        selectTab(3);
    }

    @OnClick(R2.id.no_new_photo_view)
    public void clickNoNewPhotoView() {
        // Drops any pending collapse so a banner hidden here is not animated afterwards.
        removeCallbacks(hideNoNewPhotoRunnable);
        noNewPhotoView.setVisibility(GONE);
        // Same menu rule as clickLook: the menu opens only when the look tab is already selected.
        if (menuListener != null && selectedIndex == 1) {
            EventBus.getDefault().post(new ShowPhotoMenuEvent(true));
            menuListener.onMenuToggle(true);
        }
        // Requests index 1 with reload set. This view's own subscriber reads only the position.
        SwitchPhotoItem event = new SwitchPhotoItem(1);
        event.setIsReload(true);
        EventBus.getDefault().post(event);
        //analytic event
        IModuleShareAnalyticService analyticService = (IModuleShareAnalyticService) ARouter.getInstance().build("/moduleShare/AnalyticService").navigation();
        analyticService.trackEvent("expand_click");
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Skips registration while the constructor's registration is still active, since EventBus
        // rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Hides the banner and removes its pending collapse before unregistering.
        noNewPhotoView.setVisibility(GONE);
        removeCallbacks(hideNoNewPhotoRunnable);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe
    public void onEvent(LogoutEvent event) {
        // Logout unregisters immediately, and the next attach registers again.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PhotoTabTouchEvent event) {
        touchEnabled = event.isCanTouch;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PhotoUpdateBadgeEvent event) {
        // Mirrors the badge flag from any poster, including clickFriend in this view.
        this.showBadge = event.isShow;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowNewMessenger event) {
        int count = event.count;
        setMessageCount(count);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowPhotoMenuEvent event) {
        menuShowing = event.isShowMenu;
        // The flag is stored before updateLookTitle runs, so the SwitchPhotoItem that the method
        // posts is not blocked by an open menu in selectTab.
        updateLookTitle(menuShowing);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SwitchPhotoItem event) {
        // Voice playback stops on every switch request, even one that selectTab ignores. The
        // event's reload flag is not read here.
        VoicePlayer.getInstance().stop();
        selectTab(event.position);
    }
}
