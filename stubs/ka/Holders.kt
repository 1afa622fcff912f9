// Stand-ins for the helper SDK under its renamed holders in package ka (ka.e_2, ka.AppInstance):
// both reach the one PremiumHelper.
package ka

import com.zipoapps.premiumhelper.PremiumHelper

object e_2 {
    @JvmStatic
    fun x() = this

    /** Ignore the next app start (the app is opening a system screen). */
    fun h() = PremiumHelper.getInstance().ignoreNextAppStart()
}

object AppInstance {
    @JvmStatic
    fun getInstance() = this

    /** Ignore the next app start (the app is opening a system screen). */
    fun reloadAd() = PremiumHelper.getInstance().ignoreNextAppStart()
}
