// Stand-in for the shrunk build's renamed kotlin Function1, as the notification screens' callbacks use it.
package ah

typealias BooleanCallback = (Boolean) -> Unit
