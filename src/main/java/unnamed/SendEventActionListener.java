/*
 * Handles the send-event screen's buttons. Action 0 opens the create-event screen for the selected
 * frames, and any other action opens pairing through the screen's menu delegate when one is set.
 * When a delivery is being forwarded and the session holds no draft yet, action 0 first copies
 * that delivery's first calendar event into a new session draft before launching.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;

import java.util.ArrayList;

import net.melnorex.app.data.DeliveryRepository;
import net.melnorex.app.data.EventDraft;
import net.melnorex.app.data.SessionData;
import net.melnorex.app.data.model.CalendarEventDelivery;
import net.melnorex.app.data.model.Delivery;
import net.melnorex.app.data.model.MediaDeliveryInfo;
import net.melnorex.app.ui.activities.calendar.ACreateEvent;
import net.melnorex.app.ui.activities.calendar.ASendEventTo;
import net.melnorex.app.utilities.media.LocalPicture;

public final class SendEventActionListener implements View.OnClickListener {
    public final byte action;
    public final ASendEventTo sendEventTo;

    /**
     * Handles clicks on the buttons of the send event screen.
     * @param activity Send event activity running this listener
     * @param action Action related to this listener
     */
    public SendEventActionListener(ASendEventTo activity, final byte action) {
        super();
        this.action = action;
        sendEventTo = activity;
    }

    @Override public final void onClick(final View view) {
        switch (action) {
            case 0: 
                // With nothing selected, the click does nothing.
                if (!sendEventTo.selectedIds.isEmpty()) {
                    // The ids are copied into an ArrayList because the intent extra takes that
                    // type; later changes to selectedIds do not reach this list.
                    ArrayList<String> selectedArray =
                            new ArrayList<>(sendEventTo.selectedIds);
                    Intent createEventIntent;

                    // A forwardDeliveryId of -1 means no delivery is being forwarded. An existing
                    // session draft is kept rather than replaced.
                    if (sendEventTo.forwardDeliveryId != -1 && SessionData.getInstance().eventDraft == null) {
                        createEventIntent = new Intent(sendEventTo, ACreateEvent.class);

                        Delivery delivery = DeliveryRepository.findDelivery(sendEventTo.realm,
                                new Delivery.DeliveryId(sendEventTo.forwardDeliveryId));

                        // A delivery that is not found, or has no event deliveries, leaves the
                        // session draft as it was; the create screen opens either way.
                        if (delivery != null && !delivery.getEventDeliveries().isEmpty()) {
                            // Only the first event delivery is copied, and it must be a
                            // CalendarEventDelivery for the cast to succeed.
                            CalendarEventDelivery event = (CalendarEventDelivery) delivery.getEventDeliveries().get(0);

                            EventDraft draft = new EventDraft();
                            draft.title = event.getTitle();
                            draft.description = event.getDescription();
                            draft.startTime = event.getStart();
                            draft.endTime = event.getEnd();
                            draft.allDay = event.getAllDay();

                            final MediaDeliveryInfo mediaInfo = event.getMediaInfo();
                            final String originalValue;

                            if (mediaInfo != null) {
                                originalValue = mediaInfo.getMediaPath();
                            } else {
                                originalValue = null;
                            }

                            // The picture and focus are set only when the event has a media path.
                            // A media path with no picture data gives a centered focus of 0.5,
                            // 0.5; with no media path, the focus keeps the draft's own values.
                            if (originalValue != null) {
                                draft.picture = new LocalPicture(originalValue);

                                draft.focusX = event.getPicture() != null ?
                                        event.getPicture().getCenterPointX() : 0.5f;
                                draft.focusY = event.getPicture() != null ?
                                        event.getPicture().getCenterPointY() : 0.5f;
                            }

                            SessionData.getInstance().eventDraft = draft;
                        }
                    } else {
                        createEventIntent = new Intent(sendEventTo, ACreateEvent.class);
                    }

                    createEventIntent.putStringArrayListExtra("extra_selected_frames",
                            selectedArray);
                    ActivityOptionsCompat transition = ActivityOptionsCompat
                            .makeSceneTransitionAnimation(sendEventTo);

                    // The intent goes through the activity's result launcher with a scene
                    // transition, so the result comes back to that launcher's callback.
                    sendEventTo.launcher.launch(createEventIntent, transition);
                }
                break;
            default: 
                // With no menu delegate set, the click does nothing.
                if (sendEventTo.menuDelegate != null)
                    sendEventTo.menuDelegate.openPairing();
                break;
        }
    }
}
