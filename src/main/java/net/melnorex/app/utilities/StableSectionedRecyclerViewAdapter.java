/*
 * Gives each row a stable id. A row whose section returns a delivery gets that delivery's model
 * id. Any other row gets the section's hash code, so non-delivery rows in one section share an id.
 */
package net.melnorex.app.utilities;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import net.melnorex.app.data.model.Delivery;

public class StableSectionedRecyclerViewAdapter extends SectionedRecyclerViewAdapter {

	@Override
	public final long getItemId(final int position) {
		final Section section = this.getSectionForPosition(position);
		final int sectionPosition = this.getPositionInSection(position);
		// Every section must implement SectionInterface, or this cast throws ClassCastException.
		final Delivery delivery = ((SectionInterface)section).getDeliveryAt(sectionPosition);
		return delivery != null ? delivery.getDeliveryId().modelId : section.hashCode();
	}
}
