/*
 * Wraps a write on an OkHttp HTTP/2 connection's writer H as a Kotlin function, passing the two
 * stored ints and true to its l method. An IOException from that write is not rethrown. Instead it
 * goes to the connection's e method, with PROTOCOL_ERROR for both error-code arguments. The
 * function returns Unit either way.
 */
package unnamed;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Http2Connection;

public final class Http2WindowUpdateTask2 implements Function0 {
    public final Http2Connection connection;
    public final int firstValue;
    public final int secondValue;

    public Http2WindowUpdateTask2(Http2Connection http2Connection, int i, int i2) {
        this.connection = http2Connection;
        this.firstValue = i;
        this.secondValue = i2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Http2Connection http2Connection = this.connection;
        int i = this.firstValue;
        int i2 = this.secondValue;
        try {
            http2Connection.H.l(i, i2, true);
        } catch (IOException e) {
            ErrorCode errorCode = ErrorCode.PROTOCOL_ERROR;
            http2Connection.e(errorCode, errorCode, e);
        }
        return Unit.INSTANCE;
    }
}
