/*
 * Listens for the end of one Lottie composition load, with one class serving success (selector 0,
 * a LottieComposition) and failure (any other selector, a Throwable). Both outcomes do the same
 * work: they drop the cache key from LottieCompositionFactory.a, mark the shared AtomicBoolean
 * done, and call LottieCompositionFactory.j(true) once that map is empty.
 */
package unnamed;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class LottieCacheListener implements LottieListener {
    public final byte i;
    public final String cacheKey;
    public final AtomicBoolean done;

    public LottieCacheListener(String str, AtomicBoolean atomicBoolean, byte b) {
        this.i = b;
        this.cacheKey = str;
        this.done = atomicBoolean;
    }

    @Override
    public final void onResult(Object obj) {
        AtomicBoolean atomicBoolean = this.done;
        String str = this.cacheKey;
        switch (this.i) {
            case 0:
                LottieComposition lottieComposition = (LottieComposition) obj;
                HashMap hashMap = LottieCompositionFactory.a;
                hashMap.remove(str);
                atomicBoolean.set(true);
                // The size is checked after this key is removed, so the call fires whenever no
                // keys remain, even if this key was already absent.
                if (hashMap.size() == 0) {
                    LottieCompositionFactory.j(true);
                    return;
                }
                return;
            default:
                Throwable th = (Throwable) obj;
                HashMap hashMap2 = LottieCompositionFactory.a;
                hashMap2.remove(str);
                atomicBoolean.set(true);
                if (hashMap2.size() == 0) {
                    LottieCompositionFactory.j(true);
                    return;
                }
                return;
        }
    }
}
