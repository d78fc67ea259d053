/*
 * Realm change listener for the frame media gallery screen. Kind 0 expects the changed object to
 * be a single Friend and passes it to updateFriend, while any other kind ignores the changed
 * results and only schedules a refresh runnable on the UI thread.
 */
package unnamed;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import net.melnorex.app.data.model.Friend;
import net.melnorex.app.ui.activities.AFrameMediaGallery;

public final class FrameGalleryRealmListener implements RealmChangeListener {
    public final byte kind;
    public final AFrameMediaGallery gallery;

    public FrameGalleryRealmListener(AFrameMediaGallery aFrameMediaGallery, byte kind) {
        this.kind = kind;
        this.gallery = aFrameMediaGallery;
    }

    @Override
    public final void onChange(Object obj) {
        switch (this.kind) {
            case 0:
                Friend friend = (Friend) obj;
                int requestCode = AFrameMediaGallery.REQUEST_CODE;
                this.gallery.updateFriend(friend);
                return;
            default:
                RealmResults results = (RealmResults) obj;
                int galleryRequestCode = AFrameMediaGallery.REQUEST_CODE;
                // runOnUiThread runs the runnable at once when already on the UI thread and
                // otherwise posts it.
                this.gallery.runOnUiThread(new MediaGalleryRunnable(this.gallery, (byte) 0));
                return;
        }
    }
}
