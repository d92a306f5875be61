/*
 * Wraps a ProductInfo as a product model by storing it.
 */
package unnamed;

import com.ralrelio.xiaodupi.model.shop.ProductInfo;

public class ProductItemModel extends ProductModel {
    public ProductItemModel(ProductInfo productInfo) {
        this.productInfo = productInfo;
    }
}
