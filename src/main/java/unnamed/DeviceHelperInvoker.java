/*
 * Wraps a DeviceHelper as a Kotlin Function0 so one of its values can be read on demand: invoke
 * calls the static DeviceHelper method chosen by the variant byte on every call and stores nothing
 * between calls.
 */
package unnamed;

import com.dornetia.sdk.network.device.DeviceHelper;

import kotlin.jvm.functions.Function0;

public final class DeviceHelperInvoker implements Function0 {
    // Selects which DeviceHelper value is produced.
    public final byte variant;
    public final DeviceHelper helper;

    public DeviceHelperInvoker(DeviceHelper deviceHelper, byte variant) {
        this.variant = variant;
        this.helper = deviceHelper;
    }

    @Override
    public final Object invoke() {
        // Values 0 to 7 each map to their own method; any other value, including negative bytes,
        // falls to j.
        switch (this.variant) {
            case 0:
                return DeviceHelper.m(this.helper);
            case 1:
                return DeviceHelper.f(this.helper);
            case 2:
                return DeviceHelper.b(this.helper);
            case 3:
                return DeviceHelper.c(this.helper);
            case 4:
                return DeviceHelper.h(this.helper);
            case 5:
                return DeviceHelper.k(this.helper);
            case 6:
                return DeviceHelper.e(this.helper);
            case 7:
                return DeviceHelper.g(this.helper);
            default:
                return DeviceHelper.j(this.helper);
        }
    }
}
