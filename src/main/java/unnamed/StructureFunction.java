/*
 * Wraps a JNA Structure as a Function over classes: each class is passed with the structure to
 * Structure.c in mode 0 or to Structure.a in any other mode, and that result is returned.
 */
package unnamed;

import com.sun.jna.Structure;

import java.util.function.Function;

public final class StructureFunction implements Function<Class, Object> {
    public final byte mode;
    public final Structure structure;

    public StructureFunction(final Structure structure, final byte mode) {
        this.mode = mode;
        this.structure = structure;
    }

    @Override
    public final Object apply(@SuppressWarnings("rawtypes") final Class cls) {
        switch (this.mode) {
            case 0:
                return Structure.c(cls, this.structure);
            default:
                return Structure.a(cls, this.structure);
        }
    }
}
