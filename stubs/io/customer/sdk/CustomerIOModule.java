/*
 * Stand-in for the Customer.io SDK's module type (io.customer.android, not served by any
 * registry): a feature added to the SDK through CustomerIOBuilder.
 */
package io.customer.sdk;

public interface CustomerIOModule {
    String getModuleName();
}
