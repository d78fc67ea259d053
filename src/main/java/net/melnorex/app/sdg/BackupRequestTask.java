/*
 * Builds one backup protobuf message chosen by actionCode, serializes it and sends it to targetId
 * through the shared SDGController over any connection type. Codes 0 to 3 each pick a specific
 * message, and any other value falls through to the initiate-backup message. Every branch puts
 * payload in the backup id field, so a null payload makes call throw NullPointerException before
 * anything is sent. The task returns null, so a caller learns only whether it completed or threw.
 */
package net.melnorex.app.sdg;

import com.google.protobuf.GeneratedMessageLite;

import java.util.Objects;
import java.util.concurrent.Callable;

import net.melnorex.protocol.PBBackup;
import net.melnorex.protocol.PBCommon;

/**
 * Holds the three constructor values unchanged, and each call builds a fresh message, so running
 * one instance again sends the same message again.
 */
public final class BackupRequestTask implements Callable {
    public final int actionCode;
    public final String targetId;
    public final String payload;

    public BackupRequestTask(String targetId, String payload, int actionCode) {
        this.actionCode = actionCode;
        this.targetId = targetId;
        this.payload = payload;
    }

    @Override
    public final Object call() {
        SDGController.CONNECTION_TYPE connectionType = SDGController.CONNECTION_TYPE.ANY;
        ThreadSafeSDGController threadSafeController = ThreadSafeSDGController.INSTANCE;
        SDGController controller = SDGController.INSTANCE;
        // The code picks the numeric message type passed as the second sendMessage argument: codes
        // 0 and 3 send type 19, code 1 sends 29, code 2 sends 16 and every other code sends 15.
        switch (actionCode) {
            case 0: {
                // -> send backup status message
                GeneratedMessageLite.Builder builder = (PBBackup.BackupStatus.Builder) PBBackup.BackupStatus.newBuilder();
                ((PBBackup.BackupStatus.Builder) builder).setBackupId(Objects.requireNonNull(payload));
                ((PBBackup.BackupStatus.Builder) builder).setStateValue(9);
                // The builder is held through the GeneratedMessageLite.Builder base type, so it is
                // cast back to its concrete builder for each setter and for build.
                controller.sendMessage(targetId, 19, ((PBBackup.BackupStatus) builder.build()).toByteArray(), connectionType);
                break;
            }
            case 1: {
                // -> send backup now
                GeneratedMessageLite.Builder builder = (PBBackup.BackupNow.Builder) PBBackup.BackupNow.newBuilder();
                ((PBBackup.BackupNow.Builder) builder).setBackupId(Objects.requireNonNull(payload));
                controller.sendMessage(targetId, 29, ((PBBackup.BackupNow) builder.build()).toByteArray(), connectionType);
                break;
            }
            case 2: {
                // -> send get backup encryption password message
                GeneratedMessageLite.Builder builder = (PBBackup.GetBackupEncryptionPassword.Builder) PBBackup.GetBackupEncryptionPassword.newBuilder();
                ((PBBackup.GetBackupEncryptionPassword.Builder) builder).setBackupId(Objects.requireNonNull(payload));
                controller.sendMessage(targetId, 16, ((PBBackup.GetBackupEncryptionPassword) builder.build()).toByteArray(), connectionType);
                break;
            }
            // Same message type and backup id as code 0, but the state value is 4 instead of 9 and
            // an error with code value 9 is attached.
            case 3: {
                // -> send backup status message with an error
                GeneratedMessageLite.Builder builder = (PBBackup.BackupStatus.Builder) PBBackup.BackupStatus.newBuilder();
                ((PBBackup.BackupStatus.Builder) builder).setBackupId(Objects.requireNonNull(payload));
                ((PBBackup.BackupStatus.Builder) builder).setStateValue(4);
                GeneratedMessageLite.Builder errorBuilder = (PBCommon.Error.Builder) PBCommon.Error.newBuilder();
                ((PBCommon.Error.Builder) errorBuilder).setCodeValue(9);
                ((PBBackup.BackupStatus.Builder) builder).setError((PBCommon.Error) errorBuilder.build());
                controller.sendMessage(targetId, 19, ((PBBackup.BackupStatus) builder.build()).toByteArray(), connectionType);
                break;
            }
            default: {
                // -> send initiate backup message
                GeneratedMessageLite.Builder builder = (PBBackup.InitiateBackup.Builder) PBBackup.InitiateBackup.newBuilder();
                ((PBBackup.InitiateBackup.Builder) builder).setBackupId(Objects.requireNonNull(payload));
                controller.sendMessage(targetId, 15, ((PBBackup.InitiateBackup) builder.build()).toByteArray(), connectionType);
                break;
            }
        }

        // Return result
        return null;
    }
}
