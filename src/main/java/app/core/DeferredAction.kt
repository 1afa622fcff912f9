/*
 * Wraps an int payload and a target object in a Runnable so that one of four actions can run
 * later, chosen by kind: reporting a font retrieval failure, showing the digital clock chosen by
 * index, reacting to an audio focus change, or setting a side sheet's state. The constructor sets
 * all three values once, and run casts target to the type that its kind expects. A caller must
 * therefore pair each kind with a matching target, or the cast throws ClassCastException. Any kind
 * other than 0, 1 or 2 falls through to the side sheet case.
 */
package app.core

import android.media.AudioManager
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.a_2
import audio.FocusListener
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.aod_clock.digital_clock.DigitalClockFragment
import com.edgelighting.lightcolor.alwaysondisplay.livewallpapers.rgblight.aoe.R
import com.google.android.exoplayer2.C
import com.google.android.material.sidesheet.SideSheetBehavior
import digitalclock.FifthDigitalClockFragment
import digitalclock.FirstDigitalClockFragment
import digitalclock.FourthDigitalClockFragment
import digitalclock.SecondDigitalClockFragment
import digitalclock.SixthDigitalClockFragment
import digitalclock.ThirdDigitalClockFragment

class DeferredAction : Runnable {

    /**
     * Picks the branch in run; 0, 1 and 2 have their own branches, and every other value is
     * treated as a side sheet state change.
     */
    val kind: Int

    /**
     * The integer payload: a failure reason, a clock index, an audio focus change code, or a side
     * sheet state, depending on kind.
     */
    val arg: Int
    /**
     * The object the action works on; its required type depends on kind, and it is cast without a
     * prior check.
     */
    val target: Any

    override fun run() {
        when (kind) {
            0 -> {
                (target as ResourcesCompat.FontCallback).onFontRetrievalFailed(arg)
            }

            1 -> {
                // Kind 1 needs a DigitalClockFragment target; arg is the index of the clock to
                // show.
                val fragment = target as DigitalClockFragment
                // Stops before any child fragment work if the fragment is not added, is detached,
                // or is not visible, so a clock fragment is never set up in a fragment that cannot
                // show it.
                if (!fragment.isAdded || fragment.isDetached || !fragment.isVisible) {
                    return
                }

                // The clock is selected before the check below, so even values outside 0 to 5 are
                // passed to updateClockSelection; they just add no fragment.
                fragment.updateClockSelection(arg)

                val transaction: a_2
                val clockFragment: Fragment
                // Each index from 0 to 5 maps to one clock fragment class, for example arg 2 gives
                // ThirdDigitalClockFragment; every branch builds the transaction in the same way,
                // passing the child fragment manager twice.
                when (arg) {
                    0 -> {
                        val childFragmentManager = fragment.childFragmentManager
                        transaction = com.applovin.mediation.adapters.a_2.b(childFragmentManager, childFragmentManager)
                        clockFragment = FirstDigitalClockFragment()
                    }
                    1 -> {
                        val childFragmentManager = fragment.childFragmentManager
                        transaction = com.applovin.mediation.adapters.a_2.b(childFragmentManager, childFragmentManager)
                        clockFragment = SecondDigitalClockFragment()
                    }
                    2 -> {
                        val childFragmentManager = fragment.childFragmentManager
                        transaction = com.applovin.mediation.adapters.a_2.b(childFragmentManager, childFragmentManager)
                        clockFragment = ThirdDigitalClockFragment()
                    }
                    3 -> {
                        val childFragmentManager = fragment.childFragmentManager
                        transaction = com.applovin.mediation.adapters.a_2.b(childFragmentManager, childFragmentManager)
                        clockFragment = FourthDigitalClockFragment()
                    }
                    4 -> {
                        val childFragmentManager = fragment.childFragmentManager
                        transaction = com.applovin.mediation.adapters.a_2.b(childFragmentManager, childFragmentManager)
                        clockFragment = FifthDigitalClockFragment()
                    }
                    5 -> {
                        val childFragmentManager = fragment.childFragmentManager
                        transaction = com.applovin.mediation.adapters.a_2.b(childFragmentManager, childFragmentManager)
                        clockFragment = SixthDigitalClockFragment()
                    }
                    else -> return
                }

                // The new clock fragment is passed with the R.id.fragmentMain container id, and
                // then g is called on the same transaction object.
                transaction.d(clockFragment, R.id.fragmentMain)
                transaction.g()
            }

            2 -> {
                val focusChange = arg
                // Kind 2 needs a FocusListener target, and all focus handling goes through its
                // manager; arg holds the AudioManager focus change code.
                val dispatcher = (target as FocusListener).manager

                when (focusChange) {
                    AudioManager.AUDIOFOCUS_LOSS_TRANSIENT, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                        var focusState = 3
                        // Ducking pauses only when the content type is speech, and otherwise only
                        // records state 3. A full transient loss always pauses with state 2.
                        if (focusChange != AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                            val settings = dispatcher.audioAttributes
                            if (settings != null && settings.contentType == C.AUDIO_CONTENT_TYPE_SPEECH) {
                                dispatcher.applyPlayerCommand(0)
                                focusState = 2
                            }
                        } else {
                            dispatcher.applyPlayerCommand(0)
                            focusState = 2
                        }
                        // The chosen state is recorded for both kinds of transient loss, after any
                        // pause command.
                        dispatcher.setFocusState(focusState)
                    }
                    // On a permanent loss, player command -1 is applied and focus is abandoned,
                    // and no focus state is set here.
                    AudioManager.AUDIOFOCUS_LOSS -> {
                        dispatcher.applyPlayerCommand(-1)
                        dispatcher.abandonFocus()
                    }
                    // On a gain, focus state 1 is recorded before player command 1 is applied.
                    AudioManager.AUDIOFOCUS_GAIN -> {
                        dispatcher.setFocusState(1)
                        dispatcher.applyPlayerCommand(1)
                    }
                    else -> {
                        // Any other code is passed to a_2.y with a message, the code and the
                        // "AudioFocusManager" tag, and nothing else changes.
                        com.applovin.mediation.adapters.a_2.y("Unknown focus change type: ", focusChange, "AudioFocusManager")
                    }
                }
            }

            else -> {
                // The cast to SideSheetBehavior<View> is unchecked, so a wrong target type fails
                // only when state is set.
                @Suppress("UNCHECKED_CAST")
                val behavior = target as SideSheetBehavior<View>
                // Settles the sheet's view to state arg.
                behavior.state = arg
            }
        }
    }

    /**
     * The parameter order is arg, kind, target, which differs from the order in which the fields
     * are declared.
     */
    constructor(arg: Int,
                    kind: Int,
                    target: Any) {
        this.kind = kind
        this.target = target
        this.arg = arg
    }

}
