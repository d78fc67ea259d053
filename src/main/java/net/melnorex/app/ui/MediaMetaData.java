package net.melnorex.app.ui;

import androidx.annotation.NonNull;

import net.melnorex.app.data.cache.Media;

/**
 * Snapshot of a Media's id, type (0 picture, 1 video, 2 greeting) and availability (its file is
 * cached). Only availability can change afterwards.
 */
public class MediaMetaData
{
    public final long mediaId;
    public boolean available;
    public final int mediaType;

    public MediaMetaData(@NonNull final Media media)
    {
        mediaId = media.getId();
        available = media.getFilePath() != null;
        mediaType = media.getVideo() != null ? 1 : media.getGreeting() != null ? 2 : 0;
    }
}
