package net.melnorex.app.sdg;

import java.util.concurrent.Callable;

import net.melnorex.app.MainApplication;
import net.melnorex.frame.model.proto.ProtoBufModel;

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

        // Without a thumbnail, only mediaId is set, and width and height keep their defaults.
        ProtoBufModel.GetMedia.Builder getMediaBuilder = (ProtoBufModel.GetMedia.Builder) ProtoBufModel.GetMedia.DEFAULT_INSTANCE.o();
        getMediaBuilder.j();
        ((ProtoBufModel.GetMedia)getMediaBuilder.b).mediaId = this.mediaId;
        if(this.useThumbnail) {
            // The thumbnail box is square, a quarter of the screen width in pixels. For example, a
            // 1080 px wide screen gives 270 × 270.
            int width = MainApplication.appContext.getResources().getDisplayMetrics().widthPixels / 4;
            getMediaBuilder.j();
            ((ProtoBufModel.GetMedia)getMediaBuilder.b).width = width;
            getMediaBuilder.j();
            ((ProtoBufModel.GetMedia)getMediaBuilder.b).height = width;
        }
        // This sends type 23; SdgPeerActionTask case 6 sends an empty GetMedia as type 24.
        sdgController.sendMessage2(this.peerId,
                23,
                ((ProtoBufModel.GetMedia) getMediaBuilder.g()).d(),
                SDGController.CONNECTION_TYPE.ANY);
        return null;
    }
}
