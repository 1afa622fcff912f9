/*
 * An okio async timeout that cancels the wrapped network call when it fires.
 */
package app.net;

import okio.AsyncTimeout;

public final class CallTimeout extends AsyncTimeout {
    public final NetworkCall call;

    public CallTimeout(NetworkCall call) {
        this.call = call;
    }

    @Override
    public final void timedOut() {
        this.call.cancel();
    }
}
