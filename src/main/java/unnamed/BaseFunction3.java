/*
 * Abstract base that declares Function3 but leaves invoke to subclasses.
 */
package unnamed;

import kotlin.jvm.functions.Function3;

public abstract class BaseFunction3 implements Function3 {
}
