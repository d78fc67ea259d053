/*
 * Reads and deletes cached frame media in Realm. findFrameMetaData looks up a frame's metadata by
 * peer id, and getFrameMedia loads that frame's Media rows in the order of its stored id list.
 * deleteMedia removes a medium's files, lowers the cached byte total kept in NoBackupData, and
 * deletes the medium together with its child objects.
 */
package net.melnorex.app.data;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmQuery;

import java.io.File;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.melnorex.app.data.cache.FrameMetaData;
import net.melnorex.app.data.cache.Greeting;
import net.melnorex.app.data.cache.Media;
import net.melnorex.app.data.cache.Picture;
import net.melnorex.app.data.cache.Video;

import unnamed.CommonUtils2;

public class CacheRepository extends DataRepository {

	// FRAMES
	public static FrameMetaData findFrameMetaData(Realm db, String peerID) {
		// A null peer id returns null without querying; otherwise this returns the first
		// FrameMetaData whose id matches, or null.
		return !(peerID == null) ? db.where(FrameMetaData.class).equalTo("id", peerID).findFirst()
								 : null;
	}

	/**
	 * Passes the id, a Media query and the field name to CommonUtils2.queryRealmModel and casts
	 * its result to Media.
	 */
	public static Media findMedia(Realm db, long id) {
		return (Media) CommonUtils2.queryRealmModel(id, db.where(Media.class), "id");
	}

	/**
	 * Returns null when no metadata matches. Media ids with no stored row are left out, so the
	 * list can be shorter than the id list.
	 */
	public static List getFrameMedia(Realm db, String peerID) {
		FrameMetaData frameMetaData = findFrameMetaData(db, peerID);
		if (frameMetaData != null) {
			frameMetaData.getMediaIds().toArray(new Long[0]);
			List<Long> mediaIds = frameMetaData.getMediaIds();
			// position of each media id in the frame's list, used to keep that order
			final Map<Long, Integer> idx = mediaIds.stream().collect(Collectors.toMap(v -> v, v -> mediaIds.indexOf(v)));
			RealmQuery<Media> query = RealmObject.getRealm(frameMetaData).where(Media.class);
			query.in("id", mediaIds.toArray(new Long[0]));
			// Copying the results into a plain list allows sorting them in memory.
			List<Media> list = query.findAll().stream().collect(Collectors.toList());
			// Example: ids [30, 10, 20] give idx {30→0, 10→1, 20→2}, so rows fetched in any order
			// come out as 30, 10, 20.
			list.sort(Comparator.comparingInt(media -> idx.get(media.getId())));
			return list;
		} else {
			return null;
		}
	}

	/**
	 * Must run inside a Realm write transaction, since deleteFromRealm needs one.
	 */
	public static void deleteMedia(Media media) {
		if (media.getOriginalPath() != null) {
			File originalMediumFile = new File(media.getOriginalPath());
			if (originalMediumFile.exists()) {
				originalMediumFile.delete();
			}

			NoBackupData noBackupData = NoBackupData.getInstance();
			long mediaCacheStorageSpace = noBackupData.preferences.getLong("KEY_MEDIA_CACHE_STORAGE_SPACE", 0L);
			long fileSize = media.getOriginalSize();
			// The size is subtracted whenever a path is set, even if the file was already gone.
			// The total is floored at 0, so 500 stored minus 800 saves 0 rather than -300.
			mediaCacheStorageSpace -= fileSize;
			mediaCacheStorageSpace = 0L > mediaCacheStorageSpace ? 0L : mediaCacheStorageSpace;
			noBackupData.putLong("KEY_MEDIA_CACHE_STORAGE_SPACE", mediaCacheStorageSpace);
		}

		if (media.getPreviewPath() != null) {
			File previewFile = new File(media.getPreviewPath());
			if (previewFile.exists()) {
				previewFile.delete();
			}

			NoBackupData noBackupData = NoBackupData.getInstance();
			// The stored total is read again because the original-file step above may have just
			// changed it.
			long mediaCacheStorageSpace = noBackupData.preferences.getLong("KEY_MEDIA_CACHE_STORAGE_SPACE", 0L);
			long fileSize = media.getPreviewSize();
			mediaCacheStorageSpace -= fileSize;
			mediaCacheStorageSpace = 0L > mediaCacheStorageSpace ? 0L : mediaCacheStorageSpace;
			noBackupData.putLong("KEY_MEDIA_CACHE_STORAGE_SPACE", mediaCacheStorageSpace);
		}

		// Children are read and deleted before the medium itself, because a deleted RealmObject
		// can no longer be read.
		if (media.getPicture() != null) {
			Picture picture = media.getPicture();
			RealmObject.deleteFromRealm(picture);
		}

		if (media.getGreeting() != null) {
			Greeting greeting = media.getGreeting();
			RealmObject.deleteFromRealm(greeting);
		}

		if (media.getVideo() != null) {
			Video video = media.getVideo();
			RealmObject.deleteFromRealm(video);
		}

		RealmObject.deleteFromRealm(media);
	}
}
