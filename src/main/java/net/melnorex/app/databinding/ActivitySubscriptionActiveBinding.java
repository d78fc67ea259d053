/*
 * Binds the active-subscription screen: three MaterialButtons and four TextViews under a
 * LinearLayout root. bind searches eight ids in order and keeps seven. It checks the toolbar only
 * for presence and discards the result without even a local variable. The first id not found ends
 * the search with a NullPointerException carrying its resource name; otherwise the seven views go
 * to the constructor in lookup order.
 */
package net.melnorex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import net.melnorex.app.R;

public final class ActivitySubscriptionActiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton showPlusContentButton;

  @NonNull
  public final MaterialButton restorePurchasesButton;

  @NonNull
  public final MaterialButton manageSubscriptionButton;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final TextView inactiveText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView titleText;

  /**
   * Seven views follow the root and are stored without checks.
   */
  public ActivitySubscriptionActiveBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton showPlusContentButton, @NonNull MaterialButton restorePurchasesButton, @NonNull MaterialButton manageSubscriptionButton, @NonNull TextView summaryText, @NonNull TextView inactiveText, @NonNull TextView priceText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.showPlusContentButton = showPlusContentButton;
    this.restorePurchasesButton = restorePurchasesButton;
    this.manageSubscriptionButton = manageSubscriptionButton;
    this.summaryText = summaryText;
    this.inactiveText = inactiveText;
    this.priceText = priceText;
    this.titleText = titleText;
  }

    /**
     * Typed as View here, so callers that need the LinearLayout must cast.
     */
    @Override public final View getRoot() { return rootView; }

  @NonNull
  public static ActivitySubscriptionActiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and returns a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscriptionActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must not be null, since addView is called on it after
    // inflation.
    View root = inflater.inflate(R.layout.activity_subscription_active, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubscriptionActiveBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The first six ids are written in camelCase and equal their field names.
      id = R.id.showPlusContentButton;
      MaterialButton showPlusContentButton = ViewBindings.findChildViewById(rootView, id);
      if (showPlusContentButton == null) {
        break missingId;
      }

      id = R.id.restorePurchasesButton;
      MaterialButton restorePurchasesButton = ViewBindings.findChildViewById(rootView, id);
      if (restorePurchasesButton == null) {
        break missingId;
      }

      id = R.id.manageSubscriptionButton;
      MaterialButton manageSubscriptionButton = ViewBindings.findChildViewById(rootView, id);
      if (manageSubscriptionButton == null) {
        break missingId;
      }

      id = R.id.summaryText;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = R.id.inactiveText;
      TextView inactiveText = ViewBindings.findChildViewById(rootView, id);
      if (inactiveText == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.portrait_indicator;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar result is tested and dropped in one expression. bind fails without a toolbar,
      // but no type is assumed for it.
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      // Arguments follow the lookup order. The three buttons share a type, as do the four texts,
      // so only position links each id to its field.
      return new ActivitySubscriptionActiveBinding((LinearLayout) rootView, showPlusContentButton, restorePurchasesButton, manageSubscriptionButton, summaryText, inactiveText, priceText, titleText);
    }
    // id holds the lookup that failed. For example, a layout without priceText reports it after
    // five successful searches.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
