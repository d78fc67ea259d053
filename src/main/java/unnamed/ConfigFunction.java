/*
 * Single-argument function that forwards a stored payload and index, plus its argument, to one of
 * two static helpers. Type 0 treats the payload as an ArrayList and the argument as a List for
 * AmbiguousColumnResolver.a; any other type treats the payload as a Throwable and the argument as
 * a ConfigState.
 */
package unnamed;

import androidx.room.AmbiguousColumnResolver;

import com.dornetia.sdk.config.models.ConfigState;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ConfigFunction implements Function1 {
    public final byte type;

    /**
     * Its runtime class must match the chosen branch, or the cast in invoke throws
     * ClassCastException.
     */
    public final Serializable payload;

    public final int index;

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case (byte) 0:
                return AmbiguousColumnResolver.a((ArrayList) this.payload, this.index, (List) obj);
            default:
                return ConfigState.Updates.SetFailed.a((Throwable) this.payload, this.index, (ConfigState) obj);
        }
    }

    public ConfigFunction(Serializable serializable, int i, byte b) {
        this.type = b;
        this.payload = serializable;
        this.index = i;
    }
}
