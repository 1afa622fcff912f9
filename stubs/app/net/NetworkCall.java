package app.net;

/** Stand-in for the HTTP client's call, as far as a timeout needs it. */
public interface NetworkCall {
   /** Stops the call. */
   void cancel();
}
