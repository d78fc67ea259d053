package unnamed;

import java.util.Collection;
import java.util.List;
import java.util.function.Consumer;

import net.melnorex.app.data.FriendRepository;
import net.melnorex.app.ui.sendflow.SendFlowState;
import net.melnorex.app.ui.sendflow.SendMediaWrapper;
import net.melnorex.app.utilities.AnalyticsEvents;
import net.melnorex.app.utilities.GallerySelectionManager;
import net.melnorex.app.utilities.media.LocalMedia;

/**
 * Fills the send-flow state with wrapped media, picks the current media and logs the start of the
 * send flow.
 */
public final class SendFlowAnalyticsConsumer implements Consumer {
    /**
     * The medias.
     */
    public final Collection medias;
    /**
     * The friend id.
     */
    public final String friendId;
    /**
     * The source.
     */
    public final String source;
    /**
     * The ordered media list.
     */
    public final List orderedMedia;

    /**
     * Instantiates a new {@link SendFlowAnalyticsConsumer}.
     *
     * @param medias        The medias.
     * @param friendId      The friend id.
     * @param source        The source.
     * @param orderedMedias The ordered media list.
     */
    public SendFlowAnalyticsConsumer(Collection medias, String friendId, String source, List orderedMedias) {
        this.medias = medias;
        this.friendId = friendId;
        this.source = source;
        this.orderedMedia = orderedMedias;
    }

    @Override
    public final void accept(Object obj) {
        SendFlowState uiState = (SendFlowState) obj;
        medias.stream().map(new MediaWrapperFunction(friendId, (byte) 10)).forEach(new ListConsumer(uiState.mediaWrappers, (byte) 1));
        LocalMedia focusedMedia = GallerySelectionManager.getInstance().focusedMedia;
        // The focused media is matched by identity, not equals; if several wrappers match, the
        // last one wins.
        for (Object item : uiState.mediaWrappers) {
            SendMediaWrapper mediaWrapper = (SendMediaWrapper) item;
            if (mediaWrapper.media == focusedMedia) uiState.currentMedia = mediaWrapper.media;
        }
        // Falls back to the first wrapper, so an empty wrapper list makes get(0) throw here.
        if (uiState.currentMedia == null) uiState.currentMedia = ((SendMediaWrapper) uiState.mediaWrappers.get(0)).media;

        int friendsWithoutStorage = (int) FriendRepository.countFriends();
        Collection selectedItems = GallerySelectionManager.getInstance().getSelectedItems();

        // Range of positions the selected items occupy in the ordered list
        int orderPositionStart = Integer.MAX_VALUE;
        int orderPositionEnd = 0;

        // Items missing from orderedMedia (index -1) are ignored. Example: positions 3, 7 and 5
        // give start 3 and end 7.
        for (Object obj2 : selectedItems) {
            int index = this.orderedMedia.indexOf(obj2);
            if (index >= 0) {
                if (index < orderPositionStart) orderPositionStart = index;
                if (index > orderPositionEnd) orderPositionEnd = index;
            }
        }

        if (orderPositionStart > orderPositionEnd) orderPositionStart = orderPositionEnd;

        // The last argument is end minus start, 4 in that example. If no selected item is found,
        // start and end are both 0 and this is 0.
        AnalyticsEvents.Companion.logSendFlowStarted(uiState, friendsWithoutStorage, this.source, orderPositionStart, orderPositionEnd - orderPositionStart);
    }
}
