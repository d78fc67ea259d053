/*
 * Runs one of two transfer actions chosen by kind, with a recipient typed per branch and two long
 * ids. Kind 0 passes the helper and both ids to a static PreCacheHelper method. Any other kind
 * treats the recipient as the String given to sendMessage and builds a ResumeTransfer protobuf
 * holding mediaId and contentId. It then sends the message's bytes through the shared
 * SDGController with 13 as the type argument, over any connection type.
 */
package unnamed;

import androidx.media3.exoplayer.source.preload.PreCacheHelper;

import com.google.protobuf.GeneratedMessageLite;

import net.melnorex.app.sdg.SDGController;
import net.melnorex.protocol.PBMediaTransfer;

public final class TransferRunnable implements Runnable {
    public final byte kind;
    public final Object recipient;
    public final long mediaId;
    public final long contentId;

    public TransferRunnable(Object object, long v, long v2, byte b) {
        this.kind = b;
        this.recipient = object;
        this.mediaId = v;
        this.contentId = v2;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        long contentId = this.contentId;
        long mediaId = this.mediaId;
        Object object = this.recipient;
        switch (kind) {
            case 0:
                PreCacheHelper.b((PreCacheHelper)object, mediaId, contentId);
                break;
            default:
                final String s = (String)object;
                SDGController controller = SDGController.instance;
                // getClass on the shared instance throws NullPointerException before any message
                // is built if SDGController.instance is null.
                controller.getClass();
                final GeneratedMessageLite.Builder builder = PBMediaTransfer.ResumeTransfer.newBuilder();
                builder.h();
                ((PBMediaTransfer.ResumeTransfer)builder.b).setMediaId(mediaId);
                builder.h();
                ((PBMediaTransfer.ResumeTransfer)builder.b).setContentId(contentId);
                controller.sendMessage(s, 13, ((PBMediaTransfer.ResumeTransfer)builder.e()).toByteArray(), SDGController.CONNECTION_TYPE.ANY);
                break;
        }
    }
}
