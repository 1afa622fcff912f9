/*
 * Lets the user pick an edge border style and adjust its border size, top radius and overall size,
 * keeping each choice in PreferenceStore. onCreateView looks up each required child view, builds
 * the binding and creates a progress dialog. onViewCreated then wires the switch, the three seek
 * bars and the list adapter to their preference keys. The border drawables are listed in a
 * background step and given to the adapter in onPostExecute, after the adapter exists. Picking a
 * border sets AppSettings.changed, enables borders, stores the choice, shows a dialog and after
 * 1500 ms asks EdgeLightingMainActivity to refresh.
 */
package com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.peltelix.fragments

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.b0_2
import androidx.viewbinding.ViewBindings

import com.edgelighting.lightcolor.alwaysondisplay.livewallpapers.rgblight.aoe.R

import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.peltelix.EdgeLightingMainActivity
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.executeAsyncTask
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.runDelay
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.setSeekBarChangeListener

import app.http.PreferenceStore
import app.ui.adapters.BordersAdapter
import databinding.DigitalClockEdgeBinding
import settings.AppSettings
import models.BordersViewModel
import models.ColorItem

/**
 * The lint check being silenced covers the notifyDataSetChanged calls made in onViewCreated.
 */
@SuppressLint("NotifyDataSetChanged")
class BordersFragment : Fragment() {
    private val viewModel: BordersViewModel by viewModels()
    /**
     * Set only when every lookup in onCreateView succeeds and cleared in onDestroy, so each use
     * goes through a safe call.
     */
    internal var binding: DigitalClockEdgeBinding? = null
    private var adapter: BordersAdapter? = null
    /**
     * Created in onCreateView and shown by the border selection callback.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * Starts empty and is replaced only when the background step returns a list, so a null result
     * keeps the current items.
     */
    private var borders: List<ColorItem> = mutableListOf()

    companion object {
        const val DEFAULT_SELECTION = 0
    }

    /**
     * Copies the stored edge_border_enable flag into the switch, or does nothing when binding is
     * null.
     */
    private fun updateBorderSwitch() {
        binding?.switchBorder?.isChecked = PreferenceStore(context).getBoolean("edge_border_enable")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_borders, container, false)
        // Id of the view being looked up, reported if it is missing from the layout
        var id = R.id.all_size_txt
        // A single-pass do-while used as a breakable block: a null lookup breaks out with id still
        // holding the missing view's id, and only a full pass reaches the return.
        bind@ do {
            // Some views are only checked for presence and are not kept in the binding.
            ViewBindings.findChildViewById<TextView>(view, id) ?: break@bind
            id = R.id.border_size_txt
            ViewBindings.findChildViewById<TextView>(view, id) ?: break@bind
            id = R.id.iconDown
            val iconDown = ViewBindings.findChildViewById<ImageView>(view, id) ?: break@bind
            id = R.id.iconUp
            val iconUp = ViewBindings.findChildViewById<ImageView>(view, id) ?: break@bind
            id = R.id.main_block
            val mainBlock = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: break@bind
            // The inflated root must be a ConstraintLayout or this cast throws; it fills two slots
            // of the binding.
            val rootLayout = view as ConstraintLayout
            id = R.id.nestedBlock
            val nestedBlock = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: break@bind
            id = R.id.nestedScrollView
            val nestedScrollView = ViewBindings.findChildViewById<NestedScrollView>(view, id) ?: break@bind
            id = R.id.rvBorders
            val rvBorders = ViewBindings.findChildViewById<RecyclerView>(view, id) ?: break@bind
            id = R.id.seek_all_size
            val seekAllSize = ViewBindings.findChildViewById<SeekBar>(view, id) ?: break@bind
            id = R.id.seek_border_size
            val seekBorderSize = ViewBindings.findChildViewById<SeekBar>(view, id) ?: break@bind
            id = R.id.seek_top_radius
            val seekTopRadius = ViewBindings.findChildViewById<SeekBar>(view, id) ?: break@bind
            id = R.id.switchBorder
            val switchBorder = ViewBindings.findChildViewById<SwitchCompat>(view, id) ?: break@bind
            id = R.id.titleBorder
            ViewBindings.findChildViewById<TextView>(view, id) ?: break@bind
            id = R.id.top_lay_title
            val topLayTitle = ViewBindings.findChildViewById<TextView>(view, id) ?: break@bind
            id = R.id.top_radius_txt
            val topRadiusTxt = ViewBindings.findChildViewById<TextView>(view, id) ?: break@bind

            binding = DigitalClockEdgeBinding(
                rootLayout, iconDown, iconUp, mainBlock, rootLayout,
                nestedBlock, nestedScrollView, rvBorders, seekAllSize, seekBorderSize, seekTopRadius,
                switchBorder, topLayTitle, topRadiusTxt
            )
            progressDialog = ProgressDialog(activity)
            return binding?.root
        } while (false)
        // Reached only through a break, so id names the first view that was not found.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping these references lets the dialog, adapter and views be collected once the
        // fragment is gone.
        progressDialog = null
        adapter = null
        binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Empties the bundle so nothing is kept for restoration; savedInstanceState is not read
        // anywhere in this fragment.
        outState.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The switch is set before its listener is attached, so this initial value is not written
        // back.
        updateBorderSwitch()

