/*
 * Feeds the Play Core fake update manager's update info into PlayUpdateCompleteListener at
 * priorities 4 and then 5. Each time it checks that the delegate's in-progress flag is cleared and
 * whether the immediate update flow became visible.
 */
package net.melnorex.app.utilities.appupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;

import net.melnorex.app.MainApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The in-app update check: only an available update of priority 5 or more starts the immediate
 * update flow over the current screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class InAppUpdateTest {

    @Test
    public void onlyAnUpdateOfPriority5StartsTheImmediateFlow() {
        // The listener is expected to start the flow over MainApplication.currentActivity, so a
        // live AppCompatActivity is placed there first.
        MainApplication.currentActivity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FakeAppUpdateManager manager = new FakeAppUpdateManager(RuntimeEnvironment.getApplication());
        // The argument is the available version code that the fake reports.
        manager.setUpdateAvailable(99999);
        InAppPlayUpdateDelegate delegate = new InAppPlayUpdateDelegate();
        for (int priority : new int[] {4, 5}) {
            manager.setUpdatePriority(priority);
            // The flag is set to true before each run, so the assertion proves the listener
            // cleared it at either priority.
            delegate.updateInProgress = true;
            new PlayUpdateCompleteListener(delegate, manager).onComplete(manager.getAppUpdateInfo());
            assertFalse(delegate.updateInProgress);
            assertEquals(priority == 5, manager.isImmediateFlowVisible());
        }
    }
}
