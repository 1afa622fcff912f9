/*
 * Lets the user pick one of six notch shapes and tune the chosen shape with seek bars.
 * onCreateView inflates the layout and builds the binding by hand, checking that each needed child
 * exists and has the expected type. onViewCreated then loads the shape icons and wires click
 * listeners that pass an index from 0 to 5 to applyNotchMode. It also restores every seek bar from
 * stored preferences before attaching that bar's listener. applyNotchMode sets one selection flag,
 * toggles the mark and panel views and writes the index under "edge_light_notch"; onResume reads
 * that key back and reapplies it without the progress dialog.
 */
package com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.peltelix.fragments

import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.bumptech.glide.e_2
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.peltelix.EdgeLightingMainActivity
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.loadBackground
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.runDelay
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.setSeekBarChangeListener
import com.edgelighting.lightcolor.alwaysondisplay.livewallpapers.rgblight.aoe.R
import databinding.FragmentNotchBinding
import databinding.NotchSeekGroupBinding
import databinding.RoundHoleBinding
import edge.digitalclock.NotchShapeClickListener
import app.http.PreferenceStore

/**
 * Must be hosted by EdgeLightingMainActivity: applyNotchMode casts activity to that type on its
 * non-tap path, so any other host makes that call fail with a cast error.
 */
class NotchFragment : Fragment() {
    /**
     * Hand-built binding, null before onCreateView and after onDestroy. Every access goes through
     * ?., so calls made in those windows change nothing on screen.
     */
    private var binding: FragmentNotchBinding? = null
    /**
     * Built in onCreateView from the host activity and shown only on the tap path of
     * applyNotchMode, after being made non-cancelable. Set to null in onDestroy.
     */
    internal var progressDialog: ProgressDialog? = null


    /**
     * One selection flag per shape. After applyNotchMode handles an index from 0 to 5, exactly one
     * is true; onCreate clears them all. They are internal, so other classes in the same module
     * can read them.
     */
    internal var punchSelected = false
    internal var circleHoleSelected = false
    internal var roundHoleSelected = false
    internal var displayNotchSelected = false
    internal var vNotchSelected = false
    internal var noNotchSelected = false
    /**
     * Assigned only in onCreateView, so an applyNotchMode call before that point stores nothing.
     * Reads elsewhere in this class create their own PreferenceStore instead of using this field.
     */
    private var settings: PreferenceStore? = null


