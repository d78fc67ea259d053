/*
 * Marks views as activated by identity: each view passed to accept is activated only when it is
 * the same instance as the view given at construction, and deactivated otherwise. Running it over
 * a group of views therefore leaves at most the selected one activated.
 */
package unnamed;

import android.view.View;

import java.util.function.Consumer;

import net.melnorex.app.ui.activities.AAdjustGreeting;
import net.melnorex.app.ui.activities.AAdjustPicture;
import net.melnorex.app.ui.activities.ATrimVideo;

public final class ActivatedViewConsumer implements Consumer {
    public final byte kind;
    public final View selectedView;

    public ActivatedViewConsumer(View view, byte kind) {
        this.kind = kind;
        this.selectedView = view;
    }

    @Override
    public final void accept(Object obj) {
        // The three kinds differ only in which activity class's static field is read first; the
        // activation result is the same for each.
        switch (this.kind) {
            case 0:
                View view = (View) obj;
                // Reading the field makes sure the activity class is initialized.
                int greetingValue = AAdjustGreeting.DEFAULT_INDEX;
                view.setActivated(view == this.selectedView);
                return;
            case 1:
                View view2 = (View) obj;
                int imagesValue = AAdjustPicture.DEFAULT_VALUE;
                view2.setActivated(view2 == this.selectedView);
                return;
            default:
                View view3 = (View) obj;
                int videoValue = ATrimVideo.DEFAULT_INT;
                view3.setActivated(view3 == this.selectedView);
                return;
        }
    }
}
