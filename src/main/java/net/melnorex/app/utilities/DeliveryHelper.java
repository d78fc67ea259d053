/*
 * Picks a shared title for a group of media deliverables from their comments. If the comments
 * differ, it uses a default string resource.
 */
package net.melnorex.app.utilities;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import net.melnorex.app.MainApplication;
import net.melnorex.app.R;
import net.melnorex.app.data.model.MediaDeliverable;

public class DeliveryHelper {
    /**
     * A null list gives false. Index 0 is read, so the list must hold at least one element.
     */
    public static boolean haveSameTitles(List<MediaDeliverable> sceneDeliverables) {
        if(sceneDeliverables == null) return false;

        MediaDeliverable firstItem = sceneDeliverables.get(0);
        if(firstItem == null) return false;
        final String title = firstItem.getMediaInfo().getComment();

        final int numElements = sceneDeliverables.size();
        for(int i = 1; i < numElements; ++i) {
            MediaDeliverable nextItem = sceneDeliverables.get(i);
            // A pair where neither item has a comment counts as matching. Otherwise the comment
            // must equal the first item's, and TextUtils.equals treats two nulls as equal.
            if(firstItem.getMediaInfo().hasComment() || nextItem.getMediaInfo().hasComment()) {
                if(!TextUtils.equals(title, nextItem.getMediaInfo().getComment())) return false;
            }
        }

        return true;
    }

    public static String getTitle(ArrayList<MediaDeliverable> sceneDeliverables) {
        MediaDeliverable firstItem = sceneDeliverables.get(0);
        if(firstItem == null) return null;

        // A single-element list always matches, so its own comment is returned.
        if(haveSameTitles(sceneDeliverables)) return firstItem.getMediaInfo().getComment();
        return MainApplication.appContext.getString(R.string.delivery_default_title);
    }
}
