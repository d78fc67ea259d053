/*
 * Realm change listener for the full-screen frame media viewer, with two modes chosen by the kind
 * byte. Kind 0 reacts to a query-result change by draining the viewer's pending ids and queuing
 * one UI-thread SwitchedRunnable per id. Any other kind reacts to a Friend change by refreshing
 * the viewer.
 */
package unnamed;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.HashSet;
import java.util.Iterator;

import net.melnorex.app.data.model.Friend;
import net.melnorex.app.ui.activities.AFullScreenFrameMediaViewer;

public final class FrameMediaViewerRealmListener implements RealmChangeListener {
    public final byte kind;
    public final AFullScreenFrameMediaViewer viewer;

    public FrameMediaViewerRealmListener(AFullScreenFrameMediaViewer aFullScreenFrameMediaViewer, byte b) {
        this.kind = b;
        this.viewer = aFullScreenFrameMediaViewer;
    }

    @Override
    public final void onChange(Object obj) {
        int i = this.kind;
        AFullScreenFrameMediaViewer aFullScreenFrameMediaViewer = this.viewer;
        switch (i) {
            case 0:
                RealmResults realmResults = (RealmResults) obj;
                int i2 = AFullScreenFrameMediaViewer.stable;
                // The ids are copied before the clear so the loop walks a snapshot. For example,
                // pending ids {3, 8} queue two runnables and leave pendingIds empty.
                HashSet hashSet = new HashSet(aFullScreenFrameMediaViewer.pendingIds);
                aFullScreenFrameMediaViewer.pendingIds.clear();
                Iterator it = hashSet.iterator();
                while (it.hasNext()) {
                    aFullScreenFrameMediaViewer.runOnUiThread(new SwitchedRunnable(aFullScreenFrameMediaViewer, (Long) it.next(), (byte) 1));
                }
                return;
            default:
                // The changed Friend is not inspected; every change triggers a full refresh.
                Friend friend = (Friend) obj;
                int i3 = AFullScreenFrameMediaViewer.stable;
                aFullScreenFrameMediaViewer.refresh();
                return;
        }
    }
}
