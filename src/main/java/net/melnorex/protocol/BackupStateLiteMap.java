/*
 * Maps a wire number to its BackupState constant through forNumber.
 */
package net.melnorex.protocol;

import com.google.protobuf.Internal;

class BackupStateLiteMap implements Internal.EnumLiteMap<PBBackup.BackupStatus.BackupState> {
    BackupStateLiteMap() {
    }

    @Override
    public final PBBackup.BackupStatus.BackupState findValueByNumber(int i) {
        // Numbers outside 0 to 9 yield null, not UNRECOGNIZED.
        return PBBackup.BackupStatus.BackupState.forNumber(i);
    }
}
