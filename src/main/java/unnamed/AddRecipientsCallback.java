/*
 * Connects two UI callbacks of the add-recipients screen to its activity and view model. As a
 * media-action listener, the type byte fixed at construction decides between showing a
 * confirmation dialog and changing the view model's selected media at once. As an activity-result
 * callback, it ignores type and passes the returned URIs to the view model's addMedia.
 */
package unnamed;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import java.util.List;

import net.melnorex.app.ui.sendflow.AAddRecipients;
import net.melnorex.app.ui.sendflow.SendFlowViewModel;
import net.melnorex.app.ui.sendflow.ThumbnailRowAdapter;
import net.melnorex.app.utilities.DialogHelper;
import net.melnorex.app.utilities.media.LocalMedia;

public final class AddRecipientsCallback
        implements ActivityResultCallback, ThumbnailRowAdapter.OnMediaActionListener {
    public final byte type;
    public final AAddRecipients activity;

    public AddRecipientsCallback(AAddRecipients aAddRecipients, byte type) {
        this.type = type;
        this.activity = aAddRecipients;
    }

    @Override // net.melnorex.app.ui.sendflow.ThumbnailRowAdapter.OnMediaActionListener
    public final void onMediaAction(LocalMedia localMedia) {
        byte type = this.type;
        AAddRecipients aAddRecipients = this.activity;
        // Type 1 goes through a confirmation dialog whose click handler holds the activity and the
        // media. Every other type value updates the selection immediately.
        switch (type) {
            case 1:
                int requestCode = AAddRecipients.REQUEST_CODE;
                DialogHelper.showConfirmDialog(aAddRecipients, new DialogClickHandler(aAddRecipients, localMedia, (byte) 0));
                break;
            default:
                int requestCode2 = AAddRecipients.REQUEST_CODE;
                SendFlowViewModel sendFlowViewModel = aAddRecipients.viewModel;
                // getClass throws NullPointerException when the view model is null, so
                // updateSelectedMedia is never reached on a missing view model.
                sendFlowViewModel.getClass();
                sendFlowViewModel.updateSelectedMedia(new SelectedMediaConsumer(localMedia, (byte) 0));
                break;
        }
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        // The result must be a List of Uri. toArray with a zero-length Uri array returns a new
        // array of the list's size, and a non-Uri element throws ArrayStoreException.
        List list = (List) obj;
        int requestCode = AAddRecipients.REQUEST_CODE;
        AAddRecipients aAddRecipients = this.activity;
        aAddRecipients.viewModel.addMedia(aAddRecipients, (Uri[]) list.toArray(new Uri[0]));
    }
}
