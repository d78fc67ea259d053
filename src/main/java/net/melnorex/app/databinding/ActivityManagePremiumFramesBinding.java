/*
 * Binds the activity_manage_premium_frames layout, which has a ConstraintLayout root. It holds an
 * empty-state layout and button, a RecyclerView of premium friends, a header text and an action
 * button. inflate builds the tree and passes it to bind. bind checks eight ids in a fixed order
 * and keeps five of them. It only confirms that the empty-state text, the description text and the
 * toolbar exist. If any id is missing, bind throws before the constructor runs, naming the first
 * missing id.
 */
package net.melnorex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import net.melnorex.app.R;

public final class ActivityManagePremiumFramesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The empty-state container is exposed, but the text inside it is not. Code that shows or hides
   * the empty state works through this layout and emptyStateButton, not through the text view.
   */
  @NonNull
  public final LinearLayout emptyStateLayout;

  @NonNull
  public final MaterialButton emptyStateButton;

  @NonNull
  public final RecyclerView premiumFriendsRecyclerView;

  @NonNull
  public final TextView headerText;

  /**
   * Both this field and emptyStateButton are MaterialButton, so they are told apart only by name
   * and by their position in the constructor.
   */
  @NonNull
  public final MaterialButton actionButton;

  public ActivityManagePremiumFramesBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout emptyStateLayout, @NonNull MaterialButton emptyStateButton, @NonNull RecyclerView premiumFriendsRecyclerView, @NonNull TextView headerText, @NonNull MaterialButton actionButton) {
    this.rootView = rootView;
    this.emptyStateLayout = emptyStateLayout;
    this.emptyStateButton = emptyStateButton;
    this.premiumFriendsRecyclerView = premiumFriendsRecyclerView;
    this.headerText = headerText;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityManagePremiumFramesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManagePremiumFramesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. The root is added to the parent below only
    // when asked, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_manage_premium_frames, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityManagePremiumFramesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups alternate between kept and checked-only ids. For example, if emptyStateButton is
    // present but descriptionText is missing, the exception names descriptionText, and no later id
    // such as headerText is checked.
    missingId: {
      id = R.id.emptyStateLayout;
      LinearLayout emptyStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateLayout == null) {
        break missingId;
      }

      // Checked only for presence: this text sits in the empty state but gets no field.
      id = R.id.emptyStateText;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.emptyStateButton;
      MaterialButton emptyStateButton = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateButton == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.premiumFriendsRecyclerView;
      RecyclerView premiumFriendsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (premiumFriendsRecyclerView == null) {
        break missingId;
      }

      // The toolbar must be in the layout, but it is not exposed. bind fails without it even
      // though no caller can reach it through this binding.
      id = R.id.toolbar;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.headerText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // emptyStateButton and actionButton have the same type. Swapping their argument positions
      // would still compile and would swap which button each field refers to.
      return new ActivityManagePremiumFramesBinding((ConstraintLayout) rootView, emptyStateLayout, emptyStateButton, premiumFriendsRecyclerView, headerText, actionButton);
    }
    // The failed id is turned into its package:type/entry name for the message, so the error shows
    // which view the layout is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
