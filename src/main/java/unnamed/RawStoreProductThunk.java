/*
 * Function0 that, on each invoke, calls one of the store product class's static accessors on the
 * held product and returns its result. The kind byte fixed at construction decides which accessor
 * runs. The thunk keeps no result of its own, so every invoke calls the accessor again.
 */
package unnamed;

import com.dornetia.sdk.store.abstractions.product.RawStoreProduct;

import kotlin.jvm.functions.Function0;

// The kind selects which lazily computed product value is returned.
public final class RawStoreProductThunk implements Function0 {
    public final byte kind;
    /**
     * The product is held by reference and passed to whichever accessor runs; the thunk never
     * replaces it.
     */
    public final RawStoreProduct product;

    public RawStoreProductThunk(RawStoreProduct rawStoreProduct, byte kind) {
        this.kind = kind;
        this.product = rawStoreProduct;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 28 each map to one accessor listed below; for example, kind 4 returns
        // RawStoreProduct.a(product) and kind 28 returns RawStoreProduct.h(product).
        switch (this.kind) {
            case 0:
                return RawStoreProduct.o(this.product);
            case 1:
                return RawStoreProduct.x(this.product);
            case 2:
                return RawStoreProduct.u(this.product);
            case 3:
                return RawStoreProduct.p(this.product);
            case 4:
                return RawStoreProduct.a(this.product);
            case 5:
                return RawStoreProduct.n(this.product);
            case 6:
                return RawStoreProduct.M(this.product);
            case 7:
                return RawStoreProduct.g(this.product);
            case 8:
                return RawStoreProduct.k(this.product);
            case 9:
                return RawStoreProduct.f(this.product);
            case 10:
                return RawStoreProduct.L(this.product);
            case 11:
                return RawStoreProduct.r(this.product);
            case 12:
                return RawStoreProduct.d(this.product);
            case 13:
                return RawStoreProduct.K(this.product);
            case 14:
                return RawStoreProduct.e(this.product);
            case 15:
                return RawStoreProduct.j(this.product);
            case 16:
                return RawStoreProduct.B(this.product);
            case 17:
                return RawStoreProduct.N(this.product);
            case 18:
                return RawStoreProduct.c(this.product);
            case 19:
                return RawStoreProduct.i(this.product);
            case 20:
                return RawStoreProduct.b(this.product);
            case 21:
                return RawStoreProduct.D(this.product);
            case 22:
                return RawStoreProduct.w(this.product);
            case 23:
                return RawStoreProduct.S(this.product);
            case 24:
                return RawStoreProduct.v(this.product);
            case 25:
                return RawStoreProduct.F(this.product);
            case 26:
                return RawStoreProduct.z(this.product);
            case 27:
                return RawStoreProduct.q(this.product);
            case 28:
                return RawStoreProduct.h(this.product);
            // Kind 29 and any other value, including negative bytes, call A, so an out-of-range
            // kind yields that accessor's result instead of failing.
            default:
                return RawStoreProduct.A(this.product);
        }
    }
}
