package app.lang;

/** Stand-in for the continuation type the helper SDK's collectors are given (kotlin Continuation). */
public interface ResumeHandle {
}
