/*
 * Abstract base that declares Function0 but leaves invoke to its subclasses.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public abstract class BaseInvoker implements Function0 {}
