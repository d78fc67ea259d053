/*
 * Lets the user pan an enlarged picture inside a square frame for each image of a delivery held in
 * Realm, then starts sending that delivery. onCreate sizes the frame, loads the delivery whose id
 * LocalData holds, wires the thumbnail navigator and a scroll detector, and may post a delayed
 * help prompt. onResume picks the image to show, and showSelectedImage scales it with
 * computeScaledSize and places it from its saved center point. The fields screenWidth,
 * pictureWidth, pictureHeight, translationX and translationY are shared by the scroll handler,
 * positionImage and the load animation. sendDelivery logs analytics, starts SendMediaService,
 * navigates up and clears the gallery selection, and hasClickedSend is saved so a recreated
 * activity returns to the gallery.
 */
package net.melnorex.app.ui.activities;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.SizeF;
import android.view.GestureDetector;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GestureDetectorCompat;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

import net.melnorex.app.R;
import net.melnorex.app.data.DeliveryRepository;
import net.melnorex.app.data.DeliveryStateTransaction;
import net.melnorex.app.data.LocalData;
import net.melnorex.app.data.SessionData;
import net.melnorex.app.data.helper.RealmHelper;
import net.melnorex.app.data.model.Delivery;
import net.melnorex.app.data.model.ImageDelivery;
import net.melnorex.app.data.model.MediaDeliverable;
import net.melnorex.app.databinding.ActivityAdjustPictureBinding;
import net.melnorex.app.ui.views.HorizontalMultiThumbnailNavigator;
import net.melnorex.app.ui.views.HorizontalMultiThumbnailNavigatorAdapter;
import net.melnorex.app.utilities.AnalyticsEvents;
import net.melnorex.app.utilities.BitmapHelper;
import net.melnorex.app.utilities.CustomerIOLogger;
import net.melnorex.app.utilities.GallerySelectionManager;
import net.melnorex.app.ui.gallery.GalleryHelper;
import net.melnorex.app.utilities.LogHelper;
import net.melnorex.app.utilities.ScreenHelper;
import net.melnorex.app.utilities.media.LocalMedia;
import net.melnorex.app.utilities.sending.SendMediaService;

