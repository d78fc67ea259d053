package unnamed;

import android.content.Intent;
import android.location.Location;
import android.view.SubMenu;

import io.realm.Realm;

import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.function.Consumer;

import net.melnorex.app.api.model.CalendarInfo;
import net.melnorex.app.data.FriendRepository;
import net.melnorex.app.data.model.Friend;
import net.melnorex.app.ui.sendflow.AAddRecipients;
import net.melnorex.app.ui.sendflow.SendFlowState;
import net.melnorex.app.ui.sendflow.SendFlowViewModel;
import net.melnorex.app.ui.sendflow.SendMediaWrapper;
import net.melnorex.app.ui.views.ListFoldersButton;
import net.melnorex.app.utilities.AnalyticsEvents;
import net.melnorex.app.utilities.RecipientsAdapter;
import net.melnorex.app.utilities.media.LocalFolder;
import net.melnorex.app.utilities.media.LocalMedia;

/**
 * One Consumer serves several call sites, chosen by the type byte. The class expected for target
 * and for the accepted object depends on that byte, so a mismatched pair fails with
 * ClassCastException inside accept.
 */
public final class DispatchConsumer implements Consumer {
    private final byte type;
    private final Object target;

    public DispatchConsumer(byte type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        byte type = this.type;
        Object target = this.target;
        // Cases 0 to 8 are explicit. Any other value, negatives included, takes the default
        // branch, which needs an Intent target and a SendFlowState argument.
        switch (type) {
            case 0:
                AAddRecipients recipients = (AAddRecipients) target;
                Friend friend = (Friend) obj;
                int i = AAddRecipients.REQUEST_CODE;
                // The contains check keeps selectedFriends free of duplicates when the same friend
                // arrives twice. Equality is whatever Friend.equals defines.
                if (!recipients.selectedFriends.contains(friend)) {
                    recipients.selectedFriends.add(friend);
                }
                return;
            case 1:
                ((Realm) target).S(new ReadWriteDictionary((List) obj, (byte) 0));
                return;
            case 2:
                CalendarInfo info = (CalendarInfo) obj;
                // Sets selected both ways: an id missing from the set clears an earlier selection
                // instead of leaving it.
                info.selected = ((Set) target).contains(info.id);
                return;
            case 3:
                ((SendMediaWrapper) obj).comment = ((CharSequence) target).toString();
                return;
            case 4:
                SubMenu subMenu = (SubMenu) target;
                LocalFolder localFolder = (LocalFolder) obj;
                int i2 = ListFoldersButton.MENU_GROUP;
                // The folder's hashCode is the menu item id, so two folders with equal hashes
                // share an id.
                subMenu.add(2, localFolder.hashCode(), 0, localFolder.getName());
                return;
            case 5:
                ((androidx.core.util.Consumer) target).accept((Location) obj);
                return;
            case 6:
                RecipientsAdapter adapter = (RecipientsAdapter) target;
                Friend friend2 = (Friend) obj;
                // Only friends that pass the filter are added. Rejected friends are not removed
                // from selectedIds.
                if (adapter.filter.accepts(0, friend2, true)) {
                    adapter.selectedIds.add(friend2.getId());
                    return;
                }
                return;
            case 7:
                String message = (String) target;
                SendFlowState sendFlowState = (SendFlowState) obj;
                ExecutorService executorService = SendFlowViewModel.EXECUTOR;
                Iterator it = sendFlowState.media.iterator();
                // Every media item gets the same message, replacing any comment it already had.
                while (it.hasNext()) {
                    ((SendMediaWrapper) it.next()).comment = message;
                }
                return;
            case 8:
                sendFlowState = (SendFlowState) obj;
                ExecutorService executorService2 = SendFlowViewModel.EXECUTOR;
                // removeAll drops every element equal to one in the list, repeats included.
                sendFlowState.media.removeAll((List) target);
                return;
            default:
                Intent intent = (Intent) target;
                SendFlowState state = (SendFlowState) obj;
                ExecutorService executorService3 = SendFlowViewModel.EXECUTOR;
                // A missing extra makes getStringExtra return null, and that null is passed on as
                // the path or stored as the comment.
                String path = intent.getStringExtra("INTENT_EXTRA_FROM_VIEW_FRAME_PHOTOS_FORWARD_PATH");
                SendMediaWrapper mediaToSend = new SendMediaWrapper(LocalMedia.fromPath(path), null, false);
                mediaToSend.comment = intent.getStringExtra("INTENT_EXTRA_FROM_VIEW_FRAME_PHOTOS_FORWARD_COMMENT");
                state.media.add(mediaToSend);
                // currentMediaId is set after the add, so it names an item already in media.
                state.currentMediaId = mediaToSend.id;
                // The friend count is narrowed to int by the cast.
                AnalyticsEvents.Companion.logSendFlowStarted(state, (int) FriendRepository.getFriendCount(), null, -1, -1);
                return;
        }
    }
}
