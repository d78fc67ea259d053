/*
 * Maps one value to another as a java.util.function.Function, with the kind byte fixed at
 * construction deciding the input type and the result. Kinds 2 to 7 and 12 to 16 extract or
 * convert a value, such as an id, a media record, a recipient stream or a number. Kinds 17 to 28
 * and every unlisted kind take a DynamicScheme and either return null or throw. Each case casts
 * its argument, so an input of the wrong type throws ClassCastException.
 */
package unnamed;

import android.util.JsonReader;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform;
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.Sort;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Stream;

import net.melnorex.app.api.model.FriendDTO;
import net.melnorex.app.data.cache.Media;
import net.melnorex.app.data.model.Calendar;
import net.melnorex.app.data.model.Delivery;
import net.melnorex.app.data.model.Friend;
import net.melnorex.app.ui.MediaMetaData;
import net.melnorex.app.ui.activities.calendar.ASendEventTo;
import net.melnorex.protocol.PBRemoteManage;

public final class ValueMapper implements Function {
    public final byte kind;

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 2:
                Media media = (Media) obj;
                return new MediaMetaData(media);
            case 3: {
                Delivery delivery = (Delivery) obj;
                int code = ASendEventTo.DEFAULT_CODE;
                // Returns a Stream of the delivery's recipients rather than a single value.
                return delivery.getRecipients().stream();
            }
            case 4: {
                Friend friend = (Friend) obj;
                int code = ASendEventTo.DEFAULT_CODE;
                return friend.getPeerId();
            }
            case 5:
                // Counts set bits: 6, binary 110, maps to 2.
                return Integer.bitCount((Integer) obj);
            case 6:
                return ((PBRemoteManage.MediaMetaData) obj).getMediaId();
            case 7:
                return ((Calendar) obj).getCalendarId();
            case 12:
                // Parses a decimal string, so "42" maps to 42L; a non-numeric string throws
                // NumberFormatException.
                return Long.valueOf(Long.parseLong((String) obj));
            case 13:
                return (Long) obj;
            case 14:
                // The Long goes to String.valueOf(Object), so 42L maps to "42" and null maps to
                // "null".
                return String.valueOf((Long) obj);
            case 15:
                return ((FriendDTO) obj).peerId;
            case 16:
                Friend friend2 = (Friend) obj;
                return friend2.getPeerId();
            case 17:
                DynamicScheme dynamicScheme = (DynamicScheme) obj;
                // getClass() throws NullPointerException for a null scheme; otherwise the odd
                // kinds 17 to 27 return null.
                dynamicScheme.getClass();
                return null;
            case 18:
                DynamicScheme dynamicScheme2 = (DynamicScheme) obj;
                dynamicScheme2.getClass();
                // throw null raises NullPointerException, so the even kinds 18 to 28 always throw,
                // whatever the scheme.
                throw null;
            case 19:
                DynamicScheme dynamicScheme3 = (DynamicScheme) obj;
                dynamicScheme3.getClass();
                return null;
            case 20:
                DynamicScheme dynamicScheme4 = (DynamicScheme) obj;
                dynamicScheme4.getClass();
                throw null;
            case 21:
                DynamicScheme dynamicScheme5 = (DynamicScheme) obj;
                dynamicScheme5.getClass();
                return null;
            case 22:
                DynamicScheme dynamicScheme6 = (DynamicScheme) obj;
                dynamicScheme6.getClass();
                throw null;
            case 23:
                DynamicScheme dynamicScheme7 = (DynamicScheme) obj;
                dynamicScheme7.getClass();
                return null;
            case 24:
                DynamicScheme dynamicScheme8 = (DynamicScheme) obj;
                dynamicScheme8.getClass();
                throw null;
            case 25:
                DynamicScheme dynamicScheme9 = (DynamicScheme) obj;
                dynamicScheme9.getClass();
                return null;
            case 26:
                DynamicScheme dynamicScheme10 = (DynamicScheme) obj;
                dynamicScheme10.getClass();
                throw null;
            case 27:
                DynamicScheme dynamicScheme11 = (DynamicScheme) obj;
                dynamicScheme11.getClass();
                return null;
            case 28:
                DynamicScheme dynamicScheme12 = (DynamicScheme) obj;
                dynamicScheme12.getClass();
                throw null;
            default:
                // Kinds with no case, such as 0, 1 and 8 to 11, land here and also null-check a
                // DynamicScheme before returning null.
                DynamicScheme dynamicScheme13 = (DynamicScheme) obj;
                dynamicScheme13.getClass();
                return null;
        }
    }

    public ValueMapper(byte b) {
        this.kind = b;
    }
}
