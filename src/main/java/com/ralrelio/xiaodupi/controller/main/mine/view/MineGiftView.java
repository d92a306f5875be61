/*
 * Displays up to five gift items from a user page and opens the received-gift screen when tapped.
 * setData fills the binding's five MineGiftItemView slots from the gift list and records whether
 * the page belongs to the signed-in user, and the click listener reads that flag. Each animation
 * method fans one call out to all five items, including slots setData never filled.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrelio.component.base.model.user.Gift;
import com.ralrelio.component.base.model.userPage.UserPageModel;

import unnamed.MineGiftViewBinding;
import unnamed.UserUtils;

public class MineGiftView extends RelativeLayout {

    /**
     * Inflated in the constructor with attachToRoot true, so its views are this layout's children.
     */
    public MineGiftViewBinding binding;

    /**
     * Written only by setData; until then a tap does nothing.
     */
    public boolean isCurrentUser = false;

    public MineGiftView(Context context) {
        this(context, null);
    }

    public MineGiftView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineGiftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = MineGiftViewBinding.inflate(LayoutInflater.from(getContext()), this, true);

        // Taps on another user's page are ignored. For the current user, teenager mode routes to
        // the forbidden dialog and returns instead of opening the received-gift list.
        setOnClickListener(v -> {
            if (isCurrentUser) {
                if (UserUtils.INSTANCE.isTeenagerMode()) {
                    ARouter.getInstance().build("/chs/TeenagerForbiddenDialog").navigation();
                    return;
                }

                ARouter.getInstance().build("/chs/MineReceivedGiftActivity").navigation();
            }
        });
    }

    public void startAnimations() {
        binding.viewGiftOne.startAnimation();
        binding.viewGiftTwo.startAnimation();
        binding.viewGiftThree.startAnimation();
        binding.viewGiftFour.startAnimation();
        binding.viewGiftFive.startAnimation();
    }

    public void pauseAnimations() {
        binding.viewGiftOne.pauseAnimation();
        binding.viewGiftTwo.pauseAnimation();
        binding.viewGiftThree.pauseAnimation();
        binding.viewGiftFour.pauseAnimation();
        binding.viewGiftFive.pauseAnimation();
    }

    public void stopAnimations() {
        binding.viewGiftOne.stopAnimation();
        binding.viewGiftTwo.stopAnimation();
        binding.viewGiftThree.stopAnimation();
        binding.viewGiftFour.stopAnimation();
        binding.viewGiftFive.stopAnimation();
    }

    /**
     * A null model returns without touching the flag. The uid comparison calls equals on the
     * page's uid, so a null uid throws. A null gift list returns after the flag is set. Slots fill
     * in order: a list of three fills and shows slots one to three, leaves four and five
     * unchanged, and gifts past the fifth are ignored.
     */
    public void setData(UserPageModel data) {
        if (data == null) {
            return;
        }

        isCurrentUser = data.getUserInfo().uid.equals(UserUtils.INSTANCE.getUserId());

        if (data.getGiftList() == null) {
            return;
        }

        if (data.getGiftList().size() > 0) {
            binding.viewGiftOne.setData((Gift) data.getGiftList().get(0));
            binding.viewGiftOne.setVisibility(VISIBLE);
        }
        if (data.getGiftList().size() > 1) {
            binding.viewGiftTwo.setData((Gift) data.getGiftList().get(1));
            binding.viewGiftTwo.setVisibility(VISIBLE);
        }
        if (data.getGiftList().size() > 2) {
            binding.viewGiftThree.setData((Gift) data.getGiftList().get(2));
            binding.viewGiftThree.setVisibility(VISIBLE);
        }
        if (data.getGiftList().size() > 3) {
            binding.viewGiftFour.setData((Gift) data.getGiftList().get(3));
            binding.viewGiftFour.setVisibility(VISIBLE);
        }
        if (data.getGiftList().size() > 4) {
            binding.viewGiftFive.setData((Gift) data.getGiftList().get(4));
            binding.viewGiftFive.setVisibility(VISIBLE);
        }
    }

    public void setMineGiftViewListener(MineGiftViewListener listener) {

    }

    public interface MineGiftViewListener {
    }
}
