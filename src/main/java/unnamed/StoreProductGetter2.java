/*
 * Wraps one ApiStoreProduct as a no-argument Kotlin function. invoke forwards the product to one
 * of five static ApiStoreProduct helpers, picked by the variant byte set at construction, and
 * returns that helper's result unchanged.
 */
package unnamed;

import com.dornetia.sdk.store.abstractions.product.ApiStoreProduct;

import kotlin.jvm.functions.Function0;

public final class StoreProductGetter2 implements Function0 {
    public final byte variant;
    public final ApiStoreProduct product;

    public StoreProductGetter2(ApiStoreProduct apiStoreProduct, byte b) {
        this.variant = b;
        this.product = apiStoreProduct;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        byte b = this.variant;
        ApiStoreProduct apiStoreProduct = this.product;
        switch (b) {
            case 0:
                return ApiStoreProduct.H(apiStoreProduct);
            case 1:
                return ApiStoreProduct.d(apiStoreProduct);
            case 2:
                return ApiStoreProduct.n(apiStoreProduct);
            case 3:
                return ApiStoreProduct.F(apiStoreProduct);
            // Variant 4 and any other unmatched byte, negative values included, call B.
            default:
                return ApiStoreProduct.B(apiStoreProduct);
        }
    }
}
