/*
 * Result that is either success or a code, using ApiResponse's zero as the success value; the
 * empty constructor yields success.
 */
package net.melnorex.app.api.model;

public class UserAuthApiResponse {

    public final int code;

    public UserAuthApiResponse() {
        this.code = ApiResponse.API_RESULT_SUCCESS;
    }

    public final boolean isSuccess() {
        return code == ApiResponse.API_RESULT_SUCCESS;
    }

    public UserAuthApiResponse(int code) {
        this.code = code;
    }
}
