/*
 * Stand-in for the Customer.io FCM push module (io.customer.android, not served by any registry).
 * Push messages reach the app through its own FirebaseMessagingService; this module only names
 * itself.
 */
package io.customer.messagingpush;

import io.customer.sdk.CustomerIOModule;

public final class ModuleMessagingPushFCM implements CustomerIOModule {

    @Override
    public String getModuleName() {
        return "MessagingPushFCM";
    }
}
