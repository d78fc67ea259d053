/*
 * Maps wire numbers to ErrorCode through forNumber. The numbers 0 to 12 resolve to a constant, and
 * any other number, including -1, gives null.
 */
package net.melnorex.protocol;

import com.google.protobuf.Internal;

class PBCommon$Error$ErrorCode$1 implements Internal.EnumLiteMap<PBCommon.Error.ErrorCode> {
    @Override
    public final PBCommon.Error.ErrorCode findValueByNumber(int i) {
        return PBCommon.Error.ErrorCode.forNumber(i);
    }
}
