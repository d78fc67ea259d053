/*
 * Handles the three actions of the full-screen frame media viewer, chosen by type: show the media
 * on the friend's frame, toggle its availability, or remove it. Each action first calls
 * preventDoubleClick and reads the media id from the viewer's MediaMetaData. Display needs the
 * media to be available, the friend to be reachable and a friend version of 13 or above. It then
 * enqueues an event on the shared ThreadSafeSDGController and shows a toast. Toggle and remove go
 * through ManageRemoteHelper and report back through MediaSuccessCallback types 0 and 1.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

import net.melnorex.app.data.model.Friend;
import net.melnorex.app.sdg.ThreadSafeSDGController;
import net.melnorex.app.ui.ManageRemoteHelper;
import net.melnorex.app.ui.MediaMetaData;
import net.melnorex.app.ui.ViewHelper;
import net.melnorex.app.ui.activities.AFullScreenFrameMediaViewer;
import net.melnorex.app.utilities.AnalyticsEvents;
import net.melnorex.app.utilities.DialogHelper;
import net.melnorex.app.utilities.FriendHelper;

public final class FullScreenViewerClickListener implements View.OnClickListener {
    public final byte type;
    public final AFullScreenFrameMediaViewer viewer;

    public FullScreenViewerClickListener(AFullScreenFrameMediaViewer aFullScreenFrameMediaViewer, byte b) {
        this.type = b;
        this.viewer = aFullScreenFrameMediaViewer;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        byte b = this.type;
        AFullScreenFrameMediaViewer aFullScreenFrameMediaViewer = this.viewer;
        if (b == 0) {
            int i = AFullScreenFrameMediaViewer.NONE;
            ViewHelper.preventDoubleClick(view);
            // The analytics event is logged before any check, so attempts rejected below are
            // counted too.
            AnalyticsEvents.logDisplayOnFrame(aFullScreenFrameMediaViewer.source);
            MediaMetaData mediaMetaData = aFullScreenFrameMediaViewer.mediaMetaData;
            // Unavailable media only gets a toast, and the reachability and version checks are
            // skipped.
            if (mediaMetaData.available) {
                Friend friend = aFullScreenFrameMediaViewer.friend;
                long j = mediaMetaData.mediaId;
                if (!FriendHelper.isReachable(friend)) {
                    DialogHelper.showFrameUnavailableDialog(aFullScreenFrameMediaViewer);
                    return;
                } else if (friend.getVersion() >= 13) {
                    ThreadSafeSDGController threadSafeSDGController = ThreadSafeSDGController.instance;
                    String peerId = friend.getPeerId();
                    Long valueOf = Long.valueOf(j);
                    // The request carries the friend's peer id and the boxed media id, with event
                    // type 23.
                    threadSafeSDGController.enqueue(new EventDispatchTask(peerId, valueOf, (byte) 23));
                    Toast.makeText(aFullScreenFrameMediaViewer, 2131952673, 1).show();
                    return;
                } else {
                    DialogHelper.showUpdateRequiredDialog(aFullScreenFrameMediaViewer);
                    return;
                }
            } else {
                Toast.makeText(aFullScreenFrameMediaViewer, 2131952672, 1).show();
                return;
            }
        } else if (b == 1) {
            int i2 = AFullScreenFrameMediaViewer.NONE;
            ViewHelper.preventDoubleClick(view);
            ArrayList arrayList = new ArrayList();
            // The helpers take a list, so the single id is wrapped. For example, media 42 is sent
            // as [42].
            arrayList.add(Long.valueOf(aFullScreenFrameMediaViewer.mediaMetaData.mediaId));
            boolean available = aFullScreenFrameMediaViewer.mediaMetaData.available;
            // Passes the inverse of the current flag, so available media is made unavailable and
            // the other way round.
            ManageRemoteHelper.toggleAvailability(aFullScreenFrameMediaViewer, aFullScreenFrameMediaViewer.friend, arrayList, !available, new MediaSuccessCallback(aFullScreenFrameMediaViewer, (byte) 0));
        } else {
            int i3 = AFullScreenFrameMediaViewer.NONE;
            ViewHelper.preventDoubleClick(view);
            ArrayList arrayList2 = new ArrayList();
            arrayList2.add(Long.valueOf(aFullScreenFrameMediaViewer.mediaMetaData.mediaId));
            ManageRemoteHelper.removeMedia(aFullScreenFrameMediaViewer, aFullScreenFrameMediaViewer.friend, arrayList2, new MediaSuccessCallback(aFullScreenFrameMediaViewer, (byte) 1));
        }
    }
}
