/*
 * Pairs each known API error with its string code, kept in value so error strings from responses
 * can be compared against it.
 */
package net.melnorex.app.api.model;

public enum ApiError {

    INVALID_EMAIL("error:invalid-email"),

    INVALID_PASSWORD("error:invalid-password"),

    EMAIL_NOT_FOUND("error:not-found-keycloak"),

    TOO_MANY_BACKUPS("error:too-many-backups-for-account");

    public final String value;

    ApiError(String value) {
        this.value = value;
    }
}
