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

    public MineGiftViewBinding binding;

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

        // Clicks do nothing on another user's page. For the current user, teenager mode opens a
        // blocking dialog instead of the received-gift list.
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

    /**
     * Each call reaches all five slots, including hidden ones.
     */
    public void startAnimations() {
        binding.giftOne.startAnimation();
        binding.giftTwo.startAnimation();
        binding.giftThree.startAnimation();
        binding.giftFour.startAnimation();
        binding.giftFive.startAnimation();
    }

    public void pauseAnimations() {
        binding.giftOne.pauseAnimation();
        binding.giftTwo.pauseAnimation();
        binding.giftThree.pauseAnimation();
        binding.giftFour.pauseAnimation();
        binding.giftFive.pauseAnimation();
    }

    public void stopAnimations() {
        binding.giftOne.stopAnimation();
        binding.giftTwo.stopAnimation();
        binding.giftThree.stopAnimation();
        binding.giftFour.stopAnimation();
        binding.giftFive.stopAnimation();
    }

    /**
     * Fills at most five slots from the gift list, in order. Extra gifts are ignored, and slots
     * without a gift keep their current visibility.
     */
    public void setData(UserPageModel data) {
        if (data == null) {
            return;
        }

        // Set before the gift-list check so the click rule holds even when the list is null.
        // getUserInfo() must return non-null.
        isCurrentUser = data.getUserInfo().uid.equals(UserUtils.INSTANCE.getUserId());

        if (data.getGiftList() == null) {
            return;
        }

        if (data.getGiftList().size() > 0) {
            binding.giftOne.setData((Gift) data.getGiftList().get(0));
            binding.giftOne.setVisibility(VISIBLE);
        }
        if (data.getGiftList().size() > 1) {
            binding.giftTwo.setData((Gift) data.getGiftList().get(1));
            binding.giftTwo.setVisibility(VISIBLE);
        }
        if (data.getGiftList().size() > 2) {
            binding.giftThree.setData((Gift) data.getGiftList().get(2));
            binding.giftThree.setVisibility(VISIBLE);
        }
        if (data.getGiftList().size() > 3) {
            binding.giftFour.setData((Gift) data.getGiftList().get(3));
            binding.giftFour.setVisibility(VISIBLE);
        }
        if (data.getGiftList().size() > 4) {
            binding.giftFive.setData((Gift) data.getGiftList().get(4));
            binding.giftFive.setVisibility(VISIBLE);
        }
    }

    public void setMineGiftViewListener(MineGiftViewListener listener) {

    }

    public interface MineGiftViewListener {
    }
}
