/*
 * Asks peerId for one media item by id by sending a GetMedia message of type 23 through
 * SDGController.instance, and returns null. When useThumbnail is set, the request also carries a
 * square size derived from the screen width.
 */
package net.melnorex.app.sdg;

import java.util.concurrent.Callable;

import net.melnorex.app.MainApplication;
import net.melnorex.protocol.PBRemoteManage;

public final class SdgGetMediaTask implements Callable {
    public final String peerId;
    public final long mediaId;
    public final boolean useThumbnail;

    public SdgGetMediaTask(long mediaId, String peerId, boolean useThumbnail) {
        this.peerId = peerId;
        this.mediaId = mediaId;
        this.useThumbnail = useThumbnail;
    }

    @Override
    public Object call() {

        ThreadSafeSDGController instance = ThreadSafeSDGController.instance;
        SDGController sdgController = SDGController.instance;

        PBRemoteManage.GetMedia.Builder getMediaBuilder = (PBRemoteManage.GetMedia.Builder) PBRemoteManage.GetMedia.newBuilder();
        ((PBRemoteManage.GetMedia.Builder) getMediaBuilder).setMediaId(this.mediaId);
        if(this.useThumbnail) {
            // Uses a quarter of the display width in pixels for both sides, so a 1080 pixel wide
            // screen asks for 270 by 270. Without the thumbnail flag, no size is set at all.
            int width = MainApplication.appContext.getResources().getDisplayMetrics().widthPixels / 4;
            ((PBRemoteManage.GetMedia.Builder) getMediaBuilder).setWidth(width);
            ((PBRemoteManage.GetMedia.Builder) getMediaBuilder).setHeight(width);
        }
        sdgController.sendMessage2(this.peerId,
                23,
                ((PBRemoteManage.GetMedia) getMediaBuilder.build()).toByteArray(),
                SDGController.CONNECTION_TYPE.ANY);
        return null;
    }
}
