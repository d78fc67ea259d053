/*
 * Runs the screen where a user fills in an event's title, description, location, start and end, an
 * all-day switch and an optional cover picture. onCreate binds the layout by hand, then restores
 * state in a fixed order: the session-wide EventDraft first, the saved-instance picture second,
 * and default times only when no draft times were restored. The two Calendar fields hold the dates
 * for the whole screen; pickers change them through listeners, and updateDateTimeTexts copies them
 * into the labels. Leaving by back or the toolbar arrow does not discard input: saveDraftAndFinish
 * packs the form into a new EventDraft kept in SessionData for the next launch.
 */
package net.melnorex.app.ui.activities.calendar;

import net.melnorex.app.R;
import net.melnorex.app.utilities.DialogHelper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.DateValidatorPointForward;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.google.android.material.timepicker.TimeFormat;

import io.realm.Realm;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.melnorex.app.data.EventDraft;
import net.melnorex.app.data.SessionData;
import net.melnorex.app.data.helper.RealmHelper;
import net.melnorex.app.databinding.ActivityCreateEventBinding;
import net.melnorex.app.ui.activities.ToolbarActivity;
import net.melnorex.app.ui.gallery.GalleryHelper;
import net.melnorex.app.ui.views.ExtendedImageView;
import net.melnorex.app.utilities.CustomerIOLogger;
import net.melnorex.app.utilities.FileHelper;
import net.melnorex.app.utilities.media.LocalPicture;

import unnamed.ActionClickListener;
import unnamed.ConfirmCheckListener;
import unnamed.CreateEventClickListener;
import unnamed.CreateEventResultCallback;
import unnamed.DatePickerListener;
import unnamed.EditorActionListener;
import unnamed.MultiModeTouchListener;
import unnamed.ThrowHelper;

/**
 * Activity that allows user to create or edit events.
 */
public class ACreateEvent extends ToolbarActivity {

    // Data ----------------------------------------------
    private static final String STATE_PHOTO = "state_photo_uri";
    /**
     * Bundle keys written in onSaveInstanceState and read back in onCreate. The photo key holds
     * the picture's string form, and the two matrix keys hold its normalized focus values.
     */
    private static final String STATE_TX = "state_matrix_tx";
    private static final String STATE_TY = "state_matrix_ty";

    /**
     * Stays null while no picture is chosen. It is set from a draft or from the saved bundle, and
     * it is checked before focus values are saved anywhere.
     */
    public LocalPicture selectedPicture = null;
    public Realm realm;
    /**
     * Frame identifiers passed in the launching intent. The field stays null when the intent lacks
     * that extra, and it is handed to showSelectedFrames together with the realm.
     */
    public ArrayList<String> selectedFrames;
    /**
     * Copied from the draft's repeating flag on restore and written back into the new draft by
     * saveDraftAndFinish, so its value survives leaving and reopening the screen.
     */
    public boolean draftFlag = false;

    // Flags ----------------------------------------------
    public static final int NONE = 0;
    /**
     * Set only when both draft times differ from the -1 sentinel. When this stays false, onCreate
     * replaces both calendars with the rounded default.
     */
    public boolean hasCustomTimes = false; // Whether start and end times were restored from a draft

    // UI ----------------------------------------------
    public float pictureTx = 0.5f;
    /**
     * Normalized focus of the picture along its overflowing axis, from 0 to 1, where 0.5 is
     * centred. These values are fed to createFitMatrix as tx and ty and are stored in drafts and
     * in the bundle.
     */
    public float pictureTy = 0.5f;

    public float pivotX, pivotY;

    /**
     * Both calendars start at the current instant and are changed in place by onCreate and
     * ensureEndAfterStart. Because the fields are final, any reference handed to showDatePicker or
     * showTimePicker stays the live object.
     */
    public final Calendar startCalendar = Calendar.getInstance();
    public final Calendar endCalendar = Calendar.getInstance();

