/*
 * Handles clicks for an EdgeLightEffectFragment, based on mode. Mode 0 builds and shows a color
 * picker alert: a flower-type wheel with a selection listener, OK and cancel buttons, and
 * lightness and alpha sliders. The sliders are added to the builder's picker container and wired
 * to the wheel, and everything starts from the builder's initialColors. Every other mode clears
 * the notificationEdgeSingleColorSelected preference and selects an edge frame: modes 1, 2 and 3
 * pick frames 0, 1 and 2, and any other value picks frame 3.
 */
package dialog.listeners

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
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

        when (mode) {

            0 -> {

                val builder = ColorPickerBuilder(fragment.requireContext())
                val title = fragment.getString(R.string.choose_color)
                val alertBuilder = builder.alertBuilder
                alertBuilder.setTitle(title)
                val renderer = com.bumptech.glide.e_2.D(WHEEL_TYPE.FLOWER)
                val colorWheel: ColorWheelView = builder.colorWheel
                colorWheel.setRenderer(renderer)
                colorWheel.setDensity(12)
                val colorListener = ColorSelectedListener()
                colorWheel.listeners.add(colorListener)
                val okText = fragment.getString(R.string.ok1)
                val okCallback = DialogButtonListener(fragment, 7)
                val okListener = ColorPickerOkListener(builder, okCallback)
                // ColorPickerOkListener receives both the builder and the callback.
                alertBuilder.setPositiveButton(okText, okListener)
                val cancelText = fragment.getString(R.string.cancel)
                val cancelListener = CancelClickListener(1)
                alertBuilder.setNegativeButton(cancelText, cancelListener)
                val context = alertBuilder.context
                val colors: Array<Int?> = builder.initialColors
                // Start offset: half the number of leading non-null colors
                var index = 0
                var startOffset = 0
                // Example: with [red, blue, green, null] the loop stops at the null with index 3,
                // giving startOffset 3 / 2 = 1, so the wheel selects blue and starts from it.
                while (index < colors.size && colors[index] != null) {
                    index++
                    startOffset = index / 2
                }
                colorWheel.initialColors = colors
                colorWheel.colorSelection = startOffset
                val initialColor = colors[startOffset]
                // A null entry falls back to opaque white.
                colorWheel.setInitialColor(initialColor ?: Color.WHITE, true)
                colorWheel.setShowBorder(true)
                val container: ViewGroup = builder.pickerContainer
                // The height comes from the default_slider_height dimension.
                val lightnessParams = LinearLayout.LayoutParams(MATCH_PARENT, ColorPickerBuilder.getDimensionPx(context, R.dimen.default_slider_height))
                val lightness = LightnessSlider(context)
                lightness.setLayoutParams(lightnessParams)
                // Each slider is stored in the builder first, because container.addView and the
                // wheel setter read it back from the builder field.
                builder.lightnessSlider = lightness
                // Lightness is added to the container before alpha, so it comes ahead of the alpha
                // slider among the container's children.
                container.addView(builder.lightnessSlider)
                colorWheel.setLightnessSlider(builder.lightnessSlider)
                val lightnessSlider = builder.lightnessSlider
                var lightnessIndex = 0
                var lightnessOffset: Int? = 0
                // This loop and the alpha one below repeat the startOffset calculation over the
                // same array, so both sliders start on the same color as the wheel.
                while (lightnessIndex < colors.size && colors[lightnessIndex] != null) {
                    lightnessIndex++
                    lightnessOffset = lightnessIndex / 2
                }
                lightnessSlider.setColor(if (lightnessOffset == null) Color.WHITE else colors[lightnessOffset]!!)
                builder.lightnessSlider.setShowBorder(true)
                val alphaParams = LinearLayout.LayoutParams(MATCH_PARENT, ColorPickerBuilder.getDimensionPx(context, R.dimen.default_slider_height))
                val alpha = AlphaSlider(context)
                alpha.setLayoutParams(alphaParams)
                builder.alphaSlider = alpha
                container.addView(builder.alphaSlider)
                colorWheel.setAlphaSlider(builder.alphaSlider)
                val alphaSlider = builder.alphaSlider
                var alphaIndex = 0
                var alphaOffset: Int? = 0
                while (alphaIndex < colors.size && colors[alphaIndex] != null) {
                    alphaIndex++
                    alphaOffset = alphaIndex / 2
                }
                alphaSlider.setColor(if (alphaOffset != null) colors[alphaOffset]!! else Color.WHITE)
                builder.alphaSlider.setShowBorder(true)
                // The dialog is created and shown only after the wheel, both buttons and both
                // sliders are in place.
                alertBuilder.create().show()

            }

            1 -> {

                // A new PreferenceStore is built from fragment.context on every click, and the
                // write happens before selectEdgeFrame, so the flag is already false when the
                // frame changes.
                PreferenceStore(fragment.context).putBoolean("notificationEdgeSingleColorSelected", false)
                fragment.selectEdgeFrame(0)

            }

            2 -> {

                PreferenceStore(fragment.context).putBoolean("notificationEdgeSingleColorSelected", false)
                fragment.selectEdgeFrame(1)
            }

            3 -> {

                PreferenceStore(fragment.context).putBoolean("notificationEdgeSingleColorSelected", false)
                fragment.selectEdgeFrame(2)


            }

            else -> {

                // Any mode above 3, not only 4, ends up here and selects frame 3.
                PreferenceStore(fragment.context).putBoolean("notificationEdgeSingleColorSelected", false)
                fragment.selectEdgeFrame(3)

            }

        }

    }

}
