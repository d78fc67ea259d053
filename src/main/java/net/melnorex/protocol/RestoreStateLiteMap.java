/*
 * Maps a wire number to its RestoreState constant through forNumber.
 */
package net.melnorex.protocol;

import com.google.protobuf.Internal;

class RestoreStateLiteMap implements Internal.EnumLiteMap<PBBackup.RestoreStatus.RestoreState> {
    RestoreStateLiteMap() {
    }

    @Override
    public final PBBackup.RestoreStatus.RestoreState findValueByNumber(int i) {
        // Numbers outside 0 to 6, including -1, yield null rather than UNRECOGNIZED.
        return PBBackup.RestoreStatus.RestoreState.forNumber(i);
    }
}
