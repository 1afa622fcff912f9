// Stand-in for DivKit's Expression: a value evaluated in a resolver (a).
package expression

fun interface Expression<T> {
    fun a(resolver: ExpressionResolver): T
}
