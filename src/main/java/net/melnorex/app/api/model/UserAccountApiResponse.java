/*
 * Holds either a result body with errorCode 0 or an error code with a null body; isSuccess only
 * tests errorCode == 0, so building one from the int 0 also reads as success.
 */
package net.melnorex.app.api.model;

//API 响应用户帐户的模型
public class UserAccountApiResponse<T>{ 

    public int errorCode;
    public Object body;

    // 基于错误代码实例化新的响应实例
    public UserAccountApiResponse(int errorCode) {
        this.errorCode = errorCode;
    }

    // 根据结果主体实例化新响应实例
    public UserAccountApiResponse(Object body)
    {
        this.errorCode = 0;
        this.body = body;
    }

    // 检查操作是否成功。
    public final boolean isSuccess()
    {
        return errorCode == 0;
    }

    //检查响应是否有结果正文。
    public final boolean hasBody()
    {
        return isSuccess() && body != null;
    }
}
