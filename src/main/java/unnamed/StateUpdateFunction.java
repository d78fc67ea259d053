/*
 * Binds one boolean to one of six static update helpers chosen by mode. Each invoke argument is
 * forwarded to that helper along with the boolean, and the helper's result is returned unchanged.
 * Mode 0 takes a SupportSQLiteDatabase, mode 1 an IdentityState and modes 2 upward a
 * PaywallViewState, with every mode from 5 on reaching ToggleSpinner.
 */
package unnamed;

import androidx.room.support.AutoClosingRoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.dornetia.sdk.identity.IdentityState;
import com.dornetia.sdk.paywall.view.PaywallViewState;

import kotlin.jvm.functions.Function1;

public final class StateUpdateFunction implements Function1 {

    public final boolean flag;

    public final byte mode;

    public StateUpdateFunction(final boolean flag, final byte mode){

        this.mode = mode;

        this.flag = flag;

    }


    @Override
    public final Object invoke(Object payload){

        // A payload of the wrong type for the mode throws ClassCastException before the helper
        // runs.
        switch (this.mode){
            case 0x00:

                return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.p(this.flag, (SupportSQLiteDatabase) payload);
            case 0x01:

                return IdentityState.Updates.Configure.a(this.flag, (IdentityState) payload);
            case 0x02:

                return PaywallViewState.Updates.SetBrowserPresented.a(this.flag, (PaywallViewState) payload);
            case 0x03:

                return PaywallViewState.Updates.SetClosedForBackground.a(this.flag, (PaywallViewState) payload);
            case 0x04:

                return PaywallViewState.Updates.SetInterceptTouchEvents.a(this.flag, (PaywallViewState) payload);
            default:

                return PaywallViewState.Updates.ToggleSpinner.a(this.flag, (PaywallViewState) payload);

        }



    }
}
