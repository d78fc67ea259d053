/*
 * Sends one resume-transfer protobuf message to targetId through the shared SDGController, as
 * message type 13 over any connection type, and returns null.
 */
package net.melnorex.app.sdg;

import com.google.protobuf.GeneratedMessageLite;

import java.util.concurrent.Callable;

import net.melnorex.protocol.PBMediaTransfer;

public final class ResumeTransferTask implements Callable {

    public final String targetId;
    public final long offset;
    public final long length;

    public ResumeTransferTask(String targetId, long offset, long length) {
        this.targetId = targetId;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final Object call() {
        ThreadSafeSDGController threadSafeController = ThreadSafeSDGController.INSTANCE;
        SDGController controller = SDGController.INSTANCE;
        // The constructor's offset value goes into the message's media id field and length into
        // its content id field, both as unchanged longs.
        GeneratedMessageLite.Builder builder = (PBMediaTransfer.ResumeTransfer.Builder) PBMediaTransfer.ResumeTransfer.newBuilder();
        ((PBMediaTransfer.ResumeTransfer.Builder) builder).setMediaId(offset);
        ((PBMediaTransfer.ResumeTransfer.Builder) builder).setContentId(length);
        byte[] message = ((PBMediaTransfer.ResumeTransfer) builder.build()).toByteArray();
        controller.sendMessage(targetId, 13, message, SDGController.CONNECTION_TYPE.ANY);

        // Return result
        return null;
    }
}
