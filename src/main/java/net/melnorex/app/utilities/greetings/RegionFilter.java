/*
 * Predicate testing a configuration's region lists against one country code. Mode 0 passes when
 * regionInclude is null or contains the code; any other mode passes when regionExclude is null or
 * lacks it. Matching is exact, so list entries must be lower case like the caller's code.
 */
package net.melnorex.app.utilities.greetings;

import java.util.function.Predicate;

public final class RegionFilter implements Predicate {
    public final byte mode;
    public final String region;

    public RegionFilter(final String region, final byte mode) {
        this.mode = mode;
        this.region = region;
    }

    @Override
    public final boolean test(final Object o) {
        final byte mode = this.mode;
        final String region = this.region;
        final BaseGreetingRepository.GreetingConfiguration c = (BaseGreetingRepository.GreetingConfiguration)o;
        switch (mode) {
            default:
                return c.regionExclude == null || !c.regionExclude.contains(region);
            case 0:
                return c.regionInclude == null || c.regionInclude.contains(region);
        }
    }
}
