// Stand-in for ExoPlayer's Player interface: the calls the analytics code makes.
package player;

public interface PlaybackPlayer {
   MediaTimeline getCurrentTimeline();

   int getCurrentPeriodIndex();

   boolean isPlayingAd();

   long getCurrentPosition();

   int getCurrentAdGroupIndex();

   int getCurrentAdIndexInAdGroup();
}
