/*
 * Wraps the calendar setup sheet layout, keeping only its ConstraintLayout root. No child views
 * are bound, so callers find any children themselves.
 */
package net.melnorex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import net.melnorex.app.R;

public final class SheetCalendarSetupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  public SheetCalendarSetupBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetCalendarSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetCalendarSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation. With attachToParent true, parent must
    // be non-null for addView.
    View root = inflater.inflate(R.layout.sheet_calendar_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetCalendarSetupBinding bind(@NonNull View rootView) {
    // A null root throws a NullPointerException named rootView. Any other root must be a
    // ConstraintLayout, or the cast throws ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new SheetCalendarSetupBinding((ConstraintLayout) rootView);
  }
}
