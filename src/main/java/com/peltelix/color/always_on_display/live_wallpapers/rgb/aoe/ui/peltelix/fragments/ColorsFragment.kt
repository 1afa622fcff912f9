/*
 * Shows two grids of color swatches, one for multi-color and one for single-color lighting, with a
 * switch choosing which mode is active. onCreate builds both ColorAdapters. onCreateView assembles
 * the binding and the progress dialog. onViewCreated sets the switch from the "singleColor"
 * preference, then fills each grid from a background task and installs a tap callback on its
 * adapter. A tap in the grid matching the current mode stores the adapter's Int under that mode's
 * key and runs showDialog, which briefly shows a progress message and then calls refresh on the
 * hosting EdgeLightingMainActivity.
 */
package com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.peltelix.fragments

import android.app.ProgressDialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.edgelighting.lightcolor.alwaysondisplay.livewallpapers.rgblight.aoe.R
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.peltelix.EdgeLightingMainActivity
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.executeAsyncTask
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.runDelay
import app.http.PreferenceStore
import app.aod.handlers.CheckChangeListener
import edgebinding.FragmentColorsBinding
import models.ColorItem
import s4.ColorViewModel
import app.ui.colors.ColorAdapter

class ColorsFragment : Fragment() {
    private val viewModel: ColorViewModel by viewModels()
    /**
     * Null until onCreateView succeeds and again after onDestroy, so every view access goes
     * through binding?.
     */
    private var binding: FragmentColorsBinding? = null
    /**
     * Created once per view in onCreateView and reused for every color pick.
     */
    private var progressDialog: ProgressDialog? = null

    companion object {
        /**
         * Lives in the companion, so it is shared by all instances and outlasts any one fragment.
         * Every tap in either grid sets it to 1, even when the tap saves nothing.
         */
        var colorPicked: Int = 0
    }


    /**
     * Built in onCreate, so it already exists when onViewCreated submits its list and installs its
     * callback.
     */
    private var multiColorAdapter: ColorAdapter? = null

    private var singleColorAdapter: ColorAdapter? = null

    /**
     * Starts empty and is replaced by the background result. If that result is null, the empty
     * list is submitted.
     */
    private var multiColorList: List<ColorItem> = mutableListOf()

    private var singleColorList: List<ColorItem> = mutableListOf()


