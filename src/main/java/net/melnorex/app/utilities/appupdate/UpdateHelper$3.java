package net.melnorex.app.utilities.appupdate;

/**
 * Implementation of a {@link net.melnorex.app.utilities.appupdate.DownloadUpdateTask.AppDownloadListener}.
 */
class UpdateHelper$3 implements DownloadUpdateTask.AppDownloadListener {



}
