/*
 * Observes the send-flow preview's live data and updates PreviewFragment, with the variant telling
 * which stream it is attached to. Variant 0 takes a SendFlowState and syncs the sender name,
 * caption, shown image, center point and fill-or-fit mode. Variant 1 takes the hint request flag
 * and plays a drag hint, and any other value takes a PreviewState and renders its content. Image
 * steps and rendering wait for the fragment's ready flag, while the text fields are updated
 * regardless.
 */
package unnamed;

import android.graphics.PointF;
import android.view.View;

import androidx.lifecycle.Observer;

import net.melnorex.app.data.UserAccountData;
import net.melnorex.app.databinding.FragmentSendflowPreviewBinding;
import net.melnorex.app.ui.sendflow.PreviewFragment;
import net.melnorex.app.ui.sendflow.PreviewFragmentViewModel;
import net.melnorex.app.ui.sendflow.SendFlowState;
import net.melnorex.app.ui.sendflow.SendMediaWrapper;
import net.melnorex.protocol.PBMediaTransfer;

public final class PreviewObserver implements Observer {
    public final byte variant;
    public final PreviewFragment fragment;

    public PreviewObserver(PreviewFragment previewFragment, byte b) {
        this.variant = b;
        this.fragment = previewFragment;
    }

    @Override
    public final void onChanged(final Object o) {
        final PreviewFragment fragment = this.fragment;
        switch (this.variant) {
            case 0: {
                final SendMediaWrapper wrapper = ((SendFlowState)o).getCurrentMedia();
                if (wrapper != null) {
                    fragment.binding.senderName.setText(UserAccountData.getInstance().getDisplayName());
                    fragment.binding.caption.setText(wrapper.caption);
                    final View captionContainer = fragment.binding.captionContainer;
                    final String caption = wrapper.caption;
                    final int length = caption.length();
                    int i = 0;
                    int visibility;
                    // The caption is only shown when it has a non-whitespace character
                    while (true) {
                        if (i >= length) {
                            visibility = 8;
                            break;
                        }
                        // Stepping by Character.charCount keeps surrogate pairs whole. A caption
                        // of only emoji therefore counts as visible, while one of only spaces or
                        // line breaks, or an empty one, hides the container (8 is GONE, 0 is
                        // VISIBLE).
                        final int codePoint = caption.codePointAt(i);
                        if (!Character.isWhitespace(codePoint)) {
                            visibility = 0;
                            break;
                        }
                        i += Character.charCount(codePoint);
                    }
                    captionContainer.setVisibility(visibility);
                    if (!fragment.ready) {
                        return;
                    }
                    // The image is reloaded only when the wrapper object itself changes (a
                    // reference comparison). The same wrapper with a new center point just moves
                    // the existing image below.
                    if (fragment.currentMedia != wrapper) {
                        fragment.currentMedia = wrapper;
                        fragment.binding.previewImage.setImage(wrapper.media.getSource(), wrapper.centerPoint, new PreviewFragmentRunnable(fragment, wrapper, (byte)1));
                    }
                    final PointF centerPoint = wrapper.centerPoint;
                    fragment.binding.previewImage.setCenterPoint(centerPoint);
                    // Any scale type other than FIT_INSIDE counts as fill. When the mode matches
                    // the fragment's current one, the animation and state update below are
                    // skipped.
                    final boolean fill = wrapper.scaleType != PBMediaTransfer.Media.ScaleType.FIT_INSIDE;
                    if (fragment.fillMode == fill) {
                        return;
                    }
                    fragment.fillMode = fill;
                    final FragmentSendflowPreviewBinding binding = fragment.binding;
                    float ratio;
                    // Fill animates to the container's own shape, so 1080 by 1350 gives 0.8, while
                    // fit returns to the image's stored aspect ratio. The change runs over 500 ms.
                    if (fill) {
                        ratio = binding.previewContainer.getWidth() / (float)fragment.binding.previewContainer.getHeight();
                    }
                    else {
                        ratio = fragment.imageAspectRatio;
                    }
                    PreviewFragment.animateAspectRatio(binding.previewImage, ratio, 500L);
                    fragment.binding.previewImage.setDraggingEnabled(fragment.fillMode);
                    fragment.viewModel.updateState(new PreviewFragmentConsumer(fragment, (byte)1));
                    return;
                }
                return;
            }
            case 1: {
                final Boolean value = (Boolean)o;
                // A null value is treated like true; only an explicit FALSE is ignored.
                if (!Boolean.FALSE.equals(value)) {
                    if (fragment.fillMode) {
                        // Compares the image's width-to-height ratio with the view's. For example,
                        // a 4000 by 3000 image (1.33) in a 1000 by 1250 view (0.8) counts as wider
                        // and picks the first animation.
                        final boolean wider = fragment.binding.previewImage.getImageWidth() / (float)fragment.binding.previewImage.getImageHeight() >= fragment.binding.previewImage.getWidth() / (float)fragment.binding.previewImage.getHeight();
                        int animation;
                        if (wider) {
                            animation = 2131886081;
                        }
                        else {
                            animation = 2131886082;
                        }
                        fragment.binding.hintAnimation.setAnimation(animation);
                        fragment.binding.hintAnimation.b();
                    }
                    fragment.viewModel.getClass();
                    // Clears the shared request. When that change reaches this observer again, the
                    // FALSE check above makes it a no-op.
                    PreviewFragmentViewModel.hintRequested.setValue(Boolean.FALSE);
                }
                return;
            }
            default: {
                final PreviewFragmentViewModel.PreviewState previewState = (PreviewFragmentViewModel.PreviewState)o;
                if (fragment.ready) {
                    fragment.render(previewState.content);
                }
                return;
            }
        }
    }
}
