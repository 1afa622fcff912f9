// Stand-in for Crashlytics' renamed MiddleOutStrategy: keeps the first and last frames of a trace
// longer than the limit, half of the limit each (the front takes the odd one).
package stacktrace

import crash.StackTraceTrimmer

class MiddleTrimmer(val limit: Int, val kind: Int) : StackTraceTrimmer {
    override fun filterStackTrace(stackTrace: Array<StackTraceElement>): Array<StackTraceElement> {
        if (stackTrace.size <= limit) return stackTrace
        val back = limit / 2
        return stackTrace.copyOfRange(0, limit - back) + stackTrace.copyOfRange(stackTrace.size - back, stackTrace.size)
    }
}
