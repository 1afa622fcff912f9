package app.io;

/** Stand-in for the renamed watchdog timeout: okio's AsyncTimeout, which calls timedOut() when it fires. */
public abstract class TimeoutWatchdog extends okio.AsyncTimeout {
}
