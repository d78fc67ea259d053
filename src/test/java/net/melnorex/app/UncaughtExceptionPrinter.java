package net.melnorex.app;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Installed by surefire before the first test. Crashlytics hands an exception that ends a
 * background thread to the default handler it found, and without one it ends the process: under
 * Robolectric that would end the whole test run (Firebase Sessions' service binding fails here).
 * This handler prints the exception instead, so the test that caused it fails on its own checks.
 */
public class UncaughtExceptionPrinter extends RunListener {
    @Override
    public void testRunStarted(Description description) {
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            System.out.println("Uncaught in " + thread.getName() + ":");
            e.printStackTrace(System.out);
        });
    }
}
