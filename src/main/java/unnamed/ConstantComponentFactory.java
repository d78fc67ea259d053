/*
 * Firebase component factory that returns the value it was constructed with on every create call
 * and ignores the container; create never reads mode.
 */
package unnamed;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class ConstantComponentFactory implements ComponentFactory {
	public final byte mode;
	public final Object value;

	public ConstantComponentFactory(byte mode, Object value) {
		this.mode = mode;
		this.value = value;
	}

	@Override
	public final Object create(ComponentContainer container) {
		return this.value;
	}
}
