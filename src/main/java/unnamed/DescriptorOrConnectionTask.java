/*
 * Function0 with two unrelated jobs, picked by which constructor built it. The enum form builds an
 * array of serial descriptors, one per entry. Each is named by joining the serial name, a dot and
 * the matching string from the EnumDescriptor's e array, and each uses StructureKind.OBJECT with
 * no child descriptors. The HTTP/2 form passes a stream id and error code to m on the connection's
 * H field and returns Unit.
 */
package unnamed;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.descriptors.StructureKind;
import kotlinx.serialization.internal.EnumDescriptor;

import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Http2Connection;
import okhttp3.internal.http2.Settings;

public final class DescriptorOrConnectionTask implements Function0 {
    public final byte kind;
    public final Object first;
    public final int number;
    public final Object second;

    /**
     * Count must not exceed the length of enumDescriptor.e, or invoke throws
     * ArrayIndexOutOfBoundsException. A count of 0 yields an empty array, and a negative count
     * throws NegativeArraySizeException.
     */
    public DescriptorOrConnectionTask(int count, String serialName, EnumDescriptor enumDescriptor) {
        this.kind = (byte) 0;
        this.number = count;
        this.first = serialName;
        this.second = enumDescriptor;
    }

    public DescriptorOrConnectionTask(Http2Connection http2Connection, int streamId, ErrorCode errorCode) {
        this.kind = (byte) 1;
        this.first = http2Connection;
        this.number = streamId;
        this.second = errorCode;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        Object second = this.second;
        int number = this.number;
        Object first = this.first;
        switch (kind) {
            case 0:
                String serialName = (String) first;
                EnumDescriptor enumDescriptor = (EnumDescriptor) second;
                SerialDescriptor[] serialDescriptors = new SerialDescriptor[number];
                for (int index = 0; index < number; index++) {
                    // For serial name "Color" with entries "RED" and "BLUE" and count 2, the names
                    // come out as "Color.RED" and "Color.BLUE".
                    serialDescriptors[index] = SerialDescriptorsKt.d(serialName + '.' + enumDescriptor.e[index], StructureKind.OBJECT.INSTANCE, new SerialDescriptor[0]);
                }
                return serialDescriptors;
            default:
                Http2Connection http2Connection = (Http2Connection) first;
                ErrorCode errorCode = (ErrorCode) second;
                Settings settings = Http2Connection.K;
                try {
                    http2Connection.H.m(number, errorCode);
                } catch (IOException e) {
                    ErrorCode protocolError = ErrorCode.PROTOCOL_ERROR;
                    http2Connection.e(protocolError, protocolError, e);
                }
                return Unit.INSTANCE;
        }
    }
}
