/*
 * Inflates activity_photo_pick_local and collects its back image, title row and text, picture
 * grid, album list, picked-pictures bar and mask by id. Any absent view stops construction with an
 * exception, and since the constructor is private, inflate is the only path, so a binding that
 * exists holds all seven views. The root is exposed through HasRootView as a ConstraintLayout.
 */
package com.ralrelio.xiaodupi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrelio.xiaodupi.R;
import com.ralrelio.xiaodupi.controller.main.photo.photopick.PhotoPickBottomView;

import unnamed.HasRootView;

/**
 * View binding of the phone's own pictures: the album title that drops the album list, the picture grid, the
 * bar of the picked pictures, and the mask behind the album list.
 */
public final class ActivityPhotoPickLocalBinding implements HasRootView {
    public final ConstraintLayout rootView;
    public final ImageView ivBack;
    public final LinearLayout llTitle;
    public final TextView tvTitle;
    public final RecyclerView rvPhoto;
    public final RecyclerView rvAlbumPick;
    public final PhotoPickBottomView photoPickBottom;
    public final View viewMask;

    private ActivityPhotoPickLocalBinding(ConstraintLayout rootView, ImageView ivBack, LinearLayout llTitle, TextView tvTitle,
            RecyclerView rvPhoto, RecyclerView rvAlbumPick, PhotoPickBottomView photoPickBottom, View viewMask) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.llTitle = llTitle;
        this.tvTitle = tvTitle;
        this.rvPhoto = rvPhoto;
        this.rvAlbumPick = rvAlbumPick;
        this.photoPickBottom = photoPickBottom;
        this.viewMask = viewMask;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityPhotoPickLocalBinding inflate(LayoutInflater inflater) {
        // A null parent means layout_ attributes on the root are not applied until a parent gives
        // it params.
        View root = inflater.inflate(R.layout.activity_photo_pick_local, null, false);
        ImageView ivBack = root.findViewById(R.id.ivBack);
        LinearLayout llTitle = root.findViewById(R.id.llTitle);
        TextView tvTitle = root.findViewById(R.id.tvTitle);
        RecyclerView rvPhoto = root.findViewById(R.id.rvPhoto);
        RecyclerView rvAlbumPick = root.findViewById(R.id.rvAlbumPick);
        PhotoPickBottomView photoPickBottom = root.findViewById(R.id.photoPickBottom);
        View viewMask = root.findViewById(R.id.viewMask);
        // All seven are checked together, so the message names the layout rather than the missing
        // view; to find which one failed, check each id in activity_photo_pick_local.
        if (ivBack == null || llTitle == null || tvTitle == null || rvPhoto == null || rvAlbumPick == null
                || photoPickBottom == null || viewMask == null) {
            throw new NullPointerException("Missing required view with ID: activity_photo_pick_local");
        }
        // ClassCastException here means the layout's root is not a ConstraintLayout.
        return new ActivityPhotoPickLocalBinding((ConstraintLayout) root, ivBack, llTitle, tvTitle, rvPhoto, rvAlbumPick,
                photoPickBottom, viewMask);
    }
}
