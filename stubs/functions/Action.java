package functions;

import kotlin.jvm.functions.Function0;

/** Stand-in for the renamed Kotlin Function0 (a block with no arguments): the real one. */
public interface Action extends Function0<Object> {
}
