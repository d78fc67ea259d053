package net.melnorex.app.sdg;

import com.google.protobuf.GeneratedMessageLite;

import java.util.Objects;
import java.util.concurrent.Callable;

import net.melnorex.frame.model.proto.ProtoBufModel;

/**
 * Sends one backup-related message to targetId over any connection type. actionCode picks the
 * message, and any value outside 0–3 sends InitiateBackup.
 */
public final class BackupRequestTask implements Callable {
    public final int actionCode;
    public final String targetId;
    public final String payload;

    /**
     * The argument order differs from the field order: actionCode comes last here.
     */
    public BackupRequestTask(String targetId, String payload, int actionCode) {
        this.actionCode = actionCode;
        this.targetId = targetId;
        this.payload = payload;
    }

    /**
     * Always returns null. A null payload throws NullPointerException from requireNonNull before
     * anything is sent.
     */
    @Override
    public final Object call() {
        SDGController.CONNECTION_TYPE connectionType = SDGController.CONNECTION_TYPE.ANY;
        ThreadSafeSDGController threadSafeController = ThreadSafeSDGController.INSTANCE;
        SDGController controller = SDGController.INSTANCE;
        switch (actionCode) {
            // Codes 0 and 3 both send a BackupStatus as message type 19. They differ in status (9
            // here, 4 there) and in the Error that only code 3 attaches.
            case 0: {
                // -> send backup status message
                GeneratedMessageLite.Builder builder = (ProtoBufModel.BackupStatus.Builder) ProtoBufModel.BackupStatus.DEFAULT_INSTANCE.o();
                builder.j();
                ((ProtoBufModel.BackupStatus) builder.b).payload = Objects.requireNonNull(payload);
                builder.j();
                ((ProtoBufModel.BackupStatus) builder.b).status = 9;
                controller.sendMessage(targetId, 19, ((ProtoBufModel.BackupStatus) builder.f()).d(), connectionType);
                break;
            }
            case 1: {
                // -> send backup now
                GeneratedMessageLite.Builder builder = (ProtoBufModel.BackupNow.Builder) ProtoBufModel.BackupNow.DEFAULT_INSTANCE.o();
                builder.j();
                ((ProtoBufModel.BackupNow) builder.b).payload = Objects.requireNonNull(payload);
                controller.sendMessage(targetId, 29, ((ProtoBufModel.BackupNow) builder.f()).d(), connectionType);
                break;
            }
            case 2: {
                // -> send get backup encryption password message
                GeneratedMessageLite.Builder builder = (ProtoBufModel.GetBackupEncryptionPassword.Builder) ProtoBufModel.GetBackupEncryptionPassword.DEFAULT_INSTANCE.o();
                builder.j();
                ((ProtoBufModel.GetBackupEncryptionPassword) builder.b).payload = Objects.requireNonNull(payload);
                controller.sendMessage(targetId, 16, ((ProtoBufModel.GetBackupEncryptionPassword) builder.f()).d(), connectionType);
                break;
            }
            case 3: {
                // -> send backup status message with an error
                GeneratedMessageLite.Builder builder = (ProtoBufModel.BackupStatus.Builder) ProtoBufModel.BackupStatus.DEFAULT_INSTANCE.o();
                builder.j();
                ((ProtoBufModel.BackupStatus) builder.b).payload = Objects.requireNonNull(payload);
                builder.j();
                ((ProtoBufModel.BackupStatus) builder.b).status = 4;
                // The Error is built first and set on the status before the status is finished, so
                // the sent bytes carry error code 9.
                GeneratedMessageLite.Builder errorBuilder = (ProtoBufModel.Error.Builder) ProtoBufModel.Error.DEFAULT_INSTANCE.o();
                errorBuilder.j();
                ((ProtoBufModel.Error) errorBuilder.b).code = 9;
                builder.j();
                ((ProtoBufModel.BackupStatus) builder.b).error = (ProtoBufModel.Error) errorBuilder.f();
                controller.sendMessage(targetId, 19, ((ProtoBufModel.BackupStatus) builder.f()).d(), connectionType);
                break;
            }
            // Reached for every actionCode other than 0–3, including negative ones.
            default: {
                // -> send initiate backup message
                GeneratedMessageLite.Builder builder = (ProtoBufModel.InitiateBackup.Builder) ProtoBufModel.InitiateBackup.DEFAULT_INSTANCE.o();
                builder.j();
                ((ProtoBufModel.InitiateBackup) builder.b).payload = Objects.requireNonNull(payload);
                controller.sendMessage(targetId, 15, ((ProtoBufModel.InitiateBackup) builder.f()).d(), connectionType);
                break;
            }
        }

        // Return result
        return null;
    }
}
