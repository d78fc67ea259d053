/*
 * Runs a Retrofit call synchronously and folds each outcome into one ApiResponse: the body on
 * success, an HTTP or app-specific status code on failure, and -1 when the call throws. A result
 * whose errorCode is 401 clears the cached tokens in AuthRepository and repeats the call once, so
 * the interceptors fetch fresh tokens.
 */
package net.melnorex.app.api;

import java.lang.annotation.Annotation;

import net.melnorex.app.api.model.ApiError;
import net.melnorex.app.api.model.ApiErrorResponse;
import net.melnorex.app.api.model.ApiResponse;
import net.melnorex.app.utilities.LogHelper;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ApiHelper {
    /**
     * isRetry is false for the first attempt; the recursive retry passes true, so a second 401 is
     * returned rather than retried again.
     */
    public static <T> ApiResponse<T> executeCall(Retrofit retrofit, Call<T> call, boolean isRetry) {
        ApiResponse<T> result;
        LogHelper.logDebugTrace("Executing API call: " + call.request().url());
        try {
            Response<T> response = call.execute();
            okhttp3.Response rawResponse = response.raw();
            T body = response.body();
            if (rawResponse.isSuccessful()) {
                LogHelper.logDebugTrace(call.request().url() + " was successful");
                LogHelper.logDebugTrace("" + body);
                result = new ApiResponse<>(body);
            } else {
                LogHelper.logWarning("ApiHelper", call.request().url() + " was NOT successful");
                // Asks the Retrofit instance for the converter its registered factories provide,
                // to read the error body as an ApiErrorResponse.
                Converter<ResponseBody, ApiErrorResponse> convert = retrofit.responseBodyConverter(ApiErrorResponse.class, new Annotation[0]);
                ApiErrorResponse apiErrorResponse = null;
                try {
                    // A body that cannot be parsed leaves apiErrorResponse null, so the raw HTTP
                    // status code is kept.
                    apiErrorResponse = convert.convert(response.errorBody());
                } catch (Exception ignored) {
                }

                if (apiErrorResponse != null)
                    LogHelper.logWarning("ApiHelper", apiErrorResponse.title + " (" + apiErrorResponse.detail + ")");

                int errorStatusCode = response.raw().code();
                if (apiErrorResponse != null) {
                    String errorType = apiErrorResponse.type;
                    ApiError type = null;
                    // Linear search for the ApiError whose value equals the response's type
                    // string; no match leaves type null.
                    for (ApiError apiError : ApiError.values()) {
                        if (apiError.value.equals(errorType)) {
                            type = apiError;
                            break;
                        }
                    }

                    // Known error types are mapped to app specific status codes
                    if (type != null) {
                        // Example: a 400 whose type matches ApiError.INVALID_PASSWORD becomes
                        // 4002, while a 403 with an unmatched type stays 403.
                        if (type.equals(ApiError.INVALID_EMAIL)) {
                            errorStatusCode = 4001;
                        } else if (type.equals(ApiError.INVALID_PASSWORD)) {
                            errorStatusCode = 4002;
                        } else if (type.equals(ApiError.EMAIL_NOT_FOUND)) {
                            errorStatusCode = 4003;
                        } else if (type.equals(ApiError.TOO_MANY_BACKUPS)) {
                            errorStatusCode = 4004;
                        }
                    }
                }

                result = new ApiResponse<>(errorStatusCode);
            }
        } catch (Exception exception) {
            LogHelper.logError("ApiHelper", "API call failed: " + exception.getLocalizedMessage());
            LogHelper.logException(exception);
            // Network and conversion failures end here with code -1, including the IOException
            // that AuthInterceptor throws when no token is available.
            result = new ApiResponse<>(-1);
        }

        // On an unauthorized response, drop the cached tokens and retry once
        if (result.errorCode == 401 && !isRetry) {
            AuthRepository repository = AuthRepository.getInstance();
            repository.clientToken = null;
            repository.userToken = null;
            // A Retrofit Call can be executed only once, so the retry runs on a clone of the
            // original request.
            result = executeCall(retrofit, call.clone(), true);
        }

        return result;
    }
}
