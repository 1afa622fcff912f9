/*
 * Builds the settings screen for the notification edge light effect: it inflates a layout, checks
 * that each required view is present, and wraps them in a binding that lives until the view is
 * destroyed. Once the view exists, a one-time intro dialog is shown on the first visit, five seek
 * bars and a show-time label are filled from stored preferences, and listener objects that receive
 * this fragment are attached. Selecting a frame writes its index to preferences and asks the host
 * NotificationEdgeLightingMainActivity to redraw its preview. onDestroyView dismisses a showing
 * dialog and clears the binding, so later binding calls do nothing.
 */
package com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.notification_edge_light.notification_edge_fragments

import android.app.Dialog
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.SeekBar
import android.widget.TextView

import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.e_2
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.notification_edge_light.NotificationEdgeLightingMainActivity
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.setSeekBarChangeListener
import com.edgelighting.lightcolor.alwaysondisplay.livewallpapers.rgblight.aoe.R


import app.http.PreferenceStore

import g4.EdgeLightEffectBinding

import app.aod.handlers.HiltFragment

import p2.IntroPageBinding

import dialog.listeners.ColorPickerClickListener
import dialog.listeners.DialogDismissHandler

/**
 * Keeps one binding and at most one dialog reference per view lifecycle, and releases both in
 * onDestroyView.
 */
class EdgeLightEffectFragment : HiltFragment(1) {


    /**
     * Must be assigned before onViewCreated reads it, because reading an unset lateinit property
     * throws UninitializedPropertyAccessException.
     */
    lateinit var sharedPreferences: SharedPreferences
    /**
     * Invoked with true just before the first-visit dialog is built; this class never invokes it
     * with any other value.
     */
    var onDialogShown: ((Boolean) -> Unit)? = null
    /**
     * Set in onCreateView only after every required view is found, and nulled in onDestroyView;
     * every use goes through ?. so calls made without a view do nothing.
     */
    var binding: EdgeLightEffectBinding? = null
    /**
     * Held so onDestroyView can dismiss the dialog if it is still showing when the view goes away.
     */
    var dialog: Dialog? = null

