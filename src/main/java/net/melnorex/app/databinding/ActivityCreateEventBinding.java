/*
 * Turns the activity_create_event layout into one object that holds the root plus sixteen typed
 * child views. These cover the title, description and location inputs, the picture area, the
 * all-day switch, an animation view, and the start and end date and time texts. inflate builds the
 * tree and passes it to bind. bind walks twenty-one ids in a fixed order, stores sixteen of them,
 * and only confirms that the other five exist: the action button container, picture card, location
 * layout, description layout and toolbar. Only after every lookup succeeds does bind call the
 * constructor, so an instance returned by bind has every field set.
 */
package net.melnorex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import net.melnorex.app.R;
import net.melnorex.app.ui.views.ExtendedImageView;

public final class ActivityCreateEventBinding implements ViewBinding {
  /**
   * This is the same object getRoot returns. bind fills it by casting the inflated top-level view,
   * so it is always the layout's root element when it comes from bind.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView pictureButton;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final TextInputEditText locationInput;

  @NonNull
  public final TextInputEditText descriptionInput;

  @NonNull
  public final TextInputEditText titleInput;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ExtendedImageView picturePreview;

  @NonNull
  public final LinearLayout picturePlaceholder;

  @NonNull
  public final FrameLayout pictureContainer;

  @NonNull
  public final SwitchMaterial allDaySwitch;

  @NonNull
  public final TextInputLayout titleInputLayout;

  @NonNull
  public final TextView selectedFramesText;

  @NonNull
  public final TextView endDateText;

  @NonNull
  public final TextView endTimeText;

  @NonNull
  public final TextView startDateText;

  @NonNull
  public final TextView startTimeText;

  /**
   * The constructor only stores references; it does no lookup of its own. A caller that uses it
   * directly, outside bind, must pass views that really come from this layout.
   */
  public ActivityCreateEventBinding(@NonNull ConstraintLayout root, @NonNull ImageView pictureButton, @NonNull MaterialButton actionButton, @NonNull TextInputEditText locationInput, @NonNull TextInputEditText descriptionInput, @NonNull TextInputEditText titleInput, @NonNull LottieAnimationView animationView, @NonNull ExtendedImageView picturePreview, @NonNull LinearLayout picturePlaceholder, @NonNull FrameLayout pictureContainer, @NonNull SwitchMaterial allDaySwitch, @NonNull TextInputLayout titleInputLayout, @NonNull TextView selectedFramesText, @NonNull TextView endDateText, @NonNull TextView endTimeText, @NonNull TextView startDateText, @NonNull TextView startTimeText) {
    this.root = root;
    this.pictureButton = pictureButton;
    this.actionButton = actionButton;
    this.locationInput = locationInput;
    this.descriptionInput = descriptionInput;
    this.titleInput = titleInput;
    this.animationView = animationView;
    this.picturePreview = picturePreview;
    this.picturePlaceholder = picturePlaceholder;
    this.pictureContainer = pictureContainer;
    this.allDaySwitch = allDaySwitch;
    this.titleInputLayout = titleInputLayout;
    this.selectedFramesText = selectedFramesText;
    this.endDateText = endDateText;
    this.endTimeText = endTimeText;
    this.startDateText = startDateText;
    this.startTimeText = startTimeText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ActivityCreateEventBinding inflate(@NonNull LayoutInflater inflater) {
    // For a caller that places the root itself, for example with setContentView(getRoot()). The
    // root is neither given a parent nor attached here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can derive layout params, and attach is false. The
    // optional addView below does the attaching, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_create_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateEventBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block replaces a chain of nested ifs. Any failed lookup breaks out with id still
    // holding the id it looked for, and the code after the block turns that id into the error
    // message.
    missingId: {
      // Checked first and then discarded. A layout without the action button container fails here,
      // before any stored view is looked up.
      id = R.id.actionButtonContainer;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.pictureButton;
      ImageView pictureButton = ViewBindings.findChildViewById(rootView, id);
      if (pictureButton == null) {
        break missingId;
      }

      id = R.id.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.pictureCard;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.locationInput;
      TextInputEditText locationInput = ViewBindings.findChildViewById(rootView, id);
      if (locationInput == null) {
        break missingId;
      }

      id = R.id.descriptionInput;
      TextInputEditText descriptionInput = ViewBindings.findChildViewById(rootView, id);
      if (descriptionInput == null) {
        break missingId;
      }

      id = R.id.titleInput;
      TextInputEditText titleInput = ViewBindings.findChildViewById(rootView, id);
      if (titleInput == null) {
        break missingId;
      }

      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.picturePreview;
      // ExtendedImageView is the app's own view class. The generic lookup takes its type from this
      // assignment, so an id that belongs to a different view class would throw ClassCastException
      // here instead of returning null.
      ExtendedImageView picturePreview = ViewBindings.findChildViewById(rootView, id);
      if (picturePreview == null) {
        break missingId;
      }

      id = R.id.picturePlaceholder;
      LinearLayout picturePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (picturePlaceholder == null) {
        break missingId;
      }

      id = R.id.pictureContainer;
      FrameLayout pictureContainer = ViewBindings.findChildViewById(rootView, id);
      if (pictureContainer == null) {
        break missingId;
      }

      id = R.id.allDaySwitch;
      SwitchMaterial allDaySwitch = ViewBindings.findChildViewById(rootView, id);
      if (allDaySwitch == null) {
        break missingId;
      }

      id = R.id.locationLayout;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.descriptionLayout;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.titleInputLayout;
      TextInputLayout titleInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleInputLayout == null) {
        break missingId;
      }

      // The toolbar must exist, but this binding exposes no field for it. Code that needs the
      // toolbar has to find it some other way.
      id = R.id.toolbar;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      // The five date, time and frame texts follow in a fixed order. With several views missing,
      // only the first absent one in this order is reported.
      id = R.id.selectedFramesText;
      TextView selectedFramesText = ViewBindings.findChildViewById(rootView, id);
      if (selectedFramesText == null) {
        break missingId;
      }

      id = R.id.endDateText;
      TextView endDateText = ViewBindings.findChildViewById(rootView, id);
      if (endDateText == null) {
        break missingId;
      }

      id = R.id.endTimeText;
      TextView endTimeText = ViewBindings.findChildViewById(rootView, id);
      if (endTimeText == null) {
        break missingId;
      }

      id = R.id.startDateText;
      TextView startDateText = ViewBindings.findChildViewById(rootView, id);
      if (startDateText == null) {
        break missingId;
      }

      id = R.id.startTimeText;
      TextView startTimeText = ViewBindings.findChildViewById(rootView, id);
      if (startTimeText == null) {
        break missingId;
      }

      // Several arguments share a type: three TextInputEditText and five TextView. Putting two of
      // them in the wrong order would still compile and would bind the wrong view to a field, so
      // the order must follow the constructor's parameter list exactly.
      return new ActivityCreateEventBinding((ConstraintLayout) rootView, pictureButton, actionButton, locationInput, descriptionInput, titleInput, animationView, picturePreview, picturePlaceholder, pictureContainer, allDaySwitch, titleInputLayout, selectedFramesText, endDateText, endTimeText, startDateText, startTimeText);
    }
    // getResourceName gives the id in package:type/entry form. For example, a missing toolbar
    // yields "Missing required view with ID: <package>:id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
