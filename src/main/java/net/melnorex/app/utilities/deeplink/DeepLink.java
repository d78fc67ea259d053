/*
 * Turns a URL string into a typed link object. The factory reads key=value pairs after the first
 * '#' into a map with lower-cased keys. It takes the last path segment before the '#' (or of the
 * whole URL) as the lower-cased type name and picks a subclass from it. Every subclass only hands
 * the URL and map to the base constructor. The ones implementing the peer-id interface read their
 * id through getParam under a fixed key.
 */
package net.melnorex.app.utilities.deeplink;

import java.util.HashMap;
import java.util.Locale;

public abstract class DeepLink {

    public final String url;
    public final HashMap params;

    public DeepLink (String url, HashMap params) {
        this.url = url;
        this.params = params;
    }

    public static class DeepLinkFactory {
        public static DeepLink parse (final String url) {
            if (url == null || url.isEmpty()) {
                return null;
            }

            final HashMap<String, String> paramsMap = new HashMap<>(4);

            String suffix;
            final int hash = url.indexOf('#');
            if (hash != -1) {
                int start = hash + 1;
                while (start < url.length()) {
                    int end = url.indexOf('&', start);
                    if (end == -1) {
                        end = url.length();
                    }
                    // indexOf may find an '=' from a later segment, so the check against end drops
                    // any segment that has no '=' of its own.
                    final int equalSign = url.indexOf('=', start);
                    if (equalSign != -1 && equalSign < end) {
                        final String key = url.substring(start, equalSign).toLowerCase(Locale.ROOT);
                        final String value = url.substring(equalSign + 1, end);
                        // A repeated key keeps its last value, and "k=" stores an empty string.
                        // Keys are lower-cased, values keep their case.
                        paramsMap.put(key, value);
                    }
                    start = end + 1;
                }

                // lastIndexOf searches backwards from the '#', so a '/' inside the fragment is
                // ignored. With no '/' at all, -1 + 1 gives index 0 and the whole text before '#'
                // becomes the suffix.
                final String domain = url.substring(url.lastIndexOf('/', hash) + 1, hash);
                suffix = domain.toLowerCase(Locale.ROOT);
            } else {
                final String domain = url.substring(url.lastIndexOf('/') + 1);
                suffix = domain.toLowerCase(Locale.ROOT);
            }

            switch (suffix) {
                case "backup":
                    return new BackupLink(url, paramsMap);
                case "pair":
                    return new PairingLink(url, paramsMap);
                case "plus":
                case "subscription":
                    return new SubscriptionLink(url, paramsMap);
                case "frameaction":
                    return new FrameActionLink(url, paramsMap);
                case "framephotos":
                    return new FramePhotosLink(url, paramsMap);
                case "greetings":
                    return new GreetingsLink(url, paramsMap);
                default:
                    return new UnknownDeepLink(url, paramsMap);
            }
        }
    }

    public static class UnknownDeepLink extends DeepLink {

        public UnknownDeepLink(final String url, HashMap params) {
            super(url, params);
        }
    }

    /**
     * Implemented by the link types whose parameters carry a peer id.
     */
    public interface PartialPeerIdDeepLink {
        String getPeerId ();
    }

    public static class PairingLink extends DeepLink {

        public PairingLink(final String url, HashMap params) {
            super(url, params);
        }
    }

    public static class SubscriptionLink extends DeepLink {

        public SubscriptionLink(final String url, HashMap params) {
            super(url, params);
        }
    }

    public static class FrameActionLink extends DeepLink implements PartialPeerIdDeepLink {

        public FrameActionLink(final String url, HashMap params) {
            super(url, params);
        }

        @Override
        public final String getPeerId () {
            // This type reads its peer id under "peerid", while the other two peer-id links use
            // "id".
            return getParam("peerid");
        }
    }

    public static class FramePhotosLink extends DeepLink implements PartialPeerIdDeepLink {

        public FramePhotosLink(final String url, HashMap params) {
            super(url, params);
        }

        @Override
        public final String getPeerId () {
            return getParam("id");
        }
    }

    public static class BackupLink extends DeepLink implements PartialPeerIdDeepLink {

        public BackupLink(final String url, HashMap params) {
            super(url, params);
        }

        @Override
        public final String getPeerId () {
            return getParam("id");
        }
    }

    public static class GreetingsLink extends DeepLink {

        public GreetingsLink(final String url, HashMap params) {
            super(url, params);
        }
    }

    /**
     * Returns null when the key is absent. Lookups must use lower-case keys to match what parse
     * stored.
     */
    public final String getParam (String key) {
        return (String) params.get(key);
    }
}
