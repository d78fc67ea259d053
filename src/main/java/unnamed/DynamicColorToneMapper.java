/*
 * Function whose result depends only on the selector fixed at construction; the scheme argument
 * passed to apply is never read. Each case returns either one color from the given
 * MaterialDynamicColors or a ToneDeltaPair built from two of them. Several selectors give equal
 * results, for example 0 and 3, 1 and 7, 2 and 9, and 13 and the default.
 */
package unnamed;

import com.google.android.material.color.utilities.MaterialDynamicColors;
import com.google.android.material.color.utilities.ToneDeltaPair;
import com.google.android.material.color.utilities.TonePolarity;

import java.util.function.Function;

public final class DynamicColorToneMapper implements Function {


    public final MaterialDynamicColors colors;

    /**
     * Any value outside 0 to 14, including negatives, falls to the default pair.
     */
    public final byte selector;

    public DynamicColorToneMapper(MaterialDynamicColors colors, byte selector) {
        this.selector=selector;
        this.colors=colors;
    }



    @Override
    public final Object apply(Object dynamicScheme) {
        MaterialDynamicColors colors=this.colors;
        switch(this.selector){
        // Pair cases hold their two colors 10 tones apart, nearer in tone, as MaterialDynamicColors
        // pairs a container with its color.
        case 0:
            return new ToneDeltaPair(colors.e(), colors.d(), 10.0, TonePolarity.NEARER, false);
        case 1:
            return new ToneDeltaPair(colors.i(), colors.h(), 10.0, TonePolarity.NEARER, false);
        case 2:
            return new ToneDeltaPair(colors.g(), colors.f(), 10.0, TonePolarity.NEARER, false);
        case 3:
            return new ToneDeltaPair(colors.e(), colors.d(), 10.0, TonePolarity.NEARER, false);
        case 4:
            // Single-color cases return the accessor's result directly, with no tone constraint
            // toward another color.
            return colors.d();
        case 5:
            return colors.a();
        case 6:
            return colors.e();
        case 7:
            return new ToneDeltaPair(colors.i(), colors.h(), 10.0, TonePolarity.NEARER, false);
        case 8:
            return colors.f();
        case 9:
            return new ToneDeltaPair(colors.g(), colors.f(), 10.0, TonePolarity.NEARER, false);
        case 10:
            return colors.h();
        case 11:
            return colors.i();
        case 12:
            return colors.g();
        case 13:
            return new ToneDeltaPair(colors.b(), colors.a(), 10.0, TonePolarity.NEARER, false);
        case 14:
            return colors.b();
        // The default case covers 15 and every unlisted value, giving the same pair as case 13,
        // with stayTogether off as in every pair here.
        default:
            return new ToneDeltaPair(colors.b(), colors.a(), 10.0, TonePolarity.NEARER, false);
        }
    }
}
