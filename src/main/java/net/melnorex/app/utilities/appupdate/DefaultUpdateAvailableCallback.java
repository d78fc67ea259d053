/*
 * Implements UpdateHelper.UpdateAvailableCallback without declaring any members of its own.
 */
package net.melnorex.app.utilities.appupdate;

class DefaultUpdateAvailableCallback implements UpdateHelper.UpdateAvailableCallback {
}
