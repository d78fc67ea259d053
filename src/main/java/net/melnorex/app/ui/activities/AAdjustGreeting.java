/*
 * Shows a live preview of one greeting template over its photo, with the photo draggable, a
 * rotatable portrait (10:16) and landscape (16:10) preview, and a content mode button shown only
 * when the template supports fit_inside. onCreate binds the layout and loads the current delivery
 * from Realm using the id kept in LocalData. It falls back to the gallery picker when no delivery
 * is found or when the saved state says the delivery was already sent. onResume then configures
 * the preview from the greeting delivery's scale type and center point, and sendDelivery hands the
 * delivery to SendMediaService. The realm opened in onCreate is shared by every method and closed
 * in onDestroy.
 */
package net.melnorex.app.ui.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Size;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.realm.Realm;

import java.util.Objects;

import net.melnorex.app.R;
import net.melnorex.app.data.DeliveryRepository;
import net.melnorex.app.data.DeliveryStateTransaction;
import net.melnorex.app.data.LocalData;
import net.melnorex.app.data.SessionData;
import net.melnorex.app.data.helper.RealmHelper;
import net.melnorex.app.data.model.Delivery;
import net.melnorex.app.data.model.GreetingDelivery;
import net.melnorex.app.databinding.ActivityAdjustGreetingBinding;
import net.melnorex.app.ui.ViewHelper;
import net.melnorex.app.ui.views.GreetingsView;
import net.melnorex.app.ui.views.InsideRatioLayout;
import net.melnorex.app.utilities.AnalyticsEvents;
import net.melnorex.app.utilities.CustomerIOLogger;
import net.melnorex.app.utilities.DialogHelper;
import net.melnorex.app.utilities.GallerySelectionManager;
import net.melnorex.app.utilities.LogHelper;
import net.melnorex.app.utilities.greetings.GreetingRepository;
import net.melnorex.app.utilities.greetings.GreetingsTemplate;
import net.melnorex.app.utilities.media.LocalMedia;
import net.melnorex.app.utilities.sending.SendMediaService;
import net.melnorex.protocol.PBMediaTransfer;

/**
 * This activity displays a live greeting template preview, and allows the adjustment of the
 * {@link GreetingDelivery} underlying background image.
 */
public class AAdjustGreeting extends ToolbarActivity implements CustomerIOLogger.ScreenNameProvider {

    public static final int DEFAULT_INDEX = 0;

    /** Retains whether the user has sent the delivery. */
    public boolean hasClickedSend = false;

    /** The realm instance hosting the {@link #delivery} on the UI thread. */
    public Realm realm;

    /** The {@link Delivery} to show a preview for. */
    public Delivery delivery;

    /** The specific {@link GreetingDelivery} to adjust. */
    public GreetingDelivery greetingDelivery;

    /** Locally persisted application data. */
    public LocalData localData;

    /** The currently used session data, which holds flags only valid per application lifecycle. */
    public SessionData sessionData;

    /** The preview image size for scaling the greeting in a correct aspect ratio. */
    public Size previewSize;

    /** The associated activity layout binding. */
    public ActivityAdjustGreetingBinding binding;

    /** Retains whether the activity is showing the landscape mode (or the portrait mode in inverse). */
    public boolean isLandscape = false;

    /** Whether the activity is currently rotating. */
    public boolean isRotating = false;

    /** The greeting template of the selected {@link  #delivery}. */
    public GreetingsTemplate greetingsTemplate;

    /** Set when the activity redirects to the gallery picker because the delivery was already sent. */
    public boolean isRedirectingToGallery;

    /** The currently used photo center point. */
    public PointF centerPoint = new PointF(0.5f, 0.5f);

    /** Whether the preview media is cropped in a center point manner or not. */
    public boolean isCenterCropped;

    /** The handler used for the framing hint. */
    public Handler handler;

    /** The delayed runnable showing the framing hint. */
    public AdjustGreetingRunnable framingHintRunnable;

    /** Whether the user has previewed both orientations of the media, in order to measure a telemetry event. */
    public boolean hasPreviewedAllOrientations;

    /** Whether the user has used the content mode button explicitly, in order to measure a telemetry event. */
    public boolean hasUsedContentModeButton;

