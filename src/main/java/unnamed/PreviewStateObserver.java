/*
 * Observes two kinds of state for the adjust fragment and updates its bound views. Mode 0 expects
 * preview states and fills the two preview images. Any other mode expects send flow states and
 * updates the scale button. The input is untyped and cast by mode, so the observer must be
 * registered on the matching source or the cast fails.
 */
package unnamed;

import android.view.View;

import androidx.lifecycle.Observer;

import net.melnorex.app.R;
import net.melnorex.app.ui.sendflow.AdjustFragment;
import net.melnorex.app.ui.sendflow.PreviewFragmentViewModel;
import net.melnorex.app.ui.sendflow.SendFlowState;
import net.melnorex.app.ui.sendflow.SendMediaWrapper;
import net.melnorex.protocol.PBMediaTransfer;

/* Observers for the adjust fragment's preview state and send flow state. */
public final class PreviewStateObserver implements Observer {
    public final byte mode;
    public final AdjustFragment fragment;

    public PreviewStateObserver(AdjustFragment fragment, byte mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(final Object input) {
        switch (this.mode) {
            case 0:
                PreviewFragmentViewModel.PreviewState state = (PreviewFragmentViewModel.PreviewState)input;

                // The containers are resized only when a size is known; otherwise they keep their
                // old size, while the bitmaps below are still replaced, possibly with null.
                if (state.size != null) {
                    fragment.binding.firstPreviewContainer.updateLayout(state.scaleType, state.size.getWidth(), state.size.getHeight());
                    fragment.binding.secondPreviewContainer.updateLayout(state.scaleType, state.size.getWidth(), state.size.getHeight());
                }
                fragment.binding.firstPreviewImage.setImageBitmap(state.firstBitmap);
                fragment.binding.secondPreviewImage.setImageBitmap(state.secondBitmap);

                // The loading and content views are switched in opposite directions, so only one
                // of them is visible.
                fragment.binding.loadingView.setVisibility(state.loading ? View.VISIBLE : View.GONE);
                fragment.binding.contentView.setVisibility(state.loading ? View.GONE : View.VISIBLE);
                break;
            default:
                SendFlowState sendFlowState = (SendFlowState)input;

                SendMediaWrapper wrapper = sendFlowState.getCurrentMedia();
                // With no current media the scale button is left unchanged.
                if (wrapper != null) {
                    // Any scale type other than FIT_INSIDE counts as zoomed, so the button then
                    // offers to show the whole image; with FIT_INSIDE it offers to enlarge.
                    final boolean zoomed = wrapper.scaleType != PBMediaTransfer.Media.ScaleType.FIT_INSIDE;

                    fragment.binding.scaleButtonIcon.setImageResource(zoomed ? R.drawable.ic_fullscreen_exit_24_px_filled : R.drawable.ic_fullscreen_24_px_filled);
                    fragment.binding.scaleButtonText.setText(zoomed ? R.string.incoming_media_preview_show_whole_image : R.string.incoming_media_preview_enlarge);
                }
                break;
        }
    }

}
