package net.melnorex.app.ui.activities.calendar;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import android.app.Activity;
import android.content.Intent;
import android.os.Looper;


import androidx.fragment.app.Fragment;


import io.realm.Realm;


import java.util.UUID;


import net.melnorex.app.R;
import net.melnorex.app.data.CalendarRepository;
import net.melnorex.app.data.helper.RealmHelper;
import net.melnorex.app.data.model.Friend;
import net.melnorex.idpstub.CalendarSignInStandIn;
import net.melnorex.idpstub.IdpSignInStandIn;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Outlook's sign-in cancelled (the setups that sign in run from the app's start in Calendar*SetupJobsTest). */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CalendarSignInJobsTest {
    private String peerId;
    private ACalendarOverview overview;
    private SelectProviderFragment provider;

    @Before
    public void openProvidersOfAFrame() {
        peerId = "si-" + UUID.randomUUID();
        Realm realm = RealmHelper.getInstance().openDefaultRealm();
        realm.executeTransaction(r -> r.createObject(Friend.class, peerId).setProtocolVersion(10));
        RealmHelper.getInstance().closeRealm(realm);
        overview = Robolectric.buildActivity(ACalendarOverview.class,
                new Intent(RuntimeEnvironment.getApplication(), ACalendarOverview.class).putExtra("EXTRA_PEER_ID", peerId))
                .setup().get();
        // One free calendar slot, as the frame's CalendarStatuses would have left it.
        CalendarRepository.getInstance().availableCalendarSlots.put(peerId, 1);
        CalendarSetupBottomSheet.showForPeer(overview, peerId, "calendar_management", null);
        provider = (SelectProviderFragment) step();
    }

    private Fragment step() {
        shadowOf(Looper.getMainLooper()).idle();
        CalendarSetupBottomSheet sheet = (CalendarSetupBottomSheet)
                overview.getSupportFragmentManager().findFragmentByTag("CalendarSetupBottomSheet");
        return sheet.getChildFragmentManager().findFragmentById(R.id.calendarSetupComponent);
    }

    /** Outlook's login page, as the launcher opens it; its answer goes back to the provider step. */
    private void signInToOutlook() {
        provider.binding.fourthProviderRow.performClick();
        Intent login = shadowOf(overview).getNextStartedActivityForResult().intent;
        Activity page = Robolectric.buildActivity(CalendarSignInStandIn.MicrosoftLogin.class, login).setup().get();
        shadowOf(overview).receiveResult(login, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** No Outlook account signs in: the login is cancelled, its pending state is dropped and no calendars are listed. */
    @Test
    public void cancelledOutlookLoginStaysOnTheProviders() {
        IdpSignInStandIn.reset();
        signInToOutlook();
        assertNull(provider.outlookAuthManager.accessToken);
        assertTrue(step() instanceof SelectProviderFragment);
    }
}
