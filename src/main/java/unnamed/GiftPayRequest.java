package unnamed;

import com.ralrelio.component.base.model.user.GiftModel;

/**
 * A gift bought with money through the pay service: the gift, its price in yuan and the count.
 */
public class GiftPayRequest extends DPPayModel {
    public GiftPayRequest(GiftModel gift, String type) {
        this.type = type;
        this.id = gift.getId();
        this.name = gift.getName();
        float rmb = 0f;
        try {
            rmb = Float.parseFloat(gift.getRmbPrice());
        } catch (NumberFormatException | NullPointerException e) {
            rmb = gift.getPriceInfo() == null ? 0f : gift.getPriceInfo().getPrice();
        }
        this.price = rmb;
    }
}
