// Stand-in for the helper SDK's analytics (its renamed type, reached as PremiumHelper.j /
// .analytics and as core.AppInstance.eventRegistry). Nothing leaves the device: events and
// purchases are only recorded here.
package com.zipoapps.premiumhelper

import analytics.AnalyticsEvent

class Analytics {
    val events = mutableListOf<AnalyticsEvent>()
    val purchases = mutableListOf<String>()

    fun sendEvent(event: AnalyticsEvent) {
        events.add(event)
    }

    /** sendEvent under its renamed names. */
    fun s(event: AnalyticsEvent) = sendEvent(event)
    fun register(event: AnalyticsEvent) = sendEvent(event)

    /** A purchase of the product went through. */
    fun o(productId: String) {
        purchases.add(productId)
    }
}
