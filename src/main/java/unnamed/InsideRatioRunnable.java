/*
 * Applies the layout's shared layoutParams to its item container. Kind 0 applies them as they are.
 * Any other kind first writes the two animators' current values into dimensionRatio, zeroes width
 * and height if width is not already 0, and applies the params. It then calls ratioChangeListener
 * when one is set.
 */
package unnamed;

import android.util.Size;

import net.melnorex.app.ui.views.InsideRatioLayout;

public final class InsideRatioRunnable
  implements Runnable {

  public final byte kind;
  public final InsideRatioLayout layout;
  public InsideRatioRunnable(InsideRatioLayout layout, byte kind) {
    this.kind = kind;
    this.layout = layout;
  }

  @Override
  public final void run() {
    switch (kind) {
        case 0: layout.binding.itemContainerLayout.setLayoutParams(layout.layoutParams);
        return;
        default: {
          // For example, animated values 1080 and 1920 produce the ratio string "1080:1920".
          layout.layoutParams.dimensionRatio = (layout.widthAnimator.getAnimatedValue()) + ":" + (layout.heightAnimator.getAnimatedValue());
          if ((layout.layoutParams.width != 0)) {
            layout.layoutParams.width = 0;

            layout.layoutParams.height = 0;
          }

          layout.binding.itemContainerLayout.setLayoutParams(layout.layoutParams);
          if (layout.ratioChangeListener == null) {
            return;
          }
          new Size((Integer) layout.widthAnimator.getAnimatedValue(), (Integer) layout.heightAnimator.getAnimatedValue());
          layout.ratioChangeListener.onRatioChanged();
          return;
        }
    }
  }

}
