/*
 * Lays out ten award item views from one inflated layout and reveals a list of awards in them one
 * after another. The constructor fills awardImageList in a fixed order that is not the numeric
 * order of the layout's items. setAwards pairs the i-th award with the i-th entry of that list. So
 * the list order decides where each award lands and in which turn it animates.
 */
package com.ralrelio.xiaodupi.controller.main.school.prizeDraw.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralrelio.xiaodupi.model.AwardModel;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.ViewDrawAwardMultipleBinding;

public final class MultipleAwardDisplay extends ConstraintLayout {
    public final ViewDrawAwardMultipleBinding binding;

    public MultipleAwardDisplay(Context context) {
        // Mask 6, binary 110, tells the defaults constructor to replace both the attribute set and
        // the style with their defaults.
        this(context, (AttributeSet) null, 0, 6, (DefaultConstructorMarker) null);
    }

    public MultipleAwardDisplay(Context context, AttributeSet attributeSet) {
        // Mask 4 resets only the style attribute to 0; the given attribute set is kept.
        this(context, attributeSet, 0, 4, (DefaultConstructorMarker) null);
    }

    /**
     * Field initialisers run right after the super call, so this list exists before the
     * three-argument constructor adds the items.
     */
    public ArrayList<SingleAwardItemView> awardImageList = new ArrayList<>();

    public final ArrayList<SingleAwardItemView> getAwardImageList() {
        return this.awardImageList;
    }

    public final void setAwardImageList(ArrayList<SingleAwardItemView> arrayList) {
        this.awardImageList = arrayList;
    }

    public final void setAwards(ArrayList<AwardModel> arrayList) {
        // The list may hold at most ten awards, one per item view; with fewer, the remaining views
        // are left untouched. Example: with three awards, items 1, 5 and 9 start at 0, 250 and 500
        // ms.
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            AwardModel awardModel = arrayList.get(i);
            SingleAwardItemView singleAwardItemView = this.awardImageList.get(i);
            // Each award starts its animation 250 ms after the previous one
            singleAwardItemView.showAward(awardModel, ((long) i) * 250);
        }
    }

    public MultipleAwardDisplay(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        ViewDrawAwardMultipleBinding inflate = ViewDrawAwardMultipleBinding.inflate(LayoutInflater.from(context), this, true);
        this.binding = inflate;
        // The order is items 1, 5, 9, 3, 6, 10, 4, 7, 2, 8, and setAwards follows this order, not
        // the numeric one.
        this.awardImageList.add(inflate.awardItem1);
        this.awardImageList.add(this.binding.awardItem5);
        this.awardImageList.add(this.binding.awardItem9);
        this.awardImageList.add(this.binding.awardItem3);
        this.awardImageList.add(this.binding.awardItem6);
        this.awardImageList.add(this.binding.awardItem10);
        this.awardImageList.add(this.binding.awardItem4);
        this.awardImageList.add(this.binding.awardItem7);
        this.awardImageList.add(this.binding.awardItem2);
        this.awardImageList.add(this.binding.awardItem8);
    }

    public MultipleAwardDisplay(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask, DefaultConstructorMarker defaultConstructorMarker) {
        // Each set bit in defaultsMask swaps the matching argument for its default: bit 2 replaces
        // the attribute set with null, bit 4 replaces the style with 0.
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }
}
