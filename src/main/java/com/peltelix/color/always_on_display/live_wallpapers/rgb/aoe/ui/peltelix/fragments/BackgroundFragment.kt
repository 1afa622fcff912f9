/*
 * Shows a list of background wallpapers with an enable switch. onCreateView inflates the layout
 * and builds the binding, and throws if a required view is absent. onViewCreated makes the adapter
 * and syncs the switch with stored preferences. It then runs WallpaperListProvider in the
 * background and hands its list to WallpaperListConsumer. WallpaperPickedCallback writes the same
 * preference keys and calls refreshSwitch afterwards.
 */
package com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.peltelix.fragments

import app.ui.colors.WallpaperAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.e_2
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.executeAsyncTask
import com.edgelighting.lightcolor.alwaysondisplay.livewallpapers.rgblight.aoe.R
import databinding.ListAppItemBinding
import edge.digitalclock.CheckedChangeListener
import models.ColorItem
import models.WallpaperViewModel
import app.http.PreferenceStore

class BackgroundFragment : Fragment() {
    var binding: ListAppItemBinding? = null
    var adapter: WallpaperAdapter? = null
    private val viewModel by viewModels<WallpaperViewModel>()
    /**
     * Keeps its previous value when the provider returns null.
     */
    var wallpapers: List<ColorItem> = ArrayList()

    /**
     * Reads the stored enable flag into the switch; requireContext throws when the fragment is
     * detached. WallpaperPickedCallback calls this after saving a pick.
     */
    fun refreshSwitch() {
        binding?.switchView?.isChecked =
            PreferenceStore(requireContext()).getBoolean("edge_bg_wallpaper_enable")

        PreferenceStore(context).commit("BgWallpaperPosition")
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        val view = inflater.inflate(R.layout.fragment_background, container, false)
        // id of the view being looked up, reported if it is missing
        var missingId = R.id.rcv_clocks
        val recyclerView = e_2.t(R.id.rcv_clocks, view) as RecyclerView?
        if (recyclerView != null) {
            missingId = R.id.switchBackground
            val switchBackground = e_2.t(R.id.switchBackground, view) as SwitchCompat?
            if (switchBackground != null) {
                missingId = R.id.titleBackground
                val titleBackground = e_2.t(R.id.titleBackground, view) as TextView?
                if (titleBackground != null) {
                    return ListAppItemBinding(view as ConstraintLayout, recyclerView, switchBackground, titleBackground, 5)
                        .also { binding = it }.root
                }
            }
        }
        // Reached when any lookup yields null; missingId then holds the first absent ID, e.g.
        // titleBackground when the list and the switch both exist.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Code that reads these fields uses safe calls, so after this it skips them instead of
        // touching destroyed views.
        adapter = null
        binding = null

    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Null when there is no context; WallpaperListConsumer then leaves the list without an
        // adapter.
        adapter = this.context?.let { context -> WallpaperAdapter(context) }
        binding?.let {
            it.switchView.setOnCheckedChangeListener(CheckedChangeListener(this, 0))
            it.switchView.visibility = View.VISIBLE
            refreshSwitch()
            // nothing before, builds the list in the background, then shows it
            executeAsyncTask(e_2.A(this),
                BackgroundEmptyAction,
                WallpaperListProvider(this),
                WallpaperListConsumer(this, it)
            )
        }
    }

    companion object {
        /**
         * 0 until WallpaperPickedCallback sets it to 1.
         */
        var wallpaperPicked = 0
    }
}
