package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ralrelio.component.base.model.user.BubbleAnimation;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.Bubble;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Draws a chat bubble decoration: the bubble image (left one for others' messages, right one for
 * one's own) as the content's background, and its animation images around the content.
 */
public final class BubbleHelper {

    /** Each content view's own background, put back when a message has no bubble. */
    private static final Map<View, Drawable> DEFAULT_BACKGROUNDS = new WeakHashMap<>();

    private BubbleHelper() {
    }

    private static String urlOf(Bubble bubble, boolean selfSend) {
        if (bubble == null) {
            return "";
        }
        String url = selfSend ? bubble.getRightUrl() : bubble.getLeftUrl();
        return url == null ? "" : url;
    }

    /** Tells two bubbles apart: equal keys draw the same. */
    public static String getBubbleKey(Bubble bubble, boolean selfSend) {
        if (bubble == null) {
            return "";
        }
        StringBuilder key = new StringBuilder(urlOf(bubble, selfSend));
        if (bubble.getBubbleAnimations() != null) {
            for (BubbleAnimation animation : bubble.getBubbleAnimations()) {
                key.append('|').append(animation.getImageUrl());
            }
        }
        return key.toString();
    }

    public static void setBubbleBackground(Context context, final View content, Bubble bubble, String key, boolean selfSend) {
        if (!DEFAULT_BACKGROUNDS.containsKey(content)) {
            DEFAULT_BACKGROUNDS.put(content, content.getBackground());
        }
        String url = urlOf(bubble, selfSend);
        if (TextUtils.isEmpty(url)) {
            Glide.with(context).clear(content);
            content.setBackground(DEFAULT_BACKGROUNDS.get(content));
            return;
        }
        Glide.with(context).load(url).into(new CustomViewTarget<View, Drawable>(content) {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                view.setBackground(resource);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                view.setBackground(DEFAULT_BACKGROUNDS.get(view));
            }

            @Override
            protected void onResourceCleared(Drawable placeholder) {
                view.setBackground(DEFAULT_BACKGROUNDS.get(view));
            }
        });
    }

    /**
     * Shows one image of the bubble's animations in each of images (the rest are hidden), placed
     * at its corner of the view anchorId (1 top left, 2 top right, 3 bottom left, 4 bottom right)
     * and moved by its offsets, in dp, mirrored for one's own messages.
     */
    public static void setBubbleDecorations(Context context, int anchorId, List<ImageView> images, Bubble bubble, boolean selfSend) {
        List<BubbleAnimation> animations = bubble == null ? null : bubble.getBubbleAnimations();
        for (int i = 0; i < images.size(); i++) {
            ImageView image = images.get(i);
            if (animations == null || i >= animations.size() || TextUtils.isEmpty(animations.get(i).getImageUrl())) {
                image.setVisibility(View.GONE);
                continue;
            }
            BubbleAnimation animation = animations.get(i);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    DensityUtils.dp2px(context, animation.getWidth()), DensityUtils.dp2px(context, animation.getHeight()));
            int anchor = animation.getEnchor();
            boolean right = anchor == 2 || anchor == 4;
            if (selfSend) {
                right = !right;
            }
            params.addRule(anchor >= 3 ? RelativeLayout.ALIGN_BOTTOM : RelativeLayout.ALIGN_TOP, anchorId);
            params.addRule(right ? RelativeLayout.ALIGN_RIGHT : RelativeLayout.ALIGN_LEFT, anchorId);
            int dx = DensityUtils.dp2px(context, animation.getOffsetX());
            int dy = DensityUtils.dp2px(context, animation.getOffsetY());
            params.setMargins(right ? 0 : dx, anchor >= 3 ? 0 : dy, right ? -dx : 0, anchor >= 3 ? -dy : 0);
            image.setLayoutParams(params);
            image.setVisibility(View.VISIBLE);
            Glide.with(context).load(animation.getImageUrl()).into(image);
        }
    }
}
