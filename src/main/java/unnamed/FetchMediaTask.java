/*
 * Builds a GetMedia protobuf request for one media id and sends it to the recipient through the
 * shared SDGController. The message uses type 23 and may go over any connection type. When the
 * thumbnail flag is set, the request also carries a width and height taken from the gallery
 * thumbnail size.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

import net.melnorex.app.sdg.SDGController;
import net.melnorex.app.ui.gallery.GalleryHelper;
import net.melnorex.protocol.PBRemoteManage;

public final class FetchMediaTask implements Runnable {
    public final String recipient;
    public final long mediaId;
    public final boolean thumbnail;

    public FetchMediaTask(long mediaId, String recipient, boolean thumbnail) {
        this.recipient = recipient;
        this.mediaId = mediaId;
        this.thumbnail = thumbnail;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SDGController sdgController = SDGController.instance;
        GeneratedMessageLite.Builder builder = PBRemoteManage.GetMedia.newBuilder();
        ((PBRemoteManage.GetMedia.Builder) builder).setMediaId(this.mediaId);
        // ask for a version scaled to the gallery thumbnail size
        if (this.thumbnail) {
            // computeThumbnailSize is called before the static field is read, and the same value
            // goes to width and height, so the requested thumbnail is square.
            GalleryHelper.computeThumbnailSize();
            int size = GalleryHelper.thumbnailSize;
            ((PBRemoteManage.GetMedia.Builder) builder).setWidth(size);
            ((PBRemoteManage.GetMedia.Builder) builder).setHeight(size);
        }
        sdgController.sendMessage(this.recipient, 23, ((PBRemoteManage.GetMedia) builder.build()).toByteArray(), SDGController.CONNECTION_TYPE.ANY);
    }
}
