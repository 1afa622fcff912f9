/*
 * Hosts four clock and date-format pages in a tab strip over a ViewPager2 and sends the shared
 * Apply button to whichever page is shown. onCreate builds the tabs in the same order as the
 * fragments list, so a tab position is also the pager index and the key of the Apply dispatch.
 * Adding or reordering a page means changing all three together. Selecting a tab writes
 * currentPage and moves the pager, and the registered page callback also writes currentPage. Back
 * returns to the first tab before it closes the activity.
 */
package com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.aod_clock

import app.ui.adapters.FragmentListAdapter
import analytics.AnalyticsEvent
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.PageChangeCallback
import base.BaseActivity
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.aod_clock.analog_clock.AnalogClockFragment
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.aod_clock.digital_clock.DigitalClockFragment
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.aod_clock.digital_clock.DigitalClockPreview
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.aod_clock.picture_clock.SolsaVikFragment
import com.edgelighting.lightcolor.alwaysondisplay.livewallpapers.rgblight.aoe.R
import com.google.android.material.tabs.TabLayout
import com.zipoapps.premiumhelper.PremiumHelper
import aod.AodMainBinding
import app.dateformat.DateFormatFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.http.PreferenceStore

class AODMainActivity : BaseActivity(0) {

    private var dialog: Dialog? = null

    /**
     * The pages are held as fields so Apply can call each page's own apply method directly, and
     * they are also placed in fragments for the pager adapter.
     */
    private val digitalClockFragment: DigitalClockFragment = DigitalClockFragment()
    private val analogClockFragment: AnalogClockFragment = AnalogClockFragment()
    private val solsaVikFragment: SolsaVikFragment = SolsaVikFragment()
    private val dateFormatFragment: DateFormatFragment = DateFormatFragment()
    /**
     * This order is the page order: index 0 is digital, 1 analog, 2 picture and 3 date format.
     */
    private val fragments = arrayListOf<Fragment>(
        digitalClockFragment, analogClockFragment, solsaVikFragment, dateFormatFragment
    )
    @JvmField
    var binding: AodMainBinding? = null

    /**
     * The page shown, written by the tab listener and by the page callback (PageChangeCallback
     * mode 2).
     */
    @JvmField
    var currentPage = INITIAL_TAB

    /**
     * On any page but the first, Back selects tab 0, and the tab listener then moves the pager
     * there as well. Only a Back pressed on tab 0 finishes the activity.
     */
    override fun onBackPressed() {
        if (binding?.tabLayout?.selectedTabPosition == 0) {
            finish()
        } else binding?.tabLayout?.run {
            selectTab(getTabAt(0), true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AodMainBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        val event = AnalyticsEvent("edge_display_opened")
        PremiumHelper.x().j.s(event)
        if (PreferenceStore(this).getString("dateFormat").isNullOrEmpty()) {
            PreferenceStore(this).putString("dd MMMM yyyy")
        }
        // Tabs are added one at a time, and their order must match fragments because the listener
        // below uses tab.position as the pager index.
        binding?.tabLayout?.newTab()?.apply {
            text = getString(R.string.digital_clocks)
        }?.let {
            binding?.tabLayout?.addTab(it)
        }
        binding?.tabLayout?.newTab()?.apply {
            text = getString(R.string.analog_clocks)
        }?.let {
            binding?.tabLayout?.addTab(it)
        }

        binding?.tabLayout?.newTab()?.apply {
            text = getString(R.string.picture_clock)
        }?.let {
            binding?.tabLayout?.addTab(it)
        }
        binding?.tabLayout?.newTab()?.apply {
            text = getString(R.string.date_format)
        }?.let {
            binding?.tabLayout?.addTab(it)
        }

        // A height of 0 and a transparent colour hide the selection underline.
        binding?.tabLayout?.setSelectedTabIndicatorHeight(0)
        binding?.tabLayout?.setSelectedTabIndicatorColor(Color.TRANSPARENT)
        binding?.tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                currentPage = tab.position
                binding?.viewPager?.currentItem = tab.position
            }

            // Unselect and reselect do nothing, so reselecting the current tab leaves the pager
            // where it is.
            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
        binding?.viewPager?.registerOnPageChangeCallback(PageChangeCallback(this, 2))
        binding?.viewPager?.adapter = FragmentListAdapter(fragments, supportFragmentManager, lifecycle)
        // The pager starts on INITIAL_TAB (0), which is the digital clock page.
        binding?.viewPager?.setCurrentItem(INITIAL_TAB, true)
        // Apply applies the clock of the shown page. On the date format page it selects the first
        // tab at once, then moves the pager to that page 250 ms later on the main thread.
        binding?.applyButton?.setOnClickListener {
            // Each branch matches a page index. Position 3, the date format page, has no apply
            // action of its own and falls through to else.
            when (currentPage) {
                0 -> digitalClockFragment.applyDigitalClock()
                1 -> analogClockFragment.applyAnalog()
                2 -> solsaVikFragment.applyPictureClock()
                else -> {
                    binding?.tabLayout?.run {
                        selectTab(getTabAt(INITIAL_TAB), true)
                    }
                    CoroutineScope(Dispatchers.Main).launch {
                        delay(250)
                        binding?.viewPager?.setCurrentItem(INITIAL_TAB, true)
                    }
                }
            }
        }
        // The secondary button opens DigitalClockPreview whatever page is shown.
        binding?.secondaryButton?.setOnClickListener {
            startActivity(
                Intent(
                    this@AODMainActivity, DigitalClockPreview::class.java
                )
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The dialog is dismissed only when one exists and is still showing.
        if (dialog != null){
            if (dialog!!.isShowing){
                dialog!!.dismiss()
            }
        }
        // Empties the fragments list by removing a snapshot copy of all its items.
        fragments.removeAll(
            fragments.toList()
        )
    }


    companion object {
        const val INITIAL_TAB = 0
    }
}
