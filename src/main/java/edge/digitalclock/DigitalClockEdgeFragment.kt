/*
 * Lets the user turn an edge digital clock on or off and pick one of six clock styles, keeping
 * both choices in PreferenceStore under edge_digital_clock_enable and edge_digital_clock_position.
 * onCreateView looks up each child view, builds the binding, wires the six style tiles and the
 * switch, and only then loads the saved switch state. Tile taps, the switch and onResume all go
 * through applyClockPosition, which stores the index and shows one selection marker, but does
 * nothing while the enable flag is false. The binding is shared by every method and cleared in
 * onDestroy.
 */
package edge.digitalclock

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import app.http.PreferenceStore

import com.edgelighting.lightcolor.alwaysondisplay.livewallpapers.rgblight.aoe.R

import binding.DigitalClockEdgeBinding

class DigitalClockEdgeFragment : Fragment() {

    /**
     * Set only when every required view is found in onCreateView and nulled in onDestroy; the
     * methods reach views through safe calls, so view updates are skipped while it is null.
     */
    private var binding: DigitalClockEdgeBinding? = null


    /**
     * Copies the stored enable flag into the switch; with no binding nothing is set and the log
     * prints null.
     */
    fun syncSwitchFromPrefs() {
        binding?.switchClockEdge?.isChecked =
            PreferenceStore(requireContext()).getBoolean("edge_digital_clock_enable")

        Log.e("TAG", "getClockSwitchPrefs: " + binding?.switchClockEdge?.isChecked)

    }

    /**
     * Only raises the flag; the switch listener relies on this write happening before it calls
     * applyClockPosition.
     */
    fun enableClock() {
        PreferenceStore(requireContext())
            .putBoolean("edge_digital_clock_enable", true)
    }


