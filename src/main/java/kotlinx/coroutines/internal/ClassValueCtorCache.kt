/*
 * Picks a factory for each exception class from its public constructors, preferring (String,
 * Throwable), then (String), then (Throwable), then no arguments. Classes that fail the
 * field-count check, or that have no usable constructor, get a function that always returns null.
 */
package kotlinx.coroutines.internal

import unnamed.ExceptionFilterFunction
import unnamed.ThrowableFactory

private class ClassValueCtorCache : CtorCache() {
    companion object {
        init {
            object : ClassValue<Any>() {
                override fun computeValue(type: Class<*>): Any {
                    val nullResult: (Throwable) -> Throwable? = { null }
                    // A class whose field count, read through fieldsCountOrDefault(0), differs
                    // from throwableFields gets nullResult, and its constructors are never
                    // examined.
                    if (throwableFields != type.fieldsCountOrDefault(0)) {
                        return nullResult
                    }

                    val constructors = type.constructors
                    // Each constructor is paired with a weight from 3 down to 0, or with -1 and no
                    // factory for other signatures, and maxByOrNull keeps the heaviest. A class
                    // with both (String) and no-arg constructors therefore yields the (String)
                    // factory. With no constructors, or only -1 ones, the result is nullResult.
                    return constructors
                        .map { ctor ->
                            val paramTypes = ctor.parameterTypes;
                            when (paramTypes.size) {
                                0 -> ExceptionFilterFunction(ThrowableFactory(ctor, 3.toByte()), 0.toByte()) to 0
                                1 -> {
                                    when (paramTypes[0]) {
                                        String::class.java ->
                                            ExceptionFilterFunction(ThrowableFactory(ctor, 1.toByte()), 0.toByte()) to 2
                                        Throwable::class.java ->
                                            ExceptionFilterFunction(ThrowableFactory(ctor, 2.toByte()), 0.toByte()) to 1
                                        else -> null to -1
                                    }
                                }
                                2 -> {
                                    if (paramTypes[0] == String::class.java && paramTypes[1] == Throwable::class.java) {
                                        ExceptionFilterFunction(ThrowableFactory(ctor, 0.toByte()), 0.toByte()) to 3
                                    } else {
                                        null to -1
                                    }
                                }
                                else -> null to -1
                            }
                        }
                        .maxByOrNull { (_, arityWeight) -> arityWeight }
                        ?.first
                        .let { it ?: nullResult }
                }
            }
        }
    }
}
