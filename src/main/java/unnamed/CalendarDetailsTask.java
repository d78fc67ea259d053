/*
 * Runs one of two follow-ups for a calendar details activity. State 0 posts a calendar removal for
 * the activity's peer and calendar id to the thread-safe controller, with a MediaSuccessCallback
 * in mode 2 receiving the outcome. Any other state shows a generic error toast and goes back.
 */
package unnamed;

import android.widget.Toast;

import net.melnorex.app.R;
import net.melnorex.app.sdg.ThreadSafeSDGController;
import net.melnorex.app.ui.activities.calendar.ACalendarDetails;

final public class CalendarDetailsTask implements Runnable {

    final public ACalendarDetails calendarDetails;

    final public byte state;

    public CalendarDetailsTask(final ACalendarDetails calendarDetails, final byte state){

        this.state = state;

        this.calendarDetails = calendarDetails;

    }

    @Override
    public final void run(){

        ACalendarDetails calendarDetails = this.calendarDetails;

        switch(this.state){

            case 0x00:
                int i = ACalendarDetails.INITIAL_STATE;

                // The three-argument SessionEventTask constructor fixes that task's state to 2,
                // the branch that sends CalendarRemove.
                ThreadSafeSDGController.INSTANCE.post(new SessionEventTask(calendarDetails.peerId, calendarDetails.calendarId, new MediaSuccessCallback(calendarDetails, (byte) 0x02)));
                break;
            default:
                int i2 = ACalendarDetails.INITIAL_STATE;

                Toast.makeText(calendarDetails, R.string.general_error_unable_to_complete_action, Toast.LENGTH_SHORT).show();

                calendarDetails.getOnBackPressedDispatcher().onBackPressed();
                break;
        }


    }
}
