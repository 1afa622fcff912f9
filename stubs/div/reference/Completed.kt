// Stand-in for DivKit's preload callback, told once whether any load failed. The shrunk build
// merged it into the ads SDK's on/off callback (hooks.ToggleHandler, whose e is this call), so
// the preloader's no-op callback is a SwitchHandler.
package div.reference

import hooks.ToggleHandler

typealias Completed = ToggleHandler

fun Completed.notify(hadErrors: Boolean) = e(hadErrors)
