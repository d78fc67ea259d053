/*
 * media3 ExtractorsFactory whose createExtractors delegates to a static helper of one container
 * extractor class, picked by a kind byte. Kind 0 selects fragmented MP4, 1 Matroska, 2 MP4, and
 * any other value MPEG-TS. Each helper receives the subtitle parser factory given at construction,
 * and its array is returned as is.
 */
package unnamed;

import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.mkv.MatroskaExtractor;
import androidx.media3.extractor.mp4.FragmentedMp4Extractor;
import androidx.media3.extractor.mp4.Mp4Extractor;
import androidx.media3.extractor.text.SubtitleParser;
import androidx.media3.extractor.ts.TsExtractor;

public final class ExtractorsFactoryAdapter implements ExtractorsFactory {
    public final byte kind;
    public final SubtitleParser.Factory subtitleFactory;

    public ExtractorsFactoryAdapter(SubtitleParser.Factory factory, byte kind) {
        this.kind = kind;
        this.subtitleFactory = factory;
    }

    @Override
    public final Extractor[] createExtractors() {
        byte kind = this.kind;
        SubtitleParser.Factory factory = this.subtitleFactory;
        // The helper is called on every createExtractors, so each call gets whatever array the
        // helper builds then.
        switch (kind) {
            case 0:
                return FragmentedMp4Extractor.a(factory);
            case 1:
                return MatroskaExtractor.a(factory);
            case 2:
                return Mp4Extractor.d(factory);
            default:
                return TsExtractor.b(factory);
        }
    }
}
