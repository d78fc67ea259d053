/*
 * OkHttp interceptor that takes a builder from the chain's current request and adds a fixed set of
 * client_* name-value pairs to it. These describe the client type, platform and SDK level, app
 * version, device id, hardware model, peer id, user id and language. It then builds a new Request
 * and passes it on through chain.a.
 */
package unnamed;

import android.os.Build;

import java.util.Locale;

import net.melnorex.app.data.NoBackupData;
import net.melnorex.app.data.UserAccountData;
import net.melnorex.app.sdg.ThreadSafeSDGController;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

public final class AuthHeaderInterceptor
  implements Interceptor {
  public final NoBackupData backupData;
  public AuthHeaderInterceptor(NoBackupData backupData) {
    this.backupData = backupData;
  }

  @Override
  public final Response intercept(Interceptor.Chain chainParam) {
    // The cast assumes OkHttp's own RealInterceptorChain; any other Chain implementation throws
    // ClassCastException here.
    RealInterceptorChain chain = (RealInterceptorChain) chainParam;
    Request.Builder builder = chain.e.a();
    builder.a("client_type", "example_client");
    builder.a("client_platform", "Android");
    builder.a("client_platform_version", String.valueOf(Build.VERSION.SDK_INT));
    builder.a("client_software_version_name", "v1.40.9");
    builder.a("client_software_version_code", String.valueOf(51780));
    builder.a("client_application_id", "com.example.app");
    builder.a("client_device_id", String.valueOf(backupData.getDeviceId()));
    builder.a("client_hardware_model", Build.MODEL);
    builder.a("client_peer_id", ThreadSafeSDGController.instance.getPeerId());
    String userId = UserAccountData.getInstance().getUserId();
    // A missing or blank user id is sent as "null"
    boolean blank = true;
    if (userId != null) {
      int length = userId.length();
      int codePoint;
      // The loop steps by code point so a surrogate pair counts as one character. The first
      // non-whitespace code point marks the id as not blank. For example, "" and "  " stay blank,
      // while " u1" does not.
      for (int i = 0; i < length; i += Character.charCount(codePoint)) {
        codePoint = userId.codePointAt(i);
        if (!Character.isWhitespace(codePoint)) {
          blank = false;
          break;
        }
      }
    }
    String str8 = blank ? "null" : userId;
    builder.a("client_user_id", str8);
    // Only the language code of the default locale is sent, such as "en" for an en-US locale.
    builder.a("client_preferred_language", Locale.getDefault().getLanguage());
    Request request = new Request(builder);
    return chain.a(request);

  }
}
