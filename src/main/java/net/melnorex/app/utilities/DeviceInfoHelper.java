/*
 * Class with no members, so it adds no behaviour.
 */
package net.melnorex.app.utilities;

public class DeviceInfoHelper {
}
