package unnamed;

import android.content.Context;

/**
 * A piece of clothing as one layer of GirlView's design-mode canvas; the id says which clothes it
 * belongs to.
 */
public class ClothesLayer extends GirlCanvas {
    public String clothesId;

    public ClothesLayer(Context context) {
        super(context);
    }

    public void setClothesId(String clothesId) {
        this.clothesId = clothesId;
    }
}
