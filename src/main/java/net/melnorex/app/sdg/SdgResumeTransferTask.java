package net.melnorex.app.sdg;

import java.util.concurrent.Callable;

import net.melnorex.frame.model.proto.ProtoBufModel;

/**
 * Asks the peer to continue transfer transferId from offset, as message type 13 over
 * CONNECTION_TYPE.ANY.
 */
public final class SdgResumeTransferTask implements Callable {
    public final String peerId;
    public final long transferId;
    public final long offset;

    public SdgResumeTransferTask(String peerId, long transferId, long offset) {
        this.peerId = peerId;
        this.transferId = transferId;
        this.offset = offset;
    }

    @Override
    public Object call() {
        ThreadSafeSDGController instance = ThreadSafeSDGController.instance;
        SDGController sdgController = SDGController.instance;
        ProtoBufModel.ResumeTransfer.Builder resumeTransferBuilder = (ProtoBufModel.ResumeTransfer.Builder) ProtoBufModel.ResumeTransfer.DEFAULT_INSTANCE.o();
        // Both fields are written straight into builder.b, each after its own j() call.
        resumeTransferBuilder.j();
        ((ProtoBufModel.ResumeTransfer)resumeTransferBuilder.b).transferId = this.transferId;
        resumeTransferBuilder.j();
        ((ProtoBufModel.ResumeTransfer)resumeTransferBuilder.b).offset = this.offset;
        sdgController.sendMessage2(
                this.peerId,
                13,
                ((ProtoBufModel.ResumeTransfer) resumeTransferBuilder.g()).d(),
                SDGController.CONNECTION_TYPE.ANY);
        return null;
    }
}
