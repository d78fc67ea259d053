/*
 * Declares a single method, a(), that returns an array of Feature values.
 */
package com.google.android.gms.common.api;

import com.google.android.gms.common.Feature;

public interface OptionalModuleApi {
    Feature[] a();
}
