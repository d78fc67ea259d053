package net.melnorex.app.ui.activities.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import io.realm.Realm;

import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import net.melnorex.app.R;
import net.melnorex.app.api.model.CalendarInfo;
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

/**
 * Google and Outlook calendars: the provider's sign-in (stand-in), the calendar list fetched with its
 * token, the chosen calendar and the provider's code or refresh token taken to the frame request
 * (PleaseWait; no licensed frame answers it).
 */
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

    /** Waits for the manager's calendar fetch, picks the listed calendar and confirms it. */
    private CalendarSetupViewModel chooseListed(ExecutorService fetch, String name) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        fetch.submit(() -> { }).get(10, TimeUnit.SECONDS);
        ChooseNativeCalendarFragment choose = (ChooseNativeCalendarFragment) step();
        RecyclerView list = choose.binding.calendarList;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        choose.binding.confirmButton.performClick();
        assertTrue(step() instanceof PleaseWaitFragment);
        CalendarSetupViewModel model = choose.viewModel;
        assertEquals(name, ((CalendarInfo) model.selectedItems.get(0)).displayName);
        return model;
    }

    @Test
    public void googleCalendarGoesToTheFrameRequest() throws Exception {
        CalendarSignInStandIn.addCalendar("google", peerId + "@gmail.test", "family@group", "Family");
        provider.binding.firstProviderRow.performClick();
        CalendarSetupViewModel model = chooseListed(provider.googleAuthManager.executor, "Family");
        assertNotNull(model.accountName);
        assertEquals("family@group", ((CalendarInfo) model.selectedItems.get(0)).calendarId);
    }

    /** Outlook's login page, as the launcher opens it; its answer goes back to the provider step. */
    private void signInToOutlook() {
        provider.binding.fourthProviderRow.performClick();
        Intent login = shadowOf(overview).getNextStartedActivityForResult().intent;
        Activity page = Robolectric.buildActivity(CalendarSignInStandIn.MicrosoftLogin.class, login).setup().get();
        shadowOf(overview).receiveResult(login, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void outlookCalendarGoesToTheFrameRequest() throws Exception {
        CalendarSignInStandIn.addCalendar("outlook", peerId + "@outlook.test", "AQMk-work", "Work");
        signInToOutlook();
        CalendarSetupViewModel model = chooseListed(provider.outlookAuthManager.executor, "Work");
        assertEquals("AQMk-work", ((CalendarInfo) model.selectedItems.get(0)).calendarId);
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
