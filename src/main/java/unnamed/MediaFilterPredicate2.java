/*
 * Predicate over send-flow media wrappers whose meaning depends on mode: mode 0 uses a caption
 * fragment as its context, and other modes use a Uri.
 */
package unnamed;

import android.net.Uri;

import java.util.function.Predicate;

import net.melnorex.app.ui.sendflow.CaptionFragment;
import net.melnorex.app.ui.sendflow.SendMediaWrapper;

public final class MediaFilterPredicate2 implements Predicate {

  public final byte mode;
  public final Object context;
  public final String value;

  public MediaFilterPredicate2(byte mode, Object context, String value) {
    this.mode = mode;
    this.context = context;
    this.value = value;
  }

  @Override
  public final boolean test(Object item) {
    switch (mode) {
      case 0:
        {
          CaptionFragment fragment = (CaptionFragment) context;
          SendMediaWrapper wrapper = (SendMediaWrapper) item;
          // True only for media other than the selected one whose caption is non-empty and differs
          // from the value. For example, caption "hi" with value "hi" gives false.
          return !(wrapper == fragment.selectedMedia
              || wrapper.caption.isEmpty()
              || wrapper.caption.equals(value));
        }
      default:
        {
          Uri uri = (Uri) context;
          SendMediaWrapper wrapper = (SendMediaWrapper) item;
          // Matches on the same Uri, or on the path when the value is non-null. A null value
          // leaves only the Uri test.
          return wrapper.media.getUri().equals(uri)
              || value != null && value.equals(wrapper.media.getPath());
        }
    }
  }

}
