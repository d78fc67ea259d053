/*
 * Stand-in for the Customer.io SDK's builder (io.customer.android, not served by any registry):
 * takes the API key and the modules, and makes the CustomerIO instance that instance() returns.
 */
package io.customer.sdk;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

public final class CustomerIOBuilder {
    private final Application application;
    private final String cdpApiKey;
    private final List<CustomerIOModule> modules = new ArrayList<>();

    public CustomerIOBuilder(Application application, String cdpApiKey) {
        this.application = application;
        this.cdpApiKey = cdpApiKey;
    }

    public CustomerIOBuilder addCustomerIOModule(CustomerIOModule module) {
        for (CustomerIOModule added : modules) {
            if (added.getModuleName().equals(module.getModuleName())) {
                throw new IllegalArgumentException("Module added twice: " + module.getModuleName());
            }
        }
        modules.add(module);
        return this;
    }

    public CustomerIO build() {
        if (application == null || cdpApiKey == null || cdpApiKey.isEmpty()) {
            throw new IllegalStateException("CustomerIO needs an application and an API key");
        }
        CustomerIO customerIO = new CustomerIO(cdpApiKey, modules);
        CustomerIO.setInstance(customerIO);
        return customerIO;
    }
}
