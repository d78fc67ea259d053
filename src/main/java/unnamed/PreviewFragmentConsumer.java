/*
 * Applies one of three updates for a PreviewFragment by kind: marking which side of the media
 * being sent was edited, refreshing both preview infos in a view state, or saving the media view's
 * current center point. The fragment's showingSecondary flag, selections, media items and binding
 * are read when accept runs, not when the consumer is built.
 */
package unnamed;

import java.util.function.Consumer;

import net.melnorex.app.ui.sendflow.PreviewFragment;
import net.melnorex.app.ui.sendflow.PreviewFragmentViewModel;
import net.melnorex.app.ui.sendflow.SendMediaWrapper;

public final class PreviewFragmentConsumer implements Consumer {
    public final byte kind;
    public final PreviewFragment fragment;

    public PreviewFragmentConsumer(PreviewFragment fragment, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object object) {
        byte kind = this.kind;
        PreviewFragment previewFragment = this.fragment;
        switch (kind) {
            case 0:
                SendMediaWrapper sendMediaWrapper = (SendMediaWrapper) object;
                // Which flag is set depends on the side showing at call time; flags are only ever
                // set to true here.
                if (previewFragment.showingSecondary) {
                    sendMediaWrapper.secondaryEdited = true;
                    return;
                } else {
                    sendMediaWrapper.primaryEdited = true;
                    return;
                }
            case 1:
                PreviewFragmentViewModel.PreviewState previewState = (PreviewFragmentViewModel.PreviewState) object;
                // Both infos are built from the same mediaItems list, each with its own selection.
                previewState.primaryInfo = previewFragment.buildPreviewInfo(previewFragment.primarySelection, previewFragment.mediaItems);
                previewState.secondaryInfo = previewFragment.buildPreviewInfo(previewFragment.secondarySelection, previewFragment.mediaItems);
                return;
            default:
                SendMediaWrapper sendMediaWrapper2 = (SendMediaWrapper) object;
                sendMediaWrapper2.centerPoint = previewFragment.binding.mediaView.getCenterPoint();
                sendMediaWrapper2.centerPointSet = true;
                return;
        }
    }
}
