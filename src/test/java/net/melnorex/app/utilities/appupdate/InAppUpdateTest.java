package net.melnorex.app.utilities.appupdate;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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

    private FakeAppUpdateManager check(int priority) throws Exception {
        MainApplication.currentActivity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FakeAppUpdateManager manager = new FakeAppUpdateManager(RuntimeEnvironment.getApplication());
        manager.setUpdateAvailable(99999);
        manager.setUpdatePriority(priority);
        InAppPlayUpdateDelegate delegate = new InAppPlayUpdateDelegate();
        delegate.updateInProgress = true;
        new PlayUpdateCompleteListener(delegate, manager).onComplete(manager.getAppUpdateInfo());
        assertFalse(delegate.updateInProgress);
        return manager;
    }

    @Test
    public void urgentUpdateStartsTheImmediateFlow() throws Exception {
        assertTrue(check(5).isImmediateFlowVisible());
    }

    @Test
    public void minorUpdateIsLeftToThePlayStore() throws Exception {
        assertFalse(check(2).isImmediateFlowVisible());
    }
}
