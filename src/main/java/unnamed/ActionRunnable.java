/*
 * Carries a target object and a long id, and when run dispatches on mode to one of five actions.
 * These are removing a gallery item, refreshing one viewer page, or passing the id to a media3
 * audio dispatcher, a preload source or a YouTube player callback map. The target is stored as
 * Object and cast in run, so its runtime type must match the mode or run throws
 * ClassCastException.
 */
package unnamed;

import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.source.preload.PreloadMediaSource;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.BooleanProvider;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerCallbacks;

import java.util.Optional;

import net.melnorex.app.ui.FullScreenFrameMediaViewpagerAdapter;
import net.melnorex.app.ui.activities.AFrameMediaGallery;
import net.melnorex.app.ui.activities.AFullScreenFrameMediaViewer;

/* Runs one of several actions on an item id, chosen by mode. */
public final class ActionRunnable implements Runnable {
    public final byte mode;
    public final long itemId;
    public final Object target;

    public ActionRunnable(final Object callingTarget, final long itemId, final byte mode) {
        this.mode = mode;
        this.target = callingTarget;
        this.itemId = itemId;
    }

    /**
     * Fixes mode to 4, which run handles in its default branch; the boolean only selects this
     * overload and is not stored.
     */
    public ActionRunnable(final YouTubePlayerCallbacks baseYouTubePlayer, final long videoId, final boolean ignored) {
        this.mode = 4;
        this.target = baseYouTubePlayer;
        this.itemId = videoId;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                final AFrameMediaGallery _this = (AFrameMediaGallery) this.target;
                // The id is added to removedIds before the search, so it stays recorded even when
                // no list item matches.
                _this.removedIds.add(this.itemId);
                final Optional optional  = _this.mediaList.stream().filter(new MediaIdPredicate2(this.itemId)).findFirst();
                if (optional.isPresent()) {
                    // The index is resolved here and passed with mode 1 to the runnable posted
                    // below.
                    int nextToRemoveIndex = _this.mediaList.indexOf(optional.get());
                    // update the list on the UI thread
                    _this.runOnUiThread(new IndexedActionRunnable(_this, nextToRemoveIndex, (byte) 1));
                }
                break;
            case 1:
                final AFullScreenFrameMediaViewer previewer = (AFullScreenFrameMediaViewer) this.target;
                final FullScreenFrameMediaViewpagerAdapter adapter = previewer.adapter;
                // positionById maps item ids to adapter positions; an id with no entry gives null
                // and the refresh is skipped.
                final Integer resumeIndex = (Integer) adapter.positionById.get(this.itemId);
                if (resumeIndex != null)
                    adapter.notifyItemChanged(resumeIndex, null);
                break;
            case 2:
                final AudioRendererEventListener.EventDispatcher dispatcher = (AudioRendererEventListener.EventDispatcher) this.target;
                AudioRendererEventListener.EventDispatcher.f(dispatcher, itemId);
                break;
            case 3:
                PreloadMediaSource.e((PreloadMediaSource) this.target, this.itemId);
                break;
            default:
                // The entry is removed from the map before its provider is called, so a second run
                // with the same id finds nothing and does nothing.
                final BooleanProvider bp = (BooleanProvider) ((YouTubePlayerCallbacks) this.target).b.remove(this.itemId);
                if (bp != null) {
                    bp.a();
                }
                break;
        }
    }
}
