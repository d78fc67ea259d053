/*
 * Binds the full-screen greeting item layout to its InsideRatioLayout shadow and its
 * GreetingsView. bind checks shadow_view before greetings_view; id is reassigned before each
 * lookup so that, on a null result, the labeled block is left and the exception reports the
 * resource name of exactly the view that was missing.
 */
package net.melnorex.app.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import net.melnorex.app.R;
import net.melnorex.app.ui.views.GreetingsView;
import net.melnorex.app.ui.views.InsideRatioLayout;

public final class AdapterFullScreenGreetingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final InsideRatioLayout shadowView;

  @NonNull
  public final GreetingsView greetingsView;

  public AdapterFullScreenGreetingBinding(@NonNull FrameLayout rootView,
      @NonNull InsideRatioLayout shadowView,
      @NonNull GreetingsView greetingsView) {
    this.rootView = rootView;
    this.shadowView = shadowView;
    this.greetingsView = greetingsView;
  }


    @Override
    public final View getRoot() {
        return rootView;
    }

  @NonNull
  public static AdapterFullScreenGreetingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterFullScreenGreetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent still supplies layout parameters to the root even though attaching waits
    // until the next step.
    View root = inflater.inflate(R.layout.adapter_full_screen_greeting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterFullScreenGreetingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.shadow_view;
      InsideRatioLayout shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.greetings_view;
      GreetingsView greetingsView = ViewBindings.findChildViewById(rootView, id);
      if (greetingsView == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails here with ClassCastException, after both child
      // lookups have passed.
      return new AdapterFullScreenGreetingBinding((FrameLayout) rootView, shadowView, greetingsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
