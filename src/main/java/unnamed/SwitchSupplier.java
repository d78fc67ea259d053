/*
 * Zero-argument function that returns the result of one of two static calls selected by the flag:
 * flag 0 calls WebviewChecker.a, and any other flag calls CELUnaryOp.Minus.b.
 */
package unnamed;

import com.dornetia.sdk.paywall.presentation.rule_logic.cel.models.ast.CELUnaryOp;
import com.dornetia.sdk.paywall.view.webview.WebviewChecker;

import kotlin.jvm.functions.Function0;

public final class SwitchSupplier implements Function0 {
    private final byte $flag;

    public SwitchSupplier(byte flag) {
        this.$flag = flag;
    }

    /**
     * No state besides the flag is kept, so each invoke makes a fresh call.
     */
    @Override
    public final Object invoke() {
        switch (this.$flag) {
            case 0:
                return WebviewChecker.a();
            default:
                return CELUnaryOp.Minus.b();
        }
    }
}
