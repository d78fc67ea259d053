/*
 * Builds one backup protocol message around backupId and sends it to recipientId through the
 * SDGController singleton over any connection type. Action 0 sends InitiateBackup as type 15, 1 a
 * BackupStatus marked BACKUP_DELETED as type 19, 2 BackupNow as type 29, 3
 * GetBackupEncryptionPassword as type 16, and 4 a BackupStatus marked FAILED carrying an error
 * with code 9, also as type 19. Any other action sends nothing.
 */
package unnamed;

import com.facebook.appevents.suggestedevents.ViewOnClickListener;
import com.google.protobuf.GeneratedMessageLite;

import java.util.HashSet;

import net.melnorex.app.sdg.SDGController;
import net.melnorex.app.sdg.ThreadSafeSDGController;
import net.melnorex.protocol.PBBackup;
import net.melnorex.protocol.PBCommon;

final public class BackupRequestTask implements Runnable{

    /**
     * Values 0 to 4 are handled; any other value makes run return without sending.
     */
    public final byte action;

    /**
     * recipientId is the sendMessage target, and backupId is set on whichever message is built.
     */
    public final String recipientId, backupId;

    public BackupRequestTask(String recipientId, String backupId, byte action){
        this.action = action;
        this.recipientId = recipientId;
        this.backupId = backupId;
    }


    @Override
    public final void run(){
        // The action selects which backup message is sent to the recipient.
        ThreadSafeSDGController threadSafeController;
        SDGController controller;
        GeneratedMessageLite.Builder builder;
        String backupId = this.backupId;
        String recipientId = this.recipientId;
        switch (action) {
            case 0x00:
                threadSafeController = ThreadSafeSDGController.INSTANCE;
                controller = SDGController.INSTANCE;
                builder = PBBackup.InitiateBackup.newBuilder();
                ((PBBackup.InitiateBackup.Builder) builder).setBackupId(backupId);
                // The number sent alongside the serialized bytes differs per message: 15 here, 19
                // for both status cases, 29 for BackupNow and 16 for the password request, so a
                // message and its number change together.
                controller.sendMessage(recipientId, 15,
                        ((PBBackup.InitiateBackup) builder.build()).toByteArray(), SDGController.CONNECTION_TYPE.ANY);
                break;
            case 0x01:
                threadSafeController = ThreadSafeSDGController.INSTANCE;
                controller = SDGController.INSTANCE;
                builder = PBBackup.BackupStatus.newBuilder();
                ((PBBackup.BackupStatus.Builder) builder).setBackupId(backupId);
                ((PBBackup.BackupStatus.Builder) builder).setState(PBBackup.BackupStatus.BackupState.BACKUP_DELETED);
                // Cases 1 and 4 both send BackupStatus as 19 and differ only in the state and in
                // the error that case 4 attaches.
                controller.sendMessage(recipientId, 19,
                        ((PBBackup.BackupStatus) builder.build()).toByteArray(), SDGController.CONNECTION_TYPE.ANY);
                break;
            case 0x02:
                threadSafeController = ThreadSafeSDGController.INSTANCE;
                controller = SDGController.INSTANCE;
                builder = PBBackup.BackupNow.newBuilder();
                ((PBBackup.BackupNow.Builder) builder).setBackupId(backupId);
                controller.sendMessage(recipientId, 29,
                        ((PBBackup.BackupNow) builder.build()).toByteArray(), SDGController.CONNECTION_TYPE.ANY);
                break;
            case 0x03:
                threadSafeController = ThreadSafeSDGController.INSTANCE;
                controller = SDGController.INSTANCE;
                // Only the backup id is set, so the request carries no other field.
                builder = PBBackup.GetBackupEncryptionPassword.newBuilder();
                ((PBBackup.GetBackupEncryptionPassword.Builder) builder).setBackupId(backupId);
                controller.sendMessage(recipientId, 16,
                        ((PBBackup.GetBackupEncryptionPassword) builder.build()).toByteArray(), SDGController.CONNECTION_TYPE.ANY);
                break;
            case 0x04:
                threadSafeController = ThreadSafeSDGController.INSTANCE;
                controller = SDGController.INSTANCE;
                builder = PBBackup.BackupStatus.newBuilder();
                ((PBBackup.BackupStatus.Builder) builder).setBackupId(backupId);
                ((PBBackup.BackupStatus.Builder) builder).setState(PBBackup.BackupStatus.BackupState.FAILED);
                // The error is built with just its numeric code, 9, set through setCodeValue, and
                // it is attached before the status itself is built.
                GeneratedMessageLite.Builder errorBuilder = PBCommon.Error.newBuilder();
                ((PBCommon.Error.Builder) errorBuilder).setCodeValue(9);
                ((PBBackup.BackupStatus.Builder) builder).setError((PBCommon.Error) errorBuilder.build());
                controller.sendMessage(recipientId, 19,
                        ((PBBackup.BackupStatus) builder.build()).toByteArray(), SDGController.CONNECTION_TYPE.ANY);
                break;
        }

    }


}
