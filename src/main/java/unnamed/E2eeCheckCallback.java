/*
 * Kotlin function callback that stores the held session bytes once an E2EE availability check
 * finishes, passing the reported flag on success and, on error, logging the exception and storing
 * with false.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.melnorex.app.utilities.BlockStoreHelper;

/**
 * Callback implementation for E2EE availability check.
 *
 * type 0 = success callback
 * otherwise error callback
 */
public final class E2eeCheckCallback implements Function1 {
	public final byte mode;
	public final byte[] data;

	public E2eeCheckCallback(byte mode, byte[] data) {
		this.mode = mode;
		this.data = data;
	}

	@Override
	public final Object invoke(Object value) {
		Unit unit = Unit.INSTANCE;
		switch (this.mode) {
			case 0: {
				Boolean available = (Boolean)value;
				BlockStoreHelper.storeSessionBytes(this.data, available);
				return unit;
			}
			default: {
				// The value is cast to Exception, so this branch expects the error callback's
				// argument, and any other type throws ClassCastException.
				Exception exception = (Exception)value;
				BlockStoreHelper.logError("Failed to check E2EE availability", exception);
				// A failed check still stores the bytes, marked as unavailable, rather than
				// dropping them.
				BlockStoreHelper.storeSessionBytes(this.data, false);
				return unit;
			}
		}
	}
}