    /**
     * The callback to close this activity and animate the finish action. Registered in {@link #onCreate(Bundle)}.
     */
    private final OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
        // Closes the screen with a cross-fade rather than the default back transition.
        @Override
        public final void handleOnBackPressed() {
            finish();
            // Called right after finish() so the fade applies to this activity's exit.
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    };

    /**
     * Reads the flag stored by onSaveInstanceState. Without a saved state, or when the delivery
     * was not yet sent, it builds the preview. Otherwise it only redirects to the gallery picker
     * in a fresh task and leaves binding, realm and delivery null, which makes onResume return
     * early.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        localData = LocalData.getInstance();

        if (savedInstanceState == null || !savedInstanceState.getBoolean("BUNDLE_KEY_HAS_CLICKED_SEND")) {
            // The root is inflated without a parent and only attached by setContentView once every
            // child lookup has succeeded.
            final View root = getLayoutInflater().inflate(2131492894, null, false);
            // Starts at the first looked-up id so that a break out of the block always leaves the
            // id of the view that was not found.
            int missingId = 2131296361;

            // Bind all required views, stopping at the first missing one
            bind:
            {
                final ImageView screenshot = ViewBindings.findChildViewById(root, missingId);
                if (screenshot == null) break bind;
                missingId = 2131296546;
                final LottieAnimationView alertAnimation = ViewBindings.findChildViewById(root, missingId);
                if (alertAnimation == null) break bind;
                missingId = 2131296561;
                final TextView contentModeButton = ViewBindings.findChildViewById(root, missingId);
                if (contentModeButton == null) break bind;
                missingId = 2131296570;
                final ImageView rotatedImage = ViewBindings.findChildViewById(root, missingId);
                if (rotatedImage == null) break bind;
                missingId = 2131296571;
                final RelativeLayout rotationLayout = ViewBindings.findChildViewById(root, missingId);
                if (rotationLayout == null) break bind;
                missingId = 2131296603;
                final GreetingsView greetingsView = ViewBindings.findChildViewById(root, missingId);
                if (greetingsView == null) break bind;
                missingId = 2131296658;
                final ConstraintLayout previewLayout = ViewBindings.findChildViewById(root, missingId);
                if (previewLayout == null) break bind;
                missingId = 2131296668;
                final InsideRatioLayout fillRatioLayout = ViewBindings.findChildViewById(root, missingId);
                if (fillRatioLayout == null) break bind;
                missingId = 2131296688;
                final ImageView landscapeIndicator = ViewBindings.findChildViewById(root, missingId);
                if (landscapeIndicator == null) break bind;
                missingId = 2131296689;
                final ImageView landscapeIcon = ViewBindings.findChildViewById(root, missingId);
                if (landscapeIcon == null) break bind;
                missingId = 2131296690;
                final FrameLayout landscapeButton = ViewBindings.findChildViewById(root, missingId);
                if (landscapeButton == null) break bind;
                missingId = 2131296760;
                // This view and the two checked below are only verified to exist; they are not
                // passed to the binding.
                if (ViewBindings.<TextView>findChildViewById(root, missingId) == null) break bind;
                missingId = 2131296811;
                final Button confirmButton = ViewBindings.findChildViewById(root, missingId);
                if (confirmButton == null) break bind;
                missingId = 2131296843;
                if (ViewBindings.<LinearLayout>findChildViewById(root, missingId) == null) break bind;
                missingId = 2131296876;
                final ImageView portraitIndicator = ViewBindings.findChildViewById(root, missingId);
                if (portraitIndicator == null) break bind;
                missingId = 2131296877;
                final ImageView portraitIcon = ViewBindings.findChildViewById(root, missingId);
                if (portraitIcon == null) break bind;
                missingId = 2131296878;
                final FrameLayout portraitButton = ViewBindings.findChildViewById(root, missingId);
                if (portraitButton == null) break bind;
                missingId = 2131296909;
                final InsideRatioLayout previewRatioLayout = ViewBindings.findChildViewById(root, missingId);
                if (previewRatioLayout == null) break bind;
                missingId = 2131297090;
                if (ViewBindings.<MaterialToolbar>findChildViewById(root, missingId) == null) break bind;

                // Reached only when every lookup above returned non-null; the cast assumes the
                // inflated root is a RelativeLayout.
                binding = new ActivityAdjustGreetingBinding((RelativeLayout) root, screenshot, alertAnimation,
                    contentModeButton, rotatedImage, rotationLayout, greetingsView, previewLayout, fillRatioLayout,
                    landscapeIndicator, landscapeIcon, landscapeButton, confirmButton, portraitIndicator,
                    portraitIcon, portraitButton, previewRatioLayout);
                setContentView(root);

                // The menu supplies the send action handled in onOptionsItemSelected.
                setMenuResource(2131623937);
                setToolbarTitle(getString(2131886131));

                // The current delivery id comes from LocalData; sendDelivery sets it to null, so a
                // later launch finds no delivery and takes the redirect branch below.
                final Delivery.DeliveryId currentDeliveryId = localData.getImageId();
                realm = RealmHelper.getInstance().getRealm();
                delivery = DeliveryRepository.findDelivery(realm, currentDeliveryId);

                // A missing delivery is recorded in Crashlytics and the log, with the id when
                // there is one, and then the user is sent back to the picker.
                if (delivery == null) {
                    if (currentDeliveryId != null) {
                        FirebaseCrashlytics.getInstance().setCustomKey("currentDeliveryID", currentDeliveryId.modelId);
                        LogHelper.log("AAdjustGreeting", "Delivery is null, currentDeliveryID: " + currentDeliveryId);
                    }
                    else LogHelper.log("AAdjustGreeting", "Delivery & currentDeliveryID is null");

                    final Intent picker = new Intent(this, AGalleryPicker.class);
                    // CLEAR_TOP reuses an existing picker instance in the task instead of stacking
                    // a new one on top of it.
                    picker.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    startActivity(picker);
                }
                else {
                    // Interactive setup happens only when a delivery exists, so the confirm
                    // listener and framing hint are never installed for a missing delivery.
                    sessionData = SessionData.getInstance();
                    binding.confirmButton.setOnClickListener(new AdjustGreetingClickListener(this, 0));

                    // The framing hint is scheduled only while the preference says it has not been
                    // shown. handler stays null otherwise, which onPause checks before removing
                    // the callback.
                    if (!localData.preferences.getBoolean("KEY_IS_GREETINGS_FRAMING_SHOWN", false)) {
                        final Looper looper = Looper.getMainLooper();
                        handler = new Handler(looper);
                        framingHintRunnable = new AdjustGreetingRunnable(this, 3);
                        handler.postDelayed(framingHintRunnable, 300);
                    }
                }

                // The back callback is registered on both the found and the missing delivery
                // paths.
                getOnBackPressedDispatcher().addCallback(onBackPressedCallback);
                return;
            }

            // Reached only by a break out of the labelled block; the message names the resource of
            // the last id tried.
            throw new NullPointerException(
                "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        }
        else {
            LogHelper.flush();

            // Set before starting the picker so that onResume and onRestoreInstanceState skip
            // their own setup and redirect.
            isRedirectingToGallery = true;

            final Intent picker = new Intent(this, AGalleryPicker.class);
            // NEW_TASK together with CLEAR_TASK discards the whole current task, so back cannot
            // return to an already sent delivery.
            picker.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            startActivity(picker);
        }
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Covers a restore where onCreate did not redirect. The isRedirectingToGallery check keeps
        // the picker from being started twice when onCreate already did.
        if (!isRedirectingToGallery && savedInstanceState.getBoolean("BUNDLE_KEY_HAS_CLICKED_SEND")) {
            LogHelper.flush();
            LogHelper.flush();

            isRedirectingToGallery = true;

            final Intent picker = new Intent(this, AGalleryPicker.class);
            picker.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            startActivity(picker);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Closes the instance obtained in onCreate; realm is still null when onCreate took a
        // redirect path.
        RealmHelper.getInstance().closeRealm(realm);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // check delivery for null in case of back navigation
        if (delivery == null || isRedirectingToGallery) return;

        // A greeting delivery is picked only when the delivery holds exactly one. With zero or
        // several, greetingDelivery keeps its earlier value and the preview is not set up.
        if (delivery.getGreetingDeliveries().size() == 1) greetingDelivery = delivery.getGreetingDeliveries().first();

        if (greetingDelivery != null) {
            final LocalMedia localMedia = LocalMedia.fromDeliverable(greetingDelivery);

            // Maps the stored integer to a scale type: 0 NONE, 1 FIT_INSIDE, 2 CENTER_POINT_CROP,
            // and any other value null.
            final int scaleTypeValue = greetingDelivery.getMediaDeliveryInfo().getScaleType();
            final PBMediaTransfer.Media.ScaleType scaleType =
                scaleTypeValue == 0 ? PBMediaTransfer.Media.ScaleType.NONE :
                    scaleTypeValue == 1 ?
                        PBMediaTransfer.Media.ScaleType.FIT_INSIDE :
                        scaleTypeValue == 2 ?
                            PBMediaTransfer.Media.ScaleType.CENTER_POINT_CROP :
                            null;
            // Only FIT_INSIDE turns cropping off; NONE, CENTER_POINT_CROP and an unknown value
            // (null) all count as center cropped.
            isCenterCropped = scaleType != PBMediaTransfer.Media.ScaleType.FIT_INSIDE;
            centerPoint = new PointF(greetingDelivery.getCenterPointX(), greetingDelivery.getCenterPointY());

            // Listeners and view settings are rebuilt on every resume, so returning to the
            // activity re-reads the stored scale type and center point.
            binding.portraitButton.setOnClickListener(new AdjustGreetingClickListener(this, 1));
            binding.landscapeButton.setOnClickListener(new AdjustGreetingClickListener(this, 2));
            // The rotated image is kept turned a quarter turn relative to the preview.
            binding.rotatedImage.setRotation(90);
            // A zero duration makes the ratio layout jump straight to its setup values on resume;
            // animateRotation later animates it to a new ratio.
            binding.previewRatioLayout.setAnimationDuration(0);
            binding.previewRatioLayout.setCornerRadius(0);
            binding.previewRatioLayout.setFill(false);
            binding.previewRatioLayout.setFillMargins(new RectF(0, 0, 0, 0));

            // Apply the side margins to the preview layout.
            final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.previewLayout.getLayoutParams();
            int side_margin = ViewHelper.computeSideMargin(this);
            params.setMargins(side_margin, 0, side_margin, 0);
            binding.previewLayout.setLayoutParams(params);

            // Posted so it runs after the margin change has been laid out.
            binding.previewLayout.post(new AdjustGreetingRunnable(this, 4));

            binding.fillRatioLayout.setFillMargins(new RectF(0, 0, 0, 0));
            binding.fillRatioLayout.setAnimationDuration(0);
            // The fill layout fills its bounds only in center-crop mode and fits inside them
            // otherwise.
            binding.fillRatioLayout.setFill(isCenterCropped);
            binding.fillRatioLayout.setCornerRadius(0);
            // A very large maximum ratio so that wide content is not clamped by the layout.
            binding.fillRatioLayout.setMaxRatio(10000.0f);

            greetingsTemplate = GreetingRepository.getInstance().getTemplate(getApplicationContext(), greetingDelivery.getTemplateId());
            binding.greetingsView.setGreeting(greetingsTemplate);

            // The last argument runs once the image has loaded.
            binding.greetingsView.loadImage(localMedia.getUri().toString(), null, new AdjustGreetingRunnable(this, 5));
            // Restores the stored center point; a fresh delivery at 0.5, 0.5 shows the photo
            // centered.
            binding.greetingsView.setCenterPoint(centerPoint);
            binding.greetingsView.setDraggingEnabled(true);
            binding.greetingsView.setOnTouchListener(new ImageTouchListener(this, 0));

            binding.greetingsView.post(new AdjustGreetingRunnable(this, 6));

            // The content mode button is offered only for templates listing fit_inside among their
            // supported scale types.
            final boolean isFitInsideSupported = greetingsTemplate.supportedScaleTypes.contains("fit_inside");
            binding.contentModeButton.setVisibility(isFitInsideSupported ? View.VISIBLE : View.GONE);

            // Templates without fit_inside get a Realm transaction instead of a button listener.
            if (isFitInsideSupported) binding.contentModeButton.setOnClickListener(new AdjustGreetingClickListener(this, 3));
            else realm.executeTransaction(new AdjustGreetingTransaction(this, 0));

            // Has no effect until previewSize is set, since updateFramingHint returns early while
            // it is null.
            updateFramingHint();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Persisting this flag lets onCreate and onRestoreInstanceState send a recreated activity
        // to the picker instead of showing a delivery that was already sent.
        outState.putBoolean("BUNDLE_KEY_HAS_CLICKED_SEND", hasClickedSend);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        if (itemId == R.id.action_send) {
            // The item is disabled for 1000 ms to absorb repeated taps that would open several
            // confirmation dialogs.
            item.setEnabled(false);
            final Looper looper = Looper.myLooper();
            // Called from a menu callback on the UI thread, where a looper exists.
            Objects.requireNonNull(looper);
            new Handler(looper).postDelayed(() -> item.setEnabled(true), 1000);

            // The send flow continues from the confirmation dialog through this callback.
            final AdjustGreetingCallback runnable = new AdjustGreetingCallback(this, 1);
            DialogHelper.showSendConfirmation(this, runnable);
            return true;
        }
        else return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onRequestPermissionsResult(
        int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Sends regardless of the request code or whether any permission was granted.
        sendDelivery();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Drops a framing hint still pending from onCreate so it does not fire while the activity
        // is paused; handler is null when the hint had already been shown.
        if (handler != null) handler.removeCallbacks(framingHintRunnable);
    }

    /**
     * Sends the delivery, logs an analytics event for each greeting and navigates back to the recipients.
     * Also called from {@link #onRequestPermissionsResult(int, String[], int[])}.
     */
    public final void sendDelivery() {
        // Writes the new delivery state in a Realm transaction before any analytics or sending
        // start.
        realm.executeTransaction(new DeliveryStateTransaction(delivery.getDeliveryId(), 0));

        AnalyticsEvents.logDelivery(delivery);

        for (GreetingDelivery greetingDelivery : delivery.getGreetingDeliveries()) {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // With inJustDecodeBounds only the image dimensions are read into options and no
            // pixels are decoded; if the file cannot be decoded both dimensions are left at -1.
            BitmapFactory.decodeFile(greetingDelivery.getMediaDeliveryInfo().getPath(), options);

            final Delivery delivery = this.delivery;
            final int width = options.outWidth;
            final int height = options.outHeight;
            // These local copies feed the per-greeting analytics bundle built below.
            final boolean hasPreviewedAllOrientations = this.hasPreviewedAllOrientations;
            final boolean hasUsedContentModeButton = this.hasUsedContentModeButton;
            final boolean isFitInsideSupported = greetingsTemplate.supportedScaleTypes.contains("fit_inside");
            // Equal sides stay square. For example, 3000x4000 gives portrait, 4000x3000 gives
            // landscape, and 3000x3000, or -1 by -1 for an unreadable file, gives square.
            String aspect = width < height ? "ASPECT_PORTRAIT" : "ASPECT_SQUARE";
            aspect = width > height ? "ASPECT_LANDSCAPE" : aspect;

            final AnalyticsEvents events = new AnalyticsEvents("DELIVERY_CREATED");
            final BaseBundle bundle = events.bundle;
            bundle.putString("DELIVERY_ID", String.valueOf(delivery.getDeliveryId().modelId));
            bundle.putString("GREETING_DELIVERY_ID", String.valueOf(greetingDelivery.getId()));
            bundle.putString("TEMPLATE_ID", greetingDelivery.getTemplateId());
            bundle.putBoolean("HAS_PREVIEWED_ALL_ORIENTATIONS", hasPreviewedAllOrientations);
            bundle.putBoolean("HAS_USED_CONTENT_MODE_BUTTON", hasUsedContentModeButton);
            bundle.putBoolean("TEMPLATE_SUPPORTS_FIT_FILL", isFitInsideSupported);
            bundle.putInt("COMMENT_LENGTH", greetingDelivery.getMediaDeliveryInfo().getComment().length());
            bundle.putInt("NUMBER_OF_RECIPIENTS", delivery.getRecipients().size());

            final float centerPointX = greetingDelivery.getCenterPointX();
            final float centerPointY = greetingDelivery.getCenterPointY();

            // Exact float comparison against the 0.5, 0.5 default, so any drag that moved either
            // coordinate, even slightly, counts as changed.
            bundle.putBoolean("CENTER_POINT_CHANGED", centerPointX != 0.5f || centerPointY != 0.5f);
            bundle.putString("MEDIA_SOURCE", delivery.getMediaSourceType().name());
            bundle.putString("ASPECT_TYPE", aspect);
            events.log();
        }

        CustomerIOLogger.logDelivery(delivery);
        // Saved by onSaveInstanceState, so a recreated activity redirects to the picker instead of
        // allowing a second send.
        hasClickedSend = true;
        SessionData.getInstance().isReady = true;

        // The service receives a new DeliveryId built from the model id rather than the
        // Realm-backed delivery.
        SendMediaService.start(this, new Delivery.DeliveryId(delivery.getDeliveryId().modelId));

        final Intent picker = new Intent(this, AAddRecipients.class);
        picker.putExtra("INTENT_RETURNING_FROM_SENDING", true);
        // navigateUpTo returns to the recipients screen with a flag saying the user is coming back
        // from sending; the rest of this method still runs afterwards.
        navigateUpTo(picker);

        // Reset the gallery selection now that the delivery is sent
        if (delivery.getMediaSourceType() == Delivery.MediaSource.SOURCE_EXTERNAL) {
            GallerySelectionManager.getInstance().clearSelection();
        }
        else {
            final GallerySelectionManager manager = GallerySelectionManager.getInstance();
            manager.setSelectionMode(false);
            manager.selectedMedia.clear();
            manager.notifySelectionCleared();
        }

        sessionData.mediaDeliverableId = null;
        // Clearing the stored image id means onCreate finds no current delivery the next time this
        // screen opens.
        localData.setImageId(null);

        // One string when the delivery has more than one deliverable, another otherwise.
        final String text = getString(delivery.getAllDeliverables().size() > 1 ? 2131886810 : 2131886809);
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();
    }