    // Shows the selection mark and the settings panel of the chosen notch shape, stores it and applies it.
    fun applyNotchMode(notch: Int, isFromUser: Boolean) {
        // Each branch sets its own flag, clears the other five, shows one selection mark and at
        // most one settings panel. An index outside 0 to 5 matches no branch: flags and views keep
        // their previous state, but the value is still stored below.
        when (notch) {
            // Index 0 sets noNotchSelected and shows the mark beside icUNotch, the icon wired to
            // index 0. It hides every panel, because this choice has no seek bars.
            0 -> {
                noNotchSelected = true
                vNotchSelected = false
                displayNotchSelected = false
                roundHoleSelected = false
                circleHoleSelected = false
                punchSelected = false
                binding?.icUNotchSelect?.visibility = View.VISIBLE
                binding?.icVNotchSelect?.visibility = View.GONE
                binding?.icDisplayNotchSelect?.visibility = View.GONE
                binding?.icRoundHoleSelect?.visibility = View.GONE
                binding?.icCircleHoleSelect?.visibility = View.GONE
                binding?.icNoNotchSelect?.visibility = View.GONE
                binding?.punch?.root?.visibility = View.GONE
                binding?.vNotch?.root?.visibility = View.GONE
                binding?.display?.root?.visibility = View.GONE
                binding?.round?.root?.visibility = View.GONE
                binding?.circle?.root?.visibility = View.GONE
            }

            // Index 1 shows the V notch panel, whose three bars are keyed to right x, left x and
            // bottom in onViewCreated.
            1 -> {
                noNotchSelected = false
                vNotchSelected = true
                displayNotchSelected = false
                roundHoleSelected = false
                circleHoleSelected = false
                punchSelected = false
                binding?.icUNotchSelect?.visibility = View.GONE
                binding?.icVNotchSelect?.visibility = View.VISIBLE
                binding?.icDisplayNotchSelect?.visibility = View.GONE
                binding?.icRoundHoleSelect?.visibility = View.GONE
                binding?.icCircleHoleSelect?.visibility = View.GONE
                binding?.icNoNotchSelect?.visibility = View.GONE
                binding?.punch?.root?.visibility = View.GONE
                binding?.vNotch?.root?.visibility = View.VISIBLE
                binding?.display?.root?.visibility = View.GONE
                binding?.round?.root?.visibility = View.GONE
                binding?.circle?.root?.visibility = View.GONE

            }

            // Index 2 shows the display notch panel, whose bars are keyed to right, left and
            // bottom.
            2 -> {
                noNotchSelected = false
                vNotchSelected = false
                displayNotchSelected = true
                roundHoleSelected = false
                circleHoleSelected = false
                punchSelected = false
                binding?.icUNotchSelect?.visibility = View.GONE
                binding?.icVNotchSelect?.visibility = View.GONE
                binding?.icDisplayNotchSelect?.visibility = View.VISIBLE
                binding?.icRoundHoleSelect?.visibility = View.GONE
                binding?.icCircleHoleSelect?.visibility = View.GONE
                binding?.icNoNotchSelect?.visibility = View.GONE
                binding?.punch?.root?.visibility = View.GONE
                binding?.vNotch?.root?.visibility = View.GONE
                binding?.display?.root?.visibility = View.VISIBLE
                binding?.round?.root?.visibility = View.GONE
                binding?.circle?.root?.visibility = View.GONE

            }

            // Index 3 shows the round hole panel, the only panel built from RoundHoleBinding and
            // the only one with six seek bars.
            3 -> {
                noNotchSelected = false
                vNotchSelected = false
                displayNotchSelected = false
                roundHoleSelected = true
                circleHoleSelected = false
                punchSelected = false
                binding?.icUNotchSelect?.visibility = View.GONE
                binding?.icVNotchSelect?.visibility = View.GONE
                binding?.icDisplayNotchSelect?.visibility = View.GONE
                binding?.icRoundHoleSelect?.visibility = View.VISIBLE
                binding?.icCircleHoleSelect?.visibility = View.GONE
                binding?.icNoNotchSelect?.visibility = View.GONE
                binding?.punch?.root?.visibility = View.GONE
                binding?.vNotch?.root?.visibility = View.GONE
                binding?.display?.root?.visibility = View.GONE
                binding?.round?.root?.visibility = View.VISIBLE
                binding?.circle?.root?.visibility = View.GONE

            }

            // Index 4 shows the circle panel, whose bars are keyed to x, y and radius.
            4 -> {
                noNotchSelected = false
                vNotchSelected = false
                displayNotchSelected = false
                roundHoleSelected = false
                circleHoleSelected = true
                punchSelected = false
                binding?.icUNotchSelect?.visibility = View.GONE
                binding?.icVNotchSelect?.visibility = View.GONE
                binding?.icDisplayNotchSelect?.visibility = View.GONE
                binding?.icRoundHoleSelect?.visibility = View.GONE
                binding?.icCircleHoleSelect?.visibility = View.VISIBLE
                binding?.icNoNotchSelect?.visibility = View.GONE
                binding?.punch?.root?.visibility = View.GONE
                binding?.vNotch?.root?.visibility = View.GONE
                binding?.display?.root?.visibility = View.GONE
                binding?.round?.root?.visibility = View.GONE
                binding?.circle?.root?.visibility = View.VISIBLE

            }

            // Index 5 sets punchSelected, shows the mark beside icNoNotch (the icon wired to index
            // 5) and shows the punch panel.
            5 -> {
                noNotchSelected = false
                vNotchSelected = false
                displayNotchSelected = false
                roundHoleSelected = false
                circleHoleSelected = false
                punchSelected = true
                binding?.icUNotchSelect?.visibility = View.GONE
                binding?.icVNotchSelect?.visibility = View.GONE
                binding?.icDisplayNotchSelect?.visibility = View.GONE
                binding?.icRoundHoleSelect?.visibility = View.GONE
                binding?.icCircleHoleSelect?.visibility = View.GONE
                binding?.icNoNotchSelect?.visibility = View.VISIBLE
                binding?.punch?.root?.visibility = View.VISIBLE
                binding?.vNotch?.root?.visibility = View.GONE
                binding?.display?.root?.visibility = View.GONE
                binding?.round?.root?.visibility = View.GONE
                binding?.circle?.root?.visibility = View.GONE
            }
        }
        // Stored before the tap/resume split, so both paths persist the index that onResume reads
        // back. Example: tapping the round hole icon stores 3, and the next resume calls
        // applyNotchMode(3, false).
        settings?.putInt(
            "edge_light_notch", notch
        )
        // A tap shows the dialog and defers the follow-up work by 1500 ms. The resume path skips
        // the dialog and asks the host activity to refresh at once.
        if (isFromUser) {
            val string = getString(R.string.applying_notch)
            // Skipped when the dialog is null, as after onDestroy; the delayed action is scheduled
            // either way.
            progressDialog?.let {
                it.setCancelable(false)
                it.setMessage(string)
                it.show()
            }
            // 1500 ms after the tap, NotchDismissAction runs with this fragment.
            runDelay(
                1500L,
                NotchDismissAction(this)
            )
        } else {
            (activity as EdgeLightingMainActivity).refresh()
        }
    }


