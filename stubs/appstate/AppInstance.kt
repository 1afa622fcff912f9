// Stand-in for the helper SDK under its renamed holder appstate.AppInstance (the one PremiumHelper).
package appstate

import com.zipoapps.premiumhelper.PremiumHelper

object AppInstance {
    @JvmStatic
    fun getInstance() = this

    /** Ignore the next app start (the app is opening a system screen). */
    fun refresh() = PremiumHelper.getInstance().ignoreNextAppStart()
}
