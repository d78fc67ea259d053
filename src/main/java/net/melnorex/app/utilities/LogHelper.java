/*
 * Routes the app's log output to two sinks: Crashlytics breadcrumbs through logWithLevel, which
 * the reporting switch gates, and logcat, which isLoggingEnabled gates for the info and debug
 * methods while logError always writes. isLoggingEnabled works out its answer once and keeps it in
 * loggingEnabled, from the developer-mode resource or the log.tag.melnorex system property.
 * Exceptions go to Crashlytics either as they are or, through recordRedactedException, with
 * path-like text in the message replaced first. The many short members at the end forward to these
 * few methods.
 */
package net.melnorex.app.utilities;

import android.content.Context;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.lang.reflect.Constructor;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.melnorex.app.MainApplication;
import net.melnorex.app.R;

public class LogHelper {
    /**
     * Matches either "//" plus the non-space run after it, or slash-joined segments of word
     * characters, dots and dashes; in "open failed: /data/user/0/app/cache/a.jpg: ENOENT" it
     * matches "/data/user/0/app/cache/a.jpg", and the colon ends the match.
     */
    public static final Pattern urlPattern = Pattern.compile("\\/\\/[\\S]+|\\/?(?:[\\w.-]+\\/)+[\\w.-]+", Pattern.CASE_INSENSITIVE);
    public static final FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
    /**
     * The cached answer of isLoggingEnabled; null means it is not yet known, and the shown methods
     * only set it inside that null check.
     */
    public static Boolean loggingEnabled = null;

    public static void logWarning(String name, String message) {
        // The warning goes only to Crashlytics; unlike logError, nothing is written to logcat.
        logWithLevel(Log.WARN, name, message);

        isLoggingEnabled();
    }

    public static void logError(String name, String message) {
        // A null message is dropped before either sink sees it.
        if (message == null) return;
        logWithLevel(Log.ERROR, name, message);

        // Written to logcat even when isLoggingEnabled is false, unlike the info and debug
        // methods.
        Log.e(name, message);
    }

    public static void logWithLevel(int logLevel, String name, String message) {
        // Nothing is recorded while the reporting switch is off.
        if (!FirebaseReporting.getInstance().enabled) return;

        StringBuilder builder = new StringBuilder();
        // The prefix follows logcat's style: Log.WARN with name "Sync" and message "retry" gives
        // "W/Sync: retry". DEBUG and any unlisted level give "D".
        builder.append(
                ((logLevel == Log.VERBOSE) ? "V" : (logLevel == Log.INFO) ? "I" : (logLevel == Log.WARN) ? "W" : (logLevel == Log.ERROR) ? "E" : (logLevel == Log.ASSERT) ? "A" : "D")
                + "/"
                + name
                + ": "
                + message
        );

        crashlytics.log(builder.toString());
    }

    public static boolean isLoggingEnabled() {
        if (loggingEnabled == null) {
            // Set to false before probing, so the logWarning call in the catch below, which itself
            // calls isLoggingEnabled, finds a non-null value and returns instead of recursing.
            loggingEnabled = false;

            // The developer-mode resource wins. Otherwise only a log.tag.melnorex value of "true"
            // (trimmed, any case) turns logging on.
            if (MainApplication.context.getResources().getBoolean(R.bool.is_developer_mode)) {
                loggingEnabled = true;
            } else {
                //Check whether adb log.tag.melnorex is set, read through reflection on android.os.SystemProperties
                Context context = MainApplication.context;
                String propVal = null;
                try {
                    Class<?> systemProperties = context.getClassLoader().loadClass("android.os.SystemProperties");
                    // SystemProperties.get is static, so the object passed to invoke is ignored.
                    String value = (String) systemProperties.getMethod("get", String.class).invoke(systemProperties, "log.tag.melnorex");
                    // An empty value leaves propVal null and logging off.
                    if (value == null || !value.isEmpty()) {
                        propVal = value;
                    }
                } catch (IllegalArgumentException e) {
                    // An IllegalArgumentException goes on to the caller; any other reflection
                    // failure is logged and recorded, and logging stays off.
                    throw e;
                } catch (Exception e) {
                    logWarning("SystemPropertiesHelper", "Could not get SystemProperties from Android through reflection");
                    recordException(e);
                }

                if (propVal != null) {
                    // A value such as "1" or "yes" matches neither branch and leaves the false
                    // default in place.
                    if (propVal.trim().equalsIgnoreCase("true")) {
                        loggingEnabled = true;
                    } else if (propVal.trim().equalsIgnoreCase("false")) {
                        loggingEnabled = false;
                    }
                }
            }
        }

        return loggingEnabled;
    }

