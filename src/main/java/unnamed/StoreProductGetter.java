/*
 * Wraps one ApiStoreProduct with a selector so that one class can supply many lazily evaluated
 * values. invoke switches on kind and returns the result of the matching static ApiStoreProduct
 * accessor applied to the stored product. Nothing is cached here, so each invoke repeats the call.
 * Codes 0 to 28 each map to a distinct accessor, and every other code falls through to
 * ApiStoreProduct.b.
 */
package unnamed;

import com.dornetia.sdk.store.abstractions.product.ApiStoreProduct;

import kotlin.jvm.functions.Function0;

/**
 * Lazily computed product value; {@code kind} selects which accessor of the product is used.
 */
public final class StoreProductGetter implements Function0 {
    /**
     * The codes have meaning only through the switch in invoke, so reordering its cases changes
     * which value every existing instance returns.
     */
    public final byte kind;
    /**
     * Product passed unchanged to whichever accessor kind selects; it is never replaced after
     * construction.
     */
    public final ApiStoreProduct product;

    public StoreProductGetter(ApiStoreProduct apiStoreProduct, byte kind) {
        this.kind = kind;
        this.product = apiStoreProduct;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The only work done is the one accessor call; for example, kind 13 returns
        // ApiStoreProduct.a(product).
        switch (this.kind) {
            case 0:
                return ApiStoreProduct.j(this.product);
            case 1:
                return ApiStoreProduct.t(this.product);
            case 2:
                return ApiStoreProduct.o(this.product);
            case 3:
                return ApiStoreProduct.w(this.product);
            case 4:
                return ApiStoreProduct.s(this.product);
            case 5:
                return ApiStoreProduct.A(this.product);
            case 6:
                return ApiStoreProduct.h(this.product);
            case 7:
                return ApiStoreProduct.u(this.product);
            case 8:
                return ApiStoreProduct.D(this.product);
            case 9:
                return ApiStoreProduct.y(this.product);
            case 10:
                return ApiStoreProduct.q(this.product);
            case 11:
                return ApiStoreProduct.e(this.product);
            case 12:
                return ApiStoreProduct.v(this.product);
            case 13:
                return ApiStoreProduct.a(this.product);
            case 14:
                return ApiStoreProduct.x(this.product);
            case 15:
                return ApiStoreProduct.K(this.product);
            case 16:
                return ApiStoreProduct.I(this.product);
            case 17:
                return ApiStoreProduct.c(this.product);
            case 18:
                return ApiStoreProduct.l(this.product);
            case 19:
                return ApiStoreProduct.J(this.product);
            case 20:
                return ApiStoreProduct.i(this.product);
            case 21:
                return ApiStoreProduct.r(this.product);
            case 22:
                return ApiStoreProduct.L(this.product);
            case 23:
                return ApiStoreProduct.m(this.product);
            case 24:
                return ApiStoreProduct.z(this.product);
            case 25:
                return ApiStoreProduct.p(this.product);
            case 26:
                return ApiStoreProduct.f(this.product);
            case 27:
                return ApiStoreProduct.E(this.product);
            case 28:
                return ApiStoreProduct.g(this.product);
            // Covers every code outside 0 to 28, for example 29 or -1, so a kind outside that
            // range still returns a value instead of throwing.
            default:
                return ApiStoreProduct.b(this.product);
        }
    }
}