    /**
     * Taps are ignored while the clock is disabled, so neither the stored position nor the markers
     * change. Otherwise the position is saved even when the binding is gone, then exactly one
     * marker is shown; e.g. tapping digitalThree passes 2, stores 2 and leaves only
     * digital3ClickSelect visible. A value outside 0..5 is still stored but matches no branch, so
     * the markers stay as they were.
     */
    fun applyClockPosition(position: Int) {

        if (!PreferenceStore(requireContext())
                .getBoolean("edge_digital_clock_enable")
        ) return

        PreferenceStore(requireContext())
            .putInt("edge_digital_clock_position", position)

        val b = binding ?: return
        when (position) {
            0 -> {
                b.digital1ClickSelect.visibility = View.VISIBLE
                b.digital2ClickSelect.visibility = View.GONE
                b.digital3ClickSelect.visibility = View.GONE
                b.digital4ClickSelect.visibility = View.GONE
                b.digital5ClickSelect.visibility = View.GONE
                b.digital6ClickSelect.visibility = View.GONE
            }

            1 -> {
                b.digital1ClickSelect.visibility = View.GONE
                b.digital2ClickSelect.visibility = View.VISIBLE
                b.digital3ClickSelect.visibility = View.GONE
                b.digital4ClickSelect.visibility = View.GONE
                b.digital5ClickSelect.visibility = View.GONE
                b.digital6ClickSelect.visibility = View.GONE
            }

            2 -> {
                b.digital1ClickSelect.visibility = View.GONE
                b.digital2ClickSelect.visibility = View.GONE
                b.digital3ClickSelect.visibility = View.VISIBLE
                b.digital4ClickSelect.visibility = View.GONE
                b.digital5ClickSelect.visibility = View.GONE
                b.digital6ClickSelect.visibility = View.GONE
            }

            3 -> {
                b.digital1ClickSelect.visibility = View.GONE
                b.digital2ClickSelect.visibility = View.GONE
                b.digital3ClickSelect.visibility = View.GONE
                b.digital4ClickSelect.visibility = View.VISIBLE
                b.digital5ClickSelect.visibility = View.GONE
                b.digital6ClickSelect.visibility = View.GONE
            }

            4 -> {
                b.digital1ClickSelect.visibility = View.GONE
                b.digital2ClickSelect.visibility = View.GONE
                b.digital3ClickSelect.visibility = View.GONE
                b.digital4ClickSelect.visibility = View.GONE
                b.digital5ClickSelect.visibility = View.VISIBLE
                b.digital6ClickSelect.visibility = View.GONE
            }

            5 -> {
                b.digital1ClickSelect.visibility = View.GONE
                b.digital2ClickSelect.visibility = View.GONE
                b.digital3ClickSelect.visibility = View.GONE
                b.digital4ClickSelect.visibility = View.GONE
                b.digital5ClickSelect.visibility = View.GONE
                b.digital6ClickSelect.visibility = View.VISIBLE
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_digital_clock_edge, container, false)

        // Look up every required child; missingId tracks the view currently being looked up
        var missingId = R.id.adContainer
        // A null from any lookup leaves this block early, so control falls to the throw below with
        // missingId holding the first view not found; a full pass returns from inside the block.
        run {
            val adContainer = com.bumptech.glide.e_2.t(R.id.adContainer, view) as FrameLayout?
                ?: return@run
            missingId = R.id.adsText
            // adsText and titleClockEdge are only checked for presence; the binding keeps no
            // reference to them.
            if ((com.bumptech.glide.e_2.t(R.id.adsText, view) as TextView?) == null) return@run
            missingId = R.id.digital_1_click_select
            val digital1ClickSelect =
                com.bumptech.glide.e_2.t(R.id.digital_1_click_select, view) as ImageView?
                    ?: return@run
            missingId = R.id.digital_2_click_select
            val digital2ClickSelect =
                com.bumptech.glide.e_2.t(R.id.digital_2_click_select, view) as ImageView?
                    ?: return@run
            missingId = R.id.digital_3_click_select
            val digital3ClickSelect =
                com.bumptech.glide.e_2.t(R.id.digital_3_click_select, view) as ImageView?
                    ?: return@run
            missingId = R.id.digital_4_click_select
            val digital4ClickSelect =
                com.bumptech.glide.e_2.t(R.id.digital_4_click_select, view) as ImageView?
                    ?: return@run
            missingId = R.id.digital_5_click_select
            val digital5ClickSelect =
                com.bumptech.glide.e_2.t(R.id.digital_5_click_select, view) as ImageView?
                    ?: return@run
            missingId = R.id.digital_6_click_select
            val digital6ClickSelect =
                com.bumptech.glide.e_2.t(R.id.digital_6_click_select, view) as ImageView?
                    ?: return@run
            missingId = R.id.digital_five
            val digitalFive = com.bumptech.glide.e_2.t(R.id.digital_five, view) as ConstraintLayout?
                ?: return@run
            missingId = R.id.digital_four
            val digitalFour = com.bumptech.glide.e_2.t(R.id.digital_four, view) as ConstraintLayout?
                ?: return@run
            missingId = R.id.digital_one
            val digitalOne = com.bumptech.glide.e_2.t(R.id.digital_one, view) as ConstraintLayout?
                ?: return@run
            missingId = R.id.digital_six
            val digitalSix = com.bumptech.glide.e_2.t(R.id.digital_six, view) as ConstraintLayout?
                ?: return@run
            missingId = R.id.digital_three
            val digitalThree = com.bumptech.glide.e_2.t(R.id.digital_three, view) as ConstraintLayout?
                ?: return@run
            missingId = R.id.digital_two
            val digitalTwo = com.bumptech.glide.e_2.t(R.id.digital_two, view) as ConstraintLayout?
                ?: return@run
            missingId = R.id.switchClockEdge
            val switchClockEdge = com.bumptech.glide.e_2.t(R.id.switchClockEdge, view) as SwitchCompat?
                ?: return@run
            missingId = R.id.titleClockEdge
            if ((com.bumptech.glide.e_2.t(R.id.titleClockEdge, view) as TextView?) == null) return@run

            // The cast requires the inflated root to be a ConstraintLayout, else it throws
            // ClassCastException; the arguments are positional and must follow the constructor's
            // order.
            binding = DigitalClockEdgeBinding(
                view as ConstraintLayout,
                adContainer, digital1ClickSelect, digital2ClickSelect, digital3ClickSelect,
                digital4ClickSelect, digital5ClickSelect, digital6ClickSelect,
                digitalFive, digitalFour, digitalOne, digitalSix, digitalThree, digitalTwo,
                switchClockEdge
            )

            binding?.switchClockEdge?.visibility = View.VISIBLE

            // Tiles one to six map to indexes 0 to 5, the same order applyClockPosition uses for
            // the digitalNClickSelect markers.
            binding?.digitalOne?.setOnClickListener { applyClockPosition(0) }
            binding?.digitalTwo?.setOnClickListener { applyClockPosition(1) }
            binding?.digitalThree?.setOnClickListener { applyClockPosition(2) }
            binding?.digitalFour?.setOnClickListener { applyClockPosition(3) }
            binding?.digitalFive?.setOnClickListener { applyClockPosition(4) }
            binding?.digitalSix?.setOnClickListener { applyClockPosition(5) }

            // Must stay before the listener below; otherwise restoring the saved state would fire
            // it, rewrite the flag and, when checked, reapply the position.
            syncSwitchFromPrefs()

            binding?.switchClockEdge?.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    // enableClock has to run first, because applyClockPosition returns early
                    // unless the flag is already true.
                    enableClock()
                    applyClockPosition(
                        PreferenceStore(requireContext())
                            .getInt("edge_digital_clock_position")
                    )

                } else {
                    // Turning off only clears the flag; the stored position and visible marker
                    // stay, and tile taps are ignored until the switch is on again.
                    val store = PreferenceStore(requireContext())
                    store.putBoolean("edge_digital_clock_enable", false)
                }
            }

            return binding?.root
        }

        // Reached only when a lookup above returned null; getResourceName turns the recorded id
        // into its resource name for the message.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.clear()
    }

    override fun onResume() {
        super.onResume()

        // Redraws the marker from the stored position on every resume; because applyClockPosition
        // checks the flag first, nothing changes while the clock is disabled.
        val lastPosition =  PreferenceStore(requireContext())
            .getInt("edge_digital_clock_position")
        applyClockPosition(lastPosition)

    }
}
