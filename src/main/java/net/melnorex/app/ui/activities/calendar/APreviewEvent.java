/*
 * Shows a read-only preview of an event draft before it is sent. onCreate builds the view binding
 * by hand and fails fast through ThrowHelper if a required child view is missing. It then reads
 * the title, start and end times, all-day flag, location, description and an optional photo with
 * its offsets from intent extras, and fills the event card with them. The user's display name and
 * profile picture, the selected frames and the photo complete the card; the photo is loaded
 * through Glide with a listener that switches it to matrix scaling once it is ready. The static
 * clearSessionDraft works on the draft held in SessionData.
 */
package net.melnorex.app.ui.activities.calendar;

import net.melnorex.app.R;
import net.melnorex.app.utilities.DialogHelper;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import io.realm.Realm;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import net.melnorex.app.data.EventDraft;
import net.melnorex.app.data.SessionData;
import net.melnorex.app.data.UserAccountData;
import net.melnorex.app.data.helper.RealmLifecycle;
import net.melnorex.app.databinding.ActivityPreviewEventBinding;
import net.melnorex.app.databinding.LayoutEventCardBinding;
import net.melnorex.app.ui.MaskTransformation;
import net.melnorex.app.ui.activities.ToolbarActivity;
import net.melnorex.app.ui.gallery.GalleryHelper;
import net.melnorex.app.ui.views.ExtendedImageView;
import net.melnorex.app.utilities.CustomerIOLogger;
import net.melnorex.app.utilities.LogHelper;
import net.melnorex.app.utilities.ProfilePictureHelper;
import net.melnorex.app.utilities.media.LocalPicture;

import unnamed.ActionClickListener2;
import unnamed.ThrowHelper;

public class APreviewEvent extends ToolbarActivity {

    public static final int DEFAULT_CODE = 0;

    /**
     * The Realm instance is bound to this activity's lifecycle through RealmLifecycle and is
     * passed to showSelectedFrames in onCreate.
     */
    public final Realm realm = RealmLifecycle.bindRealm(this.getLifecycle());

    public ActivityPreviewEventBinding binding;

    /**
     * Filled from "extra_selected_frames"; it stays null when the intent lacks that extra or when
     * there is no intent.
     */
    public ArrayList selectedFrames;
    /**
     * -1 marks a missing time; the date line is built only when both start and end are set.
     */
    public long draftStartMs = -1;
    public long draftEndMs = -1;
    public boolean draftAllDay = false;

    public LocalPicture photo = null;

    /**
     * Horizontal photo offset from "extra_matrix_tx". 0.5 is the default here and when the extra
     * is absent, and it is read only when a photo URI is present.
     */
    public float photoOffsetX = 0.5f;

    /**
     * Vertical counterpart of photoOffsetX, read from "extra_matrix_ty" under the same rule.
     */
    public float photoOffsetY = 0.5f;

    public boolean isForward = false;

    /**
     * Deletes the draft's picture file only when its URI scheme is "file", so pictures with any
     * other scheme are left alone. A failed delete is only logged, and the draft is cleared from
     * SessionData in every case, including when it has no picture.
     */
    public static void clearSessionDraft() {
        EventDraft draft = SessionData.getInstance().eventDraft;
        if (draft != null && draft.picture != null && "file".equals(draft.picture.getUri().getScheme())) {
            try {
                File file = new File(draft.picture.getLocation());
                if (file.exists()) file.delete();
            } catch (Exception e) {
                LogHelper.logError(e);
            }
        }
        SessionData.getInstance().eventDraft = null;
    }

