/*
 * Applies one of two static IntentSanitizer helpers to each String it accepts. Id 0 selects the
 * first and any other id the second, and non-String input throws ClassCastException.
 */
package unnamed;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Consumer;

public final class IntentSanitizerConsumer implements Consumer {
    public final byte id;

    public IntentSanitizerConsumer(byte b) {
        this.id = b;
    }

    @Override // androidx.core.util.Consumer
    public final void accept(Object obj) {
        switch (this.id) {
            case 0:
                IntentSanitizer.a((String) obj);
                return;
            default:
                IntentSanitizer.b((String) obj);
                return;
        }
    }
}
