package com.ralrelio.xiaodupi.model.photo;

/**
 * What a publish or share card shows for an attached link, emoji store or board: title, a short
 * description and an image.
 */
public interface PhotoPublishLinkModel {
    String getTitle();

    String getDesc();

    String getImage();
}
