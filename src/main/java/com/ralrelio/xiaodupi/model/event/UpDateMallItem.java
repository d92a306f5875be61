package com.ralrelio.xiaodupi.model.event;

import com.ralrelio.xiaodupi.model.mall.MallItemModel;

/**
 * Posted when a mall item's price or state changed.
 */
public class UpDateMallItem {
    public final MallItemModel.WardrobesEntity wardrobesEntity;

    public UpDateMallItem(MallItemModel.WardrobesEntity wardrobesEntity) {
        this.wardrobesEntity = wardrobesEntity;
    }
}
