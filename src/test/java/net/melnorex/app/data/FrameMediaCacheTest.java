/*
 * Feeds FrameMediaRepository.onMediaReceived with protobuf Media headers and real files in the
 * app's cache directory. It then checks the static lookups by id and the running byte count kept
 * in NoBackupData. The first test covers a thumbnail and full media under one id, their sizes
 * being added up, and onMediaMissing on a frame's id list. The second sets the count over the
 * cache limit, so the next receive removes the older media. Each instance uses a random frame name
 * and random ids.
 */
package net.melnorex.app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.CodedOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.UUID;

import net.melnorex.protocol.PBMediaTransfer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The cache of media fetched from a frame (cache realm Media and FrameMetaData, the size counter). */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class FrameMediaCacheTest {
    /**
     * Preference key of the total cached bytes; tests write it with putLong and read it back with
     * -1 as the default for an absent value.
     */
    private static final String SIZE = "KEY_MEDIA_CACHE_STORAGE_SPACE";
    private final String frame = "frame-" + UUID.randomUUID();
    private final FrameMediaRepository repository = FrameMediaRepository.getInstance();

    /** A frame's Media header in the protobuf wire format. */
    private static PBMediaTransfer.Media media(long id, PBMediaTransfer.Media.Type type) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        // The header is built through the wire format and parseFrom, so only the id and type
        // fields are set.
        out.writeSInt64(PBMediaTransfer.Media.ID_FIELD_NUMBER, id);
        out.writeEnum(PBMediaTransfer.Media.TYPE_FIELD_NUMBER, type.getNumber());
        out.flush();
        return PBMediaTransfer.Media.parseFrom(bytes.toByteArray());
    }

    /** The received file, as the media receiver leaves it. */
    private static File file(int size) throws IOException {
        // A random name keeps files from different tests apart; the content is size zero bytes.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), UUID.randomUUID() + ".bin");
        Files.write(file.toPath(), new byte[size]);
        return file;
    }

    private void receive(long id, PBMediaTransfer.Media.Type type, File file) throws IOException {
        // The file length is cast to int because onMediaReceived takes it that way; the files here
        // are at most 5000 bytes.
        repository.onMediaReceived(frame, media(id, type), file.getPath(), (int) file.length());
    }

    @Test
    public void thumbnailThenFullMediaAreKeptAndCountedAndAMissingIdLeavesTheFramesList() throws IOException {
        NoBackupData.getInstance().putLong(SIZE, 0L);
        long id = DataRepository.generateRandomId();
        File thumb = file(300);
        File full = file(5000);

        receive(id, PBMediaTransfer.Media.Type.PICTURE_THUMB, thumb);
        // After only a thumbnail, no full media file is cached for the id.
        assertNull(FrameMediaRepository.getCachedMediaFile(id));
        receive(id, PBMediaTransfer.Media.Type.VIDEO_WITH_THUMB, full);

        assertEquals(thumb, FrameMediaRepository.getCachedThumbnailFile(id));
        assertEquals(full, FrameMediaRepository.getCachedMediaFile(id));
        // Both files are counted: 0 + 300 + 5000 = 5300 bytes.
        assertEquals(5300L, NoBackupData.getInstance().preferences.getLong(SIZE, -1L));

        repository.saveCachedMediaIds(frame, new ArrayList<>(Arrays.asList(id, id + 1)));
        // The missing id leaves the frame's list. For a frame with no stored list, onMediaMissing
        // creates none, so getCachedMediaIds returns null.
        repository.onMediaMissing(id + 1, frame);
        assertEquals(Collections.singletonList(id), FrameMediaRepository.getCachedMediaIds(frame));
        repository.onMediaMissing(id, "frame-unknown");
        assertNull(FrameMediaRepository.getCachedMediaIds("frame-unknown"));
    }

    @Test
    public void overTheLimitEverythingButTheMediaJustReceivedIsRemoved() throws IOException {
        long older = DataRepository.generateRandomId();
        long newest = older + 1;
        File olderFile = file(1000);
        receive(older, PBMediaTransfer.Media.Type.VIDEO_WITH_THUMB, olderFile);
        // 251 MB counted with the newest file: over the 250 MB the cache may hold
        NoBackupData.getInstance().putLong(SIZE, 251L * 1048576L);

        // This receive pushes the count past the limit; only the media just received survives.
        receive(newest, PBMediaTransfer.Media.Type.VIDEO_WITH_THUMB, file(1000));

        assertNull(FrameMediaRepository.getCachedMediaFile(older));
        assertFalse(olderFile.exists());
        // The newest media is kept whole, all 1000 bytes of it.
        assertEquals(1000L, FrameMediaRepository.getCachedMediaFile(newest).length());
        // The removed files' sizes come off the counter (other tests' media go too)
        assertTrue(NoBackupData.getInstance().preferences.getLong(SIZE, -1L) <= 251L * 1048576L);
    }
}
