/*
 * Receives activity results for the create-event screen, and the variant decides how the result
 * object is read. Variant 0 treats it as a picked image Uri and queues loading on the screen's
 * executor. Every other value treats it as an ActivityResult from a launched activity.
 */
package unnamed;

import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import net.melnorex.app.ui.activities.calendar.ACreateEvent;

public final class CreateEventResultCallback implements ActivityResultCallback {
    public final ACreateEvent createEvent;
    public final byte variant;

    public CreateEventResultCallback(ACreateEvent createEvent, byte variant) {
        this.variant = variant;
        this.createEvent = createEvent;
    }

    @Override
    public final void onActivityResult(Object o) {
        switch (this.variant) {
            default: {
                final ActivityResult activityResult = (ActivityResult)o;
                final int none = ACreateEvent.NONE;
                // Only result code 1 closes this screen, and the screen passes the same code on to
                // its own caller. Any other code leaves the screen open.
                if (activityResult.getResultCode() == 1) {
                    this.createEvent.setResult(1);
                    this.createEvent.finish();
                    return;
                }
                break;
            }
            case 0: {
                final Uri uri = (Uri)o;
                final int none = ACreateEvent.NONE;
                // A null Uri means nothing was picked, so the screen is left as it was.
                if (uri != null) {
                    // The button is disabled and the placeholder set to GONE (8) before the
                    // picture work is queued.
                    this.createEvent.binding.pictureButton.setEnabled(false);
                    this.createEvent.binding.picturePlaceholder.setVisibility(8);
                    this.createEvent.executor.execute(new EventPictureRunnable(this.createEvent, uri, (byte)0));
                    return;
                }
                break;
            }
        }
    }
}
