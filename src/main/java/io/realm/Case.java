package io.realm;

/**
 * Used to indicate whether Strings are sensitive or insensitive case when comparing two strings.
 */
public enum Case {
    /**
     * SENSITIVE treats upper and lower case as different characters when comparing.
     */
    SENSITIVE,
    INSENSITIVE;

    Case() {
    }
}
