// Stand-in for a renamed one-argument callback taking an Int (a view's width).
package app.callback

typealias BooleanCallback = (Int) -> Unit
