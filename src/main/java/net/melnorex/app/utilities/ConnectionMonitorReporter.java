/*
 * Interface that declares no methods, so implementing it adds no behaviour.
 */
package net.melnorex.app.utilities;

public interface ConnectionMonitorReporter {
}
