package com.ralrelio.xiaodupi.controller.main.mine.view.GirlView.Design;

import android.content.Context;
import android.widget.ImageView;

/**
 * A piece of clothing as one child image of GirlView; the id says which clothes it belongs to.
 */
public class ClothesImageView extends ImageView {
    public String clothesId;

    public ClothesImageView(Context context) {
        super(context);
    }

    public void setClothesId(String clothesId) {
        this.clothesId = clothesId;
    }
}
