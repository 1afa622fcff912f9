// Stand-in for ExoPlayer's DrmSessionEventListener under the shrunk build's name; it is ExoPlayer's own.
package drm;

import com.google.android.exoplayer2.drm.DrmSessionEventListener;

public interface DrmEventListener extends DrmSessionEventListener {
}
