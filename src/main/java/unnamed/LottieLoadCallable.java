/*
 * Callable that loads a Lottie composition for a raw resource id on whichever thread runs it. When
 * the view's flag u is set, it passes LottieCompositionFactory.k(context, resId) as the second
 * argument; otherwise it passes null.
 */
package unnamed;

import android.content.Context;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieCompositionFactory;

import java.util.concurrent.Callable;

public final class LottieLoadCallable
  implements Callable {
  public final LottieAnimationView view;
  public final int resId;
  public LottieLoadCallable(LottieAnimationView view, int resId) {
    this.view = view;
    this.resId = resId;
  }

  @Override
  public final Object call() {
    if (view.u) {
      Context context = view.getContext();
      return LottieCompositionFactory.f(context, LottieCompositionFactory.k(context, resId), resId);
    } else {
      Context context = view.getContext();
      return LottieCompositionFactory.f(context, null, resId);
    }

  }
}
