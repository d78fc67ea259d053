package net.melnorex.app.api.model;

public class ApiResponse<T> {

    public static final int API_RESULT_SUCCESS = 0;

    public final int code;

    public Object body;

    public final boolean isSuccess() {
        return code == API_RESULT_SUCCESS;
    }
    public final boolean hasBody() {
        return isSuccess() && body != null;
    }

    public ApiResponse(Object body) {
        this.code = API_RESULT_SUCCESS;
        this.body = body;
    }

    /**
     * Passing 0 gives isSuccess() true but hasBody() false, because body stays null.
     */
    public ApiResponse(int code) {
        this.code = code;
    }
}
