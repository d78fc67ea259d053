/*
 * Supplies values on demand for several libraries from two stored objects whose types depend on
 * kind: a sealed-class serial descriptor, or calls into SseLifecycleManager, StatusRunnable and
 * WorkerUpdater. invoke recomputes on every call; the class keeps no result.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.work.WorkRequest;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkerUpdater;
import androidx.work.impl.utils.StatusRunnable;

import io.customer.messaginginapp.gist.presentation.SseLifecycleManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.serialization.SealedClassSerializer;
import kotlinx.serialization.descriptors.PolymorphicKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;

public final class LazyInitializer implements Function0 {
    public final byte kind;
    public final Object first;
    public final Object second;

    public LazyInitializer(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                // For kind 0, first is the descriptor's serial name and second the sealed
                // serializer, wrapped in a DescriptorBuilderFunction of kind 0 that serves as the
                // builder.
                String str = (String) first;
                SealedClassSerializer sealedClassSerializer = (SealedClassSerializer) second;
                SerialDescriptor[] serialDescriptorArr = new SerialDescriptor[0];
                DescriptorBuilderFunction builderFunction = new DescriptorBuilderFunction(sealedClassSerializer, (byte) 0);
                return SerialDescriptorsKt.c(str, PolymorphicKind.SEALED.a, serialDescriptorArr, builderFunction);
            case 1:
                // Kinds 1 and 2 pass first and second in stored order, with first as the
                // LifecycleOwner or Function1.
                return SseLifecycleManager.d((LifecycleOwner) first, (SseLifecycleManager) second);
            case 2:
                return StatusRunnable.e((Function1) first, (WorkDatabase) second);
            // Kind 3 and any other value pass a WorkManagerImpl and a WorkRequest; a mismatched
            // object throws ClassCastException.
            default:
                return WorkerUpdater.c((WorkManagerImpl) first, (WorkRequest) second);
        }
    }
}
