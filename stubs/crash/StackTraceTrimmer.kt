// Stand-in for Crashlytics' renamed StackTraceTrimmingStrategy.
package crash

interface StackTraceTrimmer {
    fun filterStackTrace(stackTrace: Array<StackTraceElement>): Array<StackTraceElement>
}
