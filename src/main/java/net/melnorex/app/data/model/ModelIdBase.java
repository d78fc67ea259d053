/*
 * Equality by modelId alone, for instances of exactly the same runtime class; hashCode uses the
 * same id.
 */
package net.melnorex.app.data.model;

import java.util.Objects;

public abstract class ModelIdBase implements ModelID {

    public long modelId;

    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }

        // getClass is compared rather than instanceof, so two different subclasses with the same
        // modelId are unequal.
        if (obj == null || this.getClass() != obj.getClass()) {
            return false;
        }

        final ModelIdBase modelIdBase = (ModelIdBase) obj;
        return modelIdBase.modelId == this.modelId;
    }

    @Override
    public final int hashCode() {
        // Objects.hash puts the long in a one-element array: id 5 hashes to 31 + 5 = 36.
        return Objects.hash(this.modelId);
    }

}
