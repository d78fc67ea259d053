/*
 * Routes clicks on the adjust screen to view-model actions, with the type byte fixed at
 * construction choosing one of three behaviors. Types 0 and 1 read the shared static preview state
 * and act only when its enabled flag matches the expected value, sending one action to the preview
 * view model and then one to the send-flow view model. Any other type sets the adjust state on the
 * send-flow view model.
 */
package unnamed;

import android.view.View;

import java.util.Objects;

import net.melnorex.app.ui.sendflow.AdjustFragment;
import net.melnorex.app.ui.sendflow.PreviewFragmentViewModel;

public final class AdjustPreviewClickListener implements View.OnClickListener {
    public final byte type;
    public final AdjustFragment fragment;

    public AdjustPreviewClickListener(AdjustFragment adjustFragment, byte b) {
        this.type = b;
        this.fragment = adjustFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Type 0 acts only while the preview is enabled and type 1 only while it is disabled; a
        // click whose state does not match leaves the switch without doing anything.
        byte b = this.type;
        AdjustFragment adjustFragment = this.fragment;
        switch (b) {
            case 0:
                adjustFragment.previewViewModel.getClass();
                PreviewFragmentViewModel.PreviewState previewState = (PreviewFragmentViewModel.PreviewState) PreviewFragmentViewModel.previewState.getValue();
                // The state comes from a static LiveData, whose getValue returns null before any
                // value has been set; in that case requireNonNull throws NullPointerException
                // instead of reading enabled.
                Objects.requireNonNull(previewState);
                if (previewState.enabled) {
                    adjustFragment.previewViewModel.dispatch(new SendFlowActionConsumer((byte) 2));
                    adjustFragment.sendFlowViewModel.postAction(new SendFlowActionConsumer((byte) 3));
                    break;
                }
                break;
            case 1:
                adjustFragment.previewViewModel.getClass();
                PreviewFragmentViewModel.PreviewState previewState2 = (PreviewFragmentViewModel.PreviewState) PreviewFragmentViewModel.previewState.getValue();
                Objects.requireNonNull(previewState2);
                if (!previewState2.enabled) {
                    adjustFragment.previewViewModel.dispatch(new SendFlowActionConsumer((byte) 4));
                    adjustFragment.sendFlowViewModel.postAction(new SendFlowActionConsumer((byte) 5));
                    break;
                }
                break;
            // Reached for any type other than 0 or 1, including negative byte values.
            default:
                adjustFragment.sendFlowViewModel.setAdjustState(new SendFlowActionConsumer((byte) 1));
                break;
        }
    }
}
