package com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.intro_screen

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.adapter.PageChangeCallback
import app.ui.adapters.IntroPagerAdapter
import com.edgelighting.lightcolor.alwaysondisplay.livewallpapers.rgblight.aoe.R
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.main_activities.GetStartedActivity
import intro.IntroScreenBinding

/**
 * The launcher: the four intro pages in a pager with a dot per page. The page callback
 * PageChangeCallback (mode 4) labels the button and fills the current page's dot; the button moves
 * one page on, and on the last page opens GetStartedActivity.
 */
class IntroScreensActivity : AppCompatActivity() {
    @JvmField
    var binding: IntroScreenBinding? = null

    @JvmField
    var dots: Array<ImageView?>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val introBinding = IntroScreenBinding.inflate(layoutInflater)
        binding = introBinding
        setContentView(introBinding.root)

        val adapter = IntroPagerAdapter(this)
        val margin = resources.getDimensionPixelSize(R.dimen.intro_dot_margin)
        dots = Array(adapter.itemCount) {
            ImageView(this).apply {
                setImageResource(R.drawable.ic_dot_unfill)
                introBinding.dotsLayout.addView(this, LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply { setMargins(margin, 0, margin, 0) })
            }
        }
        introBinding.viewPager.registerOnPageChangeCallback(PageChangeCallback(this, 4))
        introBinding.viewPager.adapter = adapter

        introBinding.nextButton.setOnClickListener {
            val page = introBinding.viewPager.currentItem
            if (page < adapter.itemCount - 1) {
                introBinding.viewPager.currentItem = page + 1
            } else {
                startActivity(Intent(this, GetStartedActivity::class.java))
            }
        }
    }
}
