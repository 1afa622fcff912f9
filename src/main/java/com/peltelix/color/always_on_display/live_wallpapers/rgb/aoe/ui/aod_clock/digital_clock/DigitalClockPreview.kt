/*
 * Shows one of six digital clock fragments, picked by a stored position index, as a preview that
 * the user can drag around the screen, with an optional edge-light view. onCreate records the
 * screen size, reads the preferences, puts the chosen fragment into the container and makes itself
 * that container's touch listener. onTouch uses the screen size to bound the drag, so it relies on
 * onCreate having run first. attachBaseContext fixes font scale and density before any layout is
 * inflated.
 */
package com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.aod_clock.digital_clock

import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.http.PreferenceStore
import com.edgelighting.lightcolor.alwaysondisplay.livewallpapers.rgblight.aoe.R
import digitalclock.FifthDigitalClockFragment
import digitalclock.FirstDigitalClockFragment
import digitalclock.FourthDigitalClockFragment
import digitalclock.SecondDigitalClockFragment
import digitalclock.SixthDigitalClockFragment
import digitalclock.ThirdDigitalClockFragment
import databinding.ActivityDigitalPreviewBinding

class DigitalClockPreview : AppCompatActivity(), View.OnTouchListener {
    var dialog: Dialog? = null
    private var binding: ActivityDigitalPreviewBinding? = null
    private var touchOffsetX = 0f
    private var touchOffsetY = 0f
    /**
     * Both stay null until onCreate fills them; onTouch unwraps them with !!, so a touch event
     * before that would throw.
     */
    private var screenWidth: Int? = null
    private var screenHeight: Int? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = ContextCompat.getColor(this, R.color.transparent_bg_color)
        binding = ActivityDigitalPreviewBinding.inflate(
            layoutInflater
        )
        setContentView(binding!!.root)
        val metrics = DisplayMetrics()
        @Suppress("DEPRECATION") windowManager.defaultDisplay.getMetrics(metrics)
        screenWidth = metrics.widthPixels
        screenHeight = metrics.heightPixels
        val clockPosition =
            PreferenceStore(this@DigitalClockPreview).getInt("digital_clock_position")
        // Example: a stored value of 3 picks FourthDigitalClockFragment. Any value outside 0..5
        // gives null, and the container stays empty.
        val fragment: Fragment? = when (clockPosition) {
            0 -> FirstDigitalClockFragment()
            1 -> SecondDigitalClockFragment()
            2 -> ThirdDigitalClockFragment()
            3 -> FourthDigitalClockFragment()
            4 -> FifthDigitalClockFragment()
            5 -> SixthDigitalClockFragment()
            else -> null
        }
        if (fragment != null) {
            supportFragmentManager.beginTransaction()
                .replace(
                    binding?.fragmentMain?.id ?: return, fragment
                ).commit()
        }
        binding?.clockView1?.initialize()
        binding?.clockView1?.visibility = if (PreferenceStore(this@DigitalClockPreview).getBoolean(
                "digital_edge_light"
            )
        ) View.VISIBLE else View.GONE
        binding?.fragmentMain?.setOnTouchListener(this@DigitalClockPreview)

        binding?.backBtn?.setOnClickListener(PreviewClickListener(this@DigitalClockPreview, 0))
        binding?.applyBtn?.setOnClickListener(PreviewClickListener(this@DigitalClockPreview, 1))
    }

    override fun attachBaseContext(newBase: Context?) {
        // Copies the incoming configuration and pins fontScale at 1.0, so the system font size
        // setting cannot resize the preview. On API 24 and up it also pins density to the device's
        // stable density.
        val overrideConfiguration = Configuration(newBase?.resources?.configuration)
        overrideConfiguration.fontScale = 1.0f
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            @Suppress("DEPRECATION") overrideConfiguration.densityDpi =
                DisplayMetrics.DENSITY_DEVICE_STABLE
        }
        applyOverrideConfiguration(overrideConfiguration)
        super.attachBaseContext(newBase)
    }

    override fun onTouch(view: View, event: MotionEvent): Boolean {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    // Stores the gap between the view's corner and the finger, so the view keeps
                    // the same grip point while it moves.
                    touchOffsetX = view.x - event.rawX
                    touchOffsetY = view.y - event.rawY
                }
                MotionEvent.ACTION_MOVE -> {
                    // Each axis is checked on its own, and a move out of range leaves that axis
                    // where it was. Example: with screenHeight 2000 and a view 400 high, y must be
                    // above 0 and below 1750, which lets the view go up to 150 px past the bottom
                    // edge.
                    if ((event.rawY + touchOffsetY) > 0) {
                        if ((event.rawY + touchOffsetY) < (screenHeight!! - view.height + 150)) {
                            view.y = (event.rawY + touchOffsetY)
                        }
                    }
                    if ((event.rawX + touchOffsetX) > 0) {
                        if ((event.rawX + touchOffsetX) < (screenWidth!! - view.width)) {
                            view.x = (event.rawX + touchOffsetX)
                        }
                    }
                }
                // Up is consumed with no action; any other action returns false as unhandled.
                MotionEvent.ACTION_UP -> {
                }
                else -> return false
            }
            return true

    }

    companion object {
        const val defaultIndex: Int = 0
    }
}
