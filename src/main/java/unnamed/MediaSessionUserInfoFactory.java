/*
 * Holds a no-op method and builds a platform RemoteUserInfo, taking the string last but passing it
 * to the constructor first.
 */
package unnamed;

import android.media.session.MediaSessionManager;

public abstract class MediaSessionUserInfoFactory {
    public static void doNothing() {
    }

    public static MediaSessionManager.RemoteUserInfo createRemoteUserInfo(int i, int i2, String str) {
        return new MediaSessionManager.RemoteUserInfo(str, i, i2);
    }
}
