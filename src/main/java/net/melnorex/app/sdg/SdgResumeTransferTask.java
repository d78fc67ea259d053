/*
 * Asks peerId to resume a media transfer. It builds a ResumeTransfer message, sends it as type 13
 * over any connection through SDGController.instance, and returns null.
 */
package net.melnorex.app.sdg;

import java.util.concurrent.Callable;

import net.melnorex.protocol.PBMediaTransfer;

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
        PBMediaTransfer.ResumeTransfer.Builder resumeTransferBuilder = (PBMediaTransfer.ResumeTransfer.Builder) PBMediaTransfer.ResumeTransfer.newBuilder();
        ((PBMediaTransfer.ResumeTransfer.Builder) resumeTransferBuilder).setMediaId(this.transferId);
        ((PBMediaTransfer.ResumeTransfer.Builder) resumeTransferBuilder).setContentId(this.offset);
        sdgController.sendMessage2(
                this.peerId,
                13,
                ((PBMediaTransfer.ResumeTransfer) resumeTransferBuilder.build()).toByteArray(),
                SDGController.CONNECTION_TYPE.ANY);
        return null;
    }
}
