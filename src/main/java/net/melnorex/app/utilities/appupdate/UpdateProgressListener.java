/*
 * Reports APK download progress in a dialog and, once the download ends, checks the file before
 * asking the system to install it. The file is rejected if it is detected as a dex file, if its
 * package name differs from this app's, or if its version code is not above the running one. Only
 * a file passing all three checks reaches the install prompt, and each rejection returns without
 * showing anything.
 */
package net.melnorex.app.utilities.appupdate;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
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

class UpdateProgressListener implements DownloadUpdateTask.AppDownloadListener {

    public final ProgressBar progressBar;
    public final TextView percentText;
    public final AlertDialog dialog;
    public final Activity activity;

    public UpdateProgressListener(ProgressBar progressBar, TextView percentText, AlertDialog dialog, Activity activity) {
        this.progressBar = progressBar;
        this.percentText = percentText;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onProgress(int progress) {
        // Progress is shown as an integer percent: for example, 42 becomes "42%", since the
        // doubled percent sign in the format is a literal %.
        progressBar.setProgress(progress);
        percentText.setText(String.format(
                Locale.getDefault(),
                "%d%%",
                progress)
        );
    }

    @Override
    public void onComplete(File apk, boolean success) {
        // The dialog closes on every completion, successful or not, before any check runs.
        dialog.dismiss();
        if (success) {
            final String packageName = MainApplication.appContext.getPackageName();
            // Reads the manifest of the downloaded archive without installing it; a null result,
            // as when the file cannot be parsed, is treated below as a rejection.
            final PackageInfo packageInfo = MainApplication.appContext.getPackageManager().getPackageArchiveInfo(apk.getPath(), 0);

            try {

                if(UpdateHelper.isDexFile(apk)){
                    LogHelper.logWithTag("UpdateHelper", "File is a dex file");
                    LogHelper.reportException(new SecurityException("Trying to install dex file. Indicates use of CVE-2017-13156"));
                    return;
                }

            } catch (IOException e) {
                // A file that cannot be read for the dex check is treated as failing and is not
                // installed.
                e.printStackTrace();
                return;
            }


            if (packageInfo != null && packageName != null) {
                if (!packageName.equals(packageInfo.packageName)) {
                    LogHelper.logWithTag("UpdateHelper", "Package names are not identical");
                    return;
                }

                // 29320: version code of the running app
                if (29320 >= packageInfo.versionCode) {
                    LogHelper.logWithTag("UpdateHelper", "Version code of new APK is equal to or less then the current Examplo app");
                    return;
                }
            } else {
                LogHelper.logWithTag("UpdateHelper", "Package info or packageName was null");
                return;
            }

            LogHelper.logMessage("APK File valid");

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                Uri uri = FileProvider.getUriForFile(
                        activity,
                        activity.getPackageName() + ".provider",
                        apk
                );

                Intent promptInstallIntent = new Intent(Intent.ACTION_VIEW);
                promptInstallIntent.setDataAndType(uri, "application/vnd.android.package-archive");
                promptInstallIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);

                activity.startActivity(promptInstallIntent);
            } else {
                Intent promptInstallIntent = new Intent(Intent.ACTION_VIEW);
                promptInstallIntent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
                promptInstallIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);

                activity.startActivity(promptInstallIntent);
            }
        } else {
            Log.e("UpdateHelper", "Failed to download");
        }
    }

}
