/*
 * Deletes stale files from two local folders in the background. First, each photo in the copy
 * directory older than seven days is deleted unless its path matches, ignoring case, the media
 * path of a visual deliverable in an in-progress delivery. Then each file in the sending cache is
 * mapped by its name to a deliverable ID. That file is deleted when no deliverable is found or the
 * deliverable's state is 3 or 4. Each pass opens its own Realm and closes it after its loop.
 */
package net.melnorex.app.utilities;

import android.os.AsyncTask;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.File;
import java.util.concurrent.TimeUnit;

import net.melnorex.app.data.DeliveryRepository;
import net.melnorex.app.data.helper.RealmHelper;
import net.melnorex.app.data.model.Deliverable;
import net.melnorex.app.data.model.Delivery;
import net.melnorex.app.data.model.MediaDeliverable;

public class CleanUpInternalPhotoStorageTask extends AsyncTask<Void, Void, Void> {
    /**
     * Seven days is 604,800,000 ms. A photo last modified eight days ago is checked for deletion,
     * while one from six days ago is kept either way.
     */
    public static final long retentionMillis = TimeUnit.DAYS.toMillis(7);

    @Override
    public final Void doInBackground(Void... voids) {
        File[] localPhotoStorage = LocalPhotoCopyHelper.getCopyDirectory().listFiles();
        Realm realm = RealmHelper.getInstance().openDefaultRealm();
        RealmResults<Delivery> sendingDeliveries = DeliveryRepository.findInProgressDeliveries(realm);

        for(File photo : localPhotoStorage) {
            long lastModified = photo.lastModified();
            long currentTime = System.currentTimeMillis();

            // delete if photo exceeds time span,
            // if photo is not among sending deliverables
            if(currentTime - lastModified > retentionMillis) {
                // Set when any in-progress delivery still refers to this photo, which keeps it on
                // disk.
                boolean exists = false;
                for(Delivery d : sendingDeliveries) {
                    for (MediaDeliverable m : d.getVisualDeliverables()) {
                        if(photo.getPath().equalsIgnoreCase(m.getMediaInfo().getMediaPath())) {
                            exists = true;
                            break;
                        }
                    }
                    // Leaves the outer loop too, since one match is enough to keep the photo.
                    if(exists) break;
                }
                if(!exists) {
                    photo.delete();
                }
            }
        }
        // The first Realm is closed before the second pass opens a fresh one.
        RealmHelper.getInstance().closeRealm(realm);

        PreparedMediaCache.getInstance();
        final File localPreparedCache = FileHelper.getSendingCacheDir();
        File[] preparedFilesArray = localPreparedCache.listFiles();
        Realm realmForPreparedCache = RealmHelper.getInstance().openDefaultRealm();
        for(File cachedFile : preparedFilesArray) {
            // The deliverable ID is taken from the cached file's name, not from its contents.
            PreparedMediaCache.PreparedMediaFileName mediaInfo = new PreparedMediaCache.PreparedMediaFileName(cachedFile);
            Deliverable cachedMedia = DeliveryRepository.findMediaDeliverable(realmForPreparedCache, mediaInfo.deliverableId);
            if (cachedMedia == null) {
                LogHelper.logDebug();
                cachedFile.delete();
            } else {
                int state = cachedMedia.getDeliveryInfo().getState();
                // Files whose deliverable is in either of these two states are removed; other
                // states keep the file.
                if (state == 3 || state == 4) {
                    LogHelper.logDebug();
                    cachedFile.delete();
                }
            }
        }
        RealmHelper.getInstance().closeRealm(realmForPreparedCache);

        return null;
    }
}
