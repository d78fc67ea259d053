/*
 * Function1 whose invoke casts its argument to EntitlementSelection and returns the result of a
 * static helper: TestModeModal$show$2 for mode 0, TestModeRestoreDrawer$show$2 for any other mode.
 * An argument of another type throws ClassCastException.
 */
package com.dornetia.sdk.store.testmode.ui;

import kotlin.jvm.functions.Function1;

public final class EntitlementSelectionHandler implements Function1 {
    public final byte mode;

    public EntitlementSelectionHandler(byte b) {
        this.mode = b;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                return TestModeModal$show$2.h((EntitlementSelection) obj);
            default:
                return TestModeRestoreDrawer$show$2.f((EntitlementSelection) obj);
        }
    }
}
