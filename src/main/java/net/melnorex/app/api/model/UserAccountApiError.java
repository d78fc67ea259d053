/*
 * Maps a failed user-account API response to one of these error kinds, preferring the error type
 * named in the response body over the HTTP status code and ending at UNKNOWN_ERROR when nothing
 * matches.
 */
package net.melnorex.app.api.model;

public enum UserAccountApiError {
    UNKNOWN_ERROR(-1),
    BAD_REQUEST(400),
    UNAUTHORIZED(401),
    USER_ACCOUNT_EMAIL_CONFLICT(409),
    INVALID_EMAIL(4001),
    INVALID_PASSWORD(4002),
    EMAIL_NOT_FOUND(4003);

    public final int code;

    UserAccountApiError(int code) {
        this.code = code;
    }

    /**
     * Codes from 400 to 409 are HTTP statuses; for example, status 500 with an unrecognized type
     * matches no constant and yields UNKNOWN_ERROR.
     */
    public static UserAccountApiError fromResponse(int code, ApiErrorResponse response) {
        if (response != null) {
            ApiError error = null;
            for (ApiError apiError : ApiError.values()) {
                if (apiError.value.equals(response.type)) {
                    error = apiError;
                    break;
                }
            }

            // An unrecognized type falls back to the status code, so 409 gives
            // USER_ACCOUNT_EMAIL_CONFLICT.
            if (error == null) {
                for (UserAccountApiError userAccountError : values()) {
                    if (userAccountError.code == code) {
                        return userAccountError;
                    }
                }
            } else if (error.equals(ApiError.INVALID_EMAIL)) {
                return INVALID_EMAIL;
            } else if (error.equals(ApiError.INVALID_PASSWORD)) {
                return INVALID_PASSWORD;
            } else if (error.equals(ApiError.EMAIL_NOT_FOUND)) {
                return EMAIL_NOT_FOUND;
            }
        }

        // Reached when response is null, or its type matched an ApiError other than the three
        // handled above.
        for (UserAccountApiError userAccountError : values()) {
            if (userAccountError.code == code) {
                return userAccountError;
            }
        }
        return UNKNOWN_ERROR;
    }
}
