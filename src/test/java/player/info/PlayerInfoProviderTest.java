/*
 * Checks that PlayerInfoProvider reports ExoPlayer's VERSION_INT, the library's integer version
 * constant, as its version.
 */
package player.info;

import static org.junit.Assert.assertEquals;

import com.google.android.exoplayer2.ExoPlayerLibraryInfo;

import org.junit.Test;

public class PlayerInfoProviderTest {
   @Test
   public void givesThePlayerLibraryVersion() {
      assertEquals(ExoPlayerLibraryInfo.VERSION_INT, PlayerInfoProvider.INSTANCE.getVersion());
   }
}
