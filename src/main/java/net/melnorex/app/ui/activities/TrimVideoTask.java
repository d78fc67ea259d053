/*
 * Runs one of three steps for ATrimVideo, chosen by the action code. Code 0 reads the video's
 * metadata and, if no audio track is reported, posts a new task with code 2 to the UI thread. Code
 * 1 starts the player. Any other code mutes the player and hides the mute button. Code 0 does the
 * media reads itself and hands only the view change to the UI thread, through runOnUiThread.
 */
package net.melnorex.app.ui.activities;

import android.media.MediaMetadataRetriever;
import android.view.View;

import java.io.IOException;

import net.melnorex.app.MainApplication;
import net.melnorex.app.utilities.LogHelper;

public final class TrimVideoTask implements Runnable
{
    public final int action;
    public final ATrimVideo activity;

    public TrimVideoTask(ATrimVideo activity, int action)
    {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        final int code = action;
        final ATrimVideo activity = this.activity;
        if (code != 0)
        {
            if (code == 1)
            {
                final int constant = ATrimVideo.DEFAULT_INT;
                activity.initPlayer();
            }
            else
            {
                final int constant = ATrimVideo.DEFAULT_INT;
                activity.setMuted(true, true);
                activity.binding.muteButton.setVisibility(View.INVISIBLE);
            }
        }
        else
        {
            final int constant = ATrimVideo.DEFAULT_INT;
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try
            {
                // A content URI needs a Context to open and a file path does not, so the source is
                // set through whichever of the two overloads fits the video.
                if (activity.localVideo.isUri())
                {
                    retriever.setDataSource(MainApplication.appContext,
                            activity.localVideo.getUri());
                }
                else
                {
                    retriever.setDataSource(activity.localVideo.path);
                }
                // METADATA_KEY_HAS_AUDIO returns null when the file reports no audio track, and
                // only in that case is muting scheduled.
                final String hasAudio =
                        retriever.extractMetadata(
                                MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO);

                // No audio track
                if (hasAudio == null)
                {
                    activity.runOnUiThread(new TrimVideoTask(activity, 2));
                }
            }
            catch (Exception e)
            {
                // Any failure, including a source that cannot be opened, is only logged, and the
                // audio controls are left unchanged.
                LogHelper.error("ATrimVideo", "Metadata audio retrieval fail: "
                                + e.getMessage());
            }
            finally
            {
                try
                {
                    // release sits in finally, so the retriever is released after success and
                    // after failure alike; an IOException from release is ignored.
                    retriever.release();
                }
                catch (IOException ignore)
                {
                }
            }
        }
    }
}
