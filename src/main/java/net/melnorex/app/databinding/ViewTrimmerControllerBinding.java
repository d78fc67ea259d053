/*
 * Binds the trimmer controller. inflate builds R.layout.view_trimmer_controller, and bind finds
 * its timeline view and range seek bar under the RelativeLayout root. The timeline is looked up
 * first. A missing view ends binding with a NullPointerException naming its ID, so a returned
 * binding always holds both views.
 */
package net.melnorex.app.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import net.melnorex.app.R;
import net.melnorex.app.ui.videotrimmer.RangeSeekBarView;
import net.melnorex.app.ui.videotrimmer.TimeLineView;

public final class ViewTrimmerControllerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the app's TimeLineView, so the view with this ID in the layout must be of that class,
   * or the assignment from the lookup throws ClassCastException.
   */
  @NonNull
  public final TimeLineView trimmerViewVideoTrimmMaxTimeLineView;

  @NonNull
  public final RangeSeekBarView trimmerViewVideoTrimmMaxRangeSeekBar;

  public ViewTrimmerControllerBinding(@NonNull RelativeLayout rootView,
      @NonNull TimeLineView trimmerViewVideoTrimmMaxTimeLineView,
      @NonNull RangeSeekBarView trimmerViewVideoTrimmMaxRangeSeekBar) {
    this.rootView = rootView;
    this.trimmerViewVideoTrimmMaxTimeLineView = trimmerViewVideoTrimmMaxTimeLineView;
    this.trimmerViewVideoTrimmMaxRangeSeekBar = trimmerViewVideoTrimmMaxRangeSeekBar;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTrimmerControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTrimmerControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. With attachToParent true, parent must be non-null
    // for addView.
    View root = inflater.inflate(R.layout.view_trimmer_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTrimmerControllerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.trimmerView_videoTrimmMaxTimeLineView;
      TimeLineView trimmerViewVideoTrimmMaxTimeLineView = ViewBindings.findChildViewById(rootView, id);
      if (trimmerViewVideoTrimmMaxTimeLineView == null) {
        break missingId;
      }

      // Reached only after the timeline was found. If this lookup fails, id names
      // trimmerView_videoTrimmMaxRangeSeekBar.
      id = R.id.trimmerView_videoTrimmMaxRangeSeekBar;
      RangeSeekBarView trimmerViewVideoTrimmMaxRangeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (trimmerViewVideoTrimmMaxRangeSeekBar == null) {
        break missingId;
      }

      // The RelativeLayout cast runs last, so the root type is checked only once both children
      // exist.
      return new ViewTrimmerControllerBinding((RelativeLayout) rootView, trimmerViewVideoTrimmMaxTimeLineView, trimmerViewVideoTrimmMaxRangeSeekBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
