// Stand-in for the helper SDK's share helper (com.zipoapps util s_2): shares the app's store page.
package com.zipoapps.premiumhelper.util

import android.app.Activity
import android.content.Intent
import com.zipoapps.premiumhelper.PremiumHelper

object s_2 {
    @JvmStatic
    fun r(activity: Activity) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, PremiumHelper.storeLink(activity))
        activity.startActivity(Intent.createChooser(send, null))
    }
}
