/*
 * Handles the clicks of the event creation screen, selected by the type byte given at
 * construction. The date and time buttons open pickers on ACreateEvent's shared start and end
 * Calendar objects. The picture button either launches the photo picker or shows a menu. The final
 * type validates the title and starts APreviewEvent through the activity's launcher, with the
 * draft packed into extras. Results come back through the activity's launchers and the listener
 * objects created here.
 */
package unnamed;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import net.melnorex.app.R;
import net.melnorex.app.databinding.ActivityCreateEventBinding;
import net.melnorex.app.ui.activities.calendar.ACreateEvent;
import net.melnorex.app.ui.activities.calendar.APreviewEvent;
import net.melnorex.app.utilities.SnackbarHelper;
import net.melnorex.app.utilities.media.LocalMedia;

public final class CreateEventClickListener implements View.OnClickListener {
    public final byte type;
    public final ACreateEvent activity;

    public CreateEventClickListener(ACreateEvent aCreateEvent, byte b) {
        this.type = b;
        this.activity = aCreateEvent;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        byte b = this.type;
        ACreateEvent aCreateEvent = this.activity;
        switch (b) {
            case 0:
                int i = ACreateEvent.NONE;
                // The start date picker passes null where the end date picker passes the start
                // calendar.
                aCreateEvent.showDatePicker(aCreateEvent.startCalendar, null, new CreateEventDateListener(aCreateEvent, (byte) 0));
                return;
            case 1:
                int i2 = ACreateEvent.NONE;
                // The picker launches only when no picture is chosen yet. With a picture already
                // selected, this click does nothing, and the menu case offers change and remove
                // instead.
                if (aCreateEvent.selectedPicture == null) {
                    // Limits the system picker to images, so videos cannot be chosen.
                    aCreateEvent.pickPhotoLauncher.launch(new PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
                    return;
                }
                return;
            case 2:
                int i3 = ACreateEvent.NONE;
                // Reuses the profile picture menu and retitles its items for events. Each findItem
                // result is null-checked, so a menu without one of these ids still shows.
                PopupMenu popupMenu = new PopupMenu(aCreateEvent, aCreateEvent.binding.pictureButton);
                popupMenu.getMenuInflater().inflate(R.menu.menu_profile_picture, popupMenu.getMenu());
                MenuItem findItem = popupMenu.getMenu().findItem(R.id.profile_picture_choose_photo);
                if (findItem != null) {
                    findItem.setTitle(R.string.calendar_event_picture_change);
                }
                MenuItem findItem2 = popupMenu.getMenu().findItem(R.id.profile_picture_remove);
                if (findItem2 != null) {
                    findItem2.setTitle(R.string.calendar_event_picture_remove);
                }
                MenuItem findItem3 = popupMenu.getMenu().findItem(R.id.profile_picture_take_photo);
                if (findItem3 != null) {
                    // Hides the take photo entry, so camera capture is not offered for event
                    // pictures.
                    findItem3.setVisible(false);
                }
                popupMenu.setOnMenuItemClickListener(new CreateEventMenuListener(aCreateEvent));
                popupMenu.show();
                return;
            case 3:
                int i4 = ACreateEvent.NONE;
                // The start time uses EventTimeSetListener type 1 and the end time uses type 0.
                // This is the reverse of the date listeners, where start is 0 and end is 1.
                aCreateEvent.showTimePicker(aCreateEvent.startCalendar, new EventTimeSetListener(aCreateEvent, (byte) 1));
                return;
            case 4:
                int i5 = ACreateEvent.NONE;
                // The end date picker also receives the start calendar, and its date listener is
                // type 1.
                aCreateEvent.showDatePicker(aCreateEvent.endCalendar, aCreateEvent.startCalendar, new CreateEventDateListener(aCreateEvent, (byte) 1));
                return;
            case 5:
                int i6 = ACreateEvent.NONE;
                aCreateEvent.showTimePicker(aCreateEvent.endCalendar, new EventTimeSetListener(aCreateEvent, (byte) 0));
                return;
            default:
                int i7 = ACreateEvent.NONE;
                // A null title or one of only whitespace counts as missing. For example, "   "
                // trims to "" and is rejected.
                boolean isEmpty = (aCreateEvent.binding.titleInput.getText() != null ? aCreateEvent.binding.titleInput.getText().toString().trim() : "").isEmpty();
                ActivityCreateEventBinding activityCreateEventBinding = aCreateEvent.binding;
                if (isEmpty) {
                    activityCreateEventBinding.titleInputLayout.setError(aCreateEvent.getString(R.string.calendar_event_title_missing));
                    // The error shows both on the input layout and in a snackbar, and the method
                    // returns before any intent is built.
                    SnackbarHelper.makeSnackbar(aCreateEvent, aCreateEvent.binding.root, aCreateEvent.getString(R.string.calendar_event_title_missing), -1).show();
                    return;
                }
                // Clears any earlier error once the title passes.
                activityCreateEventBinding.titleInputLayout.setError(null);
                Intent intent = new Intent(aCreateEvent, APreviewEvent.class);
                intent.putExtra("extra_title", aCreateEvent.binding.titleInput.getText().toString());
                String dateTime = aCreateEvent.binding.startDateText.getText().toString();
                String endDate = aCreateEvent.binding.endDateText.getText().toString();
                String startTime = aCreateEvent.binding.startTimeText.getText().toString();
                String endTime = aCreateEvent.binding.endTimeText.getText().toString();
                // All-day events show only dates; other events add the times
                if (aCreateEvent.binding.allDaySwitch.isChecked()) {
                    // An all-day event on one day shows just the date. Across days it becomes
                    // "start - end".
                    if (!dateTime.equals(endDate)) {
                        dateTime = dateTime + " - " + endDate;
                    }
                } else if (dateTime.equals(endDate)) {
                    // On the same day with times, this gives "date  ·  10:00 - 11:00", with spaced
                    // middle dots.
                    dateTime = dateTime + "  \u00b7  " + startTime + " - " + endTime;
                } else {
                    // Across different days, the helpers receive the start date, start time, end
                    // date and end time, with comma and dash separators.
                    dateTime = CommonUtils2.appendTwoStrings(CommonUtils2.newBuilderFromFiveStrings(dateTime, ", ", startTime, " - ", endDate), ", ", endTime);
                }
                intent.putExtra("extra_date_time_string", dateTime);
                // Start and end are also sent as epoch milliseconds from the Calendar objects, so
                // the preview gets exact instants besides the display string.
                intent.putExtra("extra_draft_start_ms", aCreateEvent.startCalendar.getTimeInMillis());
                intent.putExtra("extra_draft_end_ms", aCreateEvent.endCalendar.getTimeInMillis());
                intent.putExtra("extra_draft_all_day", aCreateEvent.binding.allDaySwitch.isChecked());
                intent.putExtra("extra_location", aCreateEvent.binding.locationInput.getText().toString());
                intent.putExtra("extra_desc", aCreateEvent.binding.descriptionInput.getText().toString());
                intent.putStringArrayListExtra("extra_selected_frames", aCreateEvent.selectedFrames);
                intent.putExtra("extra_is_forward", aCreateEvent.draftFlag);
                LocalMedia localMedia = aCreateEvent.selectedPicture;
                // The photo location and its offsets are sent only when a picture is selected, so
                // the receiver must treat these extras as optional.
                if (localMedia != null) {
                    intent.putExtra("extra_photo_uri", localMedia.getLocation());
                    intent.putExtra("extra_matrix_tx", aCreateEvent.pictureTx);
                    intent.putExtra("extra_matrix_ty", aCreateEvent.pictureTy);
                }
                aCreateEvent.startActivityLauncher.launch(intent);
                return;
        }
    }
}
