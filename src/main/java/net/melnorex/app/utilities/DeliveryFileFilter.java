/*
 * Accepts file names that start with the deliverable's modelId, an underscore and the prefix, and
 * end with the suffix; the directory argument is ignored.
 */
package net.melnorex.app.utilities;

import java.io.File;
import java.io.FilenameFilter;

import net.melnorex.app.data.model.MediaDeliverable;

/**
 * Filename filter that matches files by deliverable id and prefix as well as a suffix
 */
public final class DeliveryFileFilter implements FilenameFilter {
    public final MediaDeliverable.MediaDeliverableId deliverableId;
    public final String prefix;
    public final String suffix;

    public DeliveryFileFilter(MediaDeliverable.MediaDeliverableId deliverableId, String prefix, String suffix) {
        this.deliverableId = deliverableId;
        this.prefix = prefix;
        this.suffix = suffix;
    }

    @Override
    public final boolean accept(File dir, String name) {
        LogHelper.logDebug("Name: " + name);
        // With modelId 42, prefix "img" and suffix ".jpg", "42_img_1.jpg" is accepted, while
        // "42_vid.jpg" and "42_img.png" are rejected.
        return name.startsWith(String.format("%s_%s", deliverableId.modelId, prefix)) && name.endsWith(suffix);
    }
}