    /**
     * This method animates the rotation of the preview, while also rotating the picture.
     *
     * @param shouldRotate Whether the landscape orientation should be shown (or the portrait one in inverse).
     */
    public final void animateRotation(final boolean shouldRotate) {
        // Ignores requests made during a running rotation and requests for the orientation already
        // shown; isRotating is set before any animation starts, so repeated taps stop here.
        if (isRotating || isLandscape == shouldRotate)
            return;

        hasPreviewedAllOrientations = true;

        isRotating = true;

        // Draw the greetings view into a bitmap and show it in the screenshot view
        final GreetingsView greetingsView = binding.greetingsView;
        // Snapshots the current greeting at its on-screen size so the screenshot view can cover
        // the preview while its ratio changes. This needs a laid-out view with a non-zero size.
        final Bitmap original_bmp = Bitmap.createBitmap(greetingsView.getWidth(), greetingsView.getHeight(), Bitmap.Config.ARGB_8888);
        greetingsView.draw(new Canvas(original_bmp));
        Bitmap rotatedBitmap;

        if (!shouldRotate) {
            Matrix matrix = new Matrix();
            // Rotating by -90 degrees swaps the bitmap's sides; for example, a 600x400 snapshot
            // becomes 400x600.
            matrix.postRotate(-90);
            rotatedBitmap = Bitmap.createBitmap(original_bmp, 0, 0, original_bmp.getWidth(), original_bmp.getHeight(), matrix, true);
        } else rotatedBitmap = original_bmp;

        binding.screenshot.setImageBitmap(rotatedBitmap);

        // Set initial values
        binding.screenshot.setAlpha(1f);
        // The snapshot is fully visible at first, then fades out over 300 ms after a 200 ms delay,
        // revealing the re-laid-out preview underneath.
        binding.screenshot.animate().setDuration(300).alpha(0f).setStartDelay(200).start();
        // The preview starts a quarter turn off, -90 when going to landscape and 90 when going
        // back, then animates to upright over 500 ms.
        binding.previewRatioLayout.setRotation(shouldRotate ? -90 : 90);
        binding.previewRatioLayout.animate().rotation(0f).setDuration(500).start();
        binding.screenshot.setRotation(90);
        // The rotation layout ends at 0 for landscape or -90 for portrait, and the end action runs
        // when the 500 ms animation finishes.
        binding.rotationLayout.animate().rotation(shouldRotate ? 0 : -90).setDuration(500)
            .withEndAction(
                new FlagRunnable(1, this, shouldRotate)).start();

        binding.previewRatioLayout.setVisibility(View.INVISIBLE);

        // Swap the preview aspect ratio
        final float newWidth = (float) (shouldRotate ? 16 : 10);
        final float newHeight = (float) (!shouldRotate ? 16 : 10);
        binding.previewRatioLayout.animateToRatio(newWidth, newHeight);

        // Posted so it runs after the ratio change has been applied to the layout.
        binding.previewRatioLayout.post(new AdjustGreetingRunnable(this, 0));

        // Exactly one indicator is visible, marking the orientation being switched to.
        binding.portraitIndicator.setVisibility(shouldRotate ? View.INVISIBLE : View.VISIBLE);
        binding.landscapeIndicator.setVisibility(shouldRotate ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Update the FramingHint text/resource based on the state of the currently in view greeting.
     */
    public final void updateFramingHint() {
        if (previewSize == null) return;

        // The button text and both icon choices depend only on the crop mode; the current ratio
        // then decides which icon is used.
        binding.contentModeButton.setText(isCenterCropped ? 2131886496 : 2131886495);

        final int portrait_resource = isCenterCropped ? 2131231004 : 2131231001;
        final int landscape_resource = isCenterCropped ? 2131231005 : 2131231002;

        // The ratio is always width over height. A 1080x1920 preview in portrait gives
        // 1080 / 1920 = 0.5625, which is not above 0.5625, so the portrait resources are chosen.
        final int currentDimension =
            previewSize.getWidth();
        final int inverseDimension =
            previewSize.getHeight();
        final float currentRatio = (float) currentDimension / inverseDimension;

        // 16:9 in landscape, 9:16 in portrait
        final float thresholdRatio =
            isLandscape ? 1.7777778f : 0.5625f;
        // The hint animation and the button icon use the same comparison, so they always agree on
        // orientation.
        binding.alertAnimation.setAnimation(
            currentRatio > thresholdRatio ?
                R.raw.framing_hint_landscape :
                R.raw.framing_hint_portrait);

        final int requiredResource =
            currentRatio > thresholdRatio ? landscape_resource : portrait_resource;
        binding.contentModeButton.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, requiredResource), null, null, null);
    }

