/*
 * Holds a token string and its expiresAt value, both fixed at construction.
 */
package net.melnorex.app.data.model;

public class Token {

    public final String value;
    public final long expiresAt;

    public Token(final String value, final long expiresAt) {
        this.value = value;
        this.expiresAt = expiresAt;
    }

}
