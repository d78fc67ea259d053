/*
 * Function whose conversion is chosen by a kind byte fixed at construction. Besides the
 * DynamicScheme kinds, apply covers several conversions. It checks for a .nomedia file in a
 * directory, calls toString, and counts active friends with premium access in Realm against the
 * premium limit. It also streams RealmResults or a Delivery's media deliverables and builds a
 * visible PICTURE MediaMetaData for a media id. The remaining kinds read a Friend's name or peer
 * id, or a greeting configuration's id.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;
import com.google.protobuf.GeneratedMessageLite;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.function.Function;
import java.util.stream.Collectors;

import net.melnorex.app.data.FriendRepository;
import net.melnorex.app.data.model.Delivery;
import net.melnorex.app.data.model.DeliveryInfo;
import net.melnorex.app.data.model.Friend;
import net.melnorex.app.data.model.MediaDeliverable;
import net.melnorex.app.data.model.MediaDeliveryInfo;
import net.melnorex.app.utilities.LogHelper;
import net.melnorex.app.utilities.PremiumAccessManager;
import net.melnorex.app.utilities.greetings.BaseGreetingRepository;
import net.melnorex.protocol.PBRemoteManage;

public final class DynamicFunction implements Function {
    public final byte kind;

    public DynamicFunction(byte kind) {
        this.kind = kind;
    }

    public DynamicFunction(MaterialDynamicColors materialDynamicColors) {
        this.kind = (byte) 15;
    }

    @Override // java.util.function.Function
    public final Object apply(Object input) {
        // Kinds 19, 22 and 23 have no case of their own and fall to default, as does any value
        // above 26, so all of them cast the input to Friend and return its peer id.
        switch (this.kind) {
            case 0: {
                DynamicScheme scheme = (DynamicScheme) input;
                throw null;
            }
            case 1: {
                ((DynamicScheme) input).getClass();
                return null;
            }
            case 2: {
                DynamicScheme scheme = (DynamicScheme) input;
                throw null;
            }
            case 3: {
                ((DynamicScheme) input).getClass();
                return null;
            }
            case 4: {
                DynamicScheme scheme = (DynamicScheme) input;
                throw null;
            }
            case 5: {
                ((DynamicScheme) input).getClass();
                return null;
            }
            case 6: {
                DynamicScheme scheme = (DynamicScheme) input;
                throw null;
            }
            case 7: {
                DynamicScheme scheme = (DynamicScheme) input;
                throw null;
            }
            case 8: {
                ((DynamicScheme) input).getClass();
                return null;
            }
            case 9: {
                ((DynamicScheme) input).getClass();
                throw null;
            }
            case 10: {
                ((DynamicScheme) input).getClass();
                return null;
            }
            case 11: {
                DynamicScheme scheme = (DynamicScheme) input;
                throw null;
            }
            case 12: {
                ((DynamicScheme) input).getClass();
                return null;
            }
            case 13: {
                DynamicScheme scheme = (DynamicScheme) input;
                throw null;
            }
            case 14: {
                ((DynamicScheme) input).getClass();
                return null;
            }
            case 15: {
                DynamicScheme scheme = (DynamicScheme) input;
                throw null;
            }
            case 16: {
                String directory = (String) input;
                // Returns a boxed Boolean. For input "/sdcard/Pictures" it checks
                // "/sdcard/Pictures/.nomedia".
                return new File(directory, ".nomedia").exists();
            }
            case 17:
                // A null input throws NullPointerException here, unlike String.valueOf.
                return input.toString();
            case 18: {
                Realm realm = (Realm) input;
                ExecutorService executor = PremiumAccessManager.executor;
                // The count starts from the repository's active-friend query and is narrowed to
                // rows whose hasPremiumAccess field is true.
                RealmQuery query = FriendRepository.queryActiveFriends(realm);
                query.equalTo("hasPremiumAccess", Boolean.TRUE);
                // With 2 premium friends and a limit of 3 the result is true; with 3 or more it is
                // false.
                long premiumCount = query.count();
                LogHelper.log();
                // True while fewer friends than the limit have premium access
                return premiumCount < PremiumAccessManager.getMaxPremiumFrames();
            }
            case 20:
                return ((RealmResults) input).stream();
            case 21: {
                Long mediaId = (Long) input;
                GeneratedMessageLite.Builder builder = PBRemoteManage.MediaMetaData.newBuilder();
                // Unboxing throws NullPointerException if the input Long is null.
                long mediaIdValue = mediaId;
                ((PBRemoteManage.MediaMetaData.Builder) builder).setMediaId(mediaIdValue);
                ((PBRemoteManage.MediaMetaData.Builder) builder).setIsVisible(true);
                ((PBRemoteManage.MediaMetaData.Builder) builder).setType(PBRemoteManage.MediaMetaData.Type.PICTURE);
                // Every metadata built this way is visible and typed PICTURE; only the media id
                // varies.
                return (PBRemoteManage.MediaMetaData) builder.build();
            }
            case 24:
                return ((Friend) input).getName();
            case 25:
                // Returns a stream rather than the list, so this kind can serve as a flatMap
                // mapper over many deliveries.
                return ((Delivery) input).getMediaDeliverables().stream();
            case 26:
                return ((BaseGreetingRepository.GreetingConfiguration) input).getId();
            default:
                return ((Friend) input).getPeerId();
        }
    }
}
