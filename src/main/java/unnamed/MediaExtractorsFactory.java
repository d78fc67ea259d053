/*
 * Provides a media3 ExtractorsFactory whose createExtractors result comes from a static method on
 * one of fifteen classes, chosen by the kind byte: one class per kind from 0 to 13 and
 * WavExtractor for the rest. The instance holds nothing else, so a given kind always calls the
 * same method.
 */
package unnamed;

import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.amr.AmrExtractor;
import androidx.media3.extractor.flac.FlacExtractor;
import androidx.media3.extractor.flv.FlvExtractor;
import androidx.media3.extractor.mkv.MatroskaExtractor;
import androidx.media3.extractor.mp3.Mp3Extractor;
import androidx.media3.extractor.mp4.FragmentedMp4Extractor;
import androidx.media3.extractor.mp4.Mp4Extractor;
import androidx.media3.extractor.ogg.OggExtractor;
import androidx.media3.extractor.ts.Ac3Extractor;
import androidx.media3.extractor.ts.Ac4Extractor;
import androidx.media3.extractor.ts.AdtsExtractor;
import androidx.media3.extractor.ts.PsExtractor;
import androidx.media3.extractor.ts.TsExtractor;
import androidx.media3.extractor.wav.WavExtractor;

public final class MediaExtractorsFactory implements ExtractorsFactory {
    /**
     * Fixed at construction; values 0 to 13 map in order to Ac3, Ac4, Adts, Amr, the
     * ExtractorsFactory interface, Flac, Flv, FragmentedMp4, Matroska, Mp3, Mp4, Ogg, Ps and Ts.
     */
    public final byte kind;

    public MediaExtractorsFactory(byte b) {
        this.kind = b;
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public final Extractor[] createExtractors() {
        switch (this.kind) {
            case 0:
                return Ac3Extractor.a();
            case 1:
                return Ac4Extractor.a();
            case 2:
                return AdtsExtractor.a();
            case 3:
                return AmrExtractor.a();
            case 4:
                // Here the static method is called on the ExtractorsFactory interface itself, not
                // on an extractor class.
                return ExtractorsFactory.a();
            case 5:
                return FlacExtractor.a();
            case 6:
                return FlvExtractor.a();
            case 7:
                return FragmentedMp4Extractor.b();
            case 8:
                return MatroskaExtractor.b();
            case 9:
                return Mp3Extractor.b();
            case 10:
                return Mp4Extractor.e();
            case 11:
                return OggExtractor.a();
            case 12:
                return PsExtractor.a();
            case 13:
                return TsExtractor.a();
            // 14, negative values and anything above 14 all reach WavExtractor.
            default:
                return WavExtractor.a();
        }
    }
}
