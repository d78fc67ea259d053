/*
 * Binds the calendar menu layout to typed fields. inflate loads R.layout.activity_calendar_menu
 * and hands the root to bind, which finds the bottom navigation, the toolbar and three setting
 * entries by id. Each setting entry is wrapped by ViewSettingButtonBinding.bind, so this binding
 * holds nested bindings for those entries rather than raw views. Clients obtain an instance
 * through inflate or bind, then use getRoot to place the tree and the public fields to reach its
 * parts.
 */
package net.melnorex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import net.melnorex.app.R;

public final class ActivityCalendarMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final ViewSettingButtonBinding disableCalendarsButton;

  @NonNull
  public final ViewSettingButtonBinding captionsButton;

  @NonNull
  public final ViewSettingButtonBinding newEventButton;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Stores already-resolved views and nested bindings as given. The three ViewSettingButtonBinding
   * arguments share one type, so swapping them still compiles while wiring the wrong entry.
   */
  public ActivityCalendarMenuBinding(@NonNull ConstraintLayout rootView, @NonNull BottomNavigationView bottomNavigation, @NonNull ViewSettingButtonBinding disableCalendarsButton, @NonNull ViewSettingButtonBinding captionsButton, @NonNull ViewSettingButtonBinding newEventButton, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.disableCalendarsButton = disableCalendarsButton;
    this.captionsButton = captionsButton;
    this.newEventButton = newEventButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCalendarMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater only for layout params; attaching, when requested, happens
   * separately through addView. Passing attachToParent true with a null parent throws a
   * NullPointerException there.
   */
  @NonNull
  public static ActivityCalendarMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_calendar_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCalendarMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // content and scrollView must exist for bind to succeed, but neither is kept in a field.
    missingId: {
      id = R.id.bottomNavigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.content;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      // The raw view is null-checked before it is handed to ViewSettingButtonBinding.bind, so an
      // absent entry is reported under this id rather than failing inside the nested bind. The
      // same pattern repeats for captionsButton and newEventButton.
      id = R.id.disableCalendarsButton;
      View disableCalendarsButtonView = ViewBindings.findChildViewById(rootView, id);
      if (disableCalendarsButtonView == null) {
        break missingId;
      }
      ViewSettingButtonBinding disableCalendarsButton = ViewSettingButtonBinding.bind(disableCalendarsButtonView);

      id = R.id.captionsButton;
      View captionsButtonView = ViewBindings.findChildViewById(rootView, id);
      if (captionsButtonView == null) {
        break missingId;
      }
      ViewSettingButtonBinding captionsButton = ViewSettingButtonBinding.bind(captionsButtonView);

      id = R.id.newEventButton;
      View newEventButtonView = ViewBindings.findChildViewById(rootView, id);
      if (newEventButtonView == null) {
        break missingId;
      }
      ViewSettingButtonBinding newEventButton = ViewSettingButtonBinding.bind(newEventButtonView);

      id = R.id.scrollView;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all lookups
      // have passed.
      return new ActivityCalendarMenuBinding((ConstraintLayout) rootView, bottomNavigation, disableCalendarsButton, captionsButton, newEventButton, toolbar);
    }
    // For example, if newEventButton is absent, id was last set to R.id.newEventButton before the
    // break, so the message names that entry even though the earlier lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
