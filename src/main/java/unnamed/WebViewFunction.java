/*
 * One-argument function tied to a single SWWebView that forwards its argument to a static
 * SWWebView helper chosen by the flag and returns that helper's result.
 */
package unnamed;

import android.webkit.WebView;

import com.dornetia.sdk.models.paywall.PaywallWebviewUrl;
import com.dornetia.sdk.paywall.view.webview.SWWebView;

import kotlin.jvm.functions.Function1;

public final class WebViewFunction implements Function1 {
    private final byte $flag;
    private final SWWebView webView;

    public WebViewFunction(SWWebView swWebView, byte flag) {
        this.$flag = flag;
        this.webView = swWebView;
    }

    @Override
    public final Object invoke(Object value) {
        byte flag = this.$flag;
        SWWebView swWebView = this.webView;
        // Flag 0 expects a PaywallWebviewUrl and calls g; any other flag expects a WebView and
        // calls f, and a mismatched argument throws ClassCastException.
        switch (flag) {
            case 0:
                return SWWebView.g(swWebView, (PaywallWebviewUrl) value);
            default:
                return SWWebView.f(swWebView, (WebView) value);
        }
    }
}
