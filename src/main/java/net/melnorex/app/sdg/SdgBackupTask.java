package net.melnorex.app.sdg;

import java.util.concurrent.Callable;

import net.melnorex.frame.model.proto.ProtoBufModel;

/**
 * Sends one backup message carrying payload to peerId, always over CONNECTION_TYPE.ANY. Any
 * actionType above 3 falls to the default, which sends an error status.
 */
public final class SdgBackupTask implements Callable {
    public final String peerId;
    public final String payload;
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
        SDGController.CONNECTION_TYPE connectionType = SDGController.CONNECTION_TYPE.ANY;

        switch (this.actionType) {
            case 0:
                instance = ThreadSafeSDGController.instance;
                sdgController = SDGController.instance;
                ProtoBufModel.InitiateBackup.Builder initBackupBuilder = (ProtoBufModel.InitiateBackup.Builder) ProtoBufModel.InitiateBackup.DEFAULT_INSTANCE.o();
                // Every direct write to builder.b here comes right after a j() call; keep that
                // order when adding fields.
                initBackupBuilder.j();
                ((ProtoBufModel.InitiateBackup)initBackupBuilder.b).payload = this.payload;
                // Case 0 sends InitiateBackup as type 15, case 1 sends BackupNow as type 29, and
                // case 3 sends GetBackupEncryptionPassword as type 16.
                sdgController.sendMessage2(this.peerId,
                        15,
                        ((ProtoBufModel.InitiateBackup) initBackupBuilder.g()).d(),
                        connectionType);
                return null;
            case 1:
                instance = ThreadSafeSDGController.instance;
                sdgController = SDGController.instance;
                ProtoBufModel.BackupNow.Builder backupNowBuilder = (ProtoBufModel.BackupNow.Builder) ProtoBufModel.BackupNow.DEFAULT_INSTANCE.o();
                backupNowBuilder.j();
                ((ProtoBufModel.BackupNow)backupNowBuilder.b).payload = this.payload;
                sdgController.sendMessage2(this.peerId,
                        29,
                        ((ProtoBufModel.BackupNow) backupNowBuilder.g()).d(),
                        connectionType);
                return null;
            case 2:
                instance = ThreadSafeSDGController.instance;
                sdgController = SDGController.instance;
                ProtoBufModel.BackupStatus.Builder builder = (ProtoBufModel.BackupStatus.Builder) ProtoBufModel.BackupStatus.DEFAULT_INSTANCE.o();
                builder.j();
                ((ProtoBufModel.BackupStatus)builder.b).payload = this.payload;
                builder.j();
                ((ProtoBufModel.BackupStatus)builder.b).status = 9;
                sdgController.sendMessage2(this.peerId,
                        19,
                        ((ProtoBufModel.BackupStatus) builder.g()).d(),
                        connectionType);
                return null;
            case 3:
                instance = ThreadSafeSDGController.instance;
                sdgController = SDGController.instance;
                ProtoBufModel.GetBackupEncryptionPassword.Builder getEncryptionPasswordBuilder = (ProtoBufModel.GetBackupEncryptionPassword.Builder) ProtoBufModel.GetBackupEncryptionPassword.DEFAULT_INSTANCE.o();
                getEncryptionPasswordBuilder.j();
                ((ProtoBufModel.GetBackupEncryptionPassword)getEncryptionPasswordBuilder.b).payload = this.payload;
                sdgController.sendMessage2(this.peerId,
                        16,
                        ((ProtoBufModel.GetBackupEncryptionPassword) getEncryptionPasswordBuilder.g()).d(),
                        connectionType);
                return null;
            default:
                instance = ThreadSafeSDGController.instance;
                sdgController = SDGController.instance;
                builder = (ProtoBufModel.BackupStatus.Builder) ProtoBufModel.BackupStatus.DEFAULT_INSTANCE.o();
                builder.j();
                ((ProtoBufModel.BackupStatus)builder.b).payload = this.payload;
                builder.j();
                ((ProtoBufModel.BackupStatus)builder.b).status = 4;
                ProtoBufModel.Error.Builder errorBuilder = (ProtoBufModel.Error.Builder) ProtoBufModel.Error.DEFAULT_INSTANCE.o();
                errorBuilder.j();
                ((ProtoBufModel.Error)errorBuilder.b).code = 9;
                builder.j();
                ((ProtoBufModel.BackupStatus)builder.b).error = (ProtoBufModel.Error)errorBuilder.g();
                sdgController.sendMessage2(this.peerId,
                        19,
                        ((ProtoBufModel.BackupStatus) builder.g()).d(),
                        connectionType);
                return null;
        }
    }
}
