package net.melnorex.app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import io.realm.Realm;

import net.melnorex.app.data.FriendRepository;
import net.melnorex.app.data.model.Friend;
import net.melnorex.app.sdg.SDGController;
import net.melnorex.framestub.FrameStandIn;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.util.ReflectionHelpers;

/**
 * A new user's way through the app, for the job tests: the launcher intent, taps on what the screens
 * show (found by their text), and every screen the app starts in turn, as Android would run them.
 */
public class UserJourney {

    /** How long the main looper runs between two steps; longer than Block Store's 4 s timeout. */
    private static final Duration SETTLE_TIME = Duration.ofSeconds(5);
    /** Enough steps for the longest start route (restart, session restore, reroute). */
    private static final int MAX_STEPS = 10;

    /** The started screens, the shown one last. */
    public final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    /** The last intent the app sent to another app (a browser, the Play Store). */
    public static Intent outside;

    /** The screen the user sees. */
    public Activity current() {
        return screens.isEmpty() ? null : screens.get(screens.size() - 1).get();
    }

    /** From the launch, a new user who goes on as a guest with this name and skips the intro: the gallery. */
    public Activity guest(String name) throws Exception {
        launch();
        tap("Guest");
        tap("Continue as guest");
        type("Name", name);
        tap("Continue");
        tap("OK");
        return tap("Skip");
    }

