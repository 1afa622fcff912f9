// Stand-in for the renamed androidx.arch Function a future's value is mapped through.
package app.arch

typealias ValueMapper = androidx.arch.core.util.Function<Any?, Any?>
