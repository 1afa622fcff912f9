package playback;

import drm.DrmEventListener;

import media.SourceEventListener;

import player.PlayerListener;

/**
 * One listener type that receives player, media source and DRM callbacks.
 */
public interface PlaybackEventListener extends PlayerListener, SourceEventListener, DrmEventListener {}