    /**
     * Sends the launcher intent and follows the started screens until the app settles. The launch screen routes on
     * once a session kept in Block Store is refreshed on the API thread: its route is waited for.
     */
    public Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull("no launcher activity in the manifest", intent);
        Activity shown = follow(intent);
        if (shown != null && shown.getClass().getName().equals(intent.getComponent().getClassName())
                && await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null)) {
            settle();
            shown = follow(nextScreen());
        }
        return shown;
    }

    /** Starts the intent's screen and each screen that one starts, until none starts another. */
    public Activity follow(Intent intent) throws Exception {
        // An intent for another app (no component of this one) leaves the app's screen shown.
        for (int step = 0; step < MAX_STEPS && intent != null && intent.getComponent() != null; step++) {
            // ProcessPhoenix's activity ends the process; the new process starts the intents it carries.
            if (intent.getComponent().getClassName().startsWith("com.jakewharton.processphoenix.")) {
                ArrayList<Intent> restart = intent.getParcelableArrayListExtra("phoenix_restart_intents");
                intent = restart.get(restart.size() - 1);
                leave();
            } else if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                leave();
            }
            start(intent);
            settle();
            intent = nextScreen();
        }
        dropFinished();
        return current();
    }

    /** Touches the view as a finger does (see touch) and follows what the touch starts. */
    public Activity tap(View view) throws Exception {
        touch(view);
        settle();
        return follow(nextScreen());
    }

    /**
     * A finger's touch at the view's centre: the view is scrolled on screen as far as its scrolling parents let it,
     * then its window gets a down and an up there, so only what a finger reaches at that point answers, and the main
     * looper runs its due tasks (a view posts its click on the finger's up), not its clock: a note that shows for a
     * while (a snackbar) still shows. Fails when the view has no size or its nearest clickable parent is disabled.
     */
    public static void touch(View view) {
        View target = view;
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        assertTrue("disabled: " + target, !target.isClickable() || target.isEnabled());
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        idle();
        assertTrue("no size to touch: " + view, view.getWidth() > 0 && view.getHeight() > 0);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
        idle();
    }

    /**
     * Taps the shown view whose text (or content description) is the given text, in the top window first,
     * once it shows (an answer from another thread may still be on its way to the screen).
     */
    public Activity tap(String text) throws Exception {
        await(() -> {
            try {
                return find(text) != null;
            } catch (AssertionError notYet) {
                return false;
            }
        });
        return tap(find(text));
    }

    /** Types into the shown text field whose hint or label is the given text. */
    public void type(String hint, String text) {
        View field = find(hint);
        while (!(field instanceof EditText) && field instanceof ViewGroup) {
            field = ((ViewGroup) field).getChildAt(0);
        }
        ((EditText) field).setText(text);
        idle();
    }

    /** The shown view with this text, searched from the top window down; fails when none shows it. */
    public static View find(String text) {
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = find(roots.get(i), text);
            if (found != null) {
                return found;
            }
        }
        throw new AssertionError("no view shows \"" + text + "\"; shown: " + texts());
    }

    /** Whether the shown view with this text shows whole, not cut off by a view around it (a list too short for it). */
    public static boolean shownWhole(String text) {
        View view = find(text);
        android.graphics.Rect shown = new android.graphics.Rect();
        return view.getGlobalVisibleRect(shown) && shown.width() == view.getWidth() && shown.height() == view.getHeight();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && (text.contentEquals(((TextView) view).getText())
                || ((TextView) view).getHint() != null && text.contentEquals(((TextView) view).getHint()))
                || text.contentEquals(String.valueOf(view.getContentDescription()))) {
            return view;
        }
        if (view instanceof com.google.android.material.textfield.TextInputLayout
                && text.contentEquals(String.valueOf(((com.google.android.material.textfield.TextInputLayout) view).getHint()))) {
            return ((com.google.android.material.textfield.TextInputLayout) view).getEditText();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts the windows show, top window last. */
    public static List<String> texts() {
        List<String> texts = new ArrayList<>();
        for (View root : windows()) {
            collectTexts(root, texts);
        }
        return texts;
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

    /**
     * The root views of the shown windows (screens, dialogs, sheets, pop-ups), the top one last; a screen below
     * the top one, and its dialogs, are hidden by it.
     */
    private static List<View> windows() {
        List<View> roots = new ArrayList<>(ReflectionHelpers.<List<View>>getField(WindowManagerGlobal.getInstance(), "mViews"));
        roots.removeIf(root -> !root.isShown());
        if (roots.stream().anyMatch(root -> resumed(contextOf(root)))) {
            roots.removeIf(root -> activityOf(contextOf(root)) != null && !resumed(contextOf(root)));
        }
        return roots;
    }

    /** The context a window was made for: its activity, or a wrapper of it for a dialog. */
    private static Context contextOf(View root) {
        try {
            return ReflectionHelpers.<android.view.Window>getField(root, "mWindow").getContext();
        } catch (RuntimeException notADecor) {
            return root.getContext();
        }
    }

    private static boolean resumed(Context context) {
        return activityOf(context) instanceof androidx.lifecycle.LifecycleOwner && ((androidx.lifecycle.LifecycleOwner) activityOf(context))
                .getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED);
    }

    private static Activity activityOf(Context context) {
        while (!(context instanceof Activity) && context instanceof android.content.ContextWrapper) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /**
     * The user leaves the app as Android ends it: only the shown screen is paused and stopped (the ones below
     * already are), then every started screen is destroyed.
     */
    public void leave() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> screen = screens.get(i);
            if (!screen.get().isDestroyed()) {
                if (i == screens.size() - 1) {
                    screen.pause().stop();
                }
                screen.destroy();
            }
        }
        screens.clear();
    }

    /** The user switches to another app and back: the shown screen is paused and stopped, then started and resumed again. */
    public void awayAndBack() throws InterruptedException {
        ActivityController<? extends Activity> shown = screens.get(screens.size() - 1);
        shown.pause().stop();
        settle();
        shown.restart().resume().topActivityResumed(true);
        settle();
    }

    /** Back, as the system's back button gives it (onBackPressed, for an app not opted in to back callbacks), then the screen below if this one finished. */
    public Activity back() throws Exception {
        current().onBackPressed();
        settle();
        return follow(nextScreen());
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent) throws ClassNotFoundException {
        Activity shown = current();
        // As on Android, the shown screen is paused before the next one starts and stopped once that one shows.
        ActivityController<? extends Activity> below = shown != null && !shown.isFinishing() ? screens.get(screens.size() - 1).pause() : null;
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // A screen that finishes in onCreate is destroyed next, not started or resumed, as on Android.
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, intent).create();
        screens.add(screen.get().isFinishing() ? screen.destroy() : screen.start().postCreate(null).resume().visible().topActivityResumed(true));
        if (below != null) {
            below.stop();
        }
        dropFinished();
    }

    /** Destroys the screens that finished; the one below a finished top screen comes back. */
    private void dropFinished() {
        boolean topFinished = false;
        for (int i = screens.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> screen = screens.get(i);
            if (screen.get().isFinishing()) {
                topFinished |= i == screens.size() - 1;
                if (!screen.get().isDestroyed()) {
                    screen.pause().stop().destroy();
                }
                screens.remove(i);
            }
        }
        if (topFinished && !screens.isEmpty()) {
            screens.get(screens.size() - 1).restart().resume();
        }
    }

    /**
     * The first screen started since the last look, unless a ProcessPhoenix restart was started too: the
     * restart ends the process whatever else was started.
     */
    private static Intent nextScreen() {
        Intent next = null;
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (started.getComponent() == null) {
                outside = started;
            }
            if (next == null || started.getComponent() != null
                    && started.getComponent().getClassName().startsWith("com.jakewharton.processphoenix.")) {
                next = started;
            }
        }
        return next;
    }

    /** Lets the app's background threads (the config fetch) end, then runs the main looper on. */
    public static void settle() throws InterruptedException {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if ("MelnorexConfigApi".equals(thread.getName())) {
                thread.join(60000);
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(SETTLE_TIME);
    }

    /** Runs the main looper's due tasks. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits up to 20 s of real time, running the main looper, until the condition holds. */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /**
     * The test's own call behind the peer licence check: once the app has started its peer link, trusts
     * the licence a frame stand-in presents (the licence argument of its constructor).
     */
    public static void trust(String licence) throws InterruptedException {
        assertTrue(await(() -> SDGController.INSTANCE.client != null));
        SDGController.INSTANCE.client.trustedIssuers.add(licence);
    }

    /**
     * From a screen that offers "Add frame": pairs the frame stand-in by the code its screen shows, as the user
     * types it, and waits until the app has stored the frame. The test has trusted the frame's licence before.
     */
    public void addFrame(FrameStandIn frame) throws Exception {
        String code = frame.showPairingCode(60);
        tap("Add frame");
        type("Pairing code", code);
        tap("Connect");
        assertTrue("the frame was not stored", await(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                Friend stored = FriendRepository.getFriendByPeerId(realm, frame.peerId);
                return stored != null && stored.protocolVersion > 0;
            }
        }));
        settle();
    }

    /** Saves what the top window shows as target/<name>.png (needs @GraphicsMode(NATIVE) on the test). */
    public static File screenshot(String name) throws IOException {
        List<View> roots = windows();
        roots.removeIf(root -> root.getWidth() < 2 || root.getHeight() < 2);
        View top = roots.get(roots.size() - 1);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(top.getWidth(), 1), Math.max(top.getHeight(), 1), Bitmap.Config.ARGB_8888);
        top.draw(new Canvas(bitmap));
        File file = new File("target", name + ".png");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    // Part labels: a screen that the answer of a background request starts.

    /**
     * Runs the main looper until the answer of a background request has started a screen of this type (up to
     * 20 s of real time), follows it and returns it. The answer may have come during the tap already.
     */
    public Activity awaitScreen(Class<? extends Activity> type) throws Exception {
        await(() -> type.isInstance(current()) || shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        if (!type.isInstance(current())) {
            settle();
            follow(nextScreen());
        }
        assertTrue("shown: " + current() + ", not " + type.getSimpleName(), type.isInstance(current()));
        return current();
    }

    /** Ticks the shown check box with this text by a touch. */
    public static void tick(String text) throws InterruptedException {
        android.widget.CompoundButton box = (android.widget.CompoundButton) find(text);
        touch(box);
        assertTrue("\"" + text + "\" did not tick", box.isChecked());
        settle();
    }

    // part "sub": logging in from the launch

    /**
     * From the launch, a new account of the server (holding the product until next month, when one is given) logs
     * in with its e-mail and password; returns the e-mail.
     */
    public String logIn(net.melnorex.serverstub.ApiServerStandIn server, String product) throws Exception {
        String email = "u" + System.nanoTime() + "@example.com";
        server.addAccount(email, "correct-horse", "Ann", "Lee");
        if (product != null) server.setSubscription(email, product, java.time.Instant.now().plus(Duration.ofDays(30)));
        launch();
        tap("Login");
        type("E-mail", email);
        type("Password", "correct-horse");
        tap("Login");
        awaitScreen(net.melnorex.app.ui.activities.AIntro.class);
        return email;
    }

    // frames: waiting with the main looper's clock running

    /** As await, with the main looper's clock running on (for the app's timed checks), up to 20 s. */
    public static boolean awaitRunning(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return true;
            }
        }
        return false;
    }

    // calbak: a screen started for a result (a provider's login page) answers the screen that started it.

    /** Taps the view with this text; the screen the tap starts for a result runs and hands its result back, as Android does. */
    public Activity tapForResult(String text) throws Exception {
        Activity caller = current();
        touch(find(text));
        settle();
        org.robolectric.shadows.ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        assertNotNull("the tap started no screen for a result", request);
        nextScreen();
        @SuppressWarnings("unchecked")
        Activity page = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(request.intent.getComponent().getClassName()), request.intent).setup().get();
        shadowOf(caller).receiveResult(request.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        settle();
        return follow(nextScreen());
    }

    /** The device reports its Wi-Fi network to the network callbacks registered (Robolectric reports none itself). */
    public static void networkUp() throws InterruptedException {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // the resend's network constraint is tracked from WorkManager's thread
        assertTrue(await(() -> shadowOf(connectivity).getNetworkCallbacks().stream()
                .anyMatch(callback -> callback.getClass().getName().startsWith("androidx.work."))));
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        for (int capability : new int[]{NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_VALIDATED,
                NetworkCapabilities.NET_CAPABILITY_NOT_VPN, NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED}) {
            shadowOf(wifi).addCapability(capability);
        }
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onCapabilitiesChanged(connectivity.getActiveNetwork(), wifi);
        }
    }
}
