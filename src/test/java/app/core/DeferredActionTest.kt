/*
 * Runs DeferredAction in three modes chosen by its second argument. Mode 0 passes a failure reason
 * to a FontCallback, mode 2 passes an audio-focus change to FocusManager's listener, and mode 5
 * sets a SideSheetBehavior's state. Each action takes effect synchronously inside run().
 */
package app.core

import android.media.AudioManager
import android.view.View
import androidx.core.content.res.ResourcesCompat
import audio.FocusManager
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.material.sidesheet.SideSheetBehavior
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DeferredActionTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aFontFailureReachesTheCallback() {
        var reason = 0
        DeferredAction(-3, 0, object : ResourcesCompat.FontCallback() {
            override fun onFontRetrieved(typeface: android.graphics.Typeface) {}
            override fun onFontRetrievalFailed(r: Int) { reason = r }
        }).run()
        assertEquals(-3, reason)
    }

    @Test
    fun focusChangesPauseDuckResumeAndAbandon() {
        val player = ExoPlayer.Builder(app).build()
        val manager = FocusManager(app.getSystemService(AudioManager::class.java), player)
        // Each change goes straight to the manager's listener, so the player and focusState can be
        // checked right after.
        fun focus(change: Int) = DeferredAction(change, 2, manager.listener).run()
        // Gaining focus starts playback and sets focusState to 1.
        focus(AudioManager.AUDIOFOCUS_GAIN)
        assertTrue(player.playWhenReady)
        assertEquals(1, manager.focusState)
        // Ducking keeps playWhenReady true; only the focus state changes, to 3.
        focus(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK)
        assertTrue(player.playWhenReady)
        assertEquals(3, manager.focusState)
        // A transient loss pauses playback and sets the state to 2. Regaining focus and then
        // losing it fully leaves playback paused with state 0.
        focus(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT)
        assertFalse(player.playWhenReady)
        assertEquals(2, manager.focusState)
        focus(AudioManager.AUDIOFOCUS_GAIN)
        focus(AudioManager.AUDIOFOCUS_LOSS)
        assertFalse(player.playWhenReady)
        assertEquals(0, manager.focusState)
        player.release()
    }

    @Test
    fun aSideSheetSettlesToTheGivenState() {
        val behavior = SideSheetBehavior<View>()
        DeferredAction(SideSheetBehavior.STATE_HIDDEN, 5, behavior).run()
        assertEquals(SideSheetBehavior.STATE_HIDDEN, behavior.state)
    }
}
