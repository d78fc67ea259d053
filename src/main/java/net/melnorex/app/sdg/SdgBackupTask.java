/*
 * Builds one backup protocol message chosen by actionType, serializes it and hands it to peerId
 * through the SDGController singleton, so each call sends exactly one message. The payload string
 * is written as the backup id in every branch. Actions 0 to 3 pick the message kind, and any other
 * value sends a backup status that carries an error. call returns null in every branch, so a
 * caller submitting it to an executor learns only that it finished.
 */
package net.melnorex.app.sdg;

import java.util.concurrent.Callable;

import net.melnorex.protocol.PBBackup;
import net.melnorex.protocol.PBCommon;

public final class SdgBackupTask implements Callable {
    public final String peerId;
    public final String payload;
    /**
     * Selects the branch in call: 0, 1, 2 and 3 each pick a message kind, and every other value
     * falls to the default error status.
     */
    public final int actionType;

    public SdgBackupTask(String peerId, String payload, int actionType) {
        this.actionType = actionType;
        this.peerId = peerId;
        this.payload = payload;
    }

    @Override
    public Object call() {
        ThreadSafeSDGController instance;
        SDGController sdgController;
        // Every branch passes ANY rather than a specific connection type.
        SDGController.CONNECTION_TYPE connectionType = SDGController.CONNECTION_TYPE.ANY;

        switch (this.actionType) {
            case 0:
                instance = ThreadSafeSDGController.instance;
                sdgController = SDGController.instance;
                // Action 0 sends an InitiateBackup whose id is payload, as message type 15.
                PBBackup.InitiateBackup.Builder initBackupBuilder = (PBBackup.InitiateBackup.Builder) PBBackup.InitiateBackup.newBuilder();
                ((PBBackup.InitiateBackup.Builder) initBackupBuilder).setBackupId(this.payload);
                sdgController.sendMessage2(this.peerId,
                        15,
                        ((PBBackup.InitiateBackup) initBackupBuilder.build()).toByteArray(),
                        connectionType);
                return null;
            case 1:
                instance = ThreadSafeSDGController.instance;
                sdgController = SDGController.instance;
                // Action 1 sends a BackupNow with the same id, as type 29.
                PBBackup.BackupNow.Builder backupNowBuilder = (PBBackup.BackupNow.Builder) PBBackup.BackupNow.newBuilder();
                ((PBBackup.BackupNow.Builder) backupNowBuilder).setBackupId(this.payload);
                sdgController.sendMessage2(this.peerId,
                        29,
                        ((PBBackup.BackupNow) backupNowBuilder.build()).toByteArray(),
                        connectionType);
                return null;
            case 2:
                instance = ThreadSafeSDGController.instance;
                sdgController = SDGController.instance;
                // Action 2 sends a BackupStatus with raw state value 9, as type 19. The builder
                // variable declared here is reused by the default branch because the whole switch
                // is one scope, so moving or renaming this declaration would break that branch.
                PBBackup.BackupStatus.Builder builder = (PBBackup.BackupStatus.Builder) PBBackup.BackupStatus.newBuilder();
                ((PBBackup.BackupStatus.Builder) builder).setBackupId(this.payload);
                ((PBBackup.BackupStatus.Builder) builder).setStateValue(9);
                sdgController.sendMessage2(this.peerId,
                        19,
                        ((PBBackup.BackupStatus) builder.build()).toByteArray(),
                        connectionType);
                return null;
            case 3:
                instance = ThreadSafeSDGController.instance;
                sdgController = SDGController.instance;
                // Action 3 requests the encryption password for the payload id, as type 16.
                PBBackup.GetBackupEncryptionPassword.Builder getEncryptionPasswordBuilder = (PBBackup.GetBackupEncryptionPassword.Builder) PBBackup.GetBackupEncryptionPassword.newBuilder();
                ((PBBackup.GetBackupEncryptionPassword.Builder) getEncryptionPasswordBuilder).setBackupId(this.payload);
                sdgController.sendMessage2(this.peerId,
                        16,
                        ((PBBackup.GetBackupEncryptionPassword) getEncryptionPasswordBuilder.build()).toByteArray(),
                        connectionType);
                return null;
            default:
                instance = ThreadSafeSDGController.instance;
                sdgController = SDGController.instance;
                // Any other actionType, for example 4 or -1, sends a type 19 BackupStatus with raw
                // state 4 and an attached Error of code value 9. The message type matches action
                // 2; only the state and the added error differ.
                builder = (PBBackup.BackupStatus.Builder) PBBackup.BackupStatus.newBuilder();
                ((PBBackup.BackupStatus.Builder) builder).setBackupId(this.payload);
                ((PBBackup.BackupStatus.Builder) builder).setStateValue(4);
                PBCommon.Error.Builder errorBuilder = (PBCommon.Error.Builder) PBCommon.Error.newBuilder();
                ((PBCommon.Error.Builder) errorBuilder).setCodeValue(9);
                ((PBBackup.BackupStatus.Builder) builder).setError((PBCommon.Error)errorBuilder.build());
                sdgController.sendMessage2(this.peerId,
                        19,
                        ((PBBackup.BackupStatus) builder.build()).toByteArray(),
                        connectionType);
                return null;
        }
    }
}
