package com.ralrelio.xiaodupi.model.event;

import com.ralrelio.component.base.model.userPage.ClothModel;
import java.util.List;

/**
 * Posted when the owned clothes changed: the added, the removed, the old and the new list.
 */
public class UserClothChangeEvent {
    public final List<ClothModel> addClothes;
    public final List<ClothModel> removeClothes;
    public final List<ClothModel> oldClothes;
    public final List<ClothModel> newDressedClothes;

    public UserClothChangeEvent(List<ClothModel> addClothes, List<ClothModel> removeClothes, List<ClothModel> oldClothes, List<ClothModel> newDressedClothes) {
        this.addClothes = addClothes;
        this.removeClothes = removeClothes;
        this.oldClothes = oldClothes;
        this.newDressedClothes = newDressedClothes;
    }
}
