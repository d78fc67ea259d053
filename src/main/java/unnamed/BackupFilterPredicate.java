/*
 * Bundles twelve unrelated filters into one Predicate, and the kind fixed at construction decides
 * how test reads its argument. Callers must pass an object of the type the chosen branch casts to,
 * or test throws ClassCastException. A true result keeps the element and false rejects it.
 */
package unnamed;

import android.content.UriPermission;
import android.service.notification.StatusBarNotification;

import androidx.lifecycle.MutableLiveData;
import androidx.media3.common.Tracks;

import java.io.File;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.function.Predicate;

import net.melnorex.app.api.model.OnlineBackup;
import net.melnorex.app.data.cache.Media;
import net.melnorex.app.data.model.CalendarEventDelivery;
import net.melnorex.app.data.model.CalendarEventResponse;
import net.melnorex.app.data.model.MediaDeliverable;
import net.melnorex.app.data.model.Reaction;
import net.melnorex.app.ui.activities.AFrameMediaGallery;
import net.melnorex.app.ui.views.MediaDisplayView;
import net.melnorex.app.utilities.media.LocalFolder;

public final class BackupFilterPredicate implements Predicate {

    // Selects which of the filters below is applied.
    public final byte kind;

    public BackupFilterPredicate(byte kind) {
        this.kind = kind;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        // Kinds without a branch here, such as 0, 1, 12, 13 and 15, reach the final return false,
        // so they reject everything.
        switch (this.kind) {
            case 2:
                return ((File) obj).exists();
            case 3:
                return Objects.nonNull((LocalFolder) obj);
            case 4:
                return ((UriPermission) obj).isReadPermission();
            case 5:
                Tracks.Group group = (Tracks.Group) obj;
                return group.getType() == 2;
            case 6:
                Tracks.Group group2 = (Tracks.Group) obj;
                return group2.getType() == 1;
            case 7:
                // Kinds 7 and 9 run the same group-key check.
                return ((StatusBarNotification) obj).getGroupKey().contains("melnorex_reaction_group_id");
            case 8:
                StatusBarNotification statusBarNotification = (StatusBarNotification) obj;
                // A null tag is read as empty, so untagged notifications pass and only those
                // tagged exactly summary are rejected.
                return !(statusBarNotification.getTag() != null ? statusBarNotification.getTag() : "").equals("summary");
            case 9:
                return ((StatusBarNotification) obj).getGroupKey().contains("melnorex_reaction_group_id");
            case 10:
                OnlineBackup onlineBackup = (OnlineBackup) obj;
                // A backup passes only when it is enabled and no longer in setup, so enabled with
                // inSetup true gives false.
                return onlineBackup.enabled && !onlineBackup.inSetup;
            case 11:
                return ((CalendarEventDelivery) obj).getImage() != null;
            case 14:
                return ((CalendarEventResponse) obj).isUnseen;
            case 16:
                return ((Reaction) obj).isUnseen();
        }
        return false;
    }
}
