package net.melnorex.app.utilities.appupdate;

/**
 * Implements the empty UpdateAvailableCallback, so it needs no methods.
 */
class UpdateHelper$1 implements UpdateHelper.UpdateAvailableCallback {}