    /**
     * Inflates with attachToRoot false, because a fragment returns its view and lets the framework
     * attach it. Each requireChild call throws if the id is absent, and each cast throws
     * ClassCastException if the view has another type. A mismatched layout therefore fails here
     * rather than later.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fragment_notch, container, false)
        val bannerAdFrame = requireChild(root, R.id.bannerAdFrame) as FrameLayout

        // Each panel's root must be a ConstraintLayout. The TextView lookups whose result is
        // dropped only check that those labels exist with the right type; this holds for all five
        // panels below.
        val circleView = requireChild(root, R.id.circle)
        val circleLayout = circleView as ConstraintLayout
        requireChild(circleView, R.id.circle_radius_txt) as TextView
        val seekCircleRadiusCircle = requireChild(circleView, R.id.seek_circle_radius_circle) as SeekBar
        val seekXAxisCircle = requireChild(circleView, R.id.seek_x_axis_circle) as SeekBar
        val seekYAxisCircle = requireChild(circleView, R.id.seek_y_axis_circle) as SeekBar
        requireChild(circleView, R.id.top_lay_title_1) as TextView
        requireChild(circleView, R.id.x_axis_txt) as TextView
        requireChild(circleView, R.id.y_axis_txt) as TextView
        val circle = NotchSeekGroupBinding(circleLayout, seekCircleRadiusCircle, seekXAxisCircle, seekYAxisCircle)

        val displayView = requireChild(root, R.id.display)
        requireChild(displayView, R.id.bottom_notch_txt) as TextView
        val displayLayout = displayView as ConstraintLayout
        val seekBottomNotchDisplay = requireChild(displayView, R.id.seek_bottom_notch_display) as SeekBar
        val seekXAxisDisplay = requireChild(displayView, R.id.seek_x_axis_display) as SeekBar
        val seekYAxisDisplay = requireChild(displayView, R.id.seek_y_axis_display) as SeekBar
        requireChild(displayView, R.id.top_lay_title_1) as TextView
        requireChild(displayView, R.id.x_axis_txt) as TextView
        requireChild(displayView, R.id.y_axis_txt) as TextView
        val display = NotchSeekGroupBinding(displayLayout, seekBottomNotchDisplay, seekXAxisDisplay, seekYAxisDisplay, 0)

        // Each shape has a plain icon that takes clicks and a separate select mark that
        // applyNotchMode shows or hides.
        val icCircleHole = requireChild(root, R.id.ic_circle_hole) as ImageView
        val icCircleHoleSelect = requireChild(root, R.id.ic_circle_hole_select) as ImageView
        val icDisplayNotch = requireChild(root, R.id.ic_display_notch) as ImageView
        val icDisplayNotchSelect = requireChild(root, R.id.ic_display_notch_select) as ImageView
        val icNoNotch = requireChild(root, R.id.ic_no_notch) as ImageView
        val icNoNotchSelect = requireChild(root, R.id.ic_no_notch_select) as ImageView
        val icRoundHole = requireChild(root, R.id.ic_round_hole) as ImageView
        val icRoundHoleSelect = requireChild(root, R.id.ic_round_hole_select) as ImageView
        val icUNotch = requireChild(root, R.id.ic_u_notch) as ImageView
        val icUNotchSelect = requireChild(root, R.id.ic_u_notch_select) as ImageView
        val icVNotch = requireChild(root, R.id.ic_v_notch) as ImageView
        val icVNotchSelect = requireChild(root, R.id.ic_v_notch_select) as ImageView

        val punchView = requireChild(root, R.id.punch)
        requireChild(punchView, R.id.circle_radius_txt) as TextView
        val punchLayout = punchView as ConstraintLayout
        val seekCircleRadiusPunch = requireChild(punchView, R.id.seek_circle_radius_punch) as SeekBar
        val seekXAxisPunch = requireChild(punchView, R.id.seek_x_axis_punch) as SeekBar
        val seekYAxisPunch = requireChild(punchView, R.id.seek_y_axis_punch) as SeekBar
        requireChild(punchView, R.id.top_lay_title_1) as TextView
        requireChild(punchView, R.id.x_axis_txt) as TextView
        requireChild(punchView, R.id.y_axis_txt) as TextView
        val punch = NotchSeekGroupBinding(punchLayout, seekCircleRadiusPunch, seekXAxisPunch, seekYAxisPunch, 0)

        // The round panel passes its six bars to RoundHoleBinding in this order: alignment x,
        // alignment y, corner, corner stroke, x axis, y axis.
        val roundView = requireChild(root, R.id.round)
        requireChild(roundView, R.id.alignment_x_txt) as TextView
        requireChild(roundView, R.id.alignment_y_txt) as TextView
        val roundLayout = roundView as ConstraintLayout
        requireChild(roundView, R.id.round_corner_txt) as TextView
        val seekAlignmentXRoundHole = requireChild(roundView, R.id.seek_alignment_x_round_hole) as SeekBar
        val seekAlignmentYRoundHole = requireChild(roundView, R.id.seek_alignment_y_round_hole) as SeekBar
        val seekRoundCorner = requireChild(roundView, R.id.seek_round_corner) as SeekBar
        val seekRoundCornerStoke = requireChild(roundView, R.id.seek_round_corner_stoke) as SeekBar
        val seekXAxisRoundHole = requireChild(roundView, R.id.seek_x_axis_round_hole) as SeekBar
        val seekYAxisRoundHole = requireChild(roundView, R.id.seek_y_axis_round_hole) as SeekBar
        requireChild(roundView, R.id.stoke_round_corner_txt) as TextView
        requireChild(roundView, R.id.top_lay_title_1) as TextView
        requireChild(roundView, R.id.x_axis_txt) as TextView
        requireChild(roundView, R.id.y_axis_txt) as TextView
        val round = RoundHoleBinding(
            roundLayout,
            seekAlignmentXRoundHole,
            seekAlignmentYRoundHole,
            seekRoundCorner,
            seekRoundCornerStoke,
            seekXAxisRoundHole,
            seekYAxisRoundHole
        )

        // settingFrame is kept in the binding, while the titleNotch label is only checked.
        val settingFrame = requireChild(root, R.id.setting_frame) as FrameLayout
        requireChild(root, R.id.titleNotch) as TextView

        val vNotchView = requireChild(root, R.id.v_notch)
        requireChild(vNotchView, R.id.bottom_notch_txt) as TextView
        val seekBottomNotchVNotch = requireChild(vNotchView, R.id.seek_bottom_notch_v_notch) as SeekBar
        val seekXAxisVNotch = requireChild(vNotchView, R.id.seek_x_axis_v_notch) as SeekBar
        val seekYAxisVNotch = requireChild(vNotchView, R.id.seek_y_axis_v_notch) as SeekBar
        requireChild(vNotchView, R.id.top_lay_title_1) as TextView
        val vNotchLayout = vNotchView as ConstraintLayout
        requireChild(vNotchView, R.id.x_axis_txt) as TextView
        requireChild(vNotchView, R.id.y_axis_txt) as TextView
        val vNotch = NotchSeekGroupBinding(vNotchLayout, seekBottomNotchVNotch, seekXAxisVNotch, seekYAxisVNotch)

        // The arguments are positional. Swapping two ImageViews of the same type would still
        // compile, but it would wire icons and select marks to the wrong fields.
        binding = FragmentNotchBinding(
            root as ConstraintLayout,
            bannerAdFrame,
            circle,
            display,
            icCircleHole,
            icCircleHoleSelect,
            icDisplayNotch,
            icDisplayNotchSelect,
            icNoNotch,
            icNoNotchSelect,
            icRoundHole,
            icRoundHoleSelect,
            icUNotch,
            icUNotchSelect,
            icVNotch,
            icVNotchSelect,
            punch,
            round,
            settingFrame,
            vNotch
        )
        // Both objects are created only here, after the binding. Before this point the dialog is
        // null and applyNotchMode cannot store a choice.
        progressDialog = ProgressDialog(activity)
        settings = PreferenceStore(context)
        return binding?.rootView
    }

    // Finds a required child view of the inflated layout and fails with its resource name when it is absent.
    private fun requireChild(parent: View, id: Int): View =
        e_2.t(id, parent) ?: throw NullPointerException(
            "Missing required view with ID: " + parent.resources.getResourceName(id)
        )

    /**
     * Runs after onCreateView, so the binding is set here. Each bar gets its stored progress first
     * and its listener second, so restoring a value does not invoke that bar's listener.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            // Drawables as paired here: icUNotch gets ic_no_notch and icNoNotch gets
            // ic_punch_hole. The click indices below follow the icon fields, not the drawable
            // names.
            icUNotch.loadBackground(R.drawable.ic_no_notch)
            icVNotch.loadBackground(R.drawable.vshape)
            icDisplayNotch.loadBackground(R.drawable.ic_display_notch)
            icRoundHole.loadBackground(R.drawable.ic_round_hole)
            icCircleHole.loadBackground(R.drawable.ic_circle_hole)
            icNoNotch.loadBackground(R.drawable.ic_punch_hole)
            // These indices match the when branches in applyNotchMode: 0 icUNotch, 1 icVNotch, 2
            // icDisplayNotch, 3 icRoundHole, 4 icCircleHole, 5 icNoNotch.
            icUNotch.setOnClickListener(NotchShapeClickListener(this@NotchFragment, 0))
            icVNotch.setOnClickListener(NotchShapeClickListener(this@NotchFragment, 1))
            icDisplayNotch.setOnClickListener(NotchShapeClickListener(this@NotchFragment, 2))
            icRoundHole.setOnClickListener(NotchShapeClickListener(this@NotchFragment, 3))
            icCircleHole.setOnClickListener(NotchShapeClickListener(this@NotchFragment, 4))
            icNoNotch.setOnClickListener(NotchShapeClickListener(this@NotchFragment, 5))

            punch.apply {

                // Punch keys map as follows: punch_x_axis to the x bar, punch_y_axis to the y bar
                // and punch_radius to the size bar.
                seekXAxis.progress =
                    PreferenceStore(context).getInt("punch_x_axis")
                seekYAxis.progress =
                    PreferenceStore(context).getInt("punch_y_axis")
                seekSize.progress =
                    PreferenceStore(context).getInt("punch_radius")



                seekXAxis.setSeekBarChangeListener(PunchXAxisSeekListener(this@NotchFragment))
                seekYAxis.setSeekBarChangeListener(PunchYAxisSeekListener(this@NotchFragment))
                seekSize.setSeekBarChangeListener(PunchRadiusSeekListener(this@NotchFragment))


            }

            vNotch.apply {

                // For the V notch, the x bar holds rightVNotchXAxis, the y bar holds
                // leftVNotchXAxis and the size bar holds vNotchBottom. The listeners attached
                // below follow the same right, left and bottom split.
                seekXAxis.progress =
                    PreferenceStore(context).getInt("rightVNotchXAxis")
                seekYAxis.progress =
                    PreferenceStore(context).getInt("leftVNotchXAxis")
                seekSize.progress =
                    PreferenceStore(context).getInt("vNotchBottom")

                seekXAxis.setSeekBarChangeListener(VNotchRightXSeekListener(this@NotchFragment))
                seekYAxis.setSeekBarChangeListener(VNotchLeftXSeekListener(this@NotchFragment))
                seekSize.setSeekBarChangeListener(VNotchBottomSeekListener(this@NotchFragment))



            }

            display.apply {

                // The display notch also uses the x bar for the right side and the y bar for the
                // left.
                seekXAxis.progress =
                    PreferenceStore(context).getInt("displayNotchRight")
                seekYAxis.progress =
                    PreferenceStore(context).getInt("displayNotchLeft")
                // Read directly from the underlying preferences with a default of 75, so the
                // bottom bar starts at 75 before any value is stored.
                seekSize.progress =
                    PreferenceStore(context).preferences.getInt("displayNotchBottom", 75)


                seekXAxis.setSeekBarChangeListener(DisplayNotchRightSeekListener(this@NotchFragment))
                seekYAxis.setSeekBarChangeListener(DisplayNotchLeftSeekListener(this@NotchFragment))
                seekSize.setSeekBarChangeListener(
                    DisplayNotchBottomSeekListener(
                        this@NotchFragment
                    )
                )


            }

            circle.apply {

                // Circle keys map as follows: circle_x_axis to the x bar, circle_y_axis to the y
                // bar and circle_radius to the size bar.
                seekXAxis.progress =
                    PreferenceStore(context).getInt("circle_x_axis")
                seekYAxis.progress =
                    PreferenceStore(context).getInt("circle_y_axis")
                seekSize.progress =
                    PreferenceStore(context).getInt("circle_radius")

                seekXAxis.setSeekBarChangeListener(CircleXAxisSeekListener(this@NotchFragment))
                seekYAxis.setSeekBarChangeListener(CircleYAxisSeekListener(this@NotchFragment))
                seekSize.setSeekBarChangeListener(CircleRadiusSeekListener(this@NotchFragment))


            }

            // Each round hole bar is restored and then given its listener, one bar at a time,
            // keeping the restore-before-listen order for all six bars.
            round.apply {

                seekXAxisRoundHole.progress =
                    PreferenceStore(context).getInt("round_x_axis")
                seekXAxisRoundHole.setSeekBarChangeListener(RoundXAxisSeekListener(this@NotchFragment))
                seekYAxisRoundHole.progress =
                    PreferenceStore(context).getInt("round_y_axis")
                seekYAxisRoundHole.setSeekBarChangeListener(RoundYAxisSeekListener(this@NotchFragment))
                // Raised before progress is set, because a SeekBar clamps progress to its max.
                // With a max of 100, a stored 105 would come back as 100; with 110, values up to
                // 110 are kept.
                seekAlignmentXRoundHole.max = 110
                seekAlignmentXRoundHole.progress =
                    PreferenceStore(context).getInt("round_alignment_x")
                seekAlignmentXRoundHole.setSeekBarChangeListener(
                    RoundAlignmentXSeekListener(
                        this@NotchFragment
                    )
                )
                seekAlignmentYRoundHole.progress =
                    PreferenceStore(context).getInt("round_alignment_y")
                seekAlignmentYRoundHole.setSeekBarChangeListener(
                    RoundAlignmentYSeekListener(
                        this@NotchFragment
                    )
                )
                // The corner value comes from getRoundCorner rather than from a direct key read
                // like the other bars.
                seekRoundCorner.progress =
                    PreferenceStore(context).getRoundCorner()

                seekRoundCorner.setSeekBarChangeListener(RoundCornerSeekListener(this@NotchFragment))

                // The stroke bar starts at 10 when nothing is stored under round_corner_stoke.
                seekRoundCornerStoke.progress =
                    PreferenceStore(context).preferences.getInt("round_corner_stoke", 10)
                seekRoundCornerStoke.setSeekBarChangeListener(RoundCornerStrokeSeekListener(this@NotchFragment))


            }


        }

    }


    /**
     * Clears every selection flag on each creation. The real choice is restored in onResume from
     * the stored index, not from saved state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        noNotchSelected = false
        vNotchSelected = false
        displayNotchSelected = false
        roundHoleSelected = false
        circleHoleSelected = false
        punchSelected = false
    }


    /**
     * Drops the dialog and the binding. Any later progressDialog?. or binding?. access, including
     * from applyNotchMode, then does nothing on screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        progressDialog = null
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // requireContext throws if the fragment is not attached. The value is the index that
        // applyNotchMode wrote earlier.
        val notch: Int =
            PreferenceStore(requireContext()).getInt("edge_light_notch")
        // Passing false skips the dialog and refreshes the host activity at once. Because
        // applyNotchMode stores the index again, each resume rewrites the same value.
        applyNotchMode(notch, false)
    }

    /**
     * Empties the bundle it is given, so no view state from this fragment reaches a recreated
     * instance. The stored "edge_light_notch" value is then the only record of the choice.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.clear()
    }


    companion object {
        const val INITIAL_MODE: Int = 0
    }
}