        binding?.apply {
            rvBorders.addOnScrollListener(b0_2(this@BordersFragment, 1))
            switchBorder.setOnCheckedChangeListener { _, isChecked ->
                PreferenceStore(context).putBoolean("edge_border_enable", isChecked)
            }

            // The adapter stays null when no activity is attached, and the list then gets a null
            // adapter in onPostExecute.
            adapter = activity?.let { fragmentActivity ->
                BordersAdapter(fragmentActivity, { positionSelection ->
                    AppSettings.changed = 1
                    // Any selection turns borders on, and updateBorderSwitch then shows that on
                    // the switch, whose listener stores the same true value again.
                    PreferenceStore(context).putBoolean("edge_border_enable", true)
                    updateBorderSwitch()
                    // The value comes from the adapter callback; the fixed item order below
                    // decides which border each value means.
                    PreferenceStore(context).putInt("borderSelected", positionSelection)

                    // Rebinds every row so that each one can reflect the newly stored choice.
                    adapter?.notifyDataSetChanged()

                    val progressText = getString(R.string.applying_border)
                    progressDialog?.apply {
                        setCancelable(false)
                        setMessage(progressText)
                        show()
                    }

                    // After 1500 ms the dialog is dismissed if it is still showing and the host,
                    // which must be an EdgeLightingMainActivity for the cast to succeed, is
                    // refreshed.
                    runDelay(1500) {
                        progressDialog?.takeIf { it.isShowing }?.dismiss()
                        (activity as EdgeLightingMainActivity).refresh()
                    }
                })
            }

            // The list is built in doInBackground and applied in onPostExecute, launched in
            // lifecycleScope.
            executeAsyncTask(
                scope = lifecycleScope,
                onPreExecute = { },
                doInBackground = {
                    if (context != null) {
                        // The 22 items are added in this fixed order; the drawables are not in
                        // name order, for example icon1 is sixth.
                        mutableListOf<ColorItem>().apply {
                            add(ColorItem(R.drawable.ic_line))
                            add(ColorItem(R.drawable.icon2))
                            add(ColorItem(R.drawable.icon3))
                            add(ColorItem(R.drawable.icon4))
                            add(ColorItem(R.drawable.icon5))
                            add(ColorItem(R.drawable.icon1))
                            add(ColorItem(R.drawable.icon7))
                            add(ColorItem(R.drawable.icon6))
                            add(ColorItem(R.drawable.icon8))
                            add(ColorItem(R.drawable.icon9))
                            add(ColorItem(R.drawable.icon10))
                            add(ColorItem(R.drawable.icon11))
                            add(ColorItem(R.drawable.icon12))
                            add(ColorItem(R.drawable.icon14))
                            add(ColorItem(R.drawable.icon15))
                            add(ColorItem(R.drawable.icon16))
                            add(ColorItem(R.drawable.icon17))
                            add(ColorItem(R.drawable.icon18))
                            add(ColorItem(R.drawable.icon19))
                            add(ColorItem(R.drawable.icon20))
                            add(ColorItem(R.drawable.icon21))
                            add(ColorItem(R.drawable.icon22))


                        }
                    } else null
                },
                onPostExecute = { fetchedBorders ->

                    fetchedBorders?.let {
                        borders = it
                    }

                    binding?.rvBorders?.adapter = adapter
                    adapter?.apply {
                        // toMutableList gives the adapter a new list rather than the fragment's
                        // own.
                        items = borders.toMutableList()
                        notifyDataSetChanged()
                    }
                }
            )

            // The seek bars start from stored values; edgeCorner and allPosition are read as
            // floats and truncated, so 12.7 shows as 12.
            seekBorderSize.progress = PreferenceStore(context).getInt("borderSize")
            seekTopRadius.progress = PreferenceStore(context).getFloat("edgeCorner").toInt()
            Log.d("devtag", "onViewCreated:${PreferenceStore(context).getFloat("edgeCorner").toInt()} ")

            seekAllSize.progress = PreferenceStore(context).getFloat("allPosition").toInt()

            // Listeners are attached only after the starting values are set; each one writes its
            // progress under its key and sets AppSettings.changed to 1.
            seekBorderSize.setSeekBarChangeListener { _: SeekBar, progress: Int ->
                AppSettings.changed = 1
                PreferenceStore(context).putInt("borderSize", progress)
            }

            seekTopRadius.setSeekBarChangeListener { _: SeekBar, progress: Int ->
                Log.d("devtag", "progress:${progress} ")
                AppSettings.changed = 1
                // The radius is written as an Int under the same key that is read above with
                // getFloat.
                PreferenceStore(context).putInt("edgeCorner", progress)
            }

            seekAllSize.setSeekBarChangeListener { _: SeekBar, progress: Int ->
                AppSettings.changed = 1
                PreferenceStore(context).putInt("allPosition", progress)
            }
        }
    }
}
