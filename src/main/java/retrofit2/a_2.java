/*
 * Wraps one call outcome as a Runnable so the callback receives it on whichever thread runs this,
 * and both branches report against the call object held in the wrapper's b field.
 */
package retrofit2;

import java.io.IOException;

// Delivers a call result to the callback: mode 0 passes a response, any other mode a failure.
public final class a_2 implements Runnable {
    public final byte a;
    public final DefaultCallAdapterFactory$ExecutorCallbackCall$1 b;
    public final Callback c;
    /**
     * Holds a Response for mode 0 and a Throwable otherwise; run casts it to match.
     */
    public final Object o;

    public a_2(DefaultCallAdapterFactory$ExecutorCallbackCall$1 call, Callback callback, Object value, byte mode) {
        this.a=mode;
        this.b=call;
        this.c=callback;
        this.o=value;
    }

    @Override // java.lang.Runnable
    public final void run() {
        byte mode=this.a;
        Object value=this.o;
        Callback callback=this.c;
        DefaultCallAdapterFactory$ExecutorCallbackCall$1 call=this.b;
        switch (mode) {
            case 0:
                Response response=(Response) value;
                DefaultCallAdapterFactory.ExecutorCallbackCall executorCallbackCall=call.b;
                // If r() returns true, the response is dropped and a Canceled failure is reported
                // instead.
                if (executorCallbackCall.b.r()) {
                    callback.onFailure(executorCallbackCall, new IOException("Canceled"));
                } else {
                    callback.onResponse(executorCallbackCall, response);
                }
                return;
            default:
                callback.onFailure(call.b, (Throwable) value);
                return;
        }
    }
}
