// Stand-in for the helper SDK under its renamed holder core.AppInstance: the one PremiumHelper,
// with its analytics as eventRegistry.
package core

import com.zipoapps.premiumhelper.PremiumHelper

class AppInstance private constructor(val helper: PremiumHelper) {
    @JvmField
    val eventRegistry = helper.analytics

    /** Ignore the next app start (the app is opening a system screen). */
    fun refresh() = helper.ignoreNextAppStart()

    companion object {
        @JvmStatic
        fun getInstance() = AppInstance(PremiumHelper.getInstance())

        @JvmStatic
        fun instance() = getInstance()
    }
}
