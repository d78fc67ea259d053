/*
 * Stand-in for the Customer.io SDK entry point (io.customer.android, not served by any registry).
 * It sends nothing: it keeps in memory the events the app tracks, so a test can read what would
 * have been sent; screens, the identified user and the profile attributes are taken and dropped.
 */
package io.customer.sdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class CustomerIO {
    private static CustomerIO instance;

    /** What one track call carried. */
    public static final class Event {
        public final String name;
        public final Map<String, Object> properties;

        Event(String name, Map<String, ?> properties) {
            this.name = name;
            this.properties = properties == null
                    ? Collections.emptyMap()
                    : Collections.unmodifiableMap(new LinkedHashMap<>(properties));
        }
    }

    private final List<Event> events = new ArrayList<>();

    /** The app tracks without building the SDK first: one recorder for the process. */
    public static synchronized CustomerIO instance() {
        if (instance == null) {
            instance = new CustomerIO();
        }
        return instance;
    }

    public synchronized void track(String name, Map<String, ?> properties) {
        events.add(new Event(name, properties));
    }

    public void screen(String title) {
    }

    public void identify(String userId, Map<String, ?> traits) {
    }

    public void clearIdentify() {
    }

    public void setProfileAttributes(Map<String, ?> attributes) {
    }

    public synchronized List<Event> getTrackedEvents() {
        return new ArrayList<>(events);
    }
}
