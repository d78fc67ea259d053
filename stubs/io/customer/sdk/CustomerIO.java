/*
 * Stand-in for the Customer.io SDK entry point (io.customer.android, not served by any registry).
 * It sends nothing: it keeps in memory what the app tracks (events, screens, the identified user
 * and the profile attributes), so a test can read what would have been sent.
 */
package io.customer.sdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class CustomerIO {
    private static CustomerIO instance;

    /** What one track or screen call carried. */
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

    public final String cdpApiKey;
    public final List<CustomerIOModule> modules;
    private final List<Event> events = new ArrayList<>();
    private final List<Event> screens = new ArrayList<>();
    private final Map<String, Object> profileAttributes = new HashMap<>();
    private String identifiedUserId;

    CustomerIO(String cdpApiKey, List<CustomerIOModule> modules) {
        this.cdpApiKey = cdpApiKey;
        this.modules = Collections.unmodifiableList(new ArrayList<>(modules));
    }

    /**
     * The instance the builder made. The app tracks without building one first, so an unbuilt SDK
     * is a recorder with no key and no modules.
     */
    public static synchronized CustomerIO instance() {
        if (instance == null) {
            instance = new CustomerIO(null, Collections.emptyList());
        }
        return instance;
    }

    static synchronized void setInstance(CustomerIO customerIO) {
        instance = customerIO;
    }

    public void track(String name) {
        track(name, null);
    }

    public synchronized void track(String name, Map<String, ?> properties) {
        events.add(new Event(name, properties));
    }

    public void screen(String title) {
        screen(title, null);
    }

    public synchronized void screen(String title, Map<String, ?> properties) {
        screens.add(new Event(title, properties));
    }

    public void identify(String userId) {
        identify(userId, null);
    }

    /** A new user starts with only the attributes given here; a blank id identifies nobody. */
    public synchronized void identify(String userId, Map<String, ?> traits) {
        if (userId == null || userId.isEmpty()) {
            return;
        }
        if (!userId.equals(identifiedUserId)) {
            profileAttributes.clear();
        }
        identifiedUserId = userId;
        if (traits != null) {
            profileAttributes.putAll(traits);
        }
    }

    public synchronized void clearIdentify() {
        identifiedUserId = null;
        profileAttributes.clear();
    }

    /** Adds to the identified user's attributes; without an identified user there is no profile. */
    public synchronized void setProfileAttributes(Map<String, ?> attributes) {
        if (identifiedUserId != null) {
            profileAttributes.putAll(attributes);
        }
    }

    public synchronized Map<String, Object> getProfileAttributes() {
        return new HashMap<>(profileAttributes);
    }

    public synchronized String getIdentifiedUserId() {
        return identifiedUserId;
    }

    public synchronized List<Event> getTrackedEvents() {
        return new ArrayList<>(events);
    }

    public synchronized List<Event> getScreens() {
        return new ArrayList<>(screens);
    }
}
