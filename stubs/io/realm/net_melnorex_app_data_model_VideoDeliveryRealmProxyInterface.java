// Stand-in for the accessor interface that Realm's annotation processor generates for the
// VideoDelivery model (its members carry the R8 names that VideoDelivery implements). The in-memory
// store reads and writes the model's fields directly.
package io.realm;

import net.melnorex.app.data.model.DeliveryInfo;
import net.melnorex.app.data.model.MediaDeliveryInfo;

public interface net_melnorex_app_data_model_VideoDeliveryRealmProxyInterface {
    int B2();

    void W(int dataQ);

    int K2();

    void c3(int dataP);

    int X1();

    void h3(int dataO);

    boolean S0();

    void S(boolean flag);

    long a();

    void b(long deliveryId);

    DeliveryInfo d();

    void e(DeliveryInfo deliveryInfo);

    MediaDeliveryInfo f();

    void c(MediaDeliveryInfo mediaDeliveryInfo);
}
