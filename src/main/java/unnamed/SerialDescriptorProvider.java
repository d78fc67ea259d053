/*
 * Computes, by kind, one of three values for a plugin-generated serial descriptor: its child
 * serializers, its type-parameter descriptors, or its hash code. Kinds 0 and 1 read the
 * descriptor's generatedSerializer, which can be null, and fall back rather than fail.
 */
package unnamed;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.Platform_commonKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptorKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

public final class SerialDescriptorProvider implements Function0 {
    public final byte kind;
    public final PluginGeneratedSerialDescriptor descriptor;

    public SerialDescriptorProvider(PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor, byte kind) {
        this.kind = kind;
        this.descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                GeneratedSerializer generatedSerializer = this.descriptor.generatedSerializer;
                KSerializer<?>[] childSerializers = generatedSerializer != null ? generatedSerializer.childSerializers() : null;
                // A missing serializer and a null result both fall back to the shared empty
                // serializer array, so this branch never returns null.
                return childSerializers == null ? PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY : childSerializers;
            case 1:
                ArrayList list = null;
                GeneratedSerializer generatedSerializer2 = this.descriptor.generatedSerializer;
                KSerializer<?>[] typeParametersSerializers = generatedSerializer2 != null ? generatedSerializer2.typeParametersSerializers() : null;
                // With no serializer, the list stays null and compactArray receives null.
                // Otherwise each type-parameter serializer contributes its descriptor in order;
                // for example, two serializers give a two-element list.
                if (typeParametersSerializers != null) {
                    list = new ArrayList(typeParametersSerializers.length);
                    for (KSerializer<?> kSerializer : typeParametersSerializers) {
                        list.add(kSerializer.getDescriptor());
                    }
                }
                return Platform_commonKt.compactArray(list);
            default:
                // The hash combines the descriptor with its type-parameter descriptors, which are
                // read through the descriptor's delegate field.
                return PluginGeneratedSerialDescriptorKt.hashCodeImpl(this.descriptor, (SerialDescriptor[]) this.descriptor.typeParameterDescriptors$delegate.getValue());
        }
    }
}
