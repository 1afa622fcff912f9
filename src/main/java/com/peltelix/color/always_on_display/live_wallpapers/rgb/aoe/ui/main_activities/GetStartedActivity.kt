package com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.main_activities

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.home.ui.HomeClickListener
import com.edgelighting.lightcolor.alwaysondisplay.livewallpapers.rgblight.aoe.R
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.constant.ToastHolder

/**
 * The main activity the helper SDK is configured with: its button opens Home (HomeClickListener
 * with a code outside Home's own 0..20). Each pass through it on the way to Home asks Home for one
 * in-app update check.
 */
class GetStartedActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_get_started)
        ToastHolder.shouldCheckUpdate = true
        findViewById<View>(R.id.getStartedButton).setOnClickListener(HomeClickListener(this, OPEN_HOME))
    }

    companion object {
        const val OPEN_HOME = 21
    }
}
