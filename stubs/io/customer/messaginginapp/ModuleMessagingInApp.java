/*
 * Stand-in for the Customer.io in-app messaging module (io.customer.android, not served by any
 * registry). In-app messages come from Customer.io's servers, which are not reachable here, so
 * the module only names itself and the site it would show messages for.
 */
package io.customer.messaginginapp;

import io.customer.sdk.CustomerIOModule;

public final class ModuleMessagingInApp implements CustomerIOModule {
    public final String siteId;

    public ModuleMessagingInApp(String siteId) {
        this.siteId = siteId;
    }

    @Override
    public String getModuleName() {
        return "MessagingInApp";
    }
}
