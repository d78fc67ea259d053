package net.melnorex.app.utilities;

import net.melnorex.app.data.model.Delivery;

/**
 * Gives index-based access to deliveries. The contract sets no range or null rule.
 */
public interface SectionInterface {

    /**
     * Gets the {@link Delivery} at a specific position.
     *
     * @param position the position at which to get the {@link Delivery}
     * @return the {@link Delivery} at this position
     */
    Delivery getDeliveryAt(int position);

}
