/*
 * Implements java.util.function.Predicate with the test chosen by kind; target is the context
 * object, and each branch casts it and the input to its own types. The branches check four things:
 * whether a friend is still missing from a recipients collection, whether a media id is absent
 * from a list, whether media fits a viewer's photo and video toggles, and whether media matches a
 * remote metadata id. Kinds 3 to 6 delegate to credential utility companions. A target or input of
 * the wrong type for the kind throws ClassCastException.
 */
package unnamed;

import androidx.credentials.provider.utils.BeginCreateCredentialUtil;
import androidx.credentials.provider.utils.BeginGetCredentialUtil;

import java.util.List;
import java.util.function.Predicate;

import net.melnorex.app.data.cache.Media;
import net.melnorex.app.data.model.Friend;
import net.melnorex.app.ui.activities.AFrameMediaGallery;
import net.melnorex.app.ui.activities.AFullScreenFrameMediaViewer;
import net.melnorex.app.ui.sendflow.AAddRecipients;
import net.melnorex.app.utilities.RecipientsAdapter;
import net.melnorex.protocol.PBRemoteManage;

public final class FilterPredicate implements Predicate {
    public final byte kind;
    public final Object target;

    public FilterPredicate(byte kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean test(Object obj) {
        byte kind = this.kind;
        Object target = this.target;
        boolean matches = false;
        switch (kind) {
            case 0:
                AAddRecipients aAddRecipients = (AAddRecipients) target;
                Friend friend = (Friend) obj;
                int recipientsFlags = AAddRecipients.FLAGS;
                // True keeps only friends not already in the recipients collection, so filtering a
                // friend list leaves those still addable.
                return !aAddRecipients.recipients.contains(friend);
            case 1:
                List list = (List) target;
                Long l = (Long) obj;
                int galleryFlags = AFrameMediaGallery.FLAGS;
                // Keeps the id only when no list element matches it under MediaIdPredicate kind 0;
                // an empty list keeps every id.
                return list.stream().noneMatch(new MediaIdPredicate(l, (byte) 0));
            case 2:
                AFullScreenFrameMediaViewer viewer = (AFullScreenFrameMediaViewer) target;
                Media media = (Media) obj;
                int viewerFlags = AFullScreenFrameMediaViewer.FLAGS;
                // A video passes only when showVideos is set and a non-video only when showPhotos
                // is set; with both flags off nothing passes.
                return media.isVideo() && viewer.showVideos || !media.isVideo() && viewer.showPhotos;
            case 3:
                return ((BeginCreateCredentialUtil.Companion) null).e((MultiFunctionAdapter) target, obj);
            case 4:
                return ((BeginGetCredentialUtil.Companion) null).i((MultiFunctionAdapter) target, obj);
            case 5:
                return ((BeginGetCredentialUtil.Companion) null).p((MultiFunctionAdapter) target, obj);
            case 6:
                return ((BeginGetCredentialUtil.Companion) null).k((MultiFunctionAdapter) target, obj);
            case 7:
                PBRemoteManage.MediaMetaData mediaMetaData = (PBRemoteManage.MediaMetaData) target;
                // matches starts false and flips only when the media's id equals the metadata's
                // media id.
                if (((Media) obj).getId() == mediaMetaData.getMediaId()) {
                    matches = true;
                }
                return matches;
            default:
                RecipientsAdapter recipientsAdapter = (RecipientsAdapter) target;
                Friend candidate = (Friend) obj;
                // Same exclusion rule as kind 0, checked against the adapter's recipients instead.
                return !recipientsAdapter.recipients.contains(candidate);
        }
    }
}
