/*
 * Joins player, media-source and DRM-session callbacks into one listener type that a single object
 * can implement.
 */
package playback;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.source.MediaSourceEventListener;

public interface PlaybackEventListener extends Player.Listener, MediaSourceEventListener, DrmSessionEventListener {}
