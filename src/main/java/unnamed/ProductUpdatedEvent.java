package unnamed;

import com.ralrelio.xiaodupi.model.shop.ProductInfo;

/**
 * Posted when a product of my shop has been edited.
 */
public class ProductUpdatedEvent extends ProductModel {
    public ProductUpdatedEvent(ProductInfo productInfo) {
        this.productInfo = productInfo;
    }
}
