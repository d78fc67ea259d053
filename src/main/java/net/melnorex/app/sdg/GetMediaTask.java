/*
 * Builds a GetMedia request for one media id and sends it to one peer through the shared
 * SDGController as message type 23 over any connection. It is a Callable meant to be handed to
 * ThreadSafeSDGController, and call always returns null, so callers get nothing back.
 */
package net.melnorex.app.sdg;

import java.util.concurrent.Callable;

import net.melnorex.app.MainApplication;
import net.melnorex.protocol.PBRemoteManage;

public final class GetMediaTask implements Callable {
    public final String peerId;
    public final boolean includeThumbnailSize;
    public final long mediaId;

    public GetMediaTask(long mediaId, String peerId, boolean includeThumbnailSize) {
        this.peerId = peerId;
        this.mediaId = mediaId;
        this.includeThumbnailSize = includeThumbnailSize;
    }

    @Override
    public final Object call() {
        ThreadSafeSDGController threadSafeSDGController = ThreadSafeSDGController.instance;
        SDGController controller = SDGController.INSTANCE;
        controller.getClass();
        PBRemoteManage.GetMedia.Builder builder = (PBRemoteManage.GetMedia.Builder) PBRemoteManage.GetMedia.newBuilder();
        ((PBRemoteManage.GetMedia.Builder) builder).setMediaId(this.mediaId);
        // Thumbnails are requested at a quarter of the screen width
        if (includeThumbnailSize) {
            // Both sides use the same value, so the request asks for a square box: a screen 1080
            // pixels wide gives 270 by 270, and integer division drops any remainder.
            int screenWidth = MainApplication.appContext.getResources().getDisplayMetrics().widthPixels;
            ((PBRemoteManage.GetMedia.Builder) builder).setWidth(screenWidth / 4);
            ((PBRemoteManage.GetMedia.Builder) builder).setHeight(screenWidth / 4);
        }
        controller.sendMessage2(this.peerId, 23, ((PBRemoteManage.GetMedia) builder.build()).toByteArray(), SDGController.CONNECTION_TYPE.ANY);
        return null;
    }
}
