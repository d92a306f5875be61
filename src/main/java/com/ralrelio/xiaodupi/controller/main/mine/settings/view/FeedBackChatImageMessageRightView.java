/*
 * Renders an image message on the right side of the feedback chat. bindImage sizes the image view
 * from the aspect ratio of either the local file or the stored item dimensions. It loads the
 * picture through ImageLoader unless the item is overdue, when overdueImg replaces it. It then
 * routes taps to the inherited click listener and derives opacity and progress text from
 * sendStatus.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralrelio.xiaodupi.controller.main.chat.view.ChatImageBaseView;

import unnamed.ClickGuard;
import unnamed.DimenIds;
import unnamed.DrawableIds;
import unnamed.DrawableLoadListener;
import unnamed.DrawableRequestBuilder;
import unnamed.IconType;
import unnamed.ImageLoader;
import unnamed.ImageSize;
import unnamed.LayoutIds;

public class FeedBackChatImageMessageRightView extends ChatImageBaseView {


    @Override
    public int getResId() {
        return LayoutIds.list_item_feedback_chat_image_message_right;
    }

    public FeedBackChatImageMessageRightView(Context context) {
        super(context);
    }

    public FeedBackChatImageMessageRightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //根据图片信息计算显示尺寸
    private ImageSize calculateImageSize(float ratio) {
        Resources res = getResources();
        int width = 0;
        int height = 0;
        //横图与竖图分别计算
        if (ratio > 1) {
            // Wide images fill the max width and get a height of the max height over the ratio, so
            // a ratio of 1.5 yields two thirds of it. Ratios above 2.55 clamp the height to the
            // minimum height.
            width = res.getDimensionPixelSize(DimenIds.chat_image_max_width);
            if (ratio > 2.55) {
                height = res.getDimensionPixelSize(DimenIds.chat_image_min_height);
            } else {
                height = (int) ((float) (res.getDimensionPixelSize(DimenIds.chat_image_max_height)) / ratio);
            }
        } else if (ratio <= 1) {
            // Square or tall images take the max width as their height and ratio times the max
            // width as their width, so 0.25 falls under the 0.39 cutoff and gets the minimum
            // width. NaN fails both conditions and leaves 0 by 0.
            height = res.getDimensionPixelSize(DimenIds.chat_image_max_width);
            if (ratio < 0.39f) {
                width = res.getDimensionPixelSize(DimenIds.chat_image_min_width);
            } else {
                width = (int) (ratio * (float) (res.getDimensionPixelSize(DimenIds.chat_image_max_width)));
            }
        }
        return new ImageSize(width, height);
    }

    //设置显示尺寸
    private void setImageContentSize(int width, int height) {
        ViewGroup.LayoutParams layoutParams = this.imageContent.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        this.imageContent.setLayoutParams(layoutParams);
    }

    @Override
    public void bindImage() {
        super.bindImage();
        this.imageContent.setScaleType(ImageView.ScaleType.CENTER_CROP);

        //判断是加载缓存还是网络图片
        ImageSize imageSize;
        DrawableRequestBuilder request;
        if (!TextUtils.isEmpty(this.friendChatItem.localPath)) {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // Decoding only the bounds reads the file's dimensions without loading pixels. An
            // undecodable file reports -1 for both, which gives a ratio of 1 and a square box.
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(this.friendChatItem.localPath, opts);
            imageSize = calculateImageSize((float) opts.outWidth / (float) opts.outHeight);
            String localUrl = IconType.FILE.wrap(this.friendChatItem.localPath);
            request = ImageLoader.with(getContext()).load(localUrl);
        } else {
            imageSize = calculateImageSize(this.friendChatItem.width / this.friendChatItem.height);
            // An overdue item swaps the image view for overdueImg. Leaving request null skips the
            // loading, placeholder and resizing block below.
            if (friendChatItem.isOverdue) {
                this.imageContent.setVisibility(View.GONE);
                this.overdueImg.setVisibility(View.VISIBLE);
                request = null;
            } else {

                request = ImageLoader.with(getContext()).load(this.friendChatItem.singleImageUrl);
                request.listener(new DrawableLoadListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onResourceReady(Drawable resource, String url) {
                        imageContent.setVisibility(View.VISIBLE);
                        overdueImg.setVisibility(View.GONE);
                    }
                });
            }
        }
        //过期图片不加载
        if (request != null) {
            request.placeholder(DrawableIds.default_image);
            request.override(imageSize.getWidth(), imageSize.getHeight());
            request.into(this.imageContent);
            this.imageContent.setVisibility(View.VISIBLE);
            this.overdueImg.setVisibility(View.GONE);
            //设置显示尺寸
            setImageContentSize(imageSize.getWidth(), imageSize.getHeight());
        }

        // The click listener is attached on every bind, including overdue items. When
        // ClickGuard.onClick returns true, the tap is ignored.
        this.imageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.onClick(v)) return;
                FeedBackChatImageMessageRightView.this.imageClickListener.onImageClick(FeedBackChatImageMessageRightView.this.friendChatItem);
            }
        });

        // Values 0 and 2 show the image fully opaque with the progress text hidden. Value 1 shows
        // the progress text over an image at 0.2 alpha. Other values change neither.
        switch (this.friendChatItem.sendStatus) {
            case 0:
            case 2:
                imageContent.setAlpha(1f);
                this.progressText.setVisibility(View.GONE);
                break;
            case 1:
                this.progressText.setVisibility(View.VISIBLE);
                this.imageContent.setAlpha(0.2f);
                break;
            default:
                break;
        }
    }
}
