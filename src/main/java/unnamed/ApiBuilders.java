/*
 * Static, stateless factories for platform builders and values: a font builder seeded from an
 * existing font, content info builders made either from a clip plus source or by copying an
 * existing payload, and a rounded corner value.
 */
package unnamed;

import android.content.ClipData;
import android.graphics.fonts.Font;
import android.view.ContentInfo;
import android.view.RoundedCorner;

public abstract class ApiBuilders {

    public static void doNothing() {
    }

    public static void doNothingElse() {
    }

    public static Font.Builder newFontBuilder(Font currentFont) {
        return new Font.Builder(currentFont);
    }

    public static ContentInfo.Builder newContentInfoBuilder(ClipData clip, int source) {
        return new ContentInfo.Builder(clip, source);
    }

    /**
     * The builder starts with every value of the given payload, so only the fields set afterwards
     * differ.
     */
    public static ContentInfo.Builder newContentInfoBuilderFrom(ContentInfo payload) {
        return new ContentInfo.Builder(payload);
    }

    public static RoundedCorner newRoundedCorner(int position, int radius, int radiusX, int radiusY) {
        return new RoundedCorner(position, radius, radiusX, radiusY);
    }

}
