/*
 * Converts wire numbers to MediaMetaData.Type constants by delegating to Type.forNumber.
 */
package net.melnorex.protocol;

import com.google.protobuf.Internal;

class MediaMetaDataTypeMap implements Internal.EnumLiteMap<PBRemoteManage.MediaMetaData.Type> {
    MediaMetaDataTypeMap() {
    }

    @Override
    public final PBRemoteManage.MediaMetaData.Type findValueByNumber(int number) {
        // Numbers other than 0, 1 and 2 yield null.
        return PBRemoteManage.MediaMetaData.Type.forNumber(number);
    }
}
