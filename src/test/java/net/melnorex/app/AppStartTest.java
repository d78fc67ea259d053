package net.melnorex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import net.melnorex.serverstub.ApiServerStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app the way Android does: Robolectric creates MainApplication from the manifest, the
 * launcher intent opens ASessionRestore, and every activity an activity starts is started in turn
 * until none starts another. The screen that is left is printed and saved as a PNG under target/.
 * Start command: mvn -q test -Dtest=AppStartTest
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    /** How long the main looper runs between two steps; longer than Block Store's 4 s timeout. */
    private static final Duration SETTLE_TIME = Duration.ofSeconds(5);
    /** Enough steps for the longest start route (restart, session restore, reroute). */
    private static final int MAX_STEPS = 10;

    private ApiServerStandIn server;
    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();

    @Before
    public void startStandIns() throws IOException {
        // The app's API strings point at this server's default port.
        server = ApiServerStandIn.onDefaultPort();
    }

    /**
     * One process, two launches: a fresh install lands on the welcome screen; once the server
     * issues a stop alert, the next launch lands on ABlockAppUsage. (The app's singletons live as
     * long as the process, so both launches share one test.)
     */
    @Test
    public void startLandsOnWelcomeAndStopAlertBlocks() throws Exception {
        assertEquals("AWelcome", startApp().getClass().getSimpleName());

        server.setAlert("stop", "Stop", "This app may not be used.");
        leaveApp();
        assertEquals("ABlockAppUsage", startApp().getClass().getSimpleName());
    }

    /** Sends the launcher intent and follows the started activities until the screen settles. */
    private Activity startApp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull("no launcher activity in the manifest", intent);
        Activity activity = null;
        // An intent for another app (no component of this one) leaves the app's screen shown.
        for (int step = 0; step < MAX_STEPS && intent != null && intent.getComponent() != null; step++) {
            // ProcessPhoenix's activity ends the process; the new process starts the intents it
            // carries, so those are started here instead.
            if (intent.getComponent().getClassName().startsWith("com.jakewharton.processphoenix.")) {
                ArrayList<Intent> restart = intent.getParcelableArrayListExtra("phoenix_restart_intents");
                intent = restart.get(restart.size() - 1);
            }
            activity = start(intent);
            settle();
            intent = nextScreen(activity);
        }
        printScreen(activity);
        saveScreenshot(activity);
        return activity;
    }

    /**
     * The latest screen started, unless a ProcessPhoenix restart was started too: the restart ends
     * the process whatever else was started (the config fetch can restart before or after the route).
     */
    private static Intent nextScreen(Activity activity) {
        Intent next = null;
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (next == null || started.getComponent() != null
                    && started.getComponent().getClassName().startsWith("com.jakewharton.processphoenix.")) {
                next = started;
            }
        }
        return next;
    }

    @SuppressWarnings("unchecked")
    private Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /** The user leaves the app: every screen started so far is stopped and destroyed. */
    private void leaveApp() {
        for (ActivityController<? extends Activity> controller : controllers) {
            controller.pause().stop().destroy();
        }
        controllers.clear();
    }

    /** Lets the app's background threads (the config fetch) end, then runs the main looper on. */
    private static void settle() throws InterruptedException {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if ("MelnorexConfigApi".equals(thread.getName())) {
                thread.join(60000);
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(SETTLE_TIME);
    }

    private static void printScreen(Activity activity) {
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        System.out.println("Screen shown: " + activity.getClass().getName());
        for (String text : texts) {
            System.out.println("  " + text);
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    private static void saveScreenshot(Activity activity) throws IOException {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target", "app-start-" + activity.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }
}
