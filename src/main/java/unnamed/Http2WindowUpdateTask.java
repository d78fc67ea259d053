/*
 * Deferred job that hands one stream id and a long increment to the connection's H.o call. An
 * IOException from that call is turned into a call to the connection's e method with
 * PROTOCOL_ERROR. The job returns Unit, so it fits wherever a Kotlin Function0 is expected.
 */
package unnamed;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Http2Connection;
import okhttp3.internal.http2.Settings;

public final class Http2WindowUpdateTask implements Function0 {
    public final Http2Connection connection;
    public final int streamId;
    public final long increment;

    public Http2WindowUpdateTask(Http2Connection http2Connection, int streamId, long increment) {
        this.connection = http2Connection;
        this.streamId = streamId;
        this.increment = increment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Http2Connection http2Connection = this.connection;
        int streamId = this.streamId;
        long increment = this.increment;
        Settings settings = Http2Connection.K;
        try {
            http2Connection.H.o(streamId, increment);
        } catch (IOException e) {
            http2Connection.e(ErrorCode.PROTOCOL_ERROR, ErrorCode.PROTOCOL_ERROR, e);
        }
        return Unit.INSTANCE;
    }
}
