/*
 * Creates an interstitial ad object for the configured provider, posts load and dispatch events to
 * a handler, and moves focus on a view. Both fields are untyped and each method casts them to what
 * it needs. So owner must be an AdScope, a Handler or a View, and helper a helper object or a
 * FocusTarget, to suit the call.
 */
package app.ads

import android.os.Handler
import android.view.View
import com.zipoapps.ads.for_refactoring.interstitial.b_2
import com.zipoapps.premiumhelper.configuration.Configuration
import com.zipoapps.premiumhelper.configuration.a_2
import events.LoadEvent
import focus.FocusTarget
import kotlin.NoWhenBranchMatchedException
import scope.AdScope

class AdViewController(val owner: Any?, var helper: Any?) {

    constructor(mOwnerView: View) : this(mOwnerView, null)

    /**
     * 创建 插页广告||插屏广告
     */
    fun createInterstitial(configuration: a_2): b_2 {
        val provider = configuration.h(a_2.b0) as Configuration.AdsProvider
        // The provider's enum ordinal picks the implementation. 0 builds the admob variant from
        // owner, the configuration and helper, 1 builds the applovin variant from owner alone, and
        // any later ordinal throws.
        return when (provider.ordinal) {
            0 -> com.zipoapps.ads.for_refactoring.interstitial.admob.a_2(
                owner as AdScope,
                configuration,
                helper as com.zipoapps.premiumhelper.c_2
            )
            1 -> com.zipoapps.ads.for_refactoring.interstitial.applovin.a_2(owner as AdScope)
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Posting needs owner to be a Handler or null. With null nothing is posted, and a View passed
     * to the secondary constructor fails the cast.
     */
    fun notifyLoaded(event: LoadEvent) {
        synchronized(event) {}
        (owner as Handler?)?.post(LoadedRunnable(this, event, 0))
    }

    fun requestViewFocus() {
        if (helper as FocusTarget? == null) return
        val view = owner as View
        if (!view.hasWindowFocus()) return
        view.isFocusable = true
        view.isFocusableInTouchMode = true
        // A shown view takes focus itself. A hidden view that still holds focus makes the root
        // view request focus upward instead.
        if (view.isShown) {
            view.requestFocus()
        } else if (view.hasFocus()) {
            val rootView = view.rootView
            rootView?.requestFocus(View.FOCUS_UP)
            return
        }
    }

    fun dispatchEvent(event: AdEvent) {
        (owner as Handler?)?.post(DispatchEventRunnable(1, this, event))
    }
}
