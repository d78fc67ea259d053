/*
 * Supplies the builder action for a sealed-class serializer's descriptor, run in two stages.
 * Variant 0 fills the outer builder with a "type" entry using the string serializer's descriptor
 * and a "value" entry. That entry's descriptor is built with CONTEXTUAL kind and no type
 * parameters, and the serializer's b is then copied onto the builder. The inner descriptor is
 * filled by a new instance with variant 1, which passes each key of the serializer's e map, with
 * that entry serializer's descriptor, to the builder.
 */
package unnamed;

import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SealedClassSerializer;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.descriptors.SerialKind;
import kotlinx.serialization.internal.StringSerializer;

public final class SealedSerialDescriptorBuilder implements Function1 {
    public final byte variant;
    public final SealedClassSerializer serializer;

    public SealedSerialDescriptorBuilder(SealedClassSerializer sealedClassSerializer, byte b) {
        this.variant = b;
        this.serializer = sealedClassSerializer;
    }

    @Override
    public final Object invoke(final Object o) {
        final Unit unit = Unit.INSTANCE;
        final SealedClassSerializer serializer = this.serializer;
        final ClassSerialDescriptorBuilder classSerialDescriptorBuilder = (ClassSerialDescriptorBuilder)o;
        switch (this.variant) {
            case 0: {
                classSerialDescriptorBuilder.a("type", StringSerializer.b, false);
                // The inner descriptor's name wraps the text from serializer.a.f(), so it reads
                // kotlinx.serialization.Sealed<...> with that text inside.
                final String s = "kotlinx.serialization.Sealed<" + serializer.a.f() + ">";
                final SealedSerialDescriptorBuilder sealedSerialDescriptorBuilder = new SealedSerialDescriptorBuilder(serializer, (byte)1);
                classSerialDescriptorBuilder.a("value", SerialDescriptorsKt.buildSerialDescriptor(s, SerialKind.CONTEXTUAL.INSTANCE, new SerialDescriptor[0], sealedSerialDescriptorBuilder), false);
                classSerialDescriptorBuilder.b = serializer.b;
                return unit;
            }
            default: {
                for (final Map.Entry entry : (Set<Map.Entry>) serializer.e.entrySet()) {
                    classSerialDescriptorBuilder.a((String)entry.getKey(), ((KSerializer)entry.getValue()).getDescriptor(), false);
                }
                return unit;
            }
        }
    }
}
