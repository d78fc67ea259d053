/*
 * Binds the layout_comparison_header layout, whose ConstraintLayout root must contain three
 * Guidelines and four TextViews: a header title and three plan names. inflate builds the view tree
 * and passes it to bind. bind searches the seven IDs in the same order as the constructor's
 * parameters and returns the binding once all are found, or throws NullPointerException naming the
 * first missing one.
 */
package net.melnorex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.melnorex.app.R;

public final class LayoutComparisonHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guideline is a ConstraintLayout helper view that is not drawn; children constrained to it
   * follow its position.
   */
  @NonNull
  public final Guideline firstGuideline;

  @NonNull
  public final Guideline secondGuideline;

  @NonNull
  public final Guideline thirdGuideline;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final TextView firstPlanName;

  @NonNull
  public final TextView secondPlanName;

  @NonNull
  public final TextView thirdPlanName;

  /**
   * The public constructor performs no checks; only bind guarantees that all seven views are
   * non-null.
   */
  public LayoutComparisonHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline firstGuideline, @NonNull Guideline secondGuideline, @NonNull Guideline thirdGuideline, @NonNull TextView headerTitle, @NonNull TextView firstPlanName, @NonNull TextView secondPlanName, @NonNull TextView thirdPlanName) {
    this.rootView = rootView;
    this.firstGuideline = firstGuideline;
    this.secondGuideline = secondGuideline;
    this.thirdGuideline = thirdGuideline;
    this.headerTitle = headerTitle;
    this.firstPlanName = firstPlanName;
    this.secondPlanName = secondPlanName;
    this.thirdPlanName = thirdPlanName;
  }

    @Override
    public View getRoot() {
        return rootView;
    }

  @NonNull
  public static LayoutComparisonHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutComparisonHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout's own root rather than parent, for bind to wrap.
    // Attaching is done by hand, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_comparison_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutComparisonHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup sets id first, and a null result breaks past the return. For example, with all
    // three guidelines and headerTitle found but no firstPlanName, id is firstPlanName and the
    // remaining two plan names are never searched.
    missingId: {
      id = R.id.firstGuideline;
      Guideline firstGuideline = ViewBindings.findChildViewById(rootView, id);
      if (firstGuideline == null) {
        break missingId;
      }

      id = R.id.secondGuideline;
      Guideline secondGuideline = ViewBindings.findChildViewById(rootView, id);
      if (secondGuideline == null) {
        break missingId;
      }

      id = R.id.thirdGuideline;
      Guideline thirdGuideline = ViewBindings.findChildViewById(rootView, id);
      if (thirdGuideline == null) {
        break missingId;
      }

      id = R.id.headerTitle;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.firstPlanName;
      TextView firstPlanName = ViewBindings.findChildViewById(rootView, id);
      if (firstPlanName == null) {
        break missingId;
      }

      id = R.id.secondPlanName;
      TextView secondPlanName = ViewBindings.findChildViewById(rootView, id);
      if (secondPlanName == null) {
        break missingId;
      }

      id = R.id.thirdPlanName;
      TextView thirdPlanName = ViewBindings.findChildViewById(rootView, id);
      if (thirdPlanName == null) {
        break missingId;
      }

      // The root cast throws ClassCastException for a non-ConstraintLayout root, and a view of
      // another type at any ID above fails the same way at its assignment.
      return new LayoutComparisonHeaderBinding((ConstraintLayout) rootView, firstGuideline, secondGuideline, thirdGuideline, headerTitle, firstPlanName, secondPlanName, thirdPlanName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
