// Stand-in for ExoPlayer's AnalyticsListener under the shrunk build's name: the type analytics events are sent to.
package playback;

public interface PlaybackCallback {
}
