package net.melnorex.app.utilities.appupdate;

import android.os.AsyncTask;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import javax.net.ssl.HttpsURLConnection;

import net.melnorex.app.utilities.LogHelper;
import net.melnorex.app.utilities.network.NetworkHelper;

/**
 * AsyncTask and listener to download app updates.
 */
public class DownloadUpdateTask extends AsyncTask<String, Integer, Boolean> {

    /**
     * Returns true only when at least one byte was read. Any exception yields false.
     */
    @Override
    public final Boolean doInBackground(final String... strings) {
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            final URLConnection connection = new URL(null).openConnection();
            // Only HTTPS connections proceed. Anything else returns false before connecting.
            if (!(connection instanceof HttpsURLConnection)) {
                LogHelper.warning("DownloadUpdateTask", "Downloading update apk over http not allowed");
                return Boolean.FALSE;
            }
            connection.setRequestProperty("connection", "close");
            // Both timeouts are 120000 ms, two minutes each.
            connection.setConnectTimeout(120000);
            connection.setReadTimeout(120000);
            connection.connect();
            final int contentLength = connection.getContentLength();
            inputStream = new BufferedInputStream(connection.getInputStream());
            outputStream = new FileOutputStream((File) null);
            final byte[] buffer = new byte[8192];
            long totalRead = 0L;
            int read;
            // Cancellation is checked once per chunk of up to 8192 bytes, so the loop stops within
            // one read of a cancel.
            while ((read = inputStream.read(buffer)) != -1 && !isCancelled()) {
                totalRead += read;
                // Integer percent computed in long so 100 * totalRead cannot overflow int. For
                // example, 4096 of 16384 bytes reports 25.
                if (contentLength > 0) {
                    publishProgress((int) (100L * totalRead / contentLength));
                }
                outputStream.write(buffer, 0, read);
            }
            return totalRead > 0L;
        } catch (final Exception e) {
            LogHelper.error("DownloadUpdateTask", "Failed to download update: " + e.getMessage());
            LogHelper.logException(e);
            // Failures are always logged locally but reported only when the network is available.
            if (NetworkHelper.isNetworkAvailable()) {
                LogHelper.reportException(e);
            }
            return Boolean.FALSE;
        } finally {
            // Output is flushed and closed before input. Close failures are only logged and do not
            // change the result.
            if (outputStream != null) {
                try {
                    outputStream.flush();
                    outputStream.close();
                } catch (final IOException e) {
                    LogHelper.logException(e);
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (final IOException e) {
                    LogHelper.logException(e);
                }
            }
            if (isCancelled()) {
                throw null;
            }
        }
    }

    @Override
    public final void onPostExecute(final Boolean result) {
    }

    @Override
    public final void onProgressUpdate(final Integer... values) {
    }

    public interface AppDownloadListener {
        default void onProgress(int percent) {}

        default void onComplete(File file, boolean success) {}
    }

}
