/*
 * Receives a failure from loading a Lottie composition and chooses what to do based on the
 * exception type.
 */
package unnamed;

import android.graphics.Matrix;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.utils.Logger;
import com.airbnb.lottie.utils.Utils;

import java.io.InterruptedIOException;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.nio.channels.ClosedChannelException;

import javax.net.ssl.SSLException;

public final class LottieErrorListener implements LottieListener {
    @Override
    public final void onResult(Object obj) {
        Throwable throwable = (Throwable) obj;
        LottieErrorListener lottieErrorListener = LottieAnimationView.y;
        Matrix matrix = Utils.a;
        // Socket, closed-channel, interrupted-I/O, protocol, SSL, unknown-host and unknown-service
        // exceptions, including their subclasses, are only logged as load failures. Any other
        // throwable goes to MultiModeHandler.throwIllegalStateWithCause with a parse-failure
        // message.
        if (!(throwable instanceof SocketException) && !(throwable instanceof ClosedChannelException) && !(throwable instanceof InterruptedIOException) && !(throwable instanceof ProtocolException)
                && !(throwable instanceof SSLException)
                && !(throwable instanceof UnknownHostException)
                && !(throwable instanceof UnknownServiceException)) {
            MultiModeHandler.throwIllegalStateWithCause("Unable to parse composition", throwable);
            return;
        }
        // Reached only for the listed exception types; the method returns normally after logging.
        Logger.c("Unable to load composition.", throwable);
    }
}
