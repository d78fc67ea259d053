/*
 * Gson object constructor that gives the deserializer an empty enum collection to fill: an EnumSet
 * for kind 0 and an EnumMap for any other kind. It takes the enum class from the first type
 * argument of the declared parameterized type. A raw type, or a first argument that is not a plain
 * Class (such as a wildcard or a type variable), throws JsonIOException naming the type.
 */
package unnamed;

import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumMap;
import java.util.EnumSet;

public final class EnumCollectionConstructor implements ObjectConstructor {

    public final Type type;
    public final byte kind;

    public EnumCollectionConstructor(Type type, byte b) {
        this.kind = b;
        this.type = type;
    }

    @Override // com.google.gson.internal.ObjectConstructor
    public final Object h() {
        byte b = this.kind;
        Type type = this.type;
        switch (b) {
            case 0:
                if (!(type instanceof ParameterizedType)) {
                    throw new JsonIOException("Invalid EnumSet type: " + type);
                }
                // For EnumSet<Color> the first argument is Color.class, so the result is
                // EnumSet.noneOf(Color.class).
                Type type2 = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (type2 instanceof Class) {
                    return EnumSet.noneOf((Class) type2);
                }
                throw new JsonIOException("Invalid EnumSet type: " + type);
            default:
                if (!(type instanceof ParameterizedType)) {
                    throw new JsonIOException("Invalid EnumMap type: " + type);
                }
                // For EnumMap<Color, String> only the key type Color is read; the value type plays
                // no part.
                Type type3 = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (type3 instanceof Class) {
                    return new EnumMap((Class) type3);
                }
                throw new JsonIOException("Invalid EnumMap type: " + type);
        }
    }
}
