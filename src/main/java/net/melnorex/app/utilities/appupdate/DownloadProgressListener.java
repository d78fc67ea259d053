/*
 * Shows the download progress of an update APK in a dialog and, once the download finishes, checks
 * the file and launches the system package installer. onProgress writes the percentage to the bar
 * and the label. onComplete dismisses the dialog first and then runs its checks in order: a dex
 * file check, a package name match against this app, and a version code floor. Each failed check
 * ends with a log entry instead of an install.
 */
package net.melnorex.app.utilities.appupdate;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

import net.melnorex.app.MainApplication;
import net.melnorex.app.utilities.LogHelper;

/**
 * Event listener that handles download events supposed to be presented in the UI
 */
class DownloadProgressListener implements DownloadUpdateTask.AppDownloadListener {
    public final Activity activity;
    public final ProgressBar progressBar;
    public final AlertDialog dialog;
    public final TextView progressText;

    public DownloadProgressListener(
        ProgressBar progressBar,
        TextView progressText,
        AlertDialog dialog,
        Activity activity) {

        this.progressBar = progressBar;
        this.progressText = progressText;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onProgress(int percent) {
        progressBar.setProgress(percent);
        // The number is formatted in the default locale; a percent of 57 shows as "57%", because
        // the doubled sign produces a literal percent sign.
        String progressTextString = String.format(Locale.getDefault(), "%d%%", percent);
        progressText.setText(progressTextString);
    }

    @Override
    public final void onComplete(File file, boolean success) {
        // The dialog is dismissed before any outcome, so it closes on success, on failure and for
        // every rejected file.
        dialog.dismiss();

        if (success) {
            // get the current package name and the package info of the downloaded APK
            String currentPackageName = MainApplication.appContext.getPackageName();
            PackageManager pm = MainApplication.appContext.getPackageManager();
            // Reads the archive's manifest without flags. This returns null when the file cannot
            // be parsed, and the null check below handles that case.
            PackageInfo mInfo = pm.getPackageArchiveInfo(file.getPath(), 0);

            try {
                // A file detected as dex is reported as a SecurityException and is never
                // installed. If the check itself throws IOException, the stack trace is printed
                // and installation is also skipped.
                if (UpdateHelper.isDexFile(file)) {
                    LogHelper.logWarning("UpdateHelper", "File is a dex file");
                    LogHelper.recordException(new SecurityException("Trying to install dex file. Indicates use of CVE-2017-13156"));
                    return;
                }
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }

            // The archive's package name must equal this app's exactly; a mismatch is only logged.
            if (mInfo != null && currentPackageName != null) {
                if (!currentPackageName.equals(mInfo.packageName)) {
                    LogHelper.logWarning("UpdateHelper", "Package names are not identical");
                } else if (27990 < mInfo.versionCode) {
                    // verify that the installed version code is lower than that of the to-be-installed APK file
                    // fires install intent with the specified APK file
                    LogHelper.logInfo("APK File valid");
                    // This is reached only when the archive's versionCode exceeds 27990: 27991
                    // installs, while 27990 or lower falls to the warning branch.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // use a FileProvider on Android N and above to get a content URI to provide for opening the update file
                        Intent installIntent = new Intent(Intent.ACTION_VIEW);
                        // The authority is the app's package name plus ".provider", which must
                        // match a FileProvider declared for the app. The installer reads the
                        // content URI through the granted read permission flag.
                        Uri fileUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
                        installIntent.setDataAndType(
                            fileUri,
                            "application/vnd.android.package-archive"
                        );
                        installIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(installIntent);
                    } else {
                        // use a simple file URI on older Android versions
                        Intent installIntent = new Intent(Intent.ACTION_VIEW);
                        // Below Android N a plain file URI is passed directly. From N up a file
                        // URI shared in an intent raises FileUriExposedException, which is why the
                        // content URI branch exists.
                        installIntent.setDataAndType(
                            Uri.fromFile(file),
                            "application/vnd.android.package-archive"
                        );
                        installIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(installIntent);
                    }
                } else {
                    LogHelper.logWarning("UpdateHelper", "Version code of new APK is equal to or less then the current melnorex app");
                }
            } else {
                LogHelper.logWarning("UpdateHelper", "Package info or packageName was null");
            }
        } else {
            // error while downloading
            Log.e("UpdateHelper", "Failed to download");
        }
    }
}
