/*
 * Anything that can report its outcome as a Status through L().
 */
package com.google.android.gms.common.api;

public interface Result {
    Status L();
}
