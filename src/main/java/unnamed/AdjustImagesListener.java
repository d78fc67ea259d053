/*
 * Routes thumbnail-row actions and picker results from the image-adjust screen to the send-flow
 * view model or to a delete dialog. The kind byte fixed at construction decides what a thumbnail
 * action does. Picked Uris are passed to addMedia as an array.
 */
package unnamed;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import java.util.List;

import net.melnorex.app.ui.sendflow.AAdjustImages;
import net.melnorex.app.ui.sendflow.SendFlowViewModel;
import net.melnorex.app.ui.sendflow.ThumbnailRowAdapter;
import net.melnorex.app.utilities.DialogHelper;
import net.melnorex.app.utilities.media.LocalMedia;

public final class AdjustImagesListener implements ActivityResultCallback, ThumbnailRowAdapter.OnMediaActionListener {
    public final byte kind;
    public final AAdjustImages activity;

    public AdjustImagesListener(AAdjustImages aAdjustImages, byte b) {
        this.kind = b;
        this.activity = aAdjustImages;
    }

    @Override
    public void onMediaAction(LocalMedia localMedia) {
        // Kind 1 updates the tapped media through the view model. Any other value, 0 included,
        // opens the delete confirmation dialog instead.
        switch (this.kind) {
            case 1:
                int i = AAdjustImages.stable;
                AAdjustImages activity = this.activity;
                activity.viewModel.updateMedia(new SelectedMediaConsumer(localMedia, (byte) 0));
                return;
            default:
                int i2 = AAdjustImages.stable;
                AAdjustImages activity2 = this.activity;
                DialogHelper.showDeleteMediaDialog(activity2, new DialogClickHandler(activity2, localMedia, (byte) 1));
                return;
        }
    }

    @Override
    public void onActivityResult(Object obj) {
        // The result must be a List of Uri. toArray with a zero-length array lets the list
        // allocate one of the right size, so an empty pick yields an empty array.
        List uris = (List) obj;
        int i = AAdjustImages.stable;
        AAdjustImages activity = this.activity;
        SendFlowViewModel sendFlowViewModel = activity.viewModel;
        sendFlowViewModel.addMedia(activity, (Uri[]) uris.toArray(new Uri[0]));
    }
}
