/*
 * Shared base for chat rows that show a single picture. updateMessageStatus binds the sender name
 * and works out a display box from the image's width-to-height ratio through createImageSize. It
 * then either loads the picture into imageContent at that size or, for an overdue image, shows
 * overdueImg instead. A tap on the image area passes ClickGuard and a content-type check and then
 * goes to the OnImageMessageClickListener, together with the picture's on-screen bounds.
 * Subclasses supply only the layout id.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ralrelio.xiaodupi.controller.im.model.DPMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.ImageMessage;
import com.ralrelio.xiaodupi.model.chat.FriendChatItem;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import unnamed.ClickGuard;
import unnamed.DimenRes;
import unnamed.DrawableLoadListener;
import unnamed.DrawableRequestBuilder;
import unnamed.DrawableRes;
import unnamed.ImageCaptureUtil;
import unnamed.ImageLoader;
import unnamed.ImageSize;
import unnamed.Logger2;
import unnamed.NetworkUtil;

/**
 * [单图片～聊天－详情]
 *
 */
public abstract class ChatImageBaseView extends ChatMessageBaseView implements View.OnClickListener {
    @BindView(5481)
    public RelativeLayout imageLayout;
    @BindView(7097)
    public TextView progressText;

    @BindView(5480)
    public ImageView imageContent;
    @BindView(6055)
    public ImageView overdueImg;
    @BindView(6940)
    public VipNameView groupMemberName;
    @BindView(7027)
    public TextView tvRole;

    /**
     * URL of the image last bound; each updateMessageStatus call for an image message replaces it.
     */
    public String imageUrl;
    public OnImageClickListener imageClickListener;

    public OnImageMessageClickListener imageMessageClickListener;

    public ChatImageBaseView(Context context) {
        this(context, null);
    }

    public ChatImageBaseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatImageBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // imageLayout must already be bound when the super constructor returns, or this call would
        // hit null.
        imageLayout.setOnLongClickListener(this);
    }

    /**
     * Maps a width/height ratio to pixel sizes taken from dimension resources. Wide images (ratio
     * above 1) get the max width and a height of max height divided by ratio, replaced by the min
     * height once ratio passes 2.55; ratio 2 gives max height / 2. Tall or square images take max
     * width as their height and max width times ratio as their width, replaced by the min width
     * below 0.39; ratio 0.5 gives half the max width. A NaN ratio matches neither branch and
     * yields 0 by 0.
     */
    public final ImageSize createImageSize(float ratio) {
        Resources resources = getResources();
        int width = 0;
        int height = 0;
        if (ratio > 1F) {
            width = resources.getDimensionPixelSize(DimenRes.chat_image_max_width);
            if (ratio > 2.55) {
                height = resources.getDimensionPixelSize(DimenRes.chat_image_min_height);
            } else {
                height = (int) (resources.getDimensionPixelSize(DimenRes.chat_image_max_height) / ratio);
            }
        } else if (ratio <= 1F) {
            height = resources.getDimensionPixelSize(DimenRes.chat_image_max_width);
            if (ratio < 0.39F) {
                width = resources.getDimensionPixelSize(DimenRes.chat_image_min_width);
            } else {
                width = (int) (resources.getDimensionPixelSize(DimenRes.chat_image_max_width) * ratio);
            }
        }
        return new ImageSize(width, height);
    }

    /**
     * Writes the size into imageContent's existing layout params and reapplies them so the view is
     * laid out again.
     */
    public final void setImageSize(int width, int height) {
        ViewGroup.LayoutParams layoutParams = imageContent.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        imageContent.setLayoutParams(layoutParams);
    }

    @Override
    public void updateMessageStatus() {
        super.updateMessageStatus();

        // Rows bound to any other content type leave the image views untouched.
        if (!(message.getMsgContent() instanceof ImageMessage)) {
            return;
        }

        bindUserName(groupMemberName, tvRole);
        ImageMessage image = (ImageMessage) message.getMsgContent();

        imageContent.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageUrl = image.getSingleImageUrl();
        float ratio = image.getWidth() / image.getHeight();
        Logger2.log("ratio: " + ratio);
        ImageSize imageSize = createImageSize(ratio);
        // The request is sized to the same box that setImageSize applies to the view below, so the
        // loaded image and the view match.
        if (!image.isOverdue()) {
            DrawableRequestBuilder requestBuilder = ImageLoader.with(getContext()).load(imageUrl);
            requestBuilder.setListener(new DrawableLoadListener() {
                @Override
                public void onLoadFailed() {
                    // A failed load is only logged, and only when there is no network connection.
                    if (!NetworkUtil.isNetworkConnected()) {
                        Logger2.log("fail reason is no network connection");
                    }
                }

                @Override
                public void onLoadSuccess(Drawable resource, String tag) {
                    imageContent.setVisibility(VISIBLE);
                    overdueImg.setVisibility(View.GONE);
                }
            });

            requestBuilder.setPlaceholder(DrawableRes.img_xiaozhishi_default_131);
            requestBuilder.setOverrideSize(imageSize.getWidth(), imageSize.getHeight());
            requestBuilder.into(imageContent);
            // Visibility is also set here, right away, so the image view shows while loading and
            // not only after success.
            imageContent.setVisibility(VISIBLE);
            overdueImg.setVisibility(View.GONE);
            setImageSize(imageSize.getWidth(), imageSize.getHeight());
        } else {
            imageContent.setVisibility(GONE);
            overdueImg.setVisibility(VISIBLE);
        }
        // The listener is set in both branches, so taps on an overdue image also reach onClick.
        imageLayout.setOnClickListener(this);
    }

    /**
     * A feedback row is bound from a FriendChatItem rather than a DPMessage; its image is drawn by
     * the subclass's bindImage.
     */
    @Override
    public void setData(FriendChatItem item) {
        super.setData(item);
        bindImage();
    }

    /**
     * Empty by default; subclasses may override it to draw the image for a FriendChatItem row.
     */
    public void bindImage() {
    }

    @Override
    public abstract int getResId();

    @Override
    public void onClick(View v) {
        if (ClickGuard.onClick(v)) {
            return;
        }
        if (!(message.getMsgContent() instanceof ImageMessage)) {
            return;
        }
        // With no listener the tap is ignored. The rect tells the listener where the picture sits
        // on screen.
        if (imageMessageClickListener != null)
            imageMessageClickListener.onImageMessageClick(message, ImageCaptureUtil.getViewRect(imageContent));
    }

    public void setOnImageClick(OnImageClickListener listener) {
        this.imageClickListener = listener;
    }

    public void setOnImageMessageClickListener(OnImageMessageClickListener listener) {
        imageMessageClickListener = listener;
    }

    public interface OnImageClickListener {
        void onImageClick(FriendChatItem chatItem);
    }

    public interface OnImageMessageClickListener {
        void onImageMessageClick(DPMessage message, Rect bounds);
    }
}
