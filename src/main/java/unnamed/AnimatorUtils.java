/*
 * Plays a group of animators together and stretches the set so it lasts as long as its longest
 * member, counting start delays.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;

import java.util.List;

public class AnimatorUtils
{
    /**
     * 找到所有动画中最长的 延迟+时长，插入一个该时长的空动画到列表首位，然后一起播放
     */
    public static void playAllTogether(AnimatorSet set, List<Animator> items)
    {
        int itemCount = items.size();
        long maxDelay = 0;
        for (int i = 0; i < itemCount; ++i)
        {
            Animator a = items.get(i);
            maxDelay = Math.max(maxDelay, a.getStartDelay() + a.getDuration());
        }

        // Example: items with delay 100 and duration 300, and with delay 0 and duration 200, give
        // maxDelay 400. The caller's list gains this item at index 0, so the list must be mutable.
        Animator animator = ValueAnimator.ofInt(0, 0);
        animator.setDuration(maxDelay);
        items.add(0, animator);
        set.playTogether(items);
    }
}
