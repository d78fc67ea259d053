package net.melnorex.app.api.model;

//错误码
public class UserApiResponseCode {
}
