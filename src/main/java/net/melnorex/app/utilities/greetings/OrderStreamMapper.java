/*
 * Maps a greeting configuration to a stream of the template ids in its order list, for use with
 * flatMap. Both mode branches return the same stream, and a null order list throws
 * NullPointerException.
 */
package net.melnorex.app.utilities.greetings;

import java.util.List;
import java.util.function.Function;

public final class OrderStreamMapper implements Function {
    public final byte mode;

    public OrderStreamMapper(final byte mode) {
        this.mode = mode;
    }

    @Override
    public final Object apply(final Object o) {
        final byte mode = this.mode;
        final List<String> order = ((BaseGreetingRepository.GreetingConfiguration)o).order;
        switch (mode) {
            default:
                return order.stream();
            case 0:
                return order.stream();
        }
    }
}
