/*
 * Binds a comparison row layout that is inflated straight into a given parent, so the parent
 * itself serves as the binding's root. It exposes a title TextView, an info ImageView, three value
 * icons, three value texts and three decoration views. bind requires fifteen ids in a fixed order,
 * keeps eleven of them as fields, and throws naming the first one missing.
 */
package net.melnorex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.melnorex.app.R;

public final class LayoutComparisonRowBinding implements ViewBinding {
  /**
   * Typed as plain View because inflate passes the parent here, so it can be whatever ViewGroup
   * the caller supplied.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View decorationView;

  @NonNull
  public final ImageView firstValueIcon;

  @NonNull
  public final ImageView featureInfo;

  @NonNull
  public final ImageView secondValueIcon;

  @NonNull
  public final ImageView thirdValueIcon;

  @NonNull
  public final View secondDecorationView;

  @NonNull
  public final View thirdDecorationView;

  @NonNull
  public final TextView firstValueText;

  @NonNull
  public final TextView secondValueText;

  @NonNull
  public final TextView thirdValueText;

  @NonNull
  public final TextView titleView;

  public LayoutComparisonRowBinding(@NonNull View rootView, @NonNull View decorationView, @NonNull ImageView firstValueIcon, @NonNull ImageView featureInfo, @NonNull ImageView secondValueIcon, @NonNull ImageView thirdValueIcon, @NonNull View secondDecorationView, @NonNull View thirdDecorationView, @NonNull TextView firstValueText, @NonNull TextView secondValueText, @NonNull TextView thirdValueText, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.decorationView = decorationView;
    this.firstValueIcon = firstValueIcon;
    this.featureInfo = featureInfo;
    this.secondValueIcon = secondValueIcon;
    this.thirdValueIcon = thirdValueIcon;
    this.secondDecorationView = secondDecorationView;
    this.thirdDecorationView = thirdDecorationView;
    this.firstValueText = firstValueText;
    this.secondValueText = secondValueText;
    this.thirdValueText = thirdValueText;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Only this two-argument inflate exists; the layout is always added to the given parent, and no
   * detached binding can be created through it.
   */
  @NonNull
  public static LayoutComparisonRowBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so this explicit check turns a null parent into a
    // NullPointerException with the message parent before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, since parent is non-null
    // here.
    inflater.inflate(R.layout.layout_comparison_row, parent);
    // bind receives the parent, so the ids are looked up under it and the parent becomes getRoot()
    // of the binding.
    return bind(parent);
  }

  @NonNull
  public static LayoutComparisonRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A failed lookup breaks out with id holding that id; the normal path returns from inside the
    // block.
    missingId: {
      id = R.id.decorationView;
      View decorationView = ViewBindings.findChildViewById(rootView, id);
      if (decorationView == null) {
        break missingId;
      }

      // The three guidelines and rowContent further down are required but not stored; bind fails
      // if any is absent even though no field refers to it.
      id = R.id.firstGuideline;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.secondGuideline;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.thirdGuideline;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.firstValueIcon;
      // Each kept lookup also casts on assignment, so an id bound to a different view class throws
      // ClassCastException rather than the missing-id error.
      ImageView firstValueIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstValueIcon == null) {
        break missingId;
      }

      id = R.id.featureInfo;
      ImageView featureInfo = ViewBindings.findChildViewById(rootView, id);
      if (featureInfo == null) {
        break missingId;
      }

      id = R.id.secondValueIcon;
      ImageView secondValueIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondValueIcon == null) {
        break missingId;
      }

      id = R.id.thirdValueIcon;
      ImageView thirdValueIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdValueIcon == null) {
        break missingId;
      }

      id = R.id.rowContent;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.secondDecorationView;
      View secondDecorationView = ViewBindings.findChildViewById(rootView, id);
      if (secondDecorationView == null) {
        break missingId;
      }

      id = R.id.thirdDecorationView;
      View thirdDecorationView = ViewBindings.findChildViewById(rootView, id);
      if (thirdDecorationView == null) {
        break missingId;
      }

      id = R.id.firstValueText;
      TextView firstValueText = ViewBindings.findChildViewById(rootView, id);
      if (firstValueText == null) {
        break missingId;
      }

      id = R.id.secondValueText;
      TextView secondValueText = ViewBindings.findChildViewById(rootView, id);
      if (secondValueText == null) {
        break missingId;
      }

      id = R.id.thirdValueText;
      TextView thirdValueText = ViewBindings.findChildViewById(rootView, id);
      if (thirdValueText == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // No cast is applied to rootView here, so any parent type works as the root as long as all
      // fifteen ids resolve under it.
      return new LayoutComparisonRowBinding(rootView, decorationView, firstValueIcon, featureInfo, secondValueIcon, thirdValueIcon, secondDecorationView, thirdDecorationView, firstValueText, secondValueText, thirdValueText, titleView);
    }
    // Reached only through a break; if featureInfo were the first missing id, the message would
    // carry its resource name, after decorationView, the three guidelines and firstValueIcon had
    // all been found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
