// Stand-in for the shrunk build's renamed kotlin Function4: the app list's switch callback
// (checked, package name, pressed by the user, the switch).
package ah

import androidx.appcompat.widget.SwitchCompat

typealias r_2 = (Boolean, String, Boolean, SwitchCompat) -> Unit
