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
import net.melnorex.app.ui.sendflow.PreviewFragmentViewModel;
import net.melnorex.app.ui.sendflow.SendFlowViewModel;
import net.melnorex.app.ui.sendflow.SendMediaWrapper;
import net.melnorex.app.ui.views.MediaDisplayView;
import net.melnorex.app.utilities.media.LocalFolder;

/**
 * Filters used in stream calls, one per kind. Each kind casts its argument to its own type, so a
 * predicate must only see elements of that type.
 */
public final class BackupFilterPredicate implements Predicate {

    // Selects which of the filters below is applied.
    public final byte kind;

    public BackupFilterPredicate(byte kind) {
        this.kind = kind;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        switch (this.kind) {
            case 0:
                Media media = (Media) obj;
                int i = AFrameMediaGallery.REQUEST_CODE;
                // Kinds 0 and 1 split available media: 0 keeps every type except 1, and 1 keeps
                // only type 1. Unavailable media pass neither.
                return media.isAvailable() && media.getType() != 1;
            case 1:
                Media media2 = (Media) obj;
                int i2 = AFrameMediaGallery.REQUEST_CODE;
                return media2.isAvailable() && media2.getType() == 1;
            case 2:
                return ((File) obj).exists();
            case 3:
                return Objects.nonNull((LocalFolder) obj);
            case 4:
                return ((UriPermission) obj).isReadPermission();
            case 5:
                // Types 2 and 1 are media3 C.TRACK_TYPE_VIDEO and C.TRACK_TYPE_AUDIO.
                Tracks.Group group = (Tracks.Group) obj;
                int i3 = MediaDisplayView.STATE_IDLE;
                return group.getType() == 2;
            case 6:
                Tracks.Group group2 = (Tracks.Group) obj;
                int i4 = MediaDisplayView.STATE_IDLE;
                return group2.getType() == 1;
            case 7:
                // Kinds 7 and 9 apply the same check, and the group key must be non-null.
                return ((StatusBarNotification) obj).getGroupKey().contains("melnorex_reaction_group_id");
            case 8:
                StatusBarNotification statusBarNotification = (StatusBarNotification) obj;
                // A null tag counts as empty, so untagged notifications pass; only the tag summary
                // is dropped.
                return !(statusBarNotification.getTag() != null ? statusBarNotification.getTag() : "").equals("summary");
            case 9:
                return ((StatusBarNotification) obj).getGroupKey().contains("melnorex_reaction_group_id");
            case 10:
                OnlineBackup onlineBackup = (OnlineBackup) obj;
                return onlineBackup.enabled && !onlineBackup.inSetup;
            case 11:
                return ((CalendarEventDelivery) obj).getContent() != null;
            case 12:
                SendFlowViewModel.Recipient recipient = (SendFlowViewModel.Recipient) obj;
                MutableLiveData mutableLiveData = PreviewFragmentViewModel.recipientsState;
                // Kind 12 is true once sent reaches total, e.g. 3 of 3 or 4 of 3. Kind 13 is the
                // reverse, so 3 of 3 passes both.
                return recipient.sentCount >= recipient.totalCount;
            case 13:
                SendFlowViewModel.Recipient recipient2 = (SendFlowViewModel.Recipient) obj;
                MutableLiveData mutableLiveData2 = PreviewFragmentViewModel.recipientsState;
                return recipient2.totalCount >= recipient2.sentCount;
            case 14:
                return ((CalendarEventResponse) obj).t();
            case 15:
                MediaDeliverable mediaDeliverable = (MediaDeliverable) obj;
                // Content must exist and hold at least one reaction accepted by kind 16; an empty
                // reaction list gives false.
                return mediaDeliverable.getContent() != null && mediaDeliverable.getContent().getReactions().stream().anyMatch(new BackupFilterPredicate((byte) 16));
            case 16:
                return ((Reaction) obj).t();
            case 17:
                SendMediaWrapper sendMediaWrapper = (SendMediaWrapper) obj;
                // An edit, a non-empty caption, a crop or a non-original source each count. The
                // caption must be non-null.
                return sendMediaWrapper.isEdited || !sendMediaWrapper.caption.isEmpty() || sendMediaWrapper.crop != null || !sendMediaWrapper.isOriginal;
            default:
                SendMediaWrapper sendMediaWrapper2 = (SendMediaWrapper) obj;
                ExecutorService executorService = SendFlowViewModel.executor;
                // The default covers kind 18 and every higher value.
                return !sendMediaWrapper2.media.isVideo();
        }
    }
}
