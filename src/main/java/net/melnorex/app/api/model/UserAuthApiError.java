/*
 * Lists the kinds of failure a user authentication call can report.
 */
package net.melnorex.app.api.model;

public enum UserAuthApiError {
    UNKNOWN_ERROR,
    INACTIVE_REFRESH_TOKEN,
    INVALID_CREDENTIALS,
}
