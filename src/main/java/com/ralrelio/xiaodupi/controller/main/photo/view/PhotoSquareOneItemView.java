/*
 * Draws a title strip with a new-message badge and a no-new-photo banner, and keeps a selected
 * index that it reports to an ItemSelectListener. State arrives through EventBus: touch enabling,
 * message count, menu visibility and item switches each update fields here, and SwitchPhotoItem
 * drives selectItem. The view registers in the constructor and again on attach if needed, and
 * unregisters on detach or logout. Tapping the banner posts a reloading SwitchPhotoItem for index
 * 1, which comes back through this view's own subscriber.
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
import com.ralrelio.xiaodupi.R2;
import com.ralrelio.xiaodupi.controller.main.chat.friend.view.NewMessageView;
import com.ralrelio.xiaodupi.model.event.PhotoTabTouchEvent;
import com.ralrelio.xiaodupi.model.event.PhotoUpdateBadgeEvent;
import com.ralrelio.xiaodupi.model.event.ShowNewMessenger;
import com.ralrelio.xiaodupi.model.event.ShowPhotoMenuEvent;
import com.ralrelio.xiaodupi.model.event.SwitchPhotoItem;

import java.util.ArrayList;

import unnamed.LayoutIds;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import unnamed.VoicePlayer;

public class PhotoSquareOneItemView extends RelativeLayout {

    @BindView(R2.id.root_view)
    public RelativeLayout rootView;
    @BindView(R2.id.new_message_view)
    public NewMessageView newMessageView;
    @BindView(R2.id.new_message_layout)
    public LinearLayout newMessageLayout;
    @BindView(R2.id.no_new_photo_view)
    public RelativeLayout noNewPhotoView;

    public ArrayList<PhotoTitleItemView> titleItems = new ArrayList<>();
    /**
     * While menuShowing is true, selectItem ignores every request. touchEnabled gates only
     * openMessageCenter.
     */
    public boolean menuShowing = false;
    public boolean touchEnabled = true;


    /**
     * -1 matches no list position, so the first selectItem call for a real index passes the
     * same-index check.
     */
    public int selectedIndex = -1;


    public interface ItemSelectListener {
        void onItemSelected(int index, boolean isReload);
    }

    public ItemSelectListener listener;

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
     * Binding and the default selection happen before registering, so no event reaches the
     * subscribers while the views are still unbound.
     */
    public PhotoSquareOneItemView(Context context, AttributeSet attrs, int defStyleAttr, int defaultSelected) {
        super(context, attrs, defStyleAttr);
        initView(context, defaultSelected);
        EventBus.getDefault().register(this);
    }

    private void setMessageCount(int count) {
        // Zero hides the badge, and any other count, negative included, shows it. The number is
        // set either way.
        newMessageLayout.setVisibility(0 != count ? VISIBLE : GONE);
        newMessageView.setNum(count);
    }

    public void openMessageCenter() {
        // While a PhotoTabTouchEvent has disabled touch, the badge does nothing.
        if (!touchEnabled) return;
        ARouter.getInstance().build("/chs/MessageCenter").navigation(getContext());
    }

    public final void selectItem(int index, boolean isReload) {
        // The same index or an open menu returns before anything changes, so the listener fires
        // only on a real switch.
        if (this.selectedIndex == index || menuShowing) return;
        this.selectedIndex = index;
        // Checks the item at index and unchecks the rest. Since titleItems.get(index) runs once
        // per item, index must be a valid position whenever the list is not empty; with an empty
        // list the loop body never runs.
        for (PhotoTitleItemView itemView : titleItems) {
            itemView.setChecked(itemView.equals(titleItems.get(index)));
        }
        if (null != listener) {
            listener.onItemSelected(index, isReload);
        }
    }

    public final void onMenuShowChanged(boolean isShowMenu) {
    }

    public final void initView(Context context, int defaultSelected) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(LayoutIds.view_photo_square_one_item, this, true);
        ButterKnife.bind(this);

        // Gives each title item its position in the list. An empty list leaves nothing to number.
        for (int i = 0; i < titleItems.size(); i++) {
            titleItems.get(i).setIndex(i);
        }

        // This runs inside the constructor before any listener can be assigned, so the first
        // selection only updates selectedIndex and the item states.
        selectItem(defaultSelected, false);

        newMessageLayout.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    openMessageCenter();
                }
                // Returning false leaves the touch unconsumed. Only ACTION_DOWN opens the message
                // center, so one gesture opens it once.
                return false;
            }
        });
    }

    /**
     * Delegates with style 0 and index 0 as the default selection.
     */
    public PhotoSquareOneItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, 0, 0);
    }

    @OnClick(R2.id.no_new_photo_view)
    public void clickLook() {
        // Dropping the pending collapse first keeps it from animating a banner that is already
        // hidden.
        removeCallbacks(hideNoNewPhotoRunnable);
        noNewPhotoView.setVisibility(GONE);
        // When this view is registered, its SwitchPhotoItem subscriber receives the event and
        // calls selectItem with index 1 and the reload flag, which reaches the listener only if
        // index 1 is not already selected and no menu is open.
        SwitchPhotoItem event = new SwitchPhotoItem(1);
        event.setIsReload(true);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The constructor has already registered, so this only re-registers after a detach or
        // logout has unregistered the view.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Hides the banner and drops its pending collapse so nothing runs against a detached view.
        noNewPhotoView.setVisibility(GONE);
        removeCallbacks(hideNoNewPhotoRunnable);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe
    public void onEvent(LogoutEvent event) {
        // Logout unregisters immediately, and registration returns only on the next attach.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PhotoTabTouchEvent event) {
        touchEnabled = event.isCanTouch;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PhotoUpdateBadgeEvent event) {
        boolean showBadge = event.isShow;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowNewMessenger event) {
        int count = event.count;
        setMessageCount(count);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowPhotoMenuEvent event) {
        // The flag is stored before the hook runs, so later selectItem calls see the new value.
        menuShowing = event.isShowMenu;
        onMenuShowChanged(menuShowing);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SwitchPhotoItem event) {
        // Voice playback stops on every switch request, even one that selectItem then ignores.
        VoicePlayer.getInstance().stop();
        selectItem(event.position, event.isReload());
    }
}
