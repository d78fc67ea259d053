/*
 * Wraps constructors of Android credential-manager, credential-provider and ad-services classes in
 * static factory methods, each returning a new instance built from its arguments and doing nothing
 * else. The class is abstract and holds no state, so it cannot be instantiated directly and
 * callers use only its static methods. The noOp methods do nothing at all. Two factories take
 * their arguments in a different order from the constructor they call, so callers must follow the
 * factory's parameter order, not the constructor's.
 */
package unnamed;

import android.adservices.common.AdData;
import android.app.slice.Slice;
import android.content.pm.SigningInfo;
import android.credentials.ClearCredentialStateException;
import android.credentials.ClearCredentialStateRequest;
import android.credentials.CreateCredentialException;
import android.credentials.CredentialOption;
import android.credentials.GetCredentialException;
import android.credentials.GetCredentialRequest;
import android.os.Bundle;
import android.service.credentials.Action;
import android.service.credentials.BeginCreateCredentialRequest;
import android.service.credentials.BeginGetCredentialOption;
import android.service.credentials.CallingAppInfo;
import android.service.credentials.RemoteEntry;

public abstract class CredentialObjectFactory {
    /**
     * Calling any of the noOp methods has no effect and returns nothing.
     */
    public static void noOpM() {
    }

    public static void noOpN() {
    }

    public static void noOpO() {
    }

    public static void noOpP() {
    }

    public static void noOpQ() {
    }

    public static void noOpR() {
    }

    public static void noOpS() {
    }

    public static void noOpT() {
    }

    public static void noOpU() {
    }

    public static void noOpV() {
    }

    public static void noOpW() {
    }

    public static AdData.Builder newAdDataBuilder() {
        return new AdData.Builder();
    }

    /**
     * The two strings reach the exception's constructor in the same order; the create and get
     * exception factories below behave the same way.
     */
    public static ClearCredentialStateException clearCredentialStateException(String str, String str2) {
        return new ClearCredentialStateException(str, str2);
    }

    public static ClearCredentialStateRequest clearCredentialStateRequest(Bundle bundle) {
        return new ClearCredentialStateRequest(bundle);
    }

    public static CreateCredentialException createCredentialException(String str, String str2) {
        return new CreateCredentialException(str, str2);
    }

    /**
     * The String, which is the second parameter here, becomes the Builder's first argument (the
     * credential type), followed by the two bundles in their given order.
     */
    public static CredentialOption.Builder credentialOptionBuilder(Bundle bundle, String str, Bundle bundle2) {
        return new CredentialOption.Builder(str, bundle, bundle2);
    }

    public static GetCredentialException getCredentialException(String str, String str2) {
        return new GetCredentialException(str, str2);
    }

    public static GetCredentialRequest.Builder getCredentialRequestBuilder(Bundle bundle) {
        return new GetCredentialRequest.Builder(bundle);
    }

    public static Action createAction(Slice slice) {
        return new Action(slice);
    }

    public static BeginCreateCredentialRequest beginCreateCredentialRequest(String str, Bundle bundle, CallingAppInfo callingAppInfo) {
        return new BeginCreateCredentialRequest(str, bundle, callingAppInfo);
    }

    /**
     * The leading Bundle parameter is passed last, after the two strings, which keep their order.
     */
    public static BeginGetCredentialOption beginGetCredentialOption(Bundle bundle, String str, String str2) {
        return new BeginGetCredentialOption(str, str2, bundle);
    }

    public static CallingAppInfo callingAppInfo(String str, SigningInfo signingInfo, String str2) {
        return new CallingAppInfo(str, signingInfo, str2);
    }

    public static RemoteEntry createRemoteEntry(Slice slice) {
        return new RemoteEntry(slice);
    }
}
