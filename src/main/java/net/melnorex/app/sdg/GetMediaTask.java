package net.melnorex.app.sdg;

import java.util.concurrent.Callable;

import net.melnorex.app.MainApplication;
import net.melnorex.frame.model.proto.ProtoBufModel;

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
        ProtoBufModel.GetMedia.Builder builder = (ProtoBufModel.GetMedia.Builder) ProtoBufModel.GetMedia.DEFAULT_INSTANCE.o();
        builder.j();
        ((ProtoBufModel.GetMedia) builder.b).mediaId = this.mediaId;
        // Thumbnails are requested at a quarter of the screen width
        if (includeThumbnailSize) {
            int screenWidth = MainApplication.appContext.getResources().getDisplayMetrics().widthPixels;
            builder.j();
            ((ProtoBufModel.GetMedia) builder.b).width = screenWidth / 4;
            builder.j();
            ((ProtoBufModel.GetMedia) builder.b).height = screenWidth / 4;
        }
        controller.sendMessage2(this.peerId, 23, ((ProtoBufModel.GetMedia) builder.f()).d(), SDGController.CONNECTION_TYPE.ANY);
        return null;
    }
}
