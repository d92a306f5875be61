package unnamed;

import com.ralrelio.xiaodupi.model.shop.ProductInfo;

/**
 * Posted when a product has been put up in my shop.
 */
public class ProductAddedEvent extends ProductModel {
    public ProductAddedEvent(ProductInfo productInfo) {
        this.productInfo = productInfo;
    }
}
