/*
 * Shows one intro page with a title, a description and a looping video from a raw resource, played
 * in the binding's player view. onCreateView inflates and keeps the binding, onViewCreated fills
 * the text and builds, prepares and starts an ExoPlayer, and onDestroyView releases that player.
 * Between those calls, onPause and onResume stop and restart playback.
 */
package com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.intro_screen.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.net.toUri
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.edgelighting.lightcolor.alwaysondisplay.livewallpapers.rgblight.aoe.R
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.common.collect.ImmutableList
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import p2.IntroPageBinding
import v4.PlayerStateListener

class IntroAODFragment : Fragment() {

    private var player: ExoPlayer? = null
    private var binding: IntroPageBinding? = null
    /**
     * True until the first onResume, which comes after onViewCreated has already asked for play,
     * so only later resumes undo onPause.
     */
    private var firstResumePending = true

    override fun onPause() {
        super.onPause()
        player?.playWhenReady = false
    }

    override fun onResume() {
        super.onResume()
        if (!firstResumePending) {
            player?.playWhenReady = true
        } else {
            firstResumePending = false
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With no binding, neither text nor player is set up, and the lifecycle callbacks then
        // find a null player.
        val uiBinding = binding ?: return
        uiBinding.title.text = getString(R.string.always_on_display_2)
        uiBinding.description.text = getString(R.string.your_time_always)
        try {
            val uri =
                "android.resource://${activity?.packageName}/${R.raw.use_enhancement_aod}".toUri()

            // A null context leaves player null, so every later player call in this block does
            // nothing.
            player = context?.let {
                ExoPlayer.Builder(it).build()
            }
            val mediaItem = MediaItem.fromUri(uri)
            player?.setMediaItems(ImmutableList.of(mediaItem))
            // The listener is built with index 0; the notification and get-started pages pass 2
            // and 1.
            player?.addListener(PlayerStateListener(0))
            player?.repeatMode = Player.REPEAT_MODE_ALL
            uiBinding.playerView.player = player
            player?.prepare()
            player?.playWhenReady = true
            // The player view is set visible 600 ms after setup, on the fragment's lifecycle
            // scope.
            lifecycleScope.launch {
                delay(600)
                uiBinding.playerView.isVisible = true
            }
        } catch (e: Exception) {
            // A failure is only printed, and the title and description already set stay on screen.
            e.printStackTrace()
        }

    }

    /** The player built in onViewCreated goes with the view; a new view builds a new one. */
    override fun onDestroyView() {
        super.onDestroyView()
        player?.release()
        // Cleared so onPause and onResume after the view is gone do nothing.
        player = null
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = IntroPageBinding.inflate(layoutInflater)
        return binding!!.root

    }
}
