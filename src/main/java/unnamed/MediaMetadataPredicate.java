/*
 * Puts nine static media3 tests behind one Guava Predicate, choosing the test by id, and apply
 * returns that test's boolean result. The id also fixes the expected input, from preload statuses
 * and ID3 frames to header strings and MP4 metadata entries. A mismatched object throws
 * ClassCastException.
 */
package unnamed;

import androidx.media3.common.Metadata;
import androidx.media3.container.MdtaMetadataEntry;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.exoplayer.source.preload.DefaultPreloadManager;
import androidx.media3.extractor.GaplessInfoHolder;
import androidx.media3.extractor.metadata.id3.CommentFrame;
import androidx.media3.extractor.metadata.id3.InternalFrame;
import androidx.media3.extractor.metadata.id3.TextInformationFrame;
import androidx.media3.extractor.mp3.Mp3Extractor;
import androidx.media3.extractor.mp4.Mp4Extractor;

import com.google.common.base.Predicate;

public final class MediaMetadataPredicate implements Predicate {
    public final byte id;

    public MediaMetadataPredicate(byte b) {
        this.id = b;
    }

    @Override // com.google.common.base.Predicate
    public final boolean apply(Object obj) {
        switch (this.id) {
            case 0:
                return DefaultPreloadManager.l((DefaultPreloadManager.PreloadStatus) obj);
            case 1:
                return GaplessInfoHolder.a((CommentFrame) obj);
            case 2:
                return GaplessInfoHolder.b((InternalFrame) obj);
            case 3:
                // Id 3 is the only case that takes a plain String.
                return HttpDataSource.a((String) obj);
            case 4:
                return Mp3Extractor.a((TextInformationFrame) obj);
            case 5:
                return Mp4Extractor.a((Metadata.Entry) obj);
            case 6:
                return Mp4Extractor.g((MdtaMetadataEntry) obj);
            case 7:
                return Mp4Extractor.b((MdtaMetadataEntry) obj);
            // Ids 8 and above, and negative bytes, all land on this last Mp4Extractor test.
            default:
                return Mp4Extractor.f((MdtaMetadataEntry) obj);
        }
    }
}
