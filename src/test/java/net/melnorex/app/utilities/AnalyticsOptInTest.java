/*
 * Checks, on a plain Application under Robolectric, that the stored analytics opt-in controls both
 * Firebase reporting and the events tracked through CustomerIO. setUp points the app's static
 * contexts at the test application, registers the Firebase component registrars as the manifest
 * would, starts Firebase and gives Realm a test database. setAnalytics writes the preference and
 * applies it. Each test then compares CustomerIO's tracked-event count before and after logging.
 */
package net.melnorex.app.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.ServiceInfo;
import android.os.Bundle;

import com.google.firebase.FirebaseApp;

import io.customer.sdk.CustomerIO;
import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.List;

import net.melnorex.app.MainApplication;
import net.melnorex.app.data.LocalData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** The analytics setting decides whether events leave the app (Firebase and Customer.io). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnalyticsOptInTest {

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // The running Application is a plain one, so MainApplication's static contexts are set
        // here by hand.
        MainApplication.appContext = app;
        MainApplication.context = app;
        // Firebase finds its components the way the manifest's ComponentDiscoveryService lists them.
        ServiceInfo discovery = new ServiceInfo();
        discovery.packageName = app.getPackageName();
        // Firebase reads its registrars from this service's metadata: each key is the components
        // prefix plus a registrar class, and each value names ComponentRegistrar.
        discovery.name = "com.google.firebase.components.ComponentDiscoveryService";
        discovery.metaData = new Bundle();
        for (String registrar : new String[] {"com.google.firebase.crashlytics.CrashlyticsRegistrar",
                "com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar",
                "com.google.firebase.installations.FirebaseInstallationsRegistrar",
                "com.google.firebase.sessions.FirebaseSessionsRegistrar",
                "com.google.firebase.datatransport.TransportRegistrar",
                "com.google.firebase.FirebaseCommonKtxRegistrar"}) {
            discovery.metaData.putString("com.google.firebase.components:" + registrar, "com.google.firebase.components.ComponentRegistrar");
        }
        // Registering the service with the shadow package manager is what lets the next call find
        // the registrars, so it must come first.
        Shadows.shadowOf(app.getPackageManager()).addOrUpdateService(discovery);
        FirebaseApp.initializeApp(app);
        Realm.init(app);
        // A database named for this test, with writes allowed on the main thread, where
        // Robolectric runs the test.
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().name("analytics-test.realm").allowWritesOnUiThread(true).build());
    }

    private static void setAnalytics(boolean on) {
        // commit writes the value synchronously, so it is stored before reporting is updated from
        // it.
        LocalData.getInstance().preferences.edit().putBoolean("ANALYTICS_OPT_IN", on).commit();
        // What the settings screen does when the switch changes.
        Analytics.getInstance().updateReportingEnabled();
    }

    @Test
    public void analyticsOffSendsNoEvent() {
        setAnalytics(false);
        // The count is taken before logging, so events left from earlier calls don't affect the
        // comparison.
        int before = CustomerIO.instance().getTrackedEvents().size();

        // Three different ways of logging; with analytics off, none of them may add a tracked
        // event.
        AnalyticsEvents.logPremiumRequestFromFrame("limit_reached", true);
        AnalyticsEvents.logFrameAdded("frame-1", "Kitchen");
        new AnalyticsEvents("BACKUP_LIMIT_SHOWN").send();

        assertFalse(FirebaseReporting.getInstance().enabled);
        assertEquals(before, CustomerIO.instance().getTrackedEvents().size());
    }

    @Test
    public void eventTrackedWithAnalyticsOn() {
        setAnalytics(true);
        int before = CustomerIO.instance().getTrackedEvents().size();

        AnalyticsEvents.logPremiumRequestFromFrame("limit_reached", true);

        assertTrue(FirebaseReporting.getInstance().enabled);
        List<CustomerIO.Event> events = CustomerIO.instance().getTrackedEvents();
        // The single logging call adds exactly one event.
        assertEquals(before + 1, events.size());
        CustomerIO.Event event = events.get(events.size() - 1);
        // The event's name and its reason and premium_given properties carry the two arguments
        // given to the call.
        assertEquals("premium_request_from_frame", event.name);
        assertEquals("limit_reached", event.properties.get("reason"));
        assertEquals(true, event.properties.get("premium_given"));
    }
}
