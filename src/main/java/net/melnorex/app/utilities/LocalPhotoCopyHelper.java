/*
 * Copies the content a Uri points to into a caller-named file inside the app cache's imageCopyDir
 * folder and returns the file's absolute path. copyToCache opens the stream through the
 * ContentResolver and hands it to writeStreamToFile. That method finds the folder through
 * getCopyDirectory and does the copy. Any exception along the way is logged and turns into a null
 * result, and copyToCache closes the stream on every path.
 */
package net.melnorex.app.utilities;

import android.content.ContextWrapper;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import net.melnorex.app.MainApplication;

public class LocalPhotoCopyHelper {
    public static String copyToCache(Uri uri, String fileName) {
        InputStream openInputStream = null;
        try {
            openInputStream = MainApplication.context.getContentResolver().openInputStream(uri);
            // A null stream from openInputStream is passed on as it is; writeStreamToFile then
            // logs the failure and returns null.
            String writeStreamToFile = writeStreamToFile(fileName, openInputStream);
            if (openInputStream != null) {
                try {
                    openInputStream.close();
                } catch (IOException e) {
                    LogHelper.logStackTrace(e);
                }
            }
            return writeStreamToFile;
        } catch (Exception e2) {
            LogHelper.recordException(e2);
            if (openInputStream != null) {
                try {
                    openInputStream.close();
                } catch (IOException e3) {
                    LogHelper.logStackTrace(e3);
                }
            }
            return null;
        } catch (Throwable th) {
            if (openInputStream != null) {
                try {
                    openInputStream.close();
                } catch (IOException e4) {
                    LogHelper.logStackTrace(e4);
                }
            }
            throw th;
        }
    }

    /**
     * Copies in 4096-byte chunks and replaces any existing file of the same name. Copy errors, and
     * a null stream, are logged, not thrown, and null is returned instead of the path.
     */
    public static String writeStreamToFile(String fileName, InputStream inputStream) {
        File file = new File(getCopyDirectory(), fileName);
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            byte[] buffer = new byte[4096];
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                fileOutputStream.write(buffer, 0, read);
            }
            fileOutputStream.flush();
        } catch (Exception e) {
            LogHelper.recordException(e);
            return null;
        } finally {
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException e2) {
                LogHelper.recordException(e2);
            }
        }
        // Reached only when the whole stream was copied and flushed.
        return file.getAbsolutePath();
    }

    public static File getCopyDirectory() {
        // A subfolder of the app cache; mkdir's result is not checked, so if creation fails, the
        // FileOutputStream in writeStreamToFile fails and the copy returns null.
        File file = new File(new ContextWrapper(MainApplication.context).getCacheDir(), "imageCopyDir");
        if (!file.exists()) {
            file.mkdir();
        }
        return file;
    }
}
