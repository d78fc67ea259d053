/*
 * Holds an ApiResponse, an ApiCallback and a byte kind, and hands the response to the callback
 * when run. Kind 3 passes a new ApiResponse built only from the stored response's errorCode. Every
 * other kind passes the stored response through unchanged, and so do unknown values.
 */
package unnamed;

import net.melnorex.app.api.ApiCallback;
import net.melnorex.app.api.model.ApiResponse;

public final class ApiResponseDispatcher implements Runnable {
    public final byte kind;
    public final ApiCallback callback;
    public final ApiResponse response;

    public ApiResponseDispatcher(ApiCallback apiCallback, ApiResponse apiResponse, byte kind) {
        this.kind = kind;
        this.callback = apiCallback;
        this.response = apiResponse;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        ApiResponse apiResponse = this.response;
        ApiCallback apiCallback = this.callback;
        // Cases 0, 1, 2, 4, 5 and default behave the same; only case 3 rebuilds the response.
        switch (kind) {
            case 0:
                apiCallback.onResponse(apiResponse);
                return;
            case 1:
                apiCallback.onResponse(apiResponse);
                return;
            case 2:
                apiCallback.onResponse(apiResponse);
                return;
            case 3:
                // Only the error code reaches the callback here, so any body or other state on the
                // stored response is dropped.
                apiCallback.onResponse(new ApiResponse(apiResponse.errorCode));
                return;
            case 4:
                apiCallback.onResponse(apiResponse);
                return;
            case 5:
                apiCallback.onResponse(apiResponse);
                return;
            default:
                apiCallback.onResponse(apiResponse);
                return;
        }
    }
}
