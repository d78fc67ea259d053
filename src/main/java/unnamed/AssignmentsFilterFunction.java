package unnamed;

import com.dornetia.sdk.config.Assignments;
import com.dornetia.sdk.paywall.request.PaywallRequestManager;

import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function1;

/**
 * Kotlin function that binds a key set to one of two helpers. Kind 0 expects a whole Map and any
 * other kind a single Map.Entry; the wrong shape throws ClassCastException.
 */
public final class AssignmentsFilterFunction implements Function1 {
    /**
     * The type of the operation.
     */
    public final byte kind;
    /**
     * The set of keys.
     */
    public final Set keys;

    /**
     * Instantiates a new {@link AssignmentsFilterFunction}.
     *
     * @param keys The set of keys.
     * @param kind The type of the operation.
     */
    public AssignmentsFilterFunction(Set keys, final byte kind) {
        this.kind = kind;
        this.keys = keys;
    }

    @Override
    public final Object invoke(Object object) {
        byte type = this.kind;
        Set keys = this.keys;

        switch (type) {
            case 0:
                return Assignments.a(keys, (Map) object);
            default:
                return PaywallRequestManager.a(keys, (Map.Entry) object);
        }
    }
}
