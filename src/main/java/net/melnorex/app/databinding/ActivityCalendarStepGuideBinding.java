/*
 * Binds the calendar step-guide layout, the largest holder here, with twenty-one public members.
 * These include two text-input pairs, four nested StepGuideStepItemBinding steps, help controls
 * and several text views. inflate loads R.layout.activity_calendar_step_guide and calls bind,
 * which checks twenty-three ids in a fixed order and passes twenty-two values to the constructor.
 * Many field names differ from the layout ids they are found by, so maintainers must follow the
 * assignments in bind rather than the names.
 */
package net.melnorex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import net.melnorex.app.R;

public final class ActivityCalendarStepGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final MaterialButton submitButton;

  /**
   * Held as a plain View, so any view type with this id is accepted.
   */
  @NonNull
  public final View connectFooterDivider;

  /**
   * Found by R.id.etEmail, not by an id matching its name.
   */
  @NonNull
  public final TextInputEditText shareUrlInput;

  /**
   * Found by R.id.etUrl.
   */
  @NonNull
  public final TextInputEditText icalUrlInput;

  @NonNull
  public final MaterialButton helpButton;

  @NonNull
  public final LinearLayout helpIconLayout;

  /**
   * Found by R.id.helpTextLayout.
   */
  @NonNull
  public final LinearLayout stepsLayout;

  /**
   * Found by R.id.helpUrlLayout.
   */
  @NonNull
  public final LinearLayout icalHelpLayout;

  /**
   * Found by R.id.helpViaQrCode.
   */
  @NonNull
  public final MaterialButton icalHelpButton;

  /**
   * stepOne through stepFour are nested bindings over the views with ids iv_step_archive,
   * iv_step_content_snatcher, iv_step_send and iv_step_share, in that order.
   */
  @NonNull
  public final StepGuideStepItemBinding stepOne;

  @NonNull
  public final StepGuideStepItemBinding stepTwo;

  @NonNull
  public final StepGuideStepItemBinding stepThree;

  @NonNull
  public final StepGuideStepItemBinding stepFour;

  /**
   * shareUrlLayout is found by R.id.tilEmail and icalUrlLayout by R.id.tilUrl. They pair with
   * shareUrlInput and icalUrlInput.
   */
  @NonNull
  public final TextInputLayout shareUrlLayout;

  @NonNull
  public final TextInputLayout icalUrlLayout;

  /**
   * Found by R.id.titleDivider and held as a plain View.
   */
  @NonNull
  public final View divider;

  /**
   * urlStepText, descriptionText, helpDescriptionText and helpUrlText are found by topTitleText,
   * tvSubtitle, tvPrivacyNote and tvQrCodeLink respectively.
   */
  @NonNull
  public final TextView urlStepText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView helpDescriptionText;

  @NonNull
  public final TextView helpUrlText;

  /**
   * Takes twenty-two positional arguments with many repeated types: four TextViews, four step
   * bindings, two input fields, two input layouts and three MaterialButtons. Swapping two
   * arguments of the same type compiles but wires the wrong view, so the call in bind must keep
   * this order.
   */
  public ActivityCalendarStepGuideBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton backButton, @NonNull MaterialButton submitButton, @NonNull View connectFooterDivider, @NonNull TextInputEditText shareUrlInput, @NonNull TextInputEditText icalUrlInput, @NonNull MaterialButton helpButton, @NonNull LinearLayout helpIconLayout, @NonNull LinearLayout stepsLayout, @NonNull LinearLayout icalHelpLayout, @NonNull MaterialButton icalHelpButton, @NonNull StepGuideStepItemBinding stepOne, @NonNull StepGuideStepItemBinding stepTwo, @NonNull StepGuideStepItemBinding stepThree, @NonNull StepGuideStepItemBinding stepFour, @NonNull TextInputLayout shareUrlLayout, @NonNull TextInputLayout icalUrlLayout, @NonNull View divider, @NonNull TextView urlStepText, @NonNull TextView descriptionText, @NonNull TextView helpDescriptionText, @NonNull TextView helpUrlText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.submitButton = submitButton;
    this.connectFooterDivider = connectFooterDivider;
    this.shareUrlInput = shareUrlInput;
    this.icalUrlInput = icalUrlInput;
    this.helpButton = helpButton;
    this.helpIconLayout = helpIconLayout;
    this.stepsLayout = stepsLayout;
    this.icalHelpLayout = icalHelpLayout;
    this.icalHelpButton = icalHelpButton;
    this.stepOne = stepOne;
    this.stepTwo = stepTwo;
    this.stepThree = stepThree;
    this.stepFour = stepFour;
    this.shareUrlLayout = shareUrlLayout;
    this.icalUrlLayout = icalUrlLayout;
    this.divider = divider;
    this.urlStepText = urlStepText;
    this.descriptionText = descriptionText;
    this.helpDescriptionText = helpDescriptionText;
    this.helpUrlText = helpUrlText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCalendarStepGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params only. The root is added to it afterwards when attachToParent is
   * true, which needs a non-null parent.
   */
  @NonNull
  public static ActivityCalendarStepGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_calendar_step_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCalendarStepGuideBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookup order differs from the field order. The exception therefore reports whichever
    // missing id comes first in this sequence, not in field order.
    missingId: {
      // actionsLayout and instructionsContent are the only presence-only ids here. Every other
      // lookup is stored.
      id = R.id.actionsLayout;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.connectFooterDivider;
      View connectFooterDivider = ViewBindings.findChildViewById(rootView, id);
      if (connectFooterDivider == null) {
        break missingId;
      }

      id = R.id.etEmail;
      TextInputEditText shareUrlInput = ViewBindings.findChildViewById(rootView, id);
      if (shareUrlInput == null) {
        break missingId;
      }

      id = R.id.etUrl;
      TextInputEditText icalUrlInput = ViewBindings.findChildViewById(rootView, id);
      if (icalUrlInput == null) {
        break missingId;
      }

      id = R.id.helpButton;
      MaterialButton helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.helpIconLayout;
      LinearLayout helpIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (helpIconLayout == null) {
        break missingId;
      }

      id = R.id.helpTextLayout;
      LinearLayout stepsLayout = ViewBindings.findChildViewById(rootView, id);
      if (stepsLayout == null) {
        break missingId;
      }

      id = R.id.helpUrlLayout;
      LinearLayout icalHelpLayout = ViewBindings.findChildViewById(rootView, id);
      if (icalHelpLayout == null) {
        break missingId;
      }

      id = R.id.helpViaQrCode;
      MaterialButton icalHelpButton = ViewBindings.findChildViewById(rootView, id);
      if (icalHelpButton == null) {
        break missingId;
      }

      id = R.id.instructionsContent;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      // Each step's raw view is null-checked before StepGuideStepItemBinding.bind receives it. An
      // absent step is therefore reported under its iv_step id here, rather than failing inside
      // the nested bind.
      id = R.id.iv_step_archive;
      View stepOneView = ViewBindings.findChildViewById(rootView, id);
      if (stepOneView == null) {
        break missingId;
      }
      StepGuideStepItemBinding stepOne = StepGuideStepItemBinding.bind(stepOneView);

      id = R.id.iv_step_content_snatcher;
      View stepTwoView = ViewBindings.findChildViewById(rootView, id);
      if (stepTwoView == null) {
        break missingId;
      }
      StepGuideStepItemBinding stepTwo = StepGuideStepItemBinding.bind(stepTwoView);

      id = R.id.iv_step_send;
      View stepThreeView = ViewBindings.findChildViewById(rootView, id);
      if (stepThreeView == null) {
        break missingId;
      }
      StepGuideStepItemBinding stepThree = StepGuideStepItemBinding.bind(stepThreeView);

      id = R.id.iv_step_share;
      View stepFourView = ViewBindings.findChildViewById(rootView, id);
      if (stepFourView == null) {
        break missingId;
      }
      StepGuideStepItemBinding stepFour = StepGuideStepItemBinding.bind(stepFourView);

      id = R.id.tilEmail;
      TextInputLayout shareUrlLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareUrlLayout == null) {
        break missingId;
      }

      id = R.id.tilUrl;
      TextInputLayout icalUrlLayout = ViewBindings.findChildViewById(rootView, id);
      if (icalUrlLayout == null) {
        break missingId;
      }

      // A plain View is accepted for the divider, so its type is never checked.
      id = R.id.titleDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.topTitleText;
      TextView urlStepText = ViewBindings.findChildViewById(rootView, id);
      if (urlStepText == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.tvPrivacyNote;
      TextView helpDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (helpDescriptionText == null) {
        break missingId;
      }

      id = R.id.tvQrCodeLink;
      TextView helpUrlText = ViewBindings.findChildViewById(rootView, id);
      if (helpUrlText == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, not the lookup order. The cast requires a
      // ConstraintLayout root, and any other root type throws ClassCastException.
      return new ActivityCalendarStepGuideBinding((ConstraintLayout) rootView, backButton, submitButton, connectFooterDivider, shareUrlInput, icalUrlInput, helpButton, helpIconLayout, stepsLayout, icalHelpLayout, icalHelpButton, stepOne, stepTwo, stepThree, stepFour, shareUrlLayout, icalUrlLayout, divider, urlStepText, descriptionText, helpDescriptionText, helpUrlText);
    }
    // For example, if tvPrivacyNote is absent, every earlier lookup succeeds, id is left at
    // R.id.tvPrivacyNote, and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