    @Override
    public final CustomerIOLogger.ScreenName getScreenName() {
        return CustomerIOLogger.ScreenName.PREVIEW_EVENT;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = this.getLayoutInflater().inflate(R.layout.activity_preview_event, null, false);
        // Look up the layout's child views; missingId is the one reported if a lookup fails
        int missingId = R.id.actionButtonContainer;
        ActivityPreviewEventBinding inflated = null;
        // Each lookup runs only if the previous one succeeded, and missingId is advanced just
        // before each lookup, so when the chain stops it names the first absent view.
        // actionButtonContainer and toolbar are checked but not kept in the binding.
        if ((FrameLayout) ViewBindings.findChildViewById(view, R.id.actionButtonContainer) != null) {
            missingId = R.id.button;
            MaterialButton button = ViewBindings.findChildViewById(view, R.id.button);
            if (button != null) {
                missingId = R.id.eventCard;
                View eventCardView = ViewBindings.findChildViewById(view, R.id.eventCard);
                if (eventCardView != null) {
                    LayoutEventCardBinding eventCard = LayoutEventCardBinding.bind(eventCardView);
                    missingId = R.id.toolbar;
                    if ((MaterialToolbar) ViewBindings.findChildViewById(view, R.id.toolbar) != null) {
                        missingId = R.id.framesText;
                        TextView framesText = ViewBindings.findChildViewById(view, R.id.framesText);
                        if (framesText != null) {
                            inflated = new ActivityPreviewEventBinding((ConstraintLayout) view, button, eventCard,
                                    framesText);
                        }
                    }
                }
            }
        }
        // The return ensures the rest of onCreate never runs with a null binding.
        if (inflated == null) {
            ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            return;
        }
        binding = inflated;
        this.setContentView(view);

        // All draft data comes from intent extras; without an intent every field keeps its
        // default, the date line stays unset and the info row is shown instead of a photo.
        if (this.getIntent() != null) {
            selectedFrames = this.getIntent().getStringArrayListExtra("extra_selected_frames");
            isForward = this.getIntent().getBooleanExtra("extra_is_forward", false);

            String title = this.getIntent().getStringExtra("extra_title");
            binding.eventCard.timeText.setText(title != null ? title : "");

            draftStartMs = this.getIntent().getLongExtra("extra_draft_start_ms", -1);
            draftEndMs = this.getIntent().getLongExtra("extra_draft_end_ms", -1);
            draftAllDay = this.getIntent().getBooleanExtra("extra_draft_all_day", false);

            String dateStr = "";
            // Dates use the default locale and time zone, and the time pattern follows the
            // device's 12- or 24-hour setting. Same-day detection compares the formatted date
            // strings, so it is decided in the local time zone.
            if (draftStartMs != -1 && draftEndMs != -1) {
                SimpleDateFormat formatter = new SimpleDateFormat("EEE, MMM dd, yyyy", Locale.getDefault());
                formatter.setTimeZone(TimeZone.getDefault());

                boolean is24 = android.text.format.DateFormat.is24HourFormat(this);
                String timeFormatStr = is24 ? "HH:mm" : "hh:mm a";
                SimpleDateFormat timeFormatter = new SimpleDateFormat(timeFormatStr, Locale.getDefault());
                timeFormatter.setTimeZone(TimeZone.getDefault());

                String startDate = formatter.format(new Date(draftStartMs));
                String endDate = formatter.format(new Date(draftEndMs));
                
                // Four layouts: all-day on one day shows just the date; all-day across days shows
                // "start - end"; timed on one day shows the date, a middle dot and then e.g.
                // "09:00 - 10:30"; timed across days puts each date before its time.
                if (draftAllDay) {
                    if (startDate.equals(endDate)) {
                        dateStr = startDate;
                    } else {
                        dateStr = startDate + " - " + endDate;
                    }
                } else {
                    String startTime = timeFormatter.format(new Date(draftStartMs));
                    String endTime = timeFormatter.format(new Date(draftEndMs));

                    if (startDate.equals(endDate)) {
                        dateStr = startDate + "  \u00b7  " + startTime + " - " + endTime;
                    } else {
                        dateStr = String.join("", startDate, ", ", startTime, " - ", endDate, ", ", endTime);
                    }
                }
            }
            binding.eventCard.titleText.setText(dateStr);

            String location = this.getIntent().getStringExtra("extra_location");
            // A null, empty or whitespace-only location hides the action row and its border
            // together, so no empty row is left on the card.
            if (location != null && !location.trim().isEmpty()) {
                binding.eventCard.actionRow.setVisibility(View.VISIBLE);
                binding.eventCard.border.setVisibility(View.VISIBLE);
                binding.eventCard.dateText.setText(location);
            } else {
                binding.eventCard.actionRow.setVisibility(View.GONE);
                binding.eventCard.border.setVisibility(View.GONE);
            }

            String desc = this.getIntent().getStringExtra("extra_desc");
            // The description follows the same rule: detailRow and overlay appear only for
            // non-blank text.
            if (desc != null && !desc.trim().isEmpty()) {
                binding.eventCard.detailRow.setVisibility(View.VISIBLE);
                binding.eventCard.overlay.setVisibility(View.VISIBLE);
                binding.eventCard.subtitleText.setText(desc);
            } else {
                binding.eventCard.detailRow.setVisibility(View.GONE);
                binding.eventCard.overlay.setVisibility(View.GONE);
            }

            String photoUri = this.getIntent().getStringExtra("extra_photo_uri");
            // Offsets are read only when a photo is present; with no photo they stay at 0.5 and
            // the photo view is hidden further down.
            if (photoUri != null) {
                photo = new LocalPicture(photoUri);
                photoOffsetX = this.getIntent().getFloatExtra("extra_matrix_tx", 0.5f);
                photoOffsetY = this.getIntent().getFloatExtra("extra_matrix_ty", 0.5f);
            }
        }

        // An empty title leaves the toolbar blank; the menu resource supplies the help action
        // handled in onOptionsItemSelected.
        this.setToolbarTitle("");
        setMenuResource(R.menu.menu_calendar_help);

        showSelectedFrames(this.selectedFrames, this.realm, binding.framesText);

        binding.eventCard.locationText.setText(UserAccountData.getInstance().getDisplayName());
        File userProfile = ProfilePictureHelper.getProfilePictureFile();
        // The profile picture is loaded only if its file exists; otherwise the thumbnail keeps
        // what the layout gives it. DiskCacheStrategy.DATA caches the unmodified source file, so
        // the mask transformation is applied on top of the cached data.
        if (userProfile.exists()) {
            RequestOptions profileOptions = (RequestOptions) ((RequestOptions) new RequestOptions()
                    .transform(new MaskTransformation())).diskCacheStrategy(DiskCacheStrategy.DATA);
            Glide.with(this).load(userProfile).apply(profileOptions).into(binding.eventCard.thumbnail);
        }

        // With a photo, the info row is swapped for the photo view; without one, the reverse.
        if (this.photo != null) {
            binding.eventCard.infoRow.setVisibility(View.GONE);
            binding.eventCard.photo.setVisibility(View.VISIBLE);

            GalleryHelper.prepareImageView(binding.eventCard.photo);

            GalleryHelper.loadImage(this.photo.getUri())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) { return false; }

                        @Override
                        public boolean onResourceReady(Drawable objRectangle, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            Drawable rectangle = (Drawable) objRectangle;
                            ExtendedImageView iView = binding.eventCard.photo;
                            iView.setScaleType(ImageView.ScaleType.MATRIX);
                            int iWidth = rectangle.getIntrinsicWidth();
                            int iHeight = rectangle.getIntrinsicHeight();

                            iView.post(new ImageMatrixUpdater(this, iView, iWidth, iHeight, (byte) 1));

                            iView.invalidate();
                            // Returning false lets Glide still deliver the drawable to the target;
                            // onLoadFailed also returns false, so Glide's default failure handling
                            // runs.
                            return false;
                        }
                    })
                    .into(binding.eventCard.photo);
        } else {
            binding.eventCard.infoRow.setVisibility(View.VISIBLE);
            binding.eventCard.photo.setVisibility(View.GONE);
        }

		binding.button.setOnClickListener(new ActionClickListener2((byte) 4, this));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Up navigation just finishes, with no discard prompt; the help item opens an info dialog
        // and both report the event as handled.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
            return true;
        }
		else if (item.getItemId() == R.id.action_help) {
            DialogHelper.showInfoDialog(this, R.string.calendar_button_help, R.string.calendar_help_message);
			return true;
		}
        return super.onOptionsItemSelected(item);
    }
}
