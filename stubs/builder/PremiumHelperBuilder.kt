// Stand-in for the helper SDK's configuration builder (builder.PremiumHelperBuilder): the fields
// the app fills before it builds the PremiumHelperConfiguration.
package builder

import android.os.Bundle
import com.zipoapps.premiumhelper.configuration.a_2
import rate.ColorStyle

class PremiumHelperBuilder {
    var introActivityClass: Class<*>? = null
    var mainActivityClass: Class<*>? = null
    val params = HashMap<String, String>()
    var startLikeProLayouts = IntArray(0)
    var relaunchPremiumLayouts = IntArray(0)
    var relaunchOneTimeLayouts = IntArray(0)
    var colorStyle: ColorStyle? = null
    var featureEnabled = false
    var skipLayoutValidation = false
    var layoutVariant: Any? = null
    val extras = Bundle()

    /** Params hold every value as text: enums by name. */
    fun put(param: a_2.Param<*>, value: Any) {
        params[param.name] = value.toString()
    }
}
