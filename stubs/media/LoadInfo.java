// Stand-in for ExoPlayer's LoadEventInfo; the code only passes it along.
package media;

public class LoadInfo {
}
