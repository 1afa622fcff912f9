package v4

import android.util.Log
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player

/**
 * Player listener of the intro pages' looping videos; [kind] names the page (0 always-on display,
 * 1 get started, 2 notification). It logs the playback state and any playback error: a page whose
 * video can't play keeps its title and description.
 */
class PlayerStateListener(private val kind: Int) : Player.Listener {

    override fun onPlaybackStateChanged(playbackState: Int) {
        Log.d(TAG, "intro video $kind: state $playbackState")
    }

    override fun onPlayerError(error: PlaybackException) {
        Log.w(TAG, "intro video $kind: ${error.errorCodeName}", error)
    }

    private companion object {
        const val TAG = "IntroVideo"
    }
}
