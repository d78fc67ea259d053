/*
 * Empty implementation of UpdateAvailableCallback, adding no members or behavior.
 */
package net.melnorex.app.utilities.appupdate;

class UpdateHelperCallbackStub implements UpdateHelper.UpdateAvailableCallback {
}
