/*
 * WebView ValueCallback that receives a String result and routes it by caseId: 0 passes it with
 * the stored EngineWebView to that view's setup handler, and any other id passes it with the
 * stored Function1 to SWWebView.b. The stored target must have the type its case casts to.
 */
package unnamed;

import android.webkit.ValueCallback;

import com.dornetia.sdk.paywall.view.webview.SWWebView;

import io.customer.messaginginapp.gist.presentation.engine.EngineWebView;
import io.customer.messaginginapp.gist.presentation.engine.EngineWebView$setup$1$2;

import kotlin.jvm.functions.Function1;

public final class WebViewValueCallback implements ValueCallback {
    public final byte caseId;
    public final Object target;

    public WebViewValueCallback(byte b, Object obj) {
        this.caseId = b;
        this.target = obj;
    }

    @Override // android.webkit.ValueCallback
    public final void onReceiveValue(Object obj) {
        if (this.caseId == 0) {
            EngineWebView$setup$1$2.a((EngineWebView) this.target, (String) obj);
        } else {
            SWWebView.b((String) obj, (Function1) this.target);
        }
    }
}
