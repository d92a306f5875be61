package unnamed;

import com.ralrelio.xiaodupi.model.shop.ProductInfo;

/**
 * A shop product handed along an event.
 */
public class ProductModel {
    public ProductInfo productInfo;

    public ProductInfo getProduct() {
        return productInfo;
    }
}
