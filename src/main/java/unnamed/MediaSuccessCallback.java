/*
 * Receives a success flag from an SDGController operation and updates the activity it was built
 * with. Types 0 and 1 run the same steps on a full-screen media viewer: on success they reload
 * media for its peerId and rebuild the options menu, and on failure they do nothing. Any other
 * type treats the activity as a calendar details screen: it runs a realm transaction keyed by the
 * calendar and peer ids whatever the flag says, and only on failure posts a task to the screen's
 * root view.
 */
package unnamed;

import net.melnorex.app.data.CalendarRepository;
import net.melnorex.app.data.helper.RealmHelper;
import net.melnorex.app.data.model.Calendar;
import net.melnorex.app.sdg.SDGController;
import net.melnorex.app.ui.activities.AFullScreenFrameMediaViewer;
import net.melnorex.app.ui.activities.ToolbarActivity;
import net.melnorex.app.ui.activities.calendar.ACalendarDetails;

public final class MediaSuccessCallback implements SDGController.SuccessCallback {
    public final byte type;

    /**
     * Cast to a concrete activity in onResult, so the type byte must match the class passed in, or
     * onResult throws ClassCastException.
     */
    public final ToolbarActivity activity;

    @Override
    public final void onResult(boolean success) {
        byte b = this.type;
        ToolbarActivity toolbarActivity = this.activity;
        switch (b) {
            case 0: {
                AFullScreenFrameMediaViewer aFullScreenFrameMediaViewer = (AFullScreenFrameMediaViewer) toolbarActivity;
                int i = AFullScreenFrameMediaViewer.RESULT_CANCELED;
                if (success) {
                    aFullScreenFrameMediaViewer.onMediaIdsChanged(aFullScreenFrameMediaViewer.peerId);
                    // Marks the options menu invalid so its items are rebuilt after the media ids
                    // change.
                    aFullScreenFrameMediaViewer.invalidateOptionsMenu();
                    return;
                }
                return;
            }
            case 1: {
                AFullScreenFrameMediaViewer aFullScreenFrameMediaViewer2 = (AFullScreenFrameMediaViewer) toolbarActivity;
                int i2 = AFullScreenFrameMediaViewer.RESULT_CANCELED;
                if (success) {
                    aFullScreenFrameMediaViewer2.onMediaIdsChanged(aFullScreenFrameMediaViewer2.peerId);
                    aFullScreenFrameMediaViewer2.invalidateOptionsMenu();
                    return;
                }
                return;
            }
            default:
                ACalendarDetails aCalendarDetails = (ACalendarDetails) toolbarActivity;
                int i3 = ACalendarDetails.INITIAL_STATE;
                CalendarRepository.getInstance();
                String str = aCalendarDetails.peerId;
                // The key combines calendarId and peerId, and the transaction is run with that
                // key. The dropped calendar closes the screen; a failure's note is posted to the
                // root view, so it runs on its UI thread after executeTransaction returns.
                String calendarKey = Calendar.buildCompositeId(aCalendarDetails.calendarId, str);
                // The transaction runs whether or not the call succeeded; only the posted
                // follow-up depends on the flag.
                RealmHelper.executeTransaction(new FriendCleanupTransaction(calendarKey, (byte) 1));
                if (!success) {
                    aCalendarDetails.binding.getRoot().post(new CalendarDetailsTask(aCalendarDetails, (byte) 1));
                }
                return;
        }
    }

    public MediaSuccessCallback(ToolbarActivity toolbarActivity, byte b) {
        this.type = b;
        this.activity = toolbarActivity;
    }
}