public class AAdjustPicture extends ToolbarActivity
    implements HorizontalMultiThumbnailNavigatorAdapter.HorizontalThumbnailNavigatorListener,
        CustomerIOLogger.ScreenNameProvider {

  public static final int DEFAULT_VALUE = 0;

  /**
   * Side length in pixels of the square picture frame, used as both its width and height; it comes
   * from ScreenHelper.getImageHeight and may be cut to three quarters in onCreate.
   */
  public int screenWidth;
  /**
   * Scaled picture size from computeScaledSize; together with screenWidth it bounds how far the
   * picture can be panned.
   */
  public float pictureWidth;
  public float pictureHeight;
  /**
   * Current offset of the picture inside the frame; showSelectedImage sets both offsets to NaN so
   * the next scroll reads the real position from the view first.
   */
  public float translationX;
  public float translationY;

  public ShowHelpRunnable helpRunnable;

  /**
   * Created only when the help prompt still has to be shown, so it stays null otherwise; onPause
   * checks for that.
   */
  public Handler handler;

  public Delivery delivery;
  public ImageDelivery selectedImageDelivery;

  public Realm realm;

  public SessionData sessionData;
  public LocalData localData;

  // In onPause(), we dismiss the dialog.
  public AlertDialog dialog;

  public ActivityAdjustPictureBinding binding;

  public GestureDetectorCompat gestureDetector;

  /**
   * Set when the activity is recreated after a send; onResume then does nothing and
   * onRestoreInstanceState does not launch the gallery a second time.
   */
  public boolean navigatedToGallery;

  public boolean hasClickedSend = false;

  /**
   * Only the first showSelectedImage call animates from the center to the saved point; later
   * selections jump straight there.
   */
  public boolean isFirstLoad = true;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    localData = LocalData.getInstance();

    // The delivery was already sent before the activity was recreated, so go back to the gallery.
    if (savedInstanceState != null
        && savedInstanceState.getBoolean("BUNDLE_KEY_HAS_CLICKED_SEND")) {
      // This early return leaves binding unset, which is why onPause checks binding for null.
      LogHelper.trace();
      navigatedToGallery = true;
      Intent intent = new Intent(this, AGalleryPicker.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
      startActivity(intent);
      return;
    }

    binding = ActivityAdjustPictureBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    setMenuResource(R.menu.a_adjust_picture);
    setToolbarTitle(getString(R.string.adjust_photo_actionbar_title));

    screenWidth = ScreenHelper.getImageHeight(this);

    final int screenHeight = getResources().getDisplayMetrics().heightPixels;
    // Shrinks the frame when it would take more than four fifths of the display height. Example
    // with integer division: height 1000 gives a limit of 800, so a width of 1080 becomes 1080 / 4
    // * 3 = 810.
    if (screenWidth > screenHeight / 5 * 4) {
      screenWidth = screenWidth / 4 * 3;
      binding.pictureFrame.getLayoutParams().width = screenWidth;
      binding.pictureImage.getLayoutParams().width = screenWidth;
    }
    // The height is set in both cases, so the frame and the image view start out square.
    binding.pictureFrame.getLayoutParams().height = screenWidth;
    binding.pictureImage.getLayoutParams().height = screenWidth;

    binding.pictureFrame.setOnTouchListener(new ImageTouchListener(this, 1));

    Delivery.DeliveryId currentDeliveryId = localData.getImageId();
    realm = RealmHelper.getInstance().getRealm();
    // The lookup uses the id stored in LocalData and can yield null, either when no id is stored
    // or when Realm has no matching delivery.
    delivery = DeliveryRepository.findDelivery(realm, currentDeliveryId);

    if (delivery == null) {
      if (currentDeliveryId != null) {
        FirebaseCrashlytics.getInstance()
            .setCustomKey("currentDeliveryID", currentDeliveryId.modelId);
        LogHelper.logError(
            "AAdjustPicture", "Delivery is null, currentDeliveryID: " + currentDeliveryId);
      } else {
        LogHelper.logError("AAdjustPicture", "Delivery & currentDeliveryID is null");
      }

      // The activity is not finished here; delivery stays null, so onResume skips image setup.
      Intent intent = new Intent(this, AGalleryPicker.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      startActivity(intent);
    } else {
      // The button shows the running count of this delivery's images plus earlier completions,
      // e.g. 2 images and 3 completions show 5; a total of 1 keeps the default label.
      final int numAlreadyDelivered = delivery.getCompletionCount();
      final int displayPageNumber = delivery.getImageDeliveries().size() + numAlreadyDelivered;
      if (displayPageNumber > 1) {
        binding.nextButton.setText(
            getString(R.string.adjust_photo_actionbar_subtitle, displayPageNumber));
      }

      sessionData = SessionData.getInstance();

      binding.thumbnailNavigator.setCheckedImageResource(R.drawable.ic_check_circle);
      HorizontalMultiThumbnailNavigator navigator = binding.thumbnailNavigator;
      // The adapter may not exist yet, so the placeholder flag is set on the navigator as well.
      HorizontalMultiThumbnailNavigatorAdapter adapter = navigator.adapter;
      if (adapter != null) {
        adapter.hidePlaceholder = true;
      }
      navigator.hidePlaceholder = true;
      navigator.setDelivery(delivery);

      binding.nextButton.setOnClickListener(new AddRecipientsClickListener(this, 1));

      final ImageView pictureImage = binding.pictureImage;

      GestureDetector.SimpleOnGestureListener listener =
          new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(
                MotionEvent event1, MotionEvent event2, float distanceX, float distanceY) {
              // NaN means this is the first scroll since an image was shown, so the offset is
              // taken from the view's current position.
              if (Float.isNaN(translationX)) {
                translationX = pictureImage.getX();
              }
              if (Float.isNaN(translationY)) {
                translationY = pictureImage.getY();
              }

              // Keep the picture covering the whole frame.
              translationX = Math.max(Math.min(0.0F, translationX - distanceX),
                      -pictureWidth + screenWidth);
              translationY = Math.max(Math.min(0.0F, translationY - distanceY),
                      -pictureHeight + screenWidth);

              pictureImage.setX(translationX);
              pictureImage.setY(translationY);

              return true;
            }
          };

      gestureDetector = new GestureDetectorCompat(this, listener);

      // The help dialog is posted 300 ms later unless the preference flag is set; onPause removes
      // the pending post.
      final boolean isCPHelpShown =
          localData.preferences.getBoolean("IS_CP_HELP_SHOWN", false);
      if (!isCPHelpShown) {
        Looper mainLooper = Looper.getMainLooper();
        handler = new Handler(mainLooper);
        helpRunnable = new ShowHelpRunnable(this, 0);
        handler.postDelayed(helpRunnable, 300L);
      }
    }
    getOnBackPressedDispatcher()
        .addCallback(
            new OnBackPressedCallback(true) {
              @Override
              public void handleOnBackPressed() {
                // Back simply finishes the activity with a fade instead of the default transition.
                finish();

                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
              }
            });
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    RealmHelper.getInstance().closeRealm(realm);
  }

  @Override
  public final boolean onOptionsItemSelected(MenuItem item) {
    // The send menu item opens the help dialog with its checkbox hidden.
    if (item.getItemId() == R.id.menu_send) {
      showCheckboxDialog(false);
      return true;
    }

    return super.onOptionsItemSelected(item);
  }

  @Override
  public final void onResume() {
    super.onResume();

    if (delivery != null && !navigatedToGallery) {
      // With a single image, that image is used and the navigator is hidden.
      if (delivery.getImageDeliveries().size() == 1) {
        selectedImageDelivery = delivery.getImageDeliveries().first();
        binding.thumbnailNavigator.setVisibility(View.GONE);
      } else {
        // Restores the image chosen before a pause by matching the id kept in SessionData. If
        // nothing matches, any earlier selection is kept, and the first image is used only when
        // none exists.
        for (ImageDelivery imageDelivery : delivery.getImageDeliveries()) {
          if (sessionData.mediaDeliverableId != null && imageDelivery.getId() == sessionData.mediaDeliverableId.modelId) {
            selectedImageDelivery = imageDelivery;
            break;
          }
        }
        if (selectedImageDelivery == null) {
          selectedImageDelivery = delivery.getImageDeliveries().first();
        }
        binding.thumbnailNavigator.setFocused(selectedImageDelivery.createDeliverableId());
        // The listener is added on each resume and removed from the adapter in onPause, so a
        // paused activity gets no selection callbacks.
        binding.thumbnailNavigator.setListener(this);
        binding.thumbnailNavigator.setVisibility(View.VISIBLE);
      }

      showSelectedImage();
    }
  }

  @Override
  public final void onPause() {
    super.onPause();
    if (dialog != null) {
      dialog.dismiss();
    }

    if (handler != null) {
      // Drops a help prompt that has not run yet, so it cannot appear after the user has left the
      // screen.
      handler.removeCallbacks(helpRunnable);
    }

    if (binding != null && binding.thumbnailNavigator.adapter != null) {
      binding.thumbnailNavigator.adapter.listeners.remove(this);
    }
  }

  @Override
  public final void onSaveInstanceState(Bundle outState) {
    // Stored so that a recreated activity can tell the delivery was already sent.
    outState.putBoolean("BUNDLE_KEY_HAS_CLICKED_SEND", hasClickedSend);
    super.onSaveInstanceState(outState);
  }

  @Override
  public final void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    // onCreate has already handled this flag for the same bundle, so navigatedToGallery keeps the
    // gallery from being started twice.
    if (!navigatedToGallery && savedInstanceState.getBoolean("BUNDLE_KEY_HAS_CLICKED_SEND")) {
      LogHelper.trace();
      LogHelper.trace();
      navigatedToGallery = true;
      Intent intent = new Intent(this, AGalleryPicker.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
      startActivity(intent);
    }
  }

  @Override
  public final void onRequestPermissionsResult(
      int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Sends no matter which request this was or whether the permission was granted.
    sendDelivery();
  }

  public final void sendDelivery() {
    // Runs DeliveryStateTransaction for this delivery's id with 0 before any analytics or sending
    // happens.
    realm.executeTransaction(new DeliveryStateTransaction(delivery.getDeliveryId(), 0));

    AnalyticsEvents.logDelivery(delivery);

    for (ImageDelivery image : delivery.getImageDeliveries()) {
      BitmapFactory.Options options = new BitmapFactory.Options();
      // Decodes only the file's bounds to read its dimensions without loading pixels, e.g. 3000 x
      // 4000 gives ASPECT_PORTRAIT and equal sides give ASPECT_SQUARE.
      options.inJustDecodeBounds = true;
      BitmapFactory.decodeFile(image.getMediaDeliveryInfo().getPath(), options);
      final int imageWidth = options.outWidth;
      final int imageHeight = options.outHeight;
      final String orientation =
          imageWidth < imageHeight
              ? "ASPECT_PORTRAIT"
              : imageWidth == imageHeight
              ? "ASPECT_SQUARE"
              : "ASPECT_LANDSCAPE";

      // Analytics
      AnalyticsEvents event = new AnalyticsEvents("DELIVERY_CREATED");
      event.params.putString(
          "DELIVERY_ID", String.valueOf(delivery.getDeliveryId().modelId));
      event.params.putString(
          "IMAGE_DELIVERY_ID", String.valueOf(image.getId()));
      event.params.putInt(
          "COMMENT_LENGTH",
          image.getMediaDeliveryInfo().getComment().length());
      event.params.putInt("NUMBER_OF_RECIPIENTS", delivery.getRecipients().size());
      // 0.5 on both axes is the centered default, so any other value on either axis counts as a
      // change.
      event.params.putBoolean(
          "CENTER_POINT_CHANGED",
          image.getCenterPointX() != 0.5 || image.getCenterPointY() != 0.5);
      event.params.putString(
          "MEDIA_SOURCE",
          delivery.getMediaSourceType().name());
      event.params.putString("ASPECT_TYPE", orientation);
      event.log();
    }

    CustomerIOLogger.trackDelivery(delivery);

    // Set before navigating away so that onSaveInstanceState records the send if the activity is
    // recreated.
    hasClickedSend = true;

    SessionData.getInstance().isReady = true;

    // The service gets a new DeliveryId built from the model id rather than the delivery's own id
    // object.
    SendMediaService.start(
        AAdjustPicture.this, new Delivery.DeliveryId(delivery.getDeliveryId().modelId));

    Intent intent = new Intent(this, AAddRecipients.class);
    intent.putExtra("INTENT_RETURNING_FROM_SENDING", true);
    // Returns to AAddRecipients, flagged as coming back from sending.
    navigateUpTo(intent);

    // External sources only clear the selection; otherwise selection mode is turned off, the
    // selected media list emptied and listeners notified.
    if (delivery.getMediaSourceType() == Delivery.MediaSource.SOURCE_EXTERNAL) {
      GallerySelectionManager.getInstance().clearSelection();
    } else {
      GallerySelectionManager manager = GallerySelectionManager.getInstance();
      manager.setSelectionMode(false);
      manager.selectedMedia.clear();
      manager.notifySelectionCleared();
    }

    // Clearing both ids keeps the next visit to this screen from reopening the delivery just sent.
    sessionData.mediaDeliverableId = null;
    localData.setImageId(null);

    // Uses the plural message when the delivery has more than one image.
    Toast.makeText(
            AAdjustPicture.this,
            getString(
                delivery.getImageDeliveries().size() > 1
                    ? R.string.delivery_creator_delivery_created
                    : R.string.delivery_creator_delivery_created_single),
            Toast.LENGTH_LONG)
        .show();
  }

  /**
   * Inflates the help view and either hides its checkbox or wires it to DialogCheckChangeListener.
   * The positive button has no listener, so it only dismisses. The dialog is kept in a field so
   * that onPause can dismiss it.
   */
  public final void showCheckboxDialog(final boolean showCheckbox) {
    final MaterialAlertDialogBuilder alertDialogBuilder =
        new MaterialAlertDialogBuilder(this);
    final View dialogContentView =
        getLayoutInflater().inflate(R.layout.view_alert_dialog_with_checkbox, null);
    final CheckBox cb =
        (CheckBox) dialogContentView.findViewById(R.id.taapcv_checkbox_no_longer_show_this_message);

    if (showCheckbox) {
      cb.setOnCheckedChangeListener(new DialogCheckChangeListener(this, 0));
    } else {
      cb.setVisibility(View.GONE);
    }

    dialog =
        alertDialogBuilder
            .setView(dialogContentView)
            .setPositiveButton(R.string.a_add_photo_dialog_add_photo, null)
            .setTitle(R.string.adjust_photo_help_title)
            .show();
  }

  public final void updateFocusMarkers() {
    // Finds the images whose center differs from 0.5 on either axis and shows them as checked in
    // the navigator; they are copied into a list of MediaDeliverable because the navigator takes
    // that type.
    RealmResults<ImageDelivery> realmFocusList = delivery.getImageDeliveries().where()
        .beginGroup().not().equalTo("centerPointX", 0.5f).or().not().equalTo("centerPointY", 0.5f).endGroup().findAll();
    ArrayList<MediaDeliverable> focusList = new ArrayList<>(realmFocusList);
    binding.thumbnailNavigator.setCheckedItems(focusList);
  }

  /**
   * Shows the image picked in the navigator and keeps its id in SessionData so that onResume
   * reselects it after a pause.
   */
  @Override
  public final void onSelectionChanged() {
    ImageDelivery tempImageDelivery =
        (ImageDelivery) binding.thumbnailNavigator.getSelectedMediaDelivery();
    selectedImageDelivery = tempImageDelivery;
    sessionData.mediaDeliverableId = tempImageDelivery.createDeliverableId();
    showSelectedImage();
  }

  @Override
  public final CustomerIOLogger.ScreenName getScreenName() {
    return CustomerIOLogger.ScreenName.ADJUST_PHOTO;
  }

  public final void showSelectedImage() {
    if (selectedImageDelivery == null) {
      return;
    }

    // Marks the offsets as unknown so the scroll handler reads the view position before its first
    // move on the new image.
    translationY = Float.NaN;
    translationX = Float.NaN;

    LocalMedia selectedMedia = LocalMedia.fromDeliverable(selectedImageDelivery);
    GalleryHelper.load(selectedMedia.getUri()).into(binding.pictureImage);
    RectF pictureRect = BitmapHelper.getImageRect(selectedMedia);

    // Without readable bounds the image cannot be sized, so the user is sent back to the gallery.
    if (pictureRect == null) {
      Intent intent = new Intent(AAdjustPicture.this, AGalleryPicker.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      startActivity(intent);
      return;
    }

    final View pictureContainer = binding.pictureImage;

    SizeF size = computeScaledSize(screenWidth, pictureRect);

    pictureWidth = size.getWidth();
    pictureHeight = size.getHeight();

    // Resizes the image view to the enlarged size; the frame keeps its square size and shows only
    // part of it.
    pictureContainer.getLayoutParams().width = (int) pictureWidth;
    pictureContainer.getLayoutParams().height = (int) pictureHeight;

    if (isFirstLoad) {
      ImageView pictureImage = binding.pictureImage;

      float savedCenterXPoint = selectedImageDelivery.getCenterPointX();
      float savedCenterYPoint = selectedImageDelivery.getCenterPointY();

      isFirstLoad = false;

      // The centered default is placed directly. Any other point is first shown centered and then
      // animated to the saved spot after 100 ms over 350 ms.
      if (savedCenterXPoint == 0.5f && savedCenterYPoint == 0.5f) {
        positionImage(pictureImage, savedCenterXPoint, savedCenterYPoint);
      } else {
        // Free pan range on each axis. Example: pictureWidth 1440 and screenWidth 810 give 630, so
        // a center of 0.2 ends at -126 after starting from -315.
        final float oldX = pictureWidth - ((float) screenWidth);
        final float oldY = pictureHeight - ((float) screenWidth);

        translationX = savedCenterXPoint * -1 * oldX;
        translationY = savedCenterYPoint * -1 * oldY;

        // Start centered, then animate to the saved center point.
        pictureImage.setX(-0.5f * oldX);
        pictureImage.setY(-0.5f * oldY);

        pictureImage.animate().x(translationX).y(translationY).setStartDelay(100)
            .setDuration(350).start();
      }

    } else {
      positionImage(
          binding.pictureImage,
          selectedImageDelivery.getCenterPointX(),
          selectedImageDelivery.getCenterPointY());
    }

    updateFocusMarkers();
  }

  /**
   * Maps a center point from 0 to 1 onto an offset: 0 aligns the picture's left or top edge with
   * the frame, 1 aligns the opposite edge. Example: range 630 and 0.5 give -315. The result is
   * also stored in the translation fields used by the scroll handler.
   */
  public final void positionImage(ImageView imageView, float savedX, float savedY) {
    translationX = (pictureWidth - screenWidth) * (savedX * -1);
    translationY = (pictureHeight - screenWidth) * (savedY * -1);
    imageView.setX(translationX);
    imageView.setY(translationY);
  }

  /**
   * Scales the picture so its shorter edge fills the frame and then enlarges it by 16/9 so there
   * is room to pan. Example: 4000 x 3000 with 810 gives 810 / 3000 = 0.27, then 0.48, so 1920 x
   * 1440. Square pictures take the else branch with the same result. Returns null when either side
   * is 0.
   */
  public static SizeF computeScaledSize(int screenWidth, RectF size) {
    float rectWidth = size.width();
    float rectHeight = size.height();

    if (rectWidth == 0 || rectHeight == 0) {
      LogHelper.logError("AAdjustPicture", "Bitmap width or height was 0");
      return null;
    }

    // Scale the image's shorter edge to the frame size.
    float scale;
    if (rectWidth > rectHeight) {
      // screenWidth is an int but rectHeight is a float, so this is a float division.
      scale = screenWidth / rectHeight;
    } else {
      scale = screenWidth / rectWidth;
    }

    // Increase the image size by 16/9 so we can adjust it.
    scale = scale * 16f / 9f;

    rectWidth *= scale;
    rectHeight *= scale;

    return new SizeF(rectWidth, rectHeight);
  }

}
