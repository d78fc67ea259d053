/*
 * Tells the receiver which photo to show and runs later on the main handler that castPhoto posts
 * it to. It first points CastHelper, the web server and the latest response thread at the new
 * photo id so the next image request serves it. It then sends a display_photo message with the
 * caption and date.
 */
package net.melnorex.app.utilities.cast;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import unnamed.MultiTypeDispatcher;
import unnamed.StringAndHashHelpers;

public final class DisplayPhotoTask implements Runnable {

    public final CastHelper castHelper;

    public final long photoId;

    public final String caption;

    public final String dateTaken;

    public DisplayPhotoTask(CastHelper castHelper, long photoId, String caption, String dateTaken) {
        this.castHelper = castHelper;
        this.photoId = photoId;
        this.caption = caption;
        this.dateTaken = dateTaken;
    }

    @Override
    public final void run() {
        // Skips when no device is attached or when this photo is already shown.
        if (castHelper.castSession.getCastDevice() == null || castHelper.currentPhotoId == photoId) return;
        castHelper.currentPhotoId = photoId;
        castHelper.webServer.currentPhotoId = photoId;
        if (castHelper.webServer.responseThread != null)
            castHelper.webServer.responseThread.photoId = photoId;

        // Build and send the display message
        Map.Entry[] entries = {
                new AbstractMap.SimpleEntry<>("type", "display_photo"),
                new AbstractMap.SimpleEntry<>("caption", caption),
                new AbstractMap.SimpleEntry<>("dateTaken", dateTaken)
        };
        // Caption and dateTaken must be non-null. Otherwise requireNonNull throws and no message
        // is sent.
        HashMap<Object, Object> map = new HashMap<>(3);
        for (Map.Entry entry : entries) {
            Object key = entry.getKey();
            Objects.requireNonNull(key);
            Object value = entry.getValue();
            Objects.requireNonNull(value);
            if (map.put(key, value) != null) {
                MultiTypeDispatcher.throwIllegalArgument("duplicate key: " + key);
                return;
            }
        }
        castHelper.castSession.sendMessage("urn:x-cast:com.melnorex.cast.v1", castHelper.gson.toJson(Collections.unmodifiableMap(map)));
    }
}
