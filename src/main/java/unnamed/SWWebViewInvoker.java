/*
 * Wraps one of two static SWWebView calls on a given view as a Kotlin Function0. Mode 0 returns
 * the result of SWWebView.i, and any other mode returns that of SWWebView.a.
 */
package unnamed;

import com.dornetia.sdk.paywall.view.webview.SWWebView;

import kotlin.jvm.functions.Function0;

public final class SWWebViewInvoker implements Function0 {
    public final byte mode;
    public final SWWebView view;

    public SWWebViewInvoker(SWWebView sWWebView, byte mode) {
        this.mode = mode;
        this.view = sWWebView;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return SWWebView.i(this.view);
            default:
                return SWWebView.a(this.view);
        }
    }
}
