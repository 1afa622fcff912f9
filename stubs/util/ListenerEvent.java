// Stand-in for ExoPlayer's ListenerSet.Event under the shrunk build's name; it is ExoPlayer's own.
package util;

import com.google.android.exoplayer2.util.ListenerSet;

/** An event that ListenerSet sends to each listener through invoke. */
public interface ListenerEvent extends ListenerSet.Event<Object> {
}
