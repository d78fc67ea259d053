package net.melnorex.app.ui;

import androidx.annotation.NonNull;

import net.melnorex.app.data.cache.Media;

/**
 * Snapshot of a Media's id, type and availability. Only availability can change afterwards.
 */
public class MediaMetaData
{
    public final long mediaId;
    public boolean available;
    public final int mediaType;

    public MediaMetaData(@NonNull final Media media)
    {
        mediaId = media.getId();
        available = media.isAvailable();
        mediaType = media.getMediaType();
    }
}
