package com.ralrelio.xiaodupi.model.photo;

import com.ralrelio.component.base.model.base.pages.Pages;
import com.ralrelio.xiaodupi.model.photo.newPhoto.PhotoItemX;

import java.util.ArrayList;
import java.util.List;

import unnamed.PhotoListViewModel;

/**
 * One page of a photo feed: its posts, the paging info and the display limits sent with it.
 */
public class PhotoListModel {
    public Pages pages;
    public int showCommentNum;
    public PhotoListViewModel.LimitInfo limitInfo;
    public List<PhotoItemX> photoItemList = new ArrayList<>();
}
