// Stand-in for the helper SDK under its renamed holder helper.AppInstance (the one PremiumHelper).
package helper

import com.zipoapps.premiumhelper.PremiumHelper

object AppInstance {
    @JvmStatic
    fun getInstance() = this

    /** Whether premium is purchased. */
    fun g() = PremiumHelper.getInstance().isPremiumPurchased()
}