    /**
     * The host activity is cast to EdgeLightingMainActivity, so this fragment expects to be hosted
     * by that activity.
     */
    private fun showDialog() {

        val message = this.getString(R.string.applying_color)
        progressDialog?.apply {
            // Not cancelable, so back presses do not close it and only the delayed block below
            // dismisses it.
            this.setCancelable(false)
            this.setMessage(message)
            this.show()
        }

        runDelay(1500) {
            // The isShowing check keeps a repeat dismiss harmless when a second pick reuses the
            // dialog.
            progressDialog?.let { dialog ->
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
            }
            (activity as EdgeLightingMainActivity).refresh()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        val view = inflater.inflate(R.layout.fragment_colors, container, false)

        // Each required child view is looked up in turn; the first missing one is reported.
        var missingId = R.id.color_single_switch
        val colorSingleSwitch = view.findViewById<SwitchCompat>(R.id.color_single_switch)
        if (colorSingleSwitch != null) {
            missingId = R.id.main_block
            val mainBlock = view.findViewById<ConstraintLayout>(R.id.main_block)
            if (mainBlock != null) {
                missingId = R.id.multiColorRecycler
                val multiColorRecycler = view.findViewById<RecyclerView>(R.id.multiColorRecycler)
                if (multiColorRecycler != null) {
                    missingId = R.id.singleColorRecycler
                    val singleColorRecycler = view.findViewById<RecyclerView>(R.id.singleColorRecycler)
                    if (singleColorRecycler != null) {
                        missingId = R.id.titleColors
                        val titleColors = view.findViewById<TextView>(R.id.titleColors)
                        if (titleColors != null) {
                            missingId = R.id.top_lay_title
                            val topLayTitle = view.findViewById<TextView>(R.id.top_lay_title)
                            if (topLayTitle != null) {
                                // The root is cast to ConstraintLayout, so fragment_colors must
                                // have one as its top view.
                                binding = FragmentColorsBinding(
                                    view as ConstraintLayout, colorSingleSwitch, mainBlock,
                                    multiColorRecycler, singleColorRecycler, titleColors, topLayTitle
                                )
                                Log.d("colorFragment", "onCreateView: ")
                                progressDialog = ProgressDialog(activity)
                                return binding?.root
                            }
                        }
                    }
                }
            }
        }
        // Only reached when a lookup returned null; missingId then holds that view's id, which is
        // turned into its resource name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d("colorFragment", "onViewCreated: ")

        binding?.apply {
            multiColorRecycler.isNestedScrollingEnabled = false
            singleColorRecycler.isNestedScrollingEnabled = false
            // The switch is set from the preference before the listener is attached, so restoring
            // it does not fire CheckChangeListener.
            colorSingleSwitch.isChecked =
                PreferenceStore(context).getBoolean("singleColor")
            colorSingleSwitch.setOnCheckedChangeListener(
                CheckChangeListener(3, this@ColorsFragment, this))

            executeAsyncTask(lifecycleScope,
                onPreExecute = {
                },
                doInBackground = {
                    return@executeAsyncTask context?.let {
                        // Twelve swatches in fixed order. A tap hands the callback whatever Int
                        // the adapter supplies for the swatch.
                        mutableListOf<ColorItem>().apply {
                            add(ColorItem(R.drawable.ic_color_1))
                            add(ColorItem(R.drawable.ic_color_2))
                            add(ColorItem(R.drawable.ic_color_3))
                            add(ColorItem(R.drawable.ic_color_4))
                            add(ColorItem(R.drawable.ic_color_5))
                            add(ColorItem(R.drawable.ic_color_6))
                            add(ColorItem(R.drawable.ic_color_7))
                            add(ColorItem(R.drawable.ic_color_8))
                            add(ColorItem(R.drawable.ic_color_9))
                            add(ColorItem(R.drawable.ic_color_10))
                            add(ColorItem(R.drawable.ic_color_11))
                            add(ColorItem(R.drawable.ic_color_12))

                        }
                    }
                },
                onPostExecute = { result ->
                    result?.let {
                        // A null result keeps the previous list.
                        multiColorList = it
                    }
                    multiColorAdapter?.submitList(multiColorList)
                    multiColorRecycler.adapter = multiColorAdapter
                    Log.d("colorLiveData", "onViewCreated: ${multiColorList.size}")
                    multiColorAdapter?.stateHolder = {
                        colorPicked = 1
                        if (!PreferenceStore(context).getBoolean("singleColor")) {
                            // A new PreferenceStore is made for each read and write. The saved
                            // value is what the single-color mode later ignores.
                            PreferenceStore(context).putInt("colorChoose", it)
                            showDialog()
                        }
                    }
                }
            )

        // Launched right after the multi-color task. This code fixes no order in which the two
        // results arrive.
        executeAsyncTask(lifecycleScope,
            onPreExecute = {
            },
            doInBackground = {
                return@executeAsyncTask context?.let {
                    mutableListOf<ColorItem>().apply {
                        add(ColorItem(R.drawable.ic_single_color_1))
                        add(ColorItem(R.drawable.ic_single_color_2))
                        add(ColorItem(R.drawable.ic_single_color_3))
                        add(ColorItem(R.drawable.ic_single_color_4))
                        add(ColorItem(R.drawable.ic_single_color_5))
                        add(ColorItem(R.drawable.ic_single_color_6))
                        add(ColorItem(R.drawable.ic_single_color_7))
                        add(ColorItem(R.drawable.ic_single_color_8))
                        add(ColorItem(R.drawable.ic_single_color_9))
                        add(ColorItem(R.drawable.ic_single_color_10))
                        add(ColorItem(R.drawable.ic_single_color_11))
                        add(ColorItem(R.drawable.ic_single_color_12))

                    }
                }
            },
            onPostExecute = { result ->
                result?.let {
                    singleColorList = it
                }
                singleColorAdapter?.submitList(singleColorList)
                singleColorRecycler.adapter = singleColorAdapter
                singleColorAdapter?.stateHolder = {
                    colorPicked = 1
                    if (PreferenceStore(context).getBoolean("singleColor")
                    ) {
                        PreferenceStore(context)
                            .putInt("singleColorSelected", it)
                        showDialog()
                    }
                }
                Log.d("colorLiveData", "loadSingleColorList: ${singleColorList.size}")
            }
        )
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The 0 and 1 arguments are the only difference between the two adapters created here.
        multiColorAdapter = ColorAdapter(0)
        singleColorAdapter = ColorAdapter(1)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Once these are null, the null-safe calls in showDialog and the list callbacks do
        // nothing; a dialog still showing is closed first.
        progressDialog?.dismiss()
        // Clearing the fields turns any pending showDialog block and the adapter callbacks' dialog
        // use into no-ops on a null dialog.
        progressDialog = null
        singleColorAdapter = null
        multiColorAdapter = null
        binding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only logs; binding stays set until onDestroy.
        Log.d("colorFragment", "onDestroyView: ")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // super is not called and the bundle is emptied, so the fragment writes no saved state.
        // After recreation, the switch is restored only from PreferenceStore in onViewCreated.
        outState.clear()
    }

}