    /**
     * Shows only the checkmark whose index matches; for example, position 2 makes icEdgeSelect3
     * visible and hides the other three. Values outside 0..3 leave the checkmarks unchanged, but
     * they are still stored and the preview is still refreshed.
     */
    fun selectEdgeFrame(position: Int) {
        binding?.let {
            if (position in 0..3) {
                it.icEdgeSelect1.visibility =
                    if (position == 0) View.VISIBLE else View.GONE
                it.icEdgeSelect2.visibility =
                    if (position == 1) View.VISIBLE else View.GONE
                it.icEdgeSelect3.visibility =
                    if (position == 2) View.VISIBLE else View.GONE
                it.icEdgeSelect4.visibility =
                    if (position == 3) View.VISIBLE else View.GONE
            }
        }

        // The cast throws if the fragment is detached or is hosted by a different activity, so
        // this method needs an attached NotificationEdgeLightingMainActivity.
        PreferenceStore(context).putInt("notificationEdgeMainColorFrame", position)
        (activity as NotificationEdgeLightingMainActivity).refreshPreview()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        val view = inflater.inflate(R.layout.fragment_edge_light_effect, container, false)
        // Id of the first required view that the layout lacks
        val missingId: Int = run {
            // These text views, back and title are only checked for presence and are not passed to
            // the binding, so a missing one still aborts view creation.
            if ((e_2.t(R.id.all_size_txt, view) as TextView?) == null) return@run R.id.all_size_txt
            if ((e_2.t(R.id.animation_speed_txt, view) as TextView?) == null) return@run R.id.animation_speed_txt
            if ((e_2.t(R.id.back, view) as ImageFilterView?) == null) return@run R.id.back
            if ((e_2.t(R.id.border_corner_txt, view) as TextView?) == null) return@run R.id.border_corner_txt
            if ((e_2.t(R.id.border_thickness_txt, view) as TextView?) == null) return@run R.id.border_thickness_txt
            val edgeFrame1 = e_2.t(R.id.edge_frame_1, view) as ConstraintLayout?
                ?: return@run R.id.edge_frame_1
            val edgeFrame2 = e_2.t(R.id.edge_frame_2, view) as ConstraintLayout?
                ?: return@run R.id.edge_frame_2
            val edgeFrame3 = e_2.t(R.id.edge_frame_3, view) as ConstraintLayout?
                ?: return@run R.id.edge_frame_3
            val edgeFrame4 = e_2.t(R.id.edge_frame_4, view) as ConstraintLayout?
                ?: return@run R.id.edge_frame_4
            val icEdgeSelect1 = e_2.t(R.id.ic_edge_select_1, view) as ImageView?
                ?: return@run R.id.ic_edge_select_1
            val icEdgeSelect2 = e_2.t(R.id.ic_edge_select_2, view) as ImageView?
                ?: return@run R.id.ic_edge_select_2
            val icEdgeSelect3 = e_2.t(R.id.ic_edge_select_3, view) as ImageView?
                ?: return@run R.id.ic_edge_select_3
            val icEdgeSelect4 = e_2.t(R.id.ic_edge_select_4, view) as ImageView?
                ?: return@run R.id.ic_edge_select_4
            val ivPickColor = e_2.t(R.id.ivPickColor, view) as ImageView?
                ?: return@run R.id.ivPickColor
            val seekAllSize = e_2.t(R.id.seek_all_size, view) as SeekBar?
                ?: return@run R.id.seek_all_size
            val seekAnimationSpeed = e_2.t(R.id.seek_animation_speed, view) as SeekBar?
                ?: return@run R.id.seek_animation_speed
            val seekBorderCorner = e_2.t(R.id.seek_border_corner, view) as SeekBar?
                ?: return@run R.id.seek_border_corner
            val seekBorderThickness = e_2.t(R.id.seek_border_thickness, view) as SeekBar?
                ?: return@run R.id.seek_border_thickness
            val seekShowTime = e_2.t(R.id.seek_show_time, view) as SeekBar?
                ?: return@run R.id.seek_show_time
            val showTimeTxt = e_2.t(R.id.show_time_txt, view) as TextView?
                ?: return@run R.id.show_time_txt
            if ((e_2.t(R.id.title, view) as TextView?) == null) return@run R.id.title

            // Assumes the layout root is a ScrollView; any other root type throws
            // ClassCastException here.
            val root = view as ScrollView
            binding = EdgeLightEffectBinding(
                root,
                edgeFrame1,
                edgeFrame2,
                edgeFrame3,
                edgeFrame4,
                icEdgeSelect1,
                icEdgeSelect2,
                icEdgeSelect3,
                icEdgeSelect4,
                ivPickColor,
                seekAllSize,
                seekAnimationSpeed,
                seekBorderCorner,
                seekBorderThickness,
                seekShowTime,
                showTimeTxt
            )
            // The return@run exits only leave the run block with an id, whereas this return leaves
            // onCreateView, so the throw below runs only when a view was missing.
            return root
        }
        // The message names the missing view by its resource entry name rather than its numeric
        // id.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The flag defaults to false and is written as true before the dialog is built, so the
        // dialog appears at most once unless the preferences are cleared, even if building it
        // fails.
        if (!sharedPreferences.getBoolean("edge_dialog_dialog", false)) {
            onDialogShown?.invoke(true)
            sharedPreferences.edit().putBoolean("edge_dialog_dialog", true).apply()
            val dialogView = layoutInflater.inflate(
                R.layout.choose_edge_light_dialog,
                null,
                false
            )
            // Each dialog view is checked the same way as in onCreateView, and a missing one
            // throws with its resource name.
            val animationView = e_2.t(R.id.colorPickerAnimation, dialogView) as LottieAnimationView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " +
                            dialogView.resources.getResourceName(R.id.colorPickerAnimation)
                )
            val edgeImage = e_2.t(R.id.ivEdge, dialogView) as ImageView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " +
                            dialogView.resources.getResourceName(R.id.ivEdge)
                )
            val title = e_2.t(R.id.title, dialogView) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " +
                            dialogView.resources.getResourceName(R.id.title)
                )
            val dialogBinding = IntroPageBinding(dialogView as ConstraintLayout, animationView, edgeImage, title, 5)

            // With no context, the dialog stays null and every following dialog?. call is skipped,
            // so nothing is shown although the flag is already set.
            dialog = context?.let { context ->
                Dialog(context)
            }
            dialog?.window?.let { com.applovin.mediation.adapters.a_2.u(0, it) }
            dialog?.window?.setBackgroundDrawableResource(R.drawable.round_bg_dialog_inset)
            dialog?.setContentView(dialogBinding.root)
            dialog?.window?.setLayout(MATCH_PARENT, WRAP_CONTENT)
            val attributes = dialog?.window?.attributes
            binding?.let {
                attributes?.gravity = Gravity.END or Gravity.TOP
            }
            dialog?.show()

            dialog?.setOnDismissListener(
                DialogDismissHandler(
                    this,
                    0
                )
            )
        }
        // Thickness is stored as an int, while corner and overall size are floats truncated to
        // ints; for example, a stored 12.7 becomes progress 12.
        binding?.seekBorderThickness?.progress =
            PreferenceStore(context).getInt("edgeNotificationBorderSize")
        binding?.seekBorderCorner?.progress =
            PreferenceStore(context).getFloat("edgeCornerNotification")
                .toInt()
        binding?.seekAllSize?.progress =
            PreferenceStore(context).getFloat("allPositionEdgeNotification")
                .toInt()
        // The animation speed is read straight from the preferences with a default of 4 when the
        // key is absent.
        binding?.seekAnimationSpeed?.progress =
            PreferenceStore(context).preferences.getInt(
                "edgeAnimationSpeed",
                4
            )
        binding?.seekBorderThickness?.setSeekBarChangeListener(EdgeLightEffectThicknessListener(this))

        binding?.seekBorderCorner?.setSeekBarChangeListener(EdgeLightEffectCornerListener(this))
        binding?.seekAllSize?.setSeekBarChangeListener(EdgeLightEffectSizeListener(this))
        binding?.seekAnimationSpeed?.setSeekBarChangeListener(EdgeLightEffectSpeedListener(this))

        Log.d(
            "jdoe",
            "intail1progress:" + PreferenceStore(context).getInt("edgeShowTime") + ' '
        )
        val edgeLightNotificationTime =
            PreferenceStore(context).getInt("edgeShowTime")

        // The label never shows fewer than 2 seconds: a stored 0 or 1 displays 2, while the seek
        // bar below gets the raw stored value.
        if (edgeLightNotificationTime >= 2) {
            binding?.showTimeTxt?.text =
                getString(R.string.show_time_seconds, edgeLightNotificationTime)
        } else {
            binding?.showTimeTxt?.text =
                getString(R.string.show_time_seconds, 2)
        }

        binding?.seekShowTime
            ?.progress =
            PreferenceStore(context).getInt("edgeShowTime")

        binding?.seekShowTime?.setSeekBarChangeListener(EdgeLightEffectShowTimeListener(this))


        // Restoring the saved frame also writes it back and refreshes the host preview each time
        // the view is created.
        selectEdgeFrame(
            PreferenceStore(context).getInt(
                "notificationEdgeMainColorFrame"
            )
        )


        // Each listener gets this fragment and an index: 0 for the pick-color icon and 1 to 4 for
        // the four edge frames.
        binding?.ivPickColor
            ?.setOnClickListener(ColorPickerClickListener(this, 0))
        binding?.edgeFrame1
            ?.setOnClickListener(ColorPickerClickListener(this, 1))
        binding?.edgeFrame2
            ?.setOnClickListener(ColorPickerClickListener(this, 2))
        binding?.edgeFrame3
            ?.setOnClickListener(ColorPickerClickListener(this, 3))
        binding?.edgeFrame4
            ?.setOnClickListener(ColorPickerClickListener(this, 4))

    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Dismissed before the reference is dropped, so the dialog window does not outlive the
        // fragment's view.
        if (dialog?.isShowing == true)
            dialog?.dismiss()
        binding = null
    }


    override fun onSaveInstanceState(outState: Bundle) {
        // Empties the bundle and does not call super, so this fragment adds nothing to the saved
        // state.
        outState.clear()
    }

}
