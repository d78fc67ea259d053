/*
 * Runs a Retrofit call synchronously and turns its outcome into a UserAccountApiResponse. On
 * success the result carries the body with code 0. Otherwise it carries the HTTP status, a client
 * code 4001–4003 for three known error types, or -1 when the call throws. A 401 result clears both
 * cached tokens on the shared AuthRepository and reruns a cloned call once, returning whatever
 * that second attempt yields.
 */
package net.melnorex.app.api.account;

import java.lang.annotation.Annotation;

import net.melnorex.app.api.AuthRepository;
import net.melnorex.app.api.model.ApiError;
import net.melnorex.app.api.model.ApiErrorResponse;
import net.melnorex.app.api.model.UserAccountApiResponse;
import net.melnorex.app.utilities.LogHelper;

import retrofit2.Call;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

//帮助集中执行用户帐户 API 调用的通用逻辑
public class UserAccountApiHelper {

    //执行 API 调用。
    public static <T> UserAccountApiResponse<T> execute(Retrofit retrofit, Call<T> request, boolean isRetry)
    {
        LogHelper.log("Executing API call: " + request.request().url());

        UserAccountApiResponse<T> response;

        try {
            // 执行请求
            Response<T> result = request.execute();

            // 分析响应并相应地创建结果
            boolean success = result.isSuccessful();
            T body = result.body();
            // isSuccessful is true for HTTP codes 200–299; a successful response may still carry a
            // null body, which hasBody() later reports as false.
            if (success)
            {
                LogHelper.log(request.request().url() + " was successful");
                LogHelper.log(body + "");
                response = new UserAccountApiResponse<>(body);

            }
            else
            {
                LogHelper.logWarning("UserAccountApiHelper", request.request().url() + " was NOT successful");

                // The error body goes through the Retrofit instance's converter setup, asking for
                // an ApiErrorResponse with no annotations.
                Converter converter = retrofit.responseBodyConverter(ApiErrorResponse.class, new Annotation[0]);
                ApiErrorResponse errorResponse = null;
                try {
                    // Any failure here, including a missing or unparsable error body, is swallowed
                    // and leaves errorResponse null, so the plain HTTP status becomes the error
                    // code.
                    errorResponse = (ApiErrorResponse) converter.convert(result.errorBody());
                } catch(Exception ignore) {}

                if(errorResponse != null)
                    LogHelper.logWarning("UserAccountApiHelper", errorResponse.title + " (" + errorResponse.detail + ")");

                int errorCode = result.raw().code();

                // 根据错误类型将特定代码重新映射到自定义客户端代码
                if(errorResponse != null) {
                    ApiError apiError = null;
                    // Linear search for the ApiError whose value equals the server's type string;
                    // a null or unknown type leaves apiError null and the HTTP status unchanged.
                    for(ApiError currentApiError : ApiError.values()) {
                        if(currentApiError.value.equals(errorResponse.type)) {
                            apiError = currentApiError;
                            break;
                        }
                    }

                    if(apiError != null) {
                        // Example: a 400 response whose type matches INVALID_PASSWORD yields 4002,
                        // while any other matched type keeps the HTTP status.
                        if(apiError.equals(ApiError.INVALID_EMAIL))
                            errorCode = 4001;
                        else if(apiError.equals(ApiError.INVALID_PASSWORD))
                            errorCode = 4002;
                        else if(apiError.equals(ApiError.EMAIL_NOT_FOUND))
                            errorCode = 4003;
                    }
                }

                response = new UserAccountApiResponse<>(errorCode);
            }

        }
        catch(Exception ex) {
            LogHelper.logError("UserAccountApiHelper", "User account API call failed: " + ex.getLocalizedMessage());
            LogHelper.logException(ex);
            // -1 marks a call that threw, and it cannot collide with an HTTP status.
            response = new UserAccountApiResponse<>(-1);
        }

        // 如果是 401，请清除缓存的令牌并再次执行请求；但是，我们只这样做一次
        if(response.errorCode == 401) {
            // isRetry limits the rerun to one level: the nested call passes true, so a second 401
            // goes back to the caller; a 401 remapped to 4001–4003 never reaches this branch.
            if(!isRetry) {
                AuthRepository authRepository = AuthRepository.getInstance();
                authRepository.clientToken = null;
                authRepository.userToken = null;
                // A Retrofit Call can be executed only once, so clone() supplies a fresh,
                // unexecuted copy of the same request.
                return execute(retrofit, request.clone(), true);
            }
        }

        return response;
    }
}
