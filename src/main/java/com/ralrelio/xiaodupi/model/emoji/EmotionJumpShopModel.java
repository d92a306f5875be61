package com.ralrelio.xiaodupi.model.emoji;

import android.widget.ImageView;

import unnamed.GalleryItem;

/**
 * A gallery item with type 3 that has no image and returns an empty photo path.
 */
public final class EmotionJumpShopModel implements GalleryItem {

    @Override
    public int getItemType() {
        return 3;
    }

    @Override
    public void displayImage(ImageView imageView) {
    }

    @Override
    public String getPhotoPath() {
        return "";
    }
}
