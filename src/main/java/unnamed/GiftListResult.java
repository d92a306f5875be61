package unnamed;

import com.ralrelio.component.base.model.user.GiftModel;

import java.util.List;

/**
 * The gift list of the send-gift dialog: the gifts in the user's backpack and the gift on sale.
 */
public class GiftListResult {
    @JsonField("my_gifts")
    private List<GiftModel> myGifts;
    @JsonField("sale_gift")
    private GiftModel saleGift;

    public List<GiftModel> getMyGifts() {
        return myGifts;
    }

    public GiftModel getSaleGift() {
        return saleGift;
    }
}
