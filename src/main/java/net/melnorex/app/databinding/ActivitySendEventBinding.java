/*
 * Gives typed access to the views of the activity_send_event layout so callers skip repeated id
 * lookups. Both inflate overloads end in bind, and callers can also pass an already inflated root
 * to bind directly. bind looks up seven ids in a fixed order but keeps only five as fields. The
 * first absent id stops the lookup and raises a NullPointerException naming it.
 */
package net.melnorex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import net.melnorex.app.R;

public final class ActivitySendEventBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyActionText;

  @NonNull
  public final TextView sendButton;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView recipientList;

  @NonNull
  public final MaterialToolbar toolbar;

  public ActivitySendEventBinding(@NonNull ConstraintLayout rootView, @NonNull TextView emptyActionText, @NonNull TextView sendButton, @NonNull TextView emptyText, @NonNull RecyclerView recipientList, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.emptyActionText = emptyActionText;
    this.sendButton = sendButton;
    this.emptyText = emptyText;
    this.recipientList = recipientList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySendEventBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, because LayoutInflater would
    // otherwise return the parent instead of the layout root that bind casts. parent must be
    // non-null whenever attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_send_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySendEventBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this block with id still holding the id just tried, so the
    // throw below names it. For example, a layout without sendButton fails with the resource name
    // of R.id.sendButton.
    missingId: {
      id = R.id.emptyActionText;
      TextView emptyActionText = ViewBindings.findChildViewById(rootView, id);
      if (emptyActionText == null) {
        break missingId;
      }

      id = R.id.sendButton;
      TextView sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.emptyImage;
      // emptyImage is required but not kept, so bind fails without it even though no field refers
      // to it; headerText below is handled the same way.
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.recipientList;
      RecyclerView recipientList = ViewBindings.findChildViewById(rootView, id);
      if (recipientList == null) {
        break missingId;
      }

      id = R.id.headerText;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivitySendEventBinding((ConstraintLayout) rootView, emptyActionText, sendButton, emptyText, recipientList, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
