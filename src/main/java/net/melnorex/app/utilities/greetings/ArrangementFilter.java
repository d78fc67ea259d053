/*
 * Predicate over greeting configurations whose mode selects the test: 0 keeps the primary
 * arrangement, 1 keeps non-default entries, 2 keeps default entries, and any other mode keeps the
 * prepend arrangement. The repository chains modes 0 and 1 to find a primary, non-default
 * configuration.
 */
package net.melnorex.app.utilities.greetings;

import java.util.function.Predicate;

public final class ArrangementFilter implements Predicate {
    public final byte mode;

    public ArrangementFilter(final byte mode) {
        this.mode = mode;
    }

    @Override
    public final boolean test(final Object o) {
        final byte mode = this.mode;
        final BaseGreetingRepository.GreetingConfiguration c = (BaseGreetingRepository.GreetingConfiguration)o;
        switch (mode) {
            default:
                return c.arrangement == BaseGreetingRepository.Arrangement.PREPEND;
            case 0:
                return c.arrangement == BaseGreetingRepository.Arrangement.PRIMARY;
            case 1:
                return !c.isDefault;
            case 2:
                return c.isDefault;
        }
    }
}
