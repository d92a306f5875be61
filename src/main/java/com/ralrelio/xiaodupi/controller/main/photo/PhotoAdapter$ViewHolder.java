/*
 * Holds the add icon, add layout and rounded image of one photo cell, filled by
 * PhotoAdapter$ViewHolder_ViewBinding.
 */
package com.ralrelio.xiaodupi.controller.main.photo;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.ralrelio.xiaodupi.view.widget.mine.RoundImageView;

public class PhotoAdapter$ViewHolder {
    @BindView(4823)
    public ImageView addImg;
    @BindView(4825)
    public RelativeLayout addLayout;
    @BindView(5485)
    public RoundImageView imageView;
}
