/*
 * Binds the activity_backup_list layout, holding the expiring label, upgrade banner, list and
 * count views under a RelativeLayout root. inflate and bind both produce this object. bind looks
 * up each required ID in order and throws, naming the first one absent, instead of returning a
 * binding with a missing view.
 */
package net.melnorex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.melnorex.app.R;

public final class ActivityBackupListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView expiringLabel;

  @NonNull
  public final LinearLayout upgradeBanner;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView backupCount;

  public ActivityBackupListBinding(@NonNull RelativeLayout rootView, @NonNull TextView expiringLabel, @NonNull LinearLayout upgradeBanner, @NonNull RecyclerView recyclerView, @NonNull TextView backupCount) {
    this.rootView = rootView;
    this.expiringLabel = expiringLabel;
    this.upgradeBanner = upgradeBanner;
    this.recyclerView = recyclerView;
    this.backupCount = backupCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBackupListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBackupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses the parent for layout parameters but does not attach the root. Adding
    // happens below only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_backup_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBackupListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so a break leaves it naming the absent view for the error
    // after the block.
    missingId: {
      id = R.id.expiringLabel;
      TextView expiringLabel = ViewBindings.findChildViewById(rootView, id);
      if (expiringLabel == null) {
        break missingId;
      }

      id = R.id.upgradeBanner;
      LinearLayout upgradeBanner = ViewBindings.findChildViewById(rootView, id);
      if (upgradeBanner == null) {
        break missingId;
      }

      // The recyclerView field is filled from the view with ID media_recycler_view.
      id = R.id.media_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The toolbar is required but not kept: its absence stops bind, yet no field refers to it.
      id = R.id.toolbar;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.backupCount;
      TextView backupCount = ViewBindings.findChildViewById(rootView, id);
      if (backupCount == null) {
        break missingId;
      }

      // Every lookup succeeded. The cast requires the root passed to bind to be a RelativeLayout.
      return new ActivityBackupListBinding((RelativeLayout) rootView, expiringLabel, upgradeBanner, recyclerView, backupCount);
    }
    // The exception message carries the full resource name of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
