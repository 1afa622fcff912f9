package dialog.listeners

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import callbacks.DialogButtonListener
import colorpicker.ColorPickerBuilder
import colorpicker.ColorPickerOkListener
import colorwheel.ColorWheelView
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.notification_edge_light.notification_edge_fragments.EdgeLightEffectFragment
import com.edgelighting.lightcolor.alwaysondisplay.livewallpapers.rgblight.aoe.R
import com.flask.colorpicker.ColorPickerView.WHEEL_TYPE
import dialogs.CancelClickListener
import app.http.PreferenceStore
import sliders.AlphaSlider
import sliders.LightnessSlider

class ColorPickerClickListener(val fragment: EdgeLightEffectFragment, val mode: Int) : View.OnClickListener {

    override fun onClick(view: View?) {

        val host = fragment
        // Mode 0 opens the color picker dialog. Modes 1 to 3 select edge frames 0 to 2, and any
        // other mode selects frame 3.
        when (mode) {

            0 -> {

                val defaultFrame = EdgeLightEffectFragment.DEFAULT_FRAME
                val builder = ColorPickerBuilder(host.requireContext())
                val title = host.getString(R.string.choose_color)
                val alertBuilder = builder.alertBuilder
                alertBuilder.setTitle(title)
                val renderer = com.bumptech.glide.e_2.D(WHEEL_TYPE.FLOWER)
                val colorWheel: ColorWheelView = builder.colorWheel
                colorWheel.setRenderer(renderer)
                colorWheel.setDensity(12)
                val colorListener = ColorSelectedListener()
                colorWheel.listeners.add(colorListener)
                val okText = host.getString(R.string.ok1)
                val okCallback = DialogButtonListener(host, 7)
                val okListener = ColorPickerOkListener(builder, okCallback)
                // ColorPickerOkListener receives both the builder and the callback.
                alertBuilder.setPositiveButton(okText, okListener)
                val cancelText = host.getString(R.string.cancel)
                val cancelListener = CancelClickListener(1)
                alertBuilder.setNegativeButton(cancelText, cancelListener)
                val context = alertBuilder.context
                val colors: Array<Int?> = builder.initialColors
                // Start offset: half the number of leading non-null colors
                var index = 0
                var startOffset = 0
                // This counts n leading non-null colors and keeps n / 2, so [a, b, c, null] gives
                // 1. An empty array leaves 0, and colors[0] below then throws.
                while (index < colors.size && colors[index] != null) {
                    index++
                    startOffset = index / 2
                }
                val intValue = startOffset
                colorWheel.initialColors = colors
                colorWheel.colorSelection = intValue
                val initialColor = colors[intValue]
                val defaultColor = -1
                // A null entry falls back to -1, which as an ARGB int is opaque white.
                colorWheel.setInitialColor(initialColor ?: -1, true)
                colorWheel.setShowBorder(true)
                val container: ViewGroup = builder.pickerContainer
                // Width -1 is MATCH_PARENT. The height comes from the default_slider_height
                // dimension.
                val params = LinearLayout.LayoutParams(-1, ColorPickerBuilder.getDimensionPx(context, R.dimen.default_slider_height))
                val lightness = LightnessSlider(context)
                lightness.setLayoutParams(params)
                // The slider is stored on the builder before it is added and wired, because the
                // next lines read it back from builder.lightnessSlider.
                builder.lightnessSlider = lightness
                container.addView(builder.lightnessSlider)
                colorWheel.setLightnessSlider(builder.lightnessSlider)
                val lightnessSlider = builder.lightnessSlider
                var lightnessIndex = 0
                var lightnessOffset: Int? = 0
                // This makes the same n / 2 pick as the wheel, so the slider starts on the wheel's
                // selected color. The !! requires that entry to be non-null.
                while (lightnessIndex < colors.size && colors[lightnessIndex] != null) {
                    lightnessIndex++
                    lightnessOffset = lightnessIndex / 2
                }
                lightnessSlider.setColor(if (lightnessOffset == null) -1 else colors[lightnessOffset]!!)
                builder.lightnessSlider.setShowBorder(true)
                val params1 = LinearLayout.LayoutParams(-1, ColorPickerBuilder.getDimensionPx(context, R.dimen.default_slider_height))
                val alpha = AlphaSlider(context)
                alpha.setLayoutParams(params1)
                builder.alphaSlider = alpha
                container.addView(builder.alphaSlider)
                colorWheel.setAlphaSlider(builder.alphaSlider)
                val alphaSlider = builder.alphaSlider
                var alphaIndex = 0
                var alphaOffset: Int? = 0
                // This repeats the pick for the alpha slider, which also needs a non-null entry at
                // that index.
                while (alphaIndex < colors.size && colors[alphaIndex] != null) {
                    alphaIndex++
                    alphaOffset = alphaIndex / 2
                }
                alphaSlider.setColor(if (alphaOffset != null) colors[alphaOffset]!! else defaultColor)
                builder.alphaSlider.setShowBorder(true)
                // The dialog is created only after the wheel, sliders and buttons are configured.
                alertBuilder.create().show()

            }

            1 -> {

                val defaultFrame = EdgeLightEffectFragment.DEFAULT_FRAME
                // Choosing a frame clears the single-color preference before applying the frame.
                PreferenceStore(host.context).putBoolean("notificationEdgeSingleColorSelected", false)
                host.selectEdgeFrame(0)

            }

            2 -> {

                val defaultFrame = EdgeLightEffectFragment.DEFAULT_FRAME
                PreferenceStore(host.context).putBoolean("notificationEdgeSingleColorSelected", false)
                host.selectEdgeFrame(1)
            }

            3 -> {

                val defaultFrame = EdgeLightEffectFragment.DEFAULT_FRAME
                PreferenceStore(host.context).putBoolean("notificationEdgeSingleColorSelected", false)
                host.selectEdgeFrame(2)


            }

            else -> {

                val defaultFrame = EdgeLightEffectFragment.DEFAULT_FRAME
                PreferenceStore(host.context).putBoolean("notificationEdgeSingleColorSelected", false)
                host.selectEdgeFrame(3)

            }

        }

    }

}
