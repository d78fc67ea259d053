/*
 * Adapts a two-argument Kotlin function to two static methods of SWWebView: invoke casts its
 * arguments to WebView and RenderProcessGoneDetail and passes them, with the stored SWWebView, to
 * h for kind 0 or l for any other kind, returning that result.
 */
package unnamed;

import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;

import com.dornetia.sdk.paywall.view.webview.SWWebView;

import kotlin.jvm.functions.Function2;

public final class WebViewRenderGoneHandler implements Function2 {
    public final byte kind;
    public final SWWebView webView;

    public WebViewRenderGoneHandler(SWWebView sWWebView, byte b) {
        this.kind = b;
        this.webView = sWWebView;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                SWWebView view = this.webView;
                return SWWebView.h(view, (WebView) obj, (RenderProcessGoneDetail) obj2);
            }
            default: {
                SWWebView view = this.webView;
                return SWWebView.l(view, (WebView) obj, (RenderProcessGoneDetail) obj2);
            }
        }
    }
}
