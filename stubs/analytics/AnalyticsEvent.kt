// Stand-in for the helper SDK's analytics event.
package analytics

class AnalyticsEvent(val name: String)
