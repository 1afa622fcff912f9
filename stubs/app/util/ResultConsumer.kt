// Stand-in for the renamed androidx.core Consumer a reply is handed to: the served interface.
package app.util

typealias ResultConsumer = androidx.core.util.Consumer<Any?>