    // Date format in the default locale
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
    /**
     * Filled in onCreate from the system setting, so it follows the user's 12- or 24-hour choice.
     * It is null until then, so updateDateTimeTexts must not run earlier.
     */
    public DateFormat timeFormat;

    /**
     * A single background thread, shut down in onDestroy so that no new tasks are accepted once
     * the screen is gone.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ActivityCreateEventBinding binding;

    // Activity Result Launchers ------------------------------------------------------------------
    public final ActivityResultLauncher pickPhotoLauncher = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(),
                                                                                       new CreateEventResultCallback(this, (byte) 0));

    /**
     * Both launchers are field initializers because the Activity Result API requires registration
     * before the activity is started. Each launcher gets its own CreateEventResultCallback, told
     * apart only by the byte tag.
     */
    public final ActivityResultLauncher startActivityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                                                                                           new CreateEventResultCallback(this, (byte) 1));


    /**
     * Builds a centre-crop matrix: the image is scaled evenly so it fully covers the view, then
     * shifted along the one axis that overflows, according to tx or ty. Returns null when any
     * dimension is zero or negative, so callers must handle having no matrix. Example: a 2000x1000
     * image in a 500x500 view gives scale 0.5, a scaled width of 1000, an overflow of 500 and a
     * maxTranslate of 250. Then tx 0 gives a shift of 0, tx 0.5 gives -250 (centred) and tx 1
     * gives -500 (right edge flush).
     */
    public static Matrix createFitMatrix(final int imageWidth, final int imageHeight, final int viewWidth, final int viewHeight, final float tx, final float ty) {
        // Ensure valid dimensions
        if (imageWidth <= NONE || imageHeight <= NONE || viewWidth <= NONE || viewHeight <= NONE) {
            return null;
        }

        final var finalImageWidth = (float) imageWidth;     // The width of the source picture in pixels
        final var finalImageHeight = (float) imageHeight;   // The height of the source picture in pixels
        final var finalViewWidth = (float) viewWidth;       // The width of the view in pixels
        final var finalViewHeight = (float) viewHeight;     // The height of the view in pixels

        final Matrix matrix = new Matrix();

        // Aspect ratios decide which side of the image fills the view
        final float imageAspectRatio = finalImageWidth / finalImageHeight;
        final float viewAspectRatio = finalViewWidth / finalViewHeight;

        final float scale; // Scale applied to the image
        final float extra; // Pixels of the scaled image that overflow the view

        // Equal aspect ratios take this branch and produce zero overflow, so every tx then gives
        // no shift.
        if (imageAspectRatio >= viewAspectRatio) {
            // Image is relatively wider than the view: fit the height, overflow horizontally
            scale = finalViewHeight / finalImageHeight;
            extra = (finalImageWidth * scale) - finalViewWidth;
        }
        else {
            // Image is relatively taller than the view: fit the width, overflow vertically
            scale = finalViewWidth / finalImageWidth;
            extra = (finalImageHeight * scale) - finalViewHeight;
        }

        // Half of the overflow
        final float maxTranslate = extra / 2;

        // The normalized value (0..1) selects the shift along the overflowing axis:
        // 0 aligns the left/top edge, 1 aligns the right/bottom edge.
        if (imageAspectRatio >= viewAspectRatio) {
            // Because the translation is posted after the scale, it is applied in view pixels.
            // That is the unit maxTranslate is computed in, since it comes from the scaled size.
            matrix.postScale(scale, scale); // Scale first, then translate
            // The expression simplifies to -2 * tx * maxTranslate, so the shift runs from 0 down
            // to -extra as tx goes from 0 to 1. A tx outside 0..1 would pull an image edge inside
            // the view.
            matrix.postTranslate((0.5f - tx) * 2 * maxTranslate - maxTranslate, 0f);
        }
        else {
            matrix.postScale(scale, scale);
            // The same formula applied to the vertical axis and driven by ty. Here tx is ignored,
            // just as ty is ignored in the horizontal branch.
            matrix.postTranslate(0f, (0.5f - ty) * 2 * maxTranslate - maxTranslate);
        }

        return matrix;
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // View Initialization ----------------------------------------------------------------------------------------
        final View view = getLayoutInflater().inflate(R.layout.activity_create_event, null, false);
        // missingId is advanced just before each lookup, so when the labelled block is left early
        // it names the first view the layout lacks.
        int missingId = R.id.actionButtonContainer;
        bindViews:
        {
            // Some views, such as this container, are only checked for presence and are not passed
            // to the binding constructor, but the layout must still contain them.
            if ((FrameLayout) ViewBindings.findChildViewById(view, R.id.actionButtonContainer) == null) {
                break bindViews;
            }
            missingId = R.id.pictureButton;
            final ImageView pictureButton = (ImageView) ViewBindings.findChildViewById(view, R.id.pictureButton);
            if (pictureButton == null) {
                break bindViews;
            }
            missingId = R.id.actionButton;
            final MaterialButton actionButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.actionButton);
            if (actionButton == null) {
                break bindViews;
            }
            missingId = R.id.pictureCard;
            if ((MaterialCardView) ViewBindings.findChildViewById(view, R.id.pictureCard) == null) {
                break bindViews;
            }
            missingId = R.id.locationInput;
            final TextInputEditText locationInput = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.locationInput);
            if (locationInput == null) {
                break bindViews;
            }
            missingId = R.id.descriptionInput;
            final TextInputEditText descriptionInput = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.descriptionInput);
            if (descriptionInput == null) {
                break bindViews;
            }
            missingId = R.id.titleInput;
            final TextInputEditText titleInput = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.titleInput);
            if (titleInput == null) {
                break bindViews;
            }
            missingId = R.id.animationView;
            final LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(view, R.id.animationView);
            if (animationView == null) {
                break bindViews;
            }
            missingId = R.id.picturePreview;
            final ExtendedImageView picturePreview = (ExtendedImageView) ViewBindings.findChildViewById(view, R.id.picturePreview);
            if (picturePreview == null) {
                break bindViews;
            }
            missingId = R.id.picturePlaceholder;
            final LinearLayout picturePlaceholder = (LinearLayout) ViewBindings.findChildViewById(view, R.id.picturePlaceholder);
            if (picturePlaceholder == null) {
                break bindViews;
            }
            missingId = R.id.pictureContainer;
            final FrameLayout pictureContainer = (FrameLayout) ViewBindings.findChildViewById(view, R.id.pictureContainer);
            if (pictureContainer == null) {
                break bindViews;
            }
            missingId = R.id.allDaySwitch;
            final SwitchMaterial allDaySwitch = (SwitchMaterial) ViewBindings.findChildViewById(view, R.id.allDaySwitch);
            if (allDaySwitch == null) {
                break bindViews;
            }
            missingId = R.id.locationLayout;
            if ((TextInputLayout) ViewBindings.findChildViewById(view, R.id.locationLayout) == null) {
                break bindViews;
            }
            missingId = R.id.descriptionLayout;
            if ((TextInputLayout) ViewBindings.findChildViewById(view, R.id.descriptionLayout) == null) {
                break bindViews;
            }
            missingId = R.id.titleInputLayout;
            final TextInputLayout titleInputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.titleInputLayout);
            if (titleInputLayout == null) {
                break bindViews;
            }
            missingId = R.id.toolbar;
            if ((MaterialToolbar) ViewBindings.findChildViewById(view, R.id.toolbar) == null) {
                break bindViews;
            }
            missingId = R.id.selectedFramesText;
            final TextView selectedFramesText = (TextView) ViewBindings.findChildViewById(view, R.id.selectedFramesText);
            if (selectedFramesText == null) {
                break bindViews;
            }
            missingId = R.id.endDateText;
            final TextView endDateText = (TextView) ViewBindings.findChildViewById(view, R.id.endDateText);
            if (endDateText == null) {
                break bindViews;
            }
            missingId = R.id.endTimeText;
            final TextView endTimeText = (TextView) ViewBindings.findChildViewById(view, R.id.endTimeText);
            if (endTimeText == null) {
                break bindViews;
            }
            missingId = R.id.startDateText;
            final TextView startDateText = (TextView) ViewBindings.findChildViewById(view, R.id.startDateText);
            if (startDateText == null) {
                break bindViews;
            }
            missingId = R.id.startTimeText;
            final TextView startTimeText = (TextView) ViewBindings.findChildViewById(view, R.id.startTimeText);
            if (startTimeText == null) {
                break bindViews;
            }
            final ConstraintLayout root = (ConstraintLayout) view;
            binding = new ActivityCreateEventBinding(root, pictureButton, actionButton, locationInput, descriptionInput, titleInput,
                                                     animationView, picturePreview, picturePlaceholder, pictureContainer, allDaySwitch,
                                                     titleInputLayout, selectedFramesText, endDateText, endTimeText, startDateText,
                                                     startTimeText);
            // setContentView runs only after every lookup has succeeded, so the screen is never
            // shown half bound.
            setContentView(root); // Set the content layout
        }
        // binding stays null only after an early break. ThrowHelper is given the missing
        // resource's name, and the return keeps the rest of onCreate from using a null binding.
        if (binding == null) {
            ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            return;
        }

        // The realm obtained here is released through RealmHelper in onDestroy.
        realm = RealmHelper.getInstance().getRealm();

        // Get the selected frames
        if (getIntent() != null) {
            // getStringArrayListExtra returns null when the extra is absent, which leaves
            // selectedFrames null.
            selectedFrames = getIntent().getStringArrayListExtra("extra_selected_frames");
        }

        // The draft left by an earlier saveDraftAndFinish. It is null on a first visit, in which
        // case the form keeps its defaults.
        final var draft = SessionData.getInstance().eventDraft;

        // Restore the elements from a previously saved event draft
        if (draft != null) {

            draftFlag = draft.repeating;

            if (draft.title != null) {
                binding.titleInput.setText(draft.title);
            }
            if (draft.description != null) {
                binding.descriptionInput.setText(draft.description);
            }
            if (draft.location != null) {
                binding.locationInput.setText(draft.location);
            }

            // Restore the times if the draft has them
            if (draft.startTime != -1 && draft.endTime != -1) {
                // -1 marks an unset time, and both times must be set. A draft with only one of
                // them falls back to the rounded defaults below.
                startCalendar.setTimeInMillis(draft.startTime);
                endCalendar.setTimeInMillis(draft.endTime);
                hasCustomTimes = true;
            }

            // The switch is set before its listener is attached further down, so restoring its
            // state does not trigger ConfirmCheckListener.
            binding.allDaySwitch.setChecked(draft.allDay);

            if (draft.picture != null) {
                // Focus values are copied only together with a picture, so a draft without one
                // leaves the 0.5 centre defaults.
                this.selectedPicture = draft.picture;
                this.pictureTx = draft.focusX;
                this.pictureTy = draft.focusY;
            }
        }

        // Restore the picture from the saved instance state
        if (savedInstanceState != null) {
            // This runs after the draft restore, so a picture kept across recreation replaces the
            // draft's picture and focus.
            final String uriString = savedInstanceState.getString(STATE_PHOTO);
            if (uriString != null) {
                final File file = new LocalPicture(uriString).getFile();
                // The stored picture is revived only if its file still exists; otherwise whatever
                // the draft supplied is kept.
                if (file != null && file.exists()) {
                    this.selectedPicture = new LocalPicture(uriString);
                    this.pictureTx = savedInstanceState.getFloat(STATE_TX, 0.5f);
                    this.pictureTy = savedInstanceState.getFloat(STATE_TY, 0.5f);
                }
            }
        }


        // Toolbar Setup --------------------------------------------------------------------------------------------------------------------------------------
        setToolbarTitle("");
        setMenuResource(R.menu.menu_calendar_help);

        // Fills the frames label from the intent list and the realm, both prepared above.
        this.showSelectedFrames(selectedFrames, realm, binding.selectedFramesText);

        // Time/Date Logic --------------------------------------------------------------------------------------------------------------------------------------
        timeFormat = android.text.format.DateFormat.getTimeFormat(this);

        // Ensure we format using the user's current timezone settings
        dateFormat.setTimeZone(TimeZone.getDefault());
        // Both formatters use the default time zone, the same zone Calendar.getInstance gave the
        // calendars, so the labels show local wall-clock values.
        timeFormat.setTimeZone(TimeZone.getDefault());

        // Set the default initial time for event creation
        if (!hasCustomTimes) {
            // Default: Start = Next hour (ceiled), End = Start + 1 hour
            startCalendar.add(Calendar.HOUR_OF_DAY, 1);
            // Example: at 14:37 the start becomes 15:00 and the end 16:00. At 23:10, adding the
            // hour rolls into the next day, so the start becomes 00:00 of that day.
            startCalendar.set(Calendar.MINUTE, 0);
            endCalendar.setTime(startCalendar.getTime());
            endCalendar.add(Calendar.HOUR_OF_DAY, 1);
        }

        // The labels are filled only after both calendars hold their final starting values.
        updateDateTimeTexts();

        /// DATE AND TIME LOGIC ---------------------------------------------------------------------------------------------------------
        // Start date
        binding.startDateText.setOnClickListener(new CreateEventClickListener(this, (byte) 0));

        // Start time
        binding.startTimeText.setOnClickListener(new CreateEventClickListener(this, (byte) 3));

        // End date
        binding.endDateText.setOnClickListener(new CreateEventClickListener(this, (byte) 4));

        // End time
        binding.endTimeText.setOnClickListener(new CreateEventClickListener(this, (byte) 5));

        // The initial visibility of the time labels mirrors the restored switch: all-day hides
        // both time labels.
        final int visibility = binding.allDaySwitch.isChecked() ? View.GONE : View.VISIBLE;
        binding.startTimeText.setVisibility(visibility);
        binding.endTimeText.setVisibility(visibility);

        // All day switch
        binding.allDaySwitch.setOnCheckedChangeListener(new ConfirmCheckListener((byte) 0, this));

        // Clear the title error once a title is entered
        binding.titleInput.addTextChangedListener(new TitleTextWatcher(this));

        // Location
        binding.locationInput.setOnEditorActionListener(new EditorActionListener((byte) 1, this));

        // If there has already been a choice for the picture => display the selected picture
        if (selectedPicture != null) {
            // When a picture is already known, the placeholder is hidden and the preview and
            // picture button are shown before the load starts.
            binding.picturePlaceholder.setVisibility(View.GONE);
            binding.picturePreview.setVisibility(View.VISIBLE);
            showPicture(selectedPicture);
            binding.pictureButton.setVisibility(View.VISIBLE);
        }

        // Each click target gets its own CreateEventClickListener instance, distinguished by the
        // byte tag passed with this activity.
        binding.actionButton.setOnClickListener(new CreateEventClickListener(this, (byte) 6));

        binding.pictureContainer.setOnClickListener(new CreateEventClickListener(this, (byte) 1));

        binding.pictureButton.setOnClickListener(new CreateEventClickListener(this, (byte) 2));
    }

    @Override
    public final CustomerIOLogger.ScreenName getScreenName() {
        return CustomerIOLogger.ScreenName.CREATE_EVENT;
    }

    @Override
    public final void onBackPressed() {
        // Back does not drop the form; it goes through the same draft save and finish as the
        // toolbar arrow.
        saveDraftAndFinish();
    }

    @Override
    public final void onDestroy() {
        if (binding != null) {
            binding.picturePreview.setOnTouchListener(null); // Remove the gesture listener to stop further touches.
        }

        // Shut down the background executor
        executor.shutdown();

        // The realm is closed after super.onDestroy, and only while it is still open, so a realm
        // already closed is not closed again.
        super.onDestroy();

        if (realm != null && !realm.isClosed()) {
            RealmHelper.getInstance().closeRealm(realm);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the toolbar's up arrow, which saves the draft exactly like back.
        if (item.getItemId() == android.R.id.home) {
            // Handle back arrow click
            saveDraftAndFinish();
            return true;
        }
        else if (item.getItemId() == R.id.action_help) {
            DialogHelper.showInfoDialog(this, R.string.calendar_button_help, R.string.calendar_help_message);
            return true;
        }
        // Any other item falls through to the base class.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);

        // Only the picture and its focus go into the bundle. Without a picture nothing is written,
        // and onCreate then reads a null string and skips the restore.
        if (selectedPicture != null) {
            outState.putString(STATE_PHOTO, selectedPicture.toString());
            outState.putFloat(STATE_TX, pictureTx);
            outState.putFloat(STATE_TY, pictureTy);
        }
    }

    /**
     * If the end falls strictly before the start, moves the end to one hour after the start; equal
     * instants are left as they are. Example: start 10:00 and end 09:30 give an end of 11:00. The
     * labels are not touched here.
     */
    public final void ensureEndAfterStart() {
        if (endCalendar.before(startCalendar)) {
            endCalendar.setTime(startCalendar.getTime());
            endCalendar.add(Calendar.HOUR_OF_DAY, 1);
        }
    }


    /**
     * Load a picture into the ImageView and apply gesture handling
     */
    public final void showPicture(final LocalPicture picture) {
        // Load the image
        GalleryHelper.clear(binding.picturePreview);
        // The preview is cleared through GalleryHelper before the new request is attached.
        // PictureLoadListener then sets up the matrix, touch handling and hint once the drawable
        // is ready.
        GalleryHelper.load(picture.getUri())
                     .listener(new PictureLoadListener(this))
                     .into(binding.picturePreview);
    }


    /**
     * Builds a fresh EventDraft from the current fields, hands it to SessionData and finishes.
     * This makes the draft, rather than the bundle, the store that outlives this activity.
     */
    public final void saveDraftAndFinish() {
        final EventDraft currentDraft = new EventDraft();

        currentDraft.title = binding.titleInput.getText()
                                               .toString();
        currentDraft.description = binding.descriptionInput.getText()
                                                           .toString();
        currentDraft.location = binding.locationInput.getText()
                                                     .toString();
        currentDraft.repeating = draftFlag;

        // Both times are always stored, so on the next visit the -1 check in onCreate treats them
        // as custom times.
        currentDraft.startTime = startCalendar.getTimeInMillis();
        currentDraft.endTime = endCalendar.getTimeInMillis();
        currentDraft.allDay = binding.allDaySwitch.isChecked();

        // Without a picture, the draft's picture and focus fields keep whatever EventDraft sets at
        // construction.
        if (selectedPicture != null) {
            currentDraft.picture = this.selectedPicture;
            currentDraft.focusX = this.pictureTx;
            currentDraft.focusY = this.pictureTy;
        }

        // Replacing the session draft is what lets the next opening of this screen restore the
        // form.
        SessionData.getInstance().eventDraft = currentDraft;

        // RESULT_OK is set for every exit through this method, whether or not anything was
        // entered.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Shows a Material date picker that starts on the target's calendar day and, when min is
     * given, blocks days before min's day. The chosen value reaches originalListener through
     * DatePickerListener.
     */
    public final void showDatePicker(final Calendar target, final Calendar min, final DatePickerDialog.OnDateSetListener originalListener) {
        final var builder = MaterialDatePicker.Builder.datePicker();

        // MaterialDatePicker works in UTC-midnight milliseconds, so the target's local year, month
        // and day are copied into a cleared UTC calendar. Passing the local milliseconds directly
        // could select the neighbouring day when the zone offset crosses midnight.
        final Calendar selectionDate = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        selectionDate.clear();
        selectionDate.set(target.get(Calendar.YEAR), target.get(Calendar.MONTH), target.get(Calendar.DAY_OF_MONTH));
        builder.setSelection(selectionDate.getTimeInMillis());
        builder.setTheme(R.style.ThemeOverlay_Melnorex_DatePicker);

        if (min != null) {
            final Calendar constraintDate = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            constraintDate.clear();
            constraintDate.set(min.get(Calendar.YEAR), min.get(Calendar.MONTH), min.get(Calendar.DAY_OF_MONTH));
            // Using UTC midnight of min's local day keeps the min day itself selectable, because the
            // validator allows dates from this point on.
            constraintDate.set(Calendar.HOUR_OF_DAY, 0);
            constraintDate.set(Calendar.MINUTE, 0);
            constraintDate.set(Calendar.SECOND, 0);
            constraintDate.set(Calendar.MILLISECOND, 0);

            final CalendarConstraints constraints = new CalendarConstraints.Builder().setValidator(DateValidatorPointForward.from(constraintDate.getTimeInMillis()))
                                                                                     .build();
            builder.setCalendarConstraints(constraints);
        }

        final MaterialDatePicker<Long> materialDatePicker = builder.build();

        // Forward the confirmed date to the given listener
        final DatePickerListener listener = new DatePickerListener(originalListener);

        materialDatePicker.addOnPositiveButtonClickListener(listener);

        materialDatePicker.show(getSupportFragmentManager(),
                                "TAG_MATERIAL_DATE_PICKER");
    }

    /**
     * Shows a Material time picker and forwards the confirmed hour and minute to originalListener
     * through ActionClickListener.
     */
    public final void showTimePicker(final Calendar target, final TimePickerDialog.OnTimeSetListener originalListener) {
        final boolean is24Hour = android.text.format.DateFormat.is24HourFormat(this);

        // The picker opens on the target's current hour and minute in clock mode, with a 12- or
        // 24-hour layout that follows the system setting just read.
        final var builder = new MaterialTimePicker.Builder().setTimeFormat(is24Hour ? TimeFormat.CLOCK_24H : TimeFormat.CLOCK_12H)
                                                            .setHour(target.get(Calendar.HOUR_OF_DAY))
                                                            .setMinute(target.get(Calendar.MINUTE))
                                                            .setInputMode(MaterialTimePicker.INPUT_MODE_CLOCK)
                                                            .setTheme(R.style.ThemeOverlay_Melnorex_TimePicker);

        final MaterialTimePicker picker = builder.build();

        // Forward the confirmed time to the given listener
        picker.addOnPositiveButtonClickListener(new ActionClickListener(originalListener,
                                             picker,
                                             (byte) 1));

        picker.show(getSupportFragmentManager(),
                    "TAG_MATERIAL_TIME_PICKER");
    }

    /**
     * Rewrites all four labels from the calendars. The time labels are updated even while hidden
     * by the all-day switch, so they are already correct when shown again.
     */
    public final void updateDateTimeTexts() {
        binding.startDateText.setText(dateFormat.format(startCalendar.getTime()));
        binding.startTimeText.setText(timeFormat.format(startCalendar.getTime()));
        binding.endDateText.setText(dateFormat.format(endCalendar.getTime()));
        binding.endTimeText.setText(timeFormat.format(endCalendar.getTime()));
    }

    /**
     * On a touch-down outside the focused text field, removes focus and hides the keyboard.
     */
    @Override
    public final boolean dispatchTouchEvent(final MotionEvent ev) {
        // Clear focus and hide the keyboard when touching outside the focused text field
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            final var v = getCurrentFocus();
            if (v instanceof TextInputEditText || v instanceof EditText) {
                final Rect cl = new Rect();
                v.getGlobalVisibleRect(cl);
                // The touch's raw coordinates are compared with the field's visible bounds; a
                // touch inside the field leaves focus alone.
                if (!cl.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    v.clearFocus();
                    final var imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), NONE);
                    }
                }
            }
        }
        // The event is always passed on, so the touched view still receives it after focus has
        // been cleared.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * A static nested watcher that holds the activity explicitly. It clears the title error once
     * the text has a non-blank character, so whitespace-only input leaves any error in place.
     */
    static class TitleTextWatcher implements TextWatcher {
        public final ACreateEvent activity;

        public TitleTextWatcher(ACreateEvent activity) {
            this.activity = activity;
        }

        @Override
        public final void onTextChanged(CharSequence text, int start, int before, int count) {
            if (text != null && !text.toString().trim().isEmpty()) {
                ACreateEvent createEvent = this.activity;
                createEvent.binding.titleInputLayout.setError(null);
            }
        }

        @Override
        public final void afterTextChanged(Editable editable) {
        }

        @Override
        public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
        }
    }

    /**
     * Glide callback for the preview load. On success it switches the view to matrix scaling,
     * schedules the fit, enables gestures and may play a hint showing which way the picture can be
     * dragged.
     */
    static class PictureLoadListener implements RequestListener<Drawable> {
        public final ACreateEvent activity;

        public PictureLoadListener(ACreateEvent activity) {
            this.activity = activity;
        }

        @Override
        public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            Drawable drawable = (Drawable) resource;
            ACreateEvent createEvent = this.activity;
            ExtendedImageView imageView = createEvent.binding.picturePreview;
            // The MATRIX scale type makes the view apply the image matrix instead of its own
            // fitting.
            imageView.setScaleType(ImageView.ScaleType.MATRIX);
            int imageWidth = drawable.getIntrinsicWidth();
            int imageHeight = drawable.getIntrinsicHeight();
            // Posting defers the matrix update to a later pass of the UI thread, after work
            // already queued for the view.
            imageView.post(new ImageMatrixUpdater(this, imageView, imageWidth, imageHeight, (byte) 0));
            // A fresh touch listener is attached on every successful load and is removed again in
            // onDestroy.
            createEvent.binding.picturePreview.setOnTouchListener(new MultiModeTouchListener((byte) 0, createEvent));
            if (createEvent.binding.picturePreview.getDrawable() != null) {
                int viewWidth = createEvent.binding.picturePreview.getWidth();
                int viewHeight = createEvent.binding.picturePreview.getHeight();
                // The hint plays only when the drawable and the view both have positive sizes; a
                // view not yet laid out reports 0 and skips the hint.
                if (imageWidth > 0 && imageHeight > 0 && viewWidth > 0 && viewHeight > 0) {
                    // 0 is View.VISIBLE.
                    createEvent.binding.animationView.setVisibility(0);
                    // Pick the hint animation that matches the axis along which the picture overflows
                    int animation = (float) imageWidth / imageHeight >= (float) viewWidth / viewHeight ? 2131886081 : 2131886082;
                    createEvent.binding.animationView.setAnimation(animation);
                    createEvent.binding.animationView.playAnimation();
                    LottieAnimationView animationView = createEvent.binding.animationView;
                    // HintAnimationListener hides the view again when the animation ends.
                    animationView.addAnimatorListener(new HintAnimationListener(createEvent));
                }
            }
            // Returning false lets Glide go on and set the drawable on the target.
            return false;
        }

        @Override
        public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            // Returning false leaves the failure to Glide's normal handling.
            return false;
        }
    }

    /**
     * Hides the hint when it finishes; 8 is View.GONE, so the hint no longer takes layout space.
     */
    static class HintAnimationListener extends AnimatorListenerAdapter {
        public final ACreateEvent activity;

        public HintAnimationListener(ACreateEvent activity) {
            this.activity = activity;
        }

        @Override
        public final void onAnimationEnd(Animator animator) {
            this.activity.binding.animationView.setVisibility(8);
        }
    }
}
