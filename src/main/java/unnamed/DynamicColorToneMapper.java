package unnamed;

import com.google.android.material.color.utilities.MaterialDynamicColors;
import com.google.android.material.color.utilities.ToneDeltaPair;

import java.util.function.Function;

/**
 * Picks one color or one tone pair by selector. The dynamicScheme argument is never read.
 */
public final class DynamicColorToneMapper implements Function {


    public final MaterialDynamicColors colors;

    public final byte selector;

    public DynamicColorToneMapper(MaterialDynamicColors colors, byte selector) {
        this.selector=selector;
        this.colors=colors;
    }



    @Override
    public final Object apply(Object dynamicScheme) {
        MaterialDynamicColors colors=this.colors;
        switch(this.selector){
        // Pair cases call two colors, drop their results and return a new ToneDeltaPair built with
        // no arguments.
        case 0:
            colors.e();
            colors.d();
            return new ToneDeltaPair();
        case 1:
            colors.i();
            colors.h();
            return new ToneDeltaPair();
        case 2:
            colors.g();
            colors.f();
            return new ToneDeltaPair();
        // Cases 3, 7 and 9 repeat cases 0, 1 and 2, and the default repeats case 13.
        case 3:
            colors.e();
            colors.d();
            return new ToneDeltaPair();
        case 4:
            return colors.d();
        case 5:
            return colors.a();
        case 6:
            return colors.e();
        case 7:
            colors.i();
            colors.h();
            return new ToneDeltaPair();
        case 8:
            return colors.f();
        case 9:
            colors.g();
            colors.f();
            return new ToneDeltaPair();
        case 10:
            return colors.h();
        case 11:
            return colors.i();
        case 12:
            return colors.g();
        case 13:
            colors.b();
            colors.a();
            return new ToneDeltaPair();
        case 14:
            return colors.b();
        // Negative values and values above 14 all land here.
        default:
            colors.b();
            colors.a();
            return new ToneDeltaPair();
        }
    }
}