    public static void logStackTrace(Exception e) {
        //Prevent the printing of the stack trace in production builds
        if (!isLoggingEnabled()) return;

        e.printStackTrace();
    }

    public static void recordException(Throwable e) {
        crashlytics.recordException(e);
    }

    public static void recordRedactedException(Exception e) {
        // When the message is null or holds nothing path-like, this original exception is recorded
        // unchanged.
        Throwable exception = e;

        //Redact local paths
        Matcher m = e.getMessage() == null ? null : urlPattern.matcher(e.getMessage());
        if (m != null && m.find()) {
            // replaceAll rewrites every match, not only the one find located.
            String redacted = m.replaceAll("[REDACTED_PATH]");

            try {
                // Rebuilding through the public String constructor keeps the exception's class in
                // the report, and copying the stack trace keeps the same frames.
                Constructor<? extends Throwable> constr = e.getClass().getConstructor(String.class);
                exception = constr.newInstance(redacted);
                exception.setStackTrace(e.getStackTrace());
            } catch (NoSuchMethodException es) {
                //No String constructor: record the class name with the redacted message
                redacted = e.getClass().getName() + '\n' + redacted;
                exception = new Exception(redacted);
                exception.setStackTrace(e.getStackTrace());
            } catch (Exception ee) {
                //Creating the exception failed: record the class name with the redacted message
                String redact = e.getClass().getName() + '\n' + redacted;
                exception = new Exception(redact);
                exception.setStackTrace(e.getStackTrace());
            }
        }

        crashlytics.recordException(exception);
    }

    // Names callers use for the members above. The no-argument ones stand where a debug line was
    // stripped from the release build, leaving only its isLoggingEnabled() check.

    public static boolean debug() { return isLoggingEnabled(); }
    /**
     * Each no-argument alias only evaluates isLoggingEnabled, so the first call to any of them
     * also settles the cached answer.
     */
    public static boolean log() { return isLoggingEnabled(); }
    public static boolean logDebug() { return isLoggingEnabled(); }
    public static boolean trace() { return isLoggingEnabled(); }
    public static boolean logVerbose() { return isLoggingEnabled(); }
    public static boolean flush() { return isLoggingEnabled(); }
    public static boolean logStackTrace() { return isLoggingEnabled(); }
    public static boolean logWarning() { return isLoggingEnabled(); }
    public static boolean getAbstractLogger() { return isLoggingEnabled(); }
    public static boolean clearUserInfo() { return isLoggingEnabled(); }
    public static boolean logNoFriends() { return isLoggingEnabled(); }
    public static boolean logNotificationOpened() { return isLoggingEnabled(); }

    /**
     * A debug line without a tag: written to logcat only while logging is enabled.
     */
    public static void debug(String message) {
        if (isLoggingEnabled()) Log.d("Melnorex", message);
    }

    /**
     * These one-argument aliases reach logcat under the fixed tag "Melnorex" and never reach
     * Crashlytics.
     */
    public static void log(String message) { debug(message); }
    public static void logDebug(String message) { debug(message); }
    public static void logDebugTrace(String message) { debug(message); }
    public static void logInfoTrace(String message) { debug(message); }
    public static void logMessage(String message) { debug(message); }

    public static void logInfo(String message) {
        if (isLoggingEnabled()) Log.i("Melnorex", message);
    }

    /**
     * The Crashlytics check and the logcat check are independent, so a message can reach one sink,
     * both or neither.
     */
    public static void logInfo(String name, String message) {
        logWithLevel(Log.INFO, name, message);
        if (isLoggingEnabled()) Log.i(name, message);
    }

    public static void log(String name, String message) {
        logWithLevel(Log.DEBUG, name, message);
        if (isLoggingEnabled()) Log.d(name, message);
    }

    public static void logWithTag(String name, String message) { log(name, message); }
    /**
     * The level-taking aliases reach Crashlytics only; nothing goes to logcat.
     */
    public static void log(int logLevel, String name, String message) { logWithLevel(logLevel, name, message); }
    public static void e(int logLevel, String name, String message) { logWithLevel(logLevel, name, message); }
    public static void logToCrashlytics(int logLevel, String name, String message) { logWithLevel(logLevel, name, message); }
    public static void warn(String name, String message) { logWarning(name, message); }
    public static void warning(String name, String message) { logWarning(name, message); }
    public static void error(String name, String message) { logError(name, message); }
    /**
     * The Throwable aliases record the exception without the path redaction.
     */
    public static void logError(Throwable e) { recordException(e); }
    public static void logException(Throwable e) { recordException(e); }
    public static void reportException(Throwable e) { recordException(e); }
    public static void d(Throwable e) { recordException(e); }
}
