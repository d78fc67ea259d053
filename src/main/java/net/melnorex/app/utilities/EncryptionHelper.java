/*
 * Decrypts messages from other peers with libsodium's crypto_box, pairing the sender's public key
 * with this device's private key from SDGData preferences. The opened text is Base64, which is
 * decoded into the returned bytes.
 */
package net.melnorex.app.utilities;

import android.util.Base64;

import androidx.annotation.NonNull;

import com.goterl.lazysodium.LazySodium;
import com.goterl.lazysodium.LazySodiumAndroid;
import com.goterl.lazysodium.exceptions.SodiumException;
import com.goterl.lazysodium.interfaces.Box;
import com.goterl.lazysodium.utils.Key;
import com.goterl.lazysodium.utils.KeyPair;

import net.melnorex.app.sdg.SDGData;
import net.melnorex.protocol.PBBasic;

public class EncryptionHelper {
    public static EncryptionHelper instance;

    public final SDGData sdgData;
    public final Box.Lazy lazySodium;

    public EncryptionHelper(SDGData sdgData, LazySodiumAndroid lazySodium) {
        this.sdgData = sdgData;
        this.lazySodium = lazySodium;
    }

    /**
     * sourcePeerId is read as the hex form of the sender's public key. A SodiumException is logged
     * and turned into null, so callers must handle a null result.
     */
    public final byte[] decryptMessage(@NonNull String sourcePeerId, PBBasic.EncryptedData message) {
        Key peerKey = Key.fromBytes(LazySodium.toBin(sourcePeerId));
        Key privateKey = Key.fromBytes(LazySodium.toBin(sdgData.preferences.getString("tdg.lib.private.key", null)));
        KeyPair keyPair = new KeyPair(peerKey, privateKey);
        try {
            final byte[] decryptionBuffer = message.getNonce().toByteArray();
            final String decryptedMessageString = lazySodium.cryptoBoxOpenEasy(message.getEncryptedMessage(), decryptionBuffer, keyPair);

            return Base64.decode(decryptedMessageString, Base64.DEFAULT);
        } catch (SodiumException e) {
            LogHelper.logWarning(EncryptionHelper.class.getSimpleName(), "Decryption of message failed. From PeerID: " + sourcePeerId);
            LogHelper.logError(EncryptionHelper.class.getSimpleName(), e.getLocalizedMessage());
            LogHelper.recordException(e);
            return null;
        }
    }
}
