/*
 * Runs two steps of showing a send-flow preview in PreviewFragment. Kind 0 sizes the colored
 * background's margins, refreshes the preview and starts loading the wrapper's image, passing a
 * kind 1 runnable as the load callback. Kind 1 then colors the background from the loaded bitmap,
 * animates the image to its aspect ratio and registers the fragment's follow-up consumers.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import net.melnorex.app.databinding.FragmentSendflowPreviewBinding;
import net.melnorex.app.ui.sendflow.PreviewFragment;
import net.melnorex.app.ui.sendflow.SendMediaWrapper;
import net.melnorex.app.ui.views.ColoredBackgroundView;

public final class PreviewFragmentRunnable implements Runnable {
    public final byte kind;
    public final PreviewFragment fragment;
    public final SendMediaWrapper wrapper;

    public PreviewFragmentRunnable(PreviewFragment previewFragment, SendMediaWrapper sendMediaWrapper, byte b) {
        this.kind = b;
        this.fragment = previewFragment;
        this.wrapper = sendMediaWrapper;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0: {
                PreviewFragment previewFragment = this.fragment;
                SendMediaWrapper sendMediaWrapper = this.wrapper;
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) previewFragment.binding.coloredBackground.getLayoutParams();
                // Margin is proportional to the shorter side of the background
                int margin = (int) (Math.min(previewFragment.binding.coloredBackground.getWidth(), previewFragment.binding.coloredBackground.getHeight()) * 6.0f / 54.5f);
                // For example a background of 1090 by 1400 pixels gives 1090 * 6 / 54.5 = 120
                // pixels on every side; the product is truncated to int.
                layoutParams.setMargins(margin, margin, margin, margin);
                previewFragment.binding.coloredBackground.setLayoutParams(layoutParams);
                previewFragment.updatePreview(previewFragment.previewState, false, null);
                // The reference check reloads only when a different wrapper arrives, so repeated
                // runs for the same wrapper skip the load and its callback.
                if (previewFragment.currentWrapper != sendMediaWrapper) {
                    previewFragment.currentWrapper = sendMediaWrapper;
                    previewFragment.binding.previewImage.loadImage(sendMediaWrapper.media.getUri(), sendMediaWrapper.transform, new PreviewFragmentRunnable(previewFragment, sendMediaWrapper, (byte) 1));
                }
                // Set even when no new load was started.
                previewFragment.layoutDone = true;
                return;
            }
            default: {
                PreviewFragment previewFragment = this.fragment;
                SendMediaWrapper sendMediaWrapper = this.wrapper;
                Drawable drawable = previewFragment.binding.previewImage.getDrawable();
                // Palette extraction needs a bitmap, so other drawables skip the coloring and
                // palette submit but still get the animation below.
                if (drawable instanceof BitmapDrawable) {
                    Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                    int[] colors = ColoredBackgroundView.extractPaletteColors(bitmap);
                    previewFragment.binding.coloredBackground.applyColors(colors, bitmap.getWidth(), bitmap.getHeight());
                    previewFragment.sharedViewModel.submit(new PaletteBitmapConsumer(colors, bitmap, (byte) 0));
                }
                previewFragment.aspectRatio = sendMediaWrapper.media.aspectRatio;
                FragmentSendflowPreviewBinding fragmentSendflowPreviewBinding = previewFragment.binding;
                // With fillFrame the target is the background's width over height, e.g. 1000 by
                // 800 gives 1.25; otherwise it is the media's own ratio, animated over 500 ms.
                PreviewFragment.animateAspectRatio(fragmentSendflowPreviewBinding.previewImage, previewFragment.fillFrame ? (float) fragmentSendflowPreviewBinding.coloredBackground.getWidth() / previewFragment.binding.coloredBackground.getHeight() : previewFragment.aspectRatio, 500L);
                previewFragment.sharedViewModel.submit(new PreviewFragmentConsumer(previewFragment, (byte) 1));
                previewFragment.previewViewModel.addReadyListener(new PreviewFragmentConsumer(previewFragment, (byte) 0));
                return;
            }
        }
    }
}
