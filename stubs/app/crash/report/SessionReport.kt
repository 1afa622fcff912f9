// Stand-in for Crashlytics' renamed session report: its session id.
package app.crash.report

class SessionReport(val sessionId: String)
