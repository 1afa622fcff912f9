// Stand-in for the helper SDK's offer launcher (u8 e_2): opens the premium offer screen.
package u8

import android.app.Activity
import android.content.Intent
import com.zipoapps.premiumhelper.ui.startlikepro.StartLikeProActivity

object e_2 {
    /** Source and theme only tag the offer in the SDK; the stand-in's offer screen needs neither. */
    @JvmStatic
    fun M(activity: Activity, source: String, theme: Int) {
        activity.startActivity(Intent(activity, StartLikeProActivity::class.java))
    }
}
