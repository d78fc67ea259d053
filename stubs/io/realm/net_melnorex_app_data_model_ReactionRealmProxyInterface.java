// Stand-in for the accessor interface that Realm's annotation processor generates for the Reaction
// model (its members carry the R8 names that Reaction implements). The in-memory store reads and
// writes the model's fields directly, so nothing outside Reaction calls these.
package io.realm;

import net.melnorex.app.data.model.Friend;
import net.melnorex.app.data.model.MediaDeliveryInfo;

public interface net_melnorex_app_data_model_ReactionRealmProxyInterface {
    long A();

    Friend I0();

    boolean M();

    void N1(boolean seen);

    long a();

    void b(long id);

    void c(MediaDeliveryInfo mediaDeliveryInfo);

    MediaDeliveryInfo d();

    int o();

    void p(int reactionType);

    void t1(long timestamp);

    void z(Friend friend);
}
