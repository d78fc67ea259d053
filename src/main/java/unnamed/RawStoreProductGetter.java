/*
 * Wraps one RawStoreProduct and a type code as a no-argument function, so a caller can read one
 * value of the product at the moment it is invoked.
 */
package unnamed;

import com.dornetia.sdk.store.abstractions.product.RawStoreProduct;

import kotlin.jvm.functions.Function0;

public final class RawStoreProductGetter implements Function0 {
    /**
     * Which product value this getter returns.
     */
    public final byte type;
    /**
     * The {@link RawStoreProduct} instance.
     */
    public final RawStoreProduct product;

    /**
     * Instantiates a new {@link RawStoreProductGetter}.
     *
     * @param product The {@link RawStoreProduct} instance.
     * @param type    Which product value this getter returns.
     */
    public RawStoreProductGetter(RawStoreProduct product, final byte type) {
        this.type = type;
        this.product = product;
    }

    @Override
    public final Object invoke() {
        // Codes 0 to 10 each pick one static accessor of RawStoreProduct and pass it the product;
        // for example, 4 calls C(product). Code 11 or any other value, including negatives, falls
        // through to m(product). Nothing is cached, so each invoke reads the value again.
        byte type = this.type;
        RawStoreProduct product = this.product;
        switch (type) {
            case 0:
                return RawStoreProduct.R(product);
            case 1:
                return RawStoreProduct.J(product);
            case 2:
                return RawStoreProduct.O(product);
            case 3:
                return RawStoreProduct.t(product);
            case 4:
                return RawStoreProduct.C(product);
            case 5:
                return RawStoreProduct.H(product);
            case 6:
                return RawStoreProduct.P(product);
            case 7:
                return RawStoreProduct.Q(product);
            case 8:
                return RawStoreProduct.I(product);
            case 9:
                return RawStoreProduct.s(product);
            case 10:
                return RawStoreProduct.E(product);
            default:
                return RawStoreProduct.m(product);
        }
    }
}
