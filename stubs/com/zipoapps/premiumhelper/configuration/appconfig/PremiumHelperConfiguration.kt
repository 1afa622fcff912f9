// Stand-in for the helper SDK's app configuration (com.zipoapps PremiumHelperConfiguration), as
// the app builds it.
package com.zipoapps.premiumhelper.configuration.appconfig

import android.os.Bundle
import rate.ColorStyle

class PremiumHelperConfiguration(
    val mainActivityClass: Class<*>,
    val introActivityClass: Class<*>?,
    unused3: Any?,
    val layoutVariant: Any?,
    val startLikeProLayouts: IntArray,
    unused6: Any?,
    unused7: Any?,
    val relaunchPremiumLayouts: IntArray,
    val relaunchOneTimeLayouts: IntArray,
    unused10: Boolean,
    val featureEnabled: Boolean,
    val skipLayoutValidation: Boolean,
    val colorStyle: ColorStyle?,
    val extras: Bundle,
    val params: Map<String, String>
)
