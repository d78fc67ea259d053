/*
 * androidx Consumer bound to one FragmentManager that routes each received value to a static
 * FragmentManager handler picked by caseId: 0 takes a Configuration, 1 an Integer, 2 a
 * MultiWindowModeChangedInfo and any other id a PictureInPictureModeChangedInfo. One instance
 * handles one kind of value, and a value of another type fails with ClassCastException.
 */
package unnamed;

import android.content.res.Configuration;

import androidx.core.app.MultiWindowModeChangedInfo;
import androidx.core.app.PictureInPictureModeChangedInfo;
import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentManager;

public final class FragmentManagerConsumer implements Consumer {
    public final byte caseId;
    public final FragmentManager fragmentManager;

    public FragmentManagerConsumer(FragmentManager fragmentManager, byte b) {
        this.caseId = b;
        this.fragmentManager = fragmentManager;
    }

    @Override // androidx.core.util.Consumer
    public final void accept(Object obj) {
        byte b = this.caseId;
        FragmentManager fragmentManager = this.fragmentManager;
        switch (b) {
            case 0:
                FragmentManager.e(fragmentManager, (Configuration) obj);
                return;
            case 1:
                FragmentManager.a(fragmentManager, (Integer) obj);
                return;
            case 2:
                FragmentManager.d(fragmentManager, (MultiWindowModeChangedInfo) obj);
                return;
            default:
                FragmentManager.c(fragmentManager, (PictureInPictureModeChangedInfo) obj);
                return;
        }
    }
}