    /**
     * Renders the greeting into the provided {@link ImageView}, fitted to the preview's aspect ratio
     * unless the media is center cropped.
     *
     * @param outerView The view to scale up to and fit within the surrounding layout.
     */
    public final void loadScaledPreview(final ImageView outerView) {
        // Must be called after outerView has been laid out, because its current width and height
        // set the render target.
        final int viewTargetWidth = outerView.getWidth();
        final int viewTargetHeight = outerView.getHeight();
        final int targetWidth, targetHeight;

        // Center-cropped media fills the whole view. Fitted media is letterboxed to previewSize,
        // which must then be non-null.
        if (isCenterCropped) {
            targetWidth = viewTargetWidth;
            targetHeight = viewTargetHeight;
        }
        else {
            final float aspectRatio = (float) previewSize.getWidth() / previewSize.getHeight();
            final float targetAspectRatio = (float) viewTargetWidth / viewTargetHeight;

            // Keeps the preview ratio inside the view. For example, previewSize 1080x1920 (0.5625)
            // in a 1000x1000 view gives 562x1000, and in a 400x1000 view (0.4) gives 400x711; the
            // int casts truncate.
            if (targetAspectRatio > aspectRatio) {
                targetWidth = (int) (viewTargetHeight * aspectRatio);
                targetHeight = viewTargetHeight;
            }
            else {
                targetWidth = viewTargetWidth;
                targetHeight = (int) (viewTargetWidth / aspectRatio);
            }
        }

        // Renders the greeting at the computed size, independently of what the greetings view
        // currently shows.
        final Bitmap bitmap = binding.greetingsView.renderToBitmap(targetWidth, targetHeight);

        // Set the resized bitmap to the ImageView
        outerView.post(new AddRecipientsTask(4, outerView, bitmap));
    }

    @Override
    public final CustomerIOLogger.ScreenName getScreenName() {
        return CustomerIOLogger.ScreenName.ADJUST_GREETING;
    }
}
