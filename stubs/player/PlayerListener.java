// Stand-in for ExoPlayer's Player.Listener under the shrunk build's name; it is ExoPlayer's own.
package player;

import com.google.android.exoplayer2.Player;

public interface PlayerListener extends Player.Listener {
}
