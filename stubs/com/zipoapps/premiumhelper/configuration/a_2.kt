// Stand-in for the helper SDK's configuration under its renamed name (com.zipoapps a_2): the
// configuration keys, and the configured values read by key.
package com.zipoapps.premiumhelper.configuration

import com.zipoapps.premiumhelper.ui.rate.RateHelper

class a_2(private val params: Map<String, String>) {

    /** A configuration key: its name in the params map and the value it has when not configured. */
    class Param<T : Any>(val name: String, val default: T)

    /** The configured value of the key, read as the type of its default. */
    fun h(param: Param<*>): Any {
        val value = params[param.name] ?: return param.default
        return when (val default = param.default) {
            is Enum<*> -> default.declaringJavaClass.enumConstants.first { it.name == value }
            is Boolean -> value.toBoolean()
            is Long -> value.toLong()
            else -> value
        }
    }

    companion object {
        @JvmField val k = Param("k", "") // main SKU
        @JvmField val l = Param("l", "") // ONE_TIME SKU
        @JvmField val m = Param("m", "") // ONETIME_OFFER_STRIKETHROUGH SKU
        @JvmField val n = Param("n", "") // banner ad unit
        @JvmField val o = Param("o", "") // interstitial ad unit
        @JvmField val p = Param("p", "") // native ad unit
        @JvmField val q = Param("q", "") // rewarded ad unit
        @JvmField val r = Param("r", "") // exit banner ad unit
        @JvmField val s = Param("s", "") // exit native ad unit
        @JvmField val v = Param("v", 0L) // rate dialog: session it starts in
        @JvmField val w = Param("w", RateHelper.RateMode.VALIDATE_INTENT)
        @JvmField val y = Param("y", "") // terms and conditions link
        @JvmField val z = Param("z", "") // privacy policy link
        @JvmField val C = Param("C", false)
        @JvmField val D = Param("D", 0L)
        @JvmField val E = Param("E", Configuration.CappingType.SESSION)
        @JvmField val G = Param("G", 0L)
        @JvmField val J = Param("J", Configuration.CappingType.SESSION)
        @JvmField val X = Param("X", false)
        @JvmField val b0 = Param("b0", Configuration.AdsProvider.ADMOB)
        @JvmField val d0 = Param("d0", "") // AppLovin MREC ad unit
        @JvmField val o0 = Param("o0", Configuration.RateDialogType.STARS)
        @JvmField val p0 = Param("p0", "") // support e-mail
        @JvmField val q0 = Param("q0", "") // VIP support e-mail
    }
}
