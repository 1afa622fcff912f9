// Stand-in for ExoPlayer's audio-focus listener and manager (renamed internals, not public): the
// platform listener posts each focus change to the main thread as app.core.DeferredAction kind 2,
// and the manager applies it to the served ExoPlayer.
package audio

import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import app.core.DeferredAction
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.audio.AudioAttributes

class FocusListener(@JvmField val manager: FocusManager) : AudioManager.OnAudioFocusChangeListener {
    private val handler = Handler(Looper.getMainLooper())

    override fun onAudioFocusChange(focusChange: Int) {
        handler.post(DeferredAction(focusChange, 2, this))
    }
}

class FocusManager(private val audioManager: AudioManager, private val player: ExoPlayer) {
    val listener = FocusListener(this)
    val audioAttributes: AudioAttributes? get() = player.audioAttributes

    /** 1 have focus, 2 lost for a while, 3 ducked; 0 none. */
    var focusState = 0
        private set

    /** 1 plays when ready; 0 (wait for focus) and -1 (do not play) hold playback. */
    fun applyPlayerCommand(command: Int) {
        if (command == 1) player.play() else player.pause()
    }

    fun setFocusState(state: Int) {
        focusState = state
        player.volume = if (state == 3) 0.2f else 1f
    }

    @Suppress("DEPRECATION")
    fun abandonFocus() {
        audioManager.abandonAudioFocus(listener)
        focusState = 0
    }
}
