/*
 * Exposes the gallery-picker screen, a DrawerLayout containing an AppBarLayout with a toolbar and
 * a ListFoldersButton, a media preview with a GreetingsView, two RecyclerViews, a permission
 * prompt, two FloatingActionButtons, a NavigationView and a bottom navigation bar. bind looks up
 * nineteen child ids in order and fails with a NullPointerException on the first one absent. The
 * drawer itself is never looked up. It is the root, cast once for rootView and again for
 * drawerLayout, so both fields refer to the same object.
 */
package net.melnorex.app.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import net.melnorex.app.R;
import net.melnorex.app.ui.views.GreetingsView;
import net.melnorex.app.ui.views.InsideRatioLayout;
import net.melnorex.app.ui.views.ListFoldersButton;
import net.melnorex.app.ui.views.MediaDisplayView;

public final class ActivityGalleryPickerBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Same object as rootView. It is kept as its own public field, typed as DrawerLayout, so callers
   * reach the drawer API without calling getRoot and casting.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ListFoldersButton listFoldersButton;

  /**
   * Declared as plain View, so bind accepts a view of any widget type with this id; no narrower
   * cast happens.
   */
  @NonNull
  public final View toolbarShadow;

  @NonNull
  public final FrameLayout overlayContainer;

  @NonNull
  public final InsideRatioLayout insideRatioLayout;

  @NonNull
  public final MediaDisplayView mediaDisplayView;

  @NonNull
  public final GreetingsView greetingsView;

  /**
   * Also a plain View. bind only requires that some view with this id exists.
   */
  @NonNull
  public final View greetingsTouchArea;

  @NonNull
  public final RecyclerView greetingsTemplateList;

  @NonNull
  public final MaterialButton greetingsButton;

  @NonNull
  public final MaterialButton multiSelectButton;

  /**
   * Both this field and greetingsTemplateList are RecyclerViews, so the constructor cannot catch
   * them being passed in swapped order; bind passes them by position.
   */
  @NonNull
  public final RecyclerView galleryRecyclerView;

  @NonNull
  public final LinearLayout permissionLayout;

  @NonNull
  public final Button permissionButton;

  /**
   * The two FloatingActionButton fields also share a type. scroll_to_top_button and
   * floating_action_button are resolved separately and must stay in this order in the constructor
   * call.
   */
  @NonNull
  public final FloatingActionButton scrollToTopButton;

  @NonNull
  public final FloatingActionButton floatingActionButton;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final BottomNavigationView navBar;

  /**
   * Takes twenty views after the root, in field order, and does no checks. To match what bind
   * does, a direct caller must pass the same DrawerLayout twice, once as rootView and once as
   * drawerLayout.
   */
  public ActivityGalleryPickerBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout drawerLayout,
      @NonNull AppBarLayout appBarLayout,
      @NonNull MaterialToolbar toolbar,
      @NonNull ListFoldersButton listFoldersButton,
      @NonNull View toolbarShadow,
      @NonNull FrameLayout overlayContainer,
      @NonNull InsideRatioLayout insideRatioLayout,
      @NonNull MediaDisplayView mediaDisplayView,
      @NonNull GreetingsView greetingsView,
      @NonNull View greetingsTouchArea,
      @NonNull RecyclerView greetingsTemplateList,
      @NonNull MaterialButton greetingsButton,
      @NonNull MaterialButton multiSelectButton,
      @NonNull RecyclerView galleryRecyclerView,
      @NonNull LinearLayout permissionLayout,
      @NonNull Button permissionButton,
      @NonNull FloatingActionButton scrollToTopButton,
      @NonNull FloatingActionButton floatingActionButton,
      @NonNull NavigationView navigationView,
      @NonNull BottomNavigationView navBar) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.appBarLayout = appBarLayout;
    this.toolbar = toolbar;
    this.listFoldersButton = listFoldersButton;
    this.toolbarShadow = toolbarShadow;
    this.overlayContainer = overlayContainer;
    this.insideRatioLayout = insideRatioLayout;
    this.mediaDisplayView = mediaDisplayView;
    this.greetingsView = greetingsView;
    this.greetingsTouchArea = greetingsTouchArea;
    this.greetingsTemplateList = greetingsTemplateList;
    this.greetingsButton = greetingsButton;
    this.multiSelectButton = multiSelectButton;
    this.galleryRecyclerView = galleryRecyclerView;
    this.permissionLayout = permissionLayout;
    this.permissionButton = permissionButton;
    this.scrollToTopButton = scrollToTopButton;
    this.floatingActionButton = floatingActionButton;
    this.navigationView = navigationView;
    this.navBar = navBar;
  }

    /**
     * Returns the DrawerLayout typed as View; drawerLayout gives the same object already typed.
     */
    @Override public final View getRoot() { return rootView; }

  @NonNull
  public static ActivityGalleryPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout parameters are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGalleryPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is needed when attachToParent is true, since addView is called on it. bind
    // then runs on the root whether or not it was attached.
    View root = inflater.inflate(R.layout.activity_gallery_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGalleryPickerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // All nineteen lookups below keep their result. None is a presence-only check as in some
      // other bindings here, so each view found becomes a field.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.list_folders_button;
      ListFoldersButton listFoldersButton = ViewBindings.findChildViewById(rootView, id);
      if (listFoldersButton == null) {
        break missingId;
      }

      id = R.id.toolbar_shadow;
      View toolbarShadow = ViewBindings.findChildViewById(rootView, id);
      if (toolbarShadow == null) {
        break missingId;
      }

      id = R.id.overlay_container;
      FrameLayout overlayContainer = ViewBindings.findChildViewById(rootView, id);
      if (overlayContainer == null) {
        break missingId;
      }

      id = R.id.inside_ratio_layout;
      InsideRatioLayout insideRatioLayout = ViewBindings.findChildViewById(rootView, id);
      if (insideRatioLayout == null) {
        break missingId;
      }

      id = R.id.media_display_view;
      MediaDisplayView mediaDisplayView = ViewBindings.findChildViewById(rootView, id);
      if (mediaDisplayView == null) {
        break missingId;
      }

      id = R.id.greetings_view;
      GreetingsView greetingsView = ViewBindings.findChildViewById(rootView, id);
      if (greetingsView == null) {
        break missingId;
      }

      id = R.id.greetings_touch_area;
      View greetingsTouchArea = ViewBindings.findChildViewById(rootView, id);
      if (greetingsTouchArea == null) {
        break missingId;
      }

      id = R.id.greetings_template_list;
      RecyclerView greetingsTemplateList = ViewBindings.findChildViewById(rootView, id);
      if (greetingsTemplateList == null) {
        break missingId;
      }

      id = R.id.greetings_button;
      MaterialButton greetingsButton = ViewBindings.findChildViewById(rootView, id);
      if (greetingsButton == null) {
        break missingId;
      }

      id = R.id.multi_select_button;
      MaterialButton multiSelectButton = ViewBindings.findChildViewById(rootView, id);
      if (multiSelectButton == null) {
        break missingId;
      }

      id = R.id.gallery_recycler_view;
      RecyclerView galleryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (galleryRecyclerView == null) {
        break missingId;
      }

      id = R.id.permission_layout;
      LinearLayout permissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (permissionLayout == null) {
        break missingId;
      }

      id = R.id.permission_button;
      Button permissionButton = ViewBindings.findChildViewById(rootView, id);
      if (permissionButton == null) {
        break missingId;
      }

      id = R.id.scroll_to_top_button;
      FloatingActionButton scrollToTopButton = ViewBindings.findChildViewById(rootView, id);
      if (scrollToTopButton == null) {
        break missingId;
      }

      id = R.id.floating_action_button;
      FloatingActionButton floatingActionButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingActionButton == null) {
        break missingId;
      }

      id = R.id.navigation_view;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      // navBar is the last lookup, so with every view present the cast below is reached only after
      // nineteen successful searches of the tree.
      id = R.id.navBar;
      BottomNavigationView navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      // The drawer is taken from the root rather than searched for. findChildViewById only visits
      // descendants, so a lookup for the root's own id would return null.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      // Casting rootView again yields the same reference as drawerLayout. If the layout root is
      // not a DrawerLayout, the first cast throws ClassCastException before the constructor runs.
      return new ActivityGalleryPickerBinding((DrawerLayout) rootView, drawerLayout, appBarLayout, toolbar, listFoldersButton, toolbarShadow, overlayContainer, insideRatioLayout, mediaDisplayView, greetingsView, greetingsTouchArea, greetingsTemplateList, greetingsButton, multiSelectButton, galleryRecyclerView, permissionLayout, permissionButton, scrollToTopButton, floatingActionButton, navigationView, navBar);
    }
    // id still holds the failing lookup. For example, if both permission views are absent, the
    // message names permission_layout, because it is checked before permission_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
