/*
 * Maps the app bar's vertical offset to one of three gallery picker states, and calls setState
 * only when that state differs from the current one. An offset of 0 gives EXPANDED. An absolute
 * offset at or past the total scroll range gives COLLAPSED, and anything in between gives IDLE.
 * With a range of 300, offsets 0, -300 and -120 give EXPANDED, COLLAPSED and IDLE.
 */
package unnamed;

import com.google.android.material.appbar.AppBarLayout;

import net.melnorex.app.ui.activities.AGalleryPicker;

public final class AppBarOffsetListener
  implements AppBarLayout.OnOffsetChangedListener {

  public final AGalleryPicker gallery;
  public AppBarOffsetListener(AGalleryPicker gallery) {
    this.gallery = gallery;
  }

  @Override
  public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
    var gallery = this.gallery;

    var nextState = switch (verticalOffset) {
        case 0 ->
            (gallery.state != AGalleryPicker.State.EXPANDED) ? AGalleryPicker.State.EXPANDED : null;
        default -> {
            if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) yield
                gallery.state != AGalleryPicker.State.COLLAPSED ? AGalleryPicker.State.COLLAPSED : null;
            else yield
                gallery.state != AGalleryPicker.State.IDLE ? AGalleryPicker.State.IDLE : null;
        }
    };

    // Null means the state is unchanged, so repeated offsets within one band make no calls.
    if (nextState != null) {
      gallery.setState(nextState);
    }

  }
}
