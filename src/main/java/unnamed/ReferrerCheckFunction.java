/*
 * A Kotlin Function0 that holds one target and an int. For selectors 0 and 1 it passes the
 * DeepLinkReferrer target and the int to DeepLinkReferrer.a or .b. For the LiveNotificationManager
 * constructor it reports whether the int differs from the manager's e field.
 */
package unnamed;

import com.dornetia.sdk.web.DeepLinkReferrer;

import io.customer.messagingpush.livenotification.LiveNotificationManager;

import kotlin.jvm.functions.Function0;

public final class ReferrerCheckFunction implements Function0 {
    public final byte i;
    public final int index;
    public final Object target;

    public ReferrerCheckFunction(int index, LiveNotificationManager liveNotificationManager) {
        this.i = 2;
        this.index = index;
        this.target = liveNotificationManager;
    }

    public ReferrerCheckFunction(DeepLinkReferrer deepLinkReferrer, int i, byte b) {
        this.i = b;
        this.target = deepLinkReferrer;
        this.index = i;
    }

    @Override
    public final Object invoke() {
        switch (this.i) {
            case 0:
                return DeepLinkReferrer.a((DeepLinkReferrer) this.target, this.index);
            case 1:
                return DeepLinkReferrer.b((DeepLinkReferrer) this.target, this.index);
            default:
                // e is read at invoke time, so the answer tracks later changes: for index 3 it is
                // false only while e is 3.
                return Boolean.valueOf(this.index != ((LiveNotificationManager) this.target).e);
        }
    }
}
