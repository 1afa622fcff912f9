// Stand-ins for the helper SDK under its renamed holders in package premium (AppInstance,
// PremiumHelperProvider, HelperProvider): all reach the one PremiumHelper.
package premium

import com.zipoapps.premiumhelper.PremiumHelper

object AppInstance {
    @JvmStatic
    fun getInstance() = this

    /** Ignore the next app start (the app is opening a system screen). */
    fun prepareForExternalActivity() = PremiumHelper.getInstance().ignoreNextAppStart()
}

object PremiumHelperProvider {
    @JvmStatic
    fun getInstance() = this

    /** Ignore the next app start (the app is opening a system screen). */
    fun h() = PremiumHelper.getInstance().ignoreNextAppStart()
}

object HelperProvider {
    @JvmStatic
    fun getInstance() = this

    /** The configured values. */
    val i get() = PremiumHelper.getInstance().config
}
