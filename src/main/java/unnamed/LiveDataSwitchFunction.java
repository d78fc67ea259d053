/*
 * Bridges a MediatorLiveData into the lifecycle Transformations helpers as a Kotlin Function1.
 * Each call forwards the incoming value together with the mediator. Type 0 goes to
 * Transformations.c, and any other type goes to Transformations$switchMap$2.a.
 */
package unnamed;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.Transformations$switchMap$2;

import kotlin.jvm.functions.Function1;

public final class LiveDataSwitchFunction implements Function1 {
    public final byte type;
    public final MediatorLiveData liveData;

    public LiveDataSwitchFunction(MediatorLiveData mediatorLiveData, byte b) {
        this.type = b;
        this.liveData = mediatorLiveData;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        byte b = this.type;
        MediatorLiveData mediatorLiveData = this.liveData;
        switch (b) {
            case 0:
                return Transformations.c(mediatorLiveData, obj);
            default:
                return Transformations$switchMap$2.a(mediatorLiveData, obj);
        }
    }
}
