package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;

import androidx.appcompat.view.ContextThemeWrapper;

import net.melnorex.app.R;
import net.melnorex.app.data.CalendarRepository;
import net.melnorex.app.data.model.Calendar;
import net.melnorex.app.databinding.ListitemBackupRadioBinding;
import net.melnorex.app.databinding.ListitemNativeCalendarBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Raw resource ids of the first commit, now R references: each one reaches the resource it meant. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, sdk = 35)
public class ResourceReferenceTest {

    @Test
    public void dispatcherRowsBindTheirViewsById() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Melnorex);
        LayoutInflater inflater = LayoutInflater.from(context);

        ListitemBackupRadioBinding backup = (ListitemBackupRadioBinding) new MultiTypeDispatcher((byte) 12).inflate(inflater, null);
        assertEquals(R.id.nameText, backup.nameText.getId());
        assertEquals(R.id.accountText, backup.accountText.getId());
        assertEquals(R.id.detailsText, backup.detailsText.getId());
        assertEquals(R.id.backupImage, backup.backupImage.getId());
        // The radio the backup list's RadioBindingAdapter looks up in every row.
        assertTrue(backup.getRoot().findViewById(R.id.radio) instanceof RadioButton);

        // Both rows use the same id for their name.
        ListitemNativeCalendarBinding calendar = (ListitemNativeCalendarBinding) new MultiTypeDispatcher((byte) 0).inflate(inflater, null);
        assertEquals(R.id.nameText, calendar.nameText.getId());
        assertEquals(R.id.icon, calendar.icon.getId());
    }

    @Test
    public void calendarDisplayNameReadsStateThenErrorCode() {
        Context context = RuntimeEnvironment.getApplication();
        Calendar calendar = new Calendar();
        calendar.setState(1);
        String ok = CalendarRepository.getDisplayName(context, calendar);
        assertEquals(context.getString(R.string.calendar_state_ok), ok);

        // Any other state falls to the error code: 2 shares state 1's text, 3 shares state 3's.
        calendar.setState(5);
        calendar.setErrorCode(2);
        assertEquals(ok, CalendarRepository.getDisplayName(context, calendar));
        calendar.setErrorCode(3);
        String waiting = CalendarRepository.getDisplayName(context, calendar);
        calendar.setState(3);
        assertEquals(waiting, CalendarRepository.getDisplayName(context, calendar));
        calendar.setState(0);
        calendar.setErrorCode(9);
        assertEquals(context.getString(R.string.calendar_state_unknown), CalendarRepository.getDisplayName(context, calendar));
    }

    @Test
    public void helpButtonsOpenTheirLinks() {
        Application app = RuntimeEnvironment.getApplication();
        new NavigationClickListener((byte) 4).onClick(new View(app));
        Intent help = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, help.getAction());
        assertEquals(app.getString(R.string.calendar_help_url), help.getDataString());

        new NavigationClickListener((byte) 5).onClick(new View(app));
        assertEquals(app.getString(R.string.ical_help_url), shadowOf(app).getNextStartedActivity().getDataString());
    }
}
