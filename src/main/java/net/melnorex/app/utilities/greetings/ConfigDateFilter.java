/*
 * Predicate whose mode picks what it tests. Mode 0 holds a configuration and keeps templates whose
 * id is in its order list. Any other mode holds a date and keeps configurations that have no start
 * and end, or whose start..end range contains that date with both ends inclusive.
 */
package net.melnorex.app.utilities.greetings;

import java.time.LocalDate;

import java.util.function.Predicate;

public final class ConfigDateFilter implements Predicate {
    public final byte mode;
    public final Object value;

    public ConfigDateFilter(final byte mode, final Object value) {
        this.mode = mode;
        this.value = value;
    }

    @Override
    public final boolean test(final Object o) {
        final byte mode = this.mode;
        final Object value = this.value;
        switch (mode) {
            default:
                final LocalDate now = (LocalDate)value;
                final BaseGreetingRepository.GreetingConfiguration c = (BaseGreetingRepository.GreetingConfiguration)o;
                return (c.start == null && c.end == null) || !now.isBefore(c.start) && !now.isAfter(c.end);
            case 0:
                final BaseGreetingRepository.GreetingConfiguration configuration = (BaseGreetingRepository.GreetingConfiguration)value;
                final GreetingsTemplate template = (GreetingsTemplate)o;
                return configuration.order.contains(template.id);
        }
    }
}
