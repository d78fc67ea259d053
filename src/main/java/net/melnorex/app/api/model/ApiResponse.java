/*
 * Result wrapper in which a code of zero means success. One constructor stores a body; the other
 * stores only a code.
 */
package net.melnorex.app.api.model;

public class ApiResponse<T> {

    public static final int API_RESULT_SUCCESS = 0;

    public final int code;
    public final int errorCode;

    public Object body;
    public Object data;

    public final boolean isSuccess() {
        return code == API_RESULT_SUCCESS;
    }
    public final boolean isSuccessful() {
        return isSuccess();
    }
    /**
     * hasBody needs both success and a non-null body, so a failed response never reports one.
     */
    public final boolean hasBody() {
        return isSuccess() && body != null;
    }

    public ApiResponse(Object body) {
        this.code = this.errorCode = API_RESULT_SUCCESS;
        // body and data start as the same object; the int constructor leaves both null, so new
        // ApiResponse(0) succeeds but has no body.
        this.body = this.data = body;
    }

    public ApiResponse(int code) {
        this.code = this.errorCode = code;
    }
}
