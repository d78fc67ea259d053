package net.melnorex.app.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import net.melnorex.app.UserJourney;
import net.melnorex.app.data.ConfigurationRepository;
import net.melnorex.app.data.NoBackupData;
import net.melnorex.app.data.model.AppAlert;
import net.melnorex.serverstub.ApiServerStandIn;

import android.widget.TextView;

import org.junit.After;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import unnamed.ConfigurationFetchRunnable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The kill switch: a configuration notice titled "Stop" sends every start to the block screen,
 * which shows the notice; any other notice leaves the app usable.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class KillSwitchTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void stopNoticeBlocksTheAppAndIsShown() throws Exception {
        ApiServerStandIn server = ApiServerStandIn.onDefaultPort();
        server.setAlert("stop", "Service ended", "This service has ended.");
        try {
            ABlockAppUsage block = (ABlockAppUsage) new UserJourney().launch();
            UserJourney.screenshot("block-app-usage");
            // The alert's title is the big title, its text the text below.
            assertEquals("Service ended", block.binding.alertTitle.getText().toString());
            assertEquals("This service has ended.", block.binding.alertMessage.getText().toString());
            // Without a link the notice offers no button.
            assertTrue(block.binding.alertLink.getVisibility() != View.VISIBLE);
        } finally {
            server.setAlert("none", null, null);
        }
    }

    @Test
    public void otherNoticeDoesNotBlock() {
        NoBackupData.getInstance().setLastConfigurationEndpointAlert(new AppAlert("2", "Maintenance", "Short pause tonight.", "Info", null, null));
        assertFalse(NoBackupData.getInstance().isAppUsageBlocked());
    }

    @Test
    public void infoNoticeFromTheServerIsShownOverTheScreen() throws Exception {
        ApiServerStandIn server = ApiServerStandIn.onDefaultPort();
        server.setAlert("info", "Maintenance", "Short pause tonight.");
        try {
            Robolectric.buildActivity(AppCompatActivity.class).setup();
            // What the app runs when it comes to the foreground.
            Thread fetch = new Thread(new ConfigurationFetchRunnable(new ConfigurationRepository()));
            fetch.start();
            fetch.join(60000);
            ShadowLooper.idleMainLooper();
            android.app.Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals("Short pause tonight.", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
            assertFalse(NoBackupData.getInstance().isAppUsageBlocked());
        } finally {
            server.setAlert("none", null, null);
        }
    }

    /** The stored notice outlives the test in the app's singletons: leave none behind. */
    @After
    public void forgetNotice() {
        NoBackupData.getInstance().setLastConfigurationEndpointAlert(null);
    }
}
