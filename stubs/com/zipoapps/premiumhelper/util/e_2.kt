// Stand-in for the helper SDK's support helper (com.zipoapps util e_2): an e-mail to support, to
// the VIP address when premium is purchased.
package com.zipoapps.premiumhelper.util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.zipoapps.premiumhelper.PremiumHelper

object e_2 {
    @JvmStatic
    fun f(activity: Activity, email: String, vipEmail: String) {
        val address = if (PremiumHelper.getInstance().isPremiumPurchased()) vipEmail else email
        activity.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$address")))
    }
}
