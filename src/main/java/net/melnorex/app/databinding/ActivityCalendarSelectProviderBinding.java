/*
 * Binds the calendar provider-selection layout, which offers five provider rows plus back and
 * action buttons. inflate loads R.layout.activity_calendar_select_provider and calls bind. bind
 * walks the required ids in a fixed order, stops at the first one that is missing, and otherwise
 * builds the holder. getRoot returns the outer ConstraintLayout.
 */
package net.melnorex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import net.melnorex.app.R;

public final class ActivityCalendarSelectProviderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  /**
   * The five rows are held as LinearLayouts in first-to-fifth order, matching the order in which
   * bind looks them up.
   */
  @NonNull
  public final LinearLayout firstProviderRow;

  @NonNull
  public final LinearLayout secondProviderRow;

  @NonNull
  public final LinearLayout thirdProviderRow;

  @NonNull
  public final LinearLayout fourthProviderRow;

  @NonNull
  public final LinearLayout fifthProviderRow;

  @NonNull
  public final MaterialButton actionButton;

  /**
   * All five row parameters are LinearLayouts, so passing them out of order compiles and silently
   * misassigns rows. bind passes them first to fifth.
   */
  public ActivityCalendarSelectProviderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton backButton, @NonNull LinearLayout firstProviderRow, @NonNull LinearLayout secondProviderRow, @NonNull LinearLayout thirdProviderRow, @NonNull LinearLayout fourthProviderRow, @NonNull LinearLayout fifthProviderRow, @NonNull MaterialButton actionButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.firstProviderRow = firstProviderRow;
    this.secondProviderRow = secondProviderRow;
    this.thirdProviderRow = thirdProviderRow;
    this.fourthProviderRow = fourthProviderRow;
    this.fifthProviderRow = fifthProviderRow;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCalendarSelectProviderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only shapes the root's layout params during inflation. It is attached afterwards only
   * when attachToParent is true, and it must be non-null in that case.
   */
  @NonNull
  public static ActivityCalendarSelectProviderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_calendar_select_provider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCalendarSelectProviderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // headerLayout and providerList are checked before any row. A missing container is therefore
    // reported even if every row exists.
    missingId: {
      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.providerList;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      // The rows are looked up one by one. For example, if thirdProviderRow is missing, the first
      // two lookups succeed, id is left at R.id.thirdProviderRow, and the exception names it.
      id = R.id.firstProviderRow;
      LinearLayout firstProviderRow = ViewBindings.findChildViewById(rootView, id);
      if (firstProviderRow == null) {
        break missingId;
      }

      id = R.id.secondProviderRow;
      LinearLayout secondProviderRow = ViewBindings.findChildViewById(rootView, id);
      if (secondProviderRow == null) {
        break missingId;
      }

      id = R.id.thirdProviderRow;
      LinearLayout thirdProviderRow = ViewBindings.findChildViewById(rootView, id);
      if (thirdProviderRow == null) {
        break missingId;
      }

      id = R.id.fourthProviderRow;
      LinearLayout fourthProviderRow = ViewBindings.findChildViewById(rootView, id);
      if (fourthProviderRow == null) {
        break missingId;
      }

      id = R.id.fifthProviderRow;
      LinearLayout fifthProviderRow = ViewBindings.findChildViewById(rootView, id);
      if (fifthProviderRow == null) {
        break missingId;
      }

      // instructionsContent, providerHint, subtitleText and titleText are required but not stored.
      id = R.id.instructionsContent;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.providerHint;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.titleText;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout. Any other root type throws ClassCastException.
      return new ActivityCalendarSelectProviderBinding((ConstraintLayout) rootView, backButton, firstProviderRow, secondProviderRow, thirdProviderRow, fourthProviderRow, fifthProviderRow, actionButton);
    }
    // getResourceName converts the failed id into a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
