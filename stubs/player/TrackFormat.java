// Stand-in for ExoPlayer's Format; the code only passes it along.
package player;

public class TrackFormat {
}
