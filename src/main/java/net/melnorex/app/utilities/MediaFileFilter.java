/*
 * Accepts file names that start with the deliverable's model ID, an underscore and the prefix, and
 * end with the suffix, logging each name it checks.
 */
package net.melnorex.app.utilities;

import java.io.File;
import java.io.FilenameFilter;

import net.melnorex.app.data.model.MediaDeliverable;

public final class MediaFileFilter implements FilenameFilter {
    public final MediaDeliverable.MediaDeliverableId deliverableId;
    public final String prefix;
    public final String suffix;

    public MediaFileFilter(MediaDeliverable.MediaDeliverableId deliverableId, String prefix, String suffix) {
        this.deliverableId = deliverableId;
        this.prefix = prefix;
        this.suffix = suffix;
    }

    @Override
    public final boolean accept(File file, String name) {
        LogHelper.log("Name: " + name);
        // For model ID 7, prefix "img" and suffix ".jpg", "7_img01.jpg" passes; the directory
        // argument is not used.
        return name.startsWith(String.format("%s_%s", deliverableId.modelId, prefix)) && name.endsWith(suffix);
    }
}
