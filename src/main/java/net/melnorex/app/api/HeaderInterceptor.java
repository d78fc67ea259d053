/*
 * Adds a fixed set of client-identifying headers to every request: app identity and version,
 * platform level, device and peer IDs, hardware model, user ID and preferred language.
 */
package net.melnorex.app.api;

import android.os.Build;

import java.io.IOException;
import java.util.Locale;

import net.melnorex.app.data.NoBackupData;
import net.melnorex.app.data.UserAccountData;
import net.melnorex.app.sdg.ThreadSafeSDGController;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class HeaderInterceptor implements Interceptor {

    public final NoBackupData noBackupData;

    public HeaderInterceptor(NoBackupData noBackupData) {
        this.noBackupData = noBackupData;
    }

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // addHeader appends, so a header of the same name already on the request is kept alongside
        // the new one.
        builder.addHeader("client_type", "melnorex_client");
        builder.addHeader("client_platform", "Android");
        builder.addHeader("client_platform_version", String.valueOf(Build.VERSION.SDK_INT));
        builder.addHeader("client_software_version_name", "v1.29.15");
        builder.addHeader("client_software_version_code", String.valueOf(31260));
        builder.addHeader("client_application_id", "net.melnorex.app");
        String deviceId = noBackupData.getDeviceId();
        // String.valueOf turns a null device ID into the text null.
        builder.addHeader("client_device_id", String.valueOf(deviceId));
        String hardwareModelValue = Build.MODEL;
        builder.addHeader("client_hardware_model", hardwareModelValue);
        // ThreadSafeSDGController.instance must already be set, or this throws
        // NullPointerException and the request fails.
        String peerId = ThreadSafeSDGController.instance.callForString();
        builder.addHeader("client_peer_id", peerId);
        String userId = UserAccountData.getInstance().getUserId();

        // A missing or blank user id is sent as "null"
        boolean blank = true;
        if (userId != null) {
            int length = userId.length();
            // Steps by code point, advancing two chars for a surrogate pair; for example, a space
            // and a tab count as blank, while a space followed by a letter does not.
            for (int i = 0; i < length; i += Character.charCount(Character.codePointAt(userId, i))) {
                if (!Character.isWhitespace(Character.codePointAt(userId, i))) {
                    blank = false;
                    break;
                }
            }
        }

        if (userId == null || blank) {
            userId = "null";
        }

        builder.addHeader("client_user_id", userId);
        String language = Locale.getDefault().getLanguage();
        // Sends the default locale's language code, such as en, not the full locale tag.
        builder.addHeader("client_preferred_language", language);
        return chain.proceed(builder.build());
    }
}
