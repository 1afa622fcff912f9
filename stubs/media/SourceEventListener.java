// Stand-in for ExoPlayer's MediaSourceEventListener under the shrunk build's name; it is ExoPlayer's own.
package media;

import com.google.android.exoplayer2.source.MediaSourceEventListener;

public interface SourceEventListener extends MediaSourceEventListener {
}
