// Stand-in for the colour-picker library's renamed wheel view: a hue/saturation wheel that the
// user touches to pick a colour; brightness and opacity come from the attached sliders.
package colorwheel

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RadialGradient
import android.graphics.Shader
import android.graphics.SweepGradient
import android.view.MotionEvent
import android.view.View
import com.flask.colorpicker.OnColorSelectedListener
import com.flask.colorpicker.renderer.ColorWheelRenderer
import sliders.AlphaSlider
import sliders.LightnessSlider
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.min
import kotlin.math.sin

class ColorWheelView(context: Context) : View(context) {
    val listeners: MutableList<OnColorSelectedListener> = ArrayList()
    var initialColors: Array<Int?> = arrayOfNulls(5)
    var colorSelection = 0
    private var showBorder = false
    private var lightnessSlider: LightnessSlider? = null
    private var alphaSlider: AlphaSlider? = null

    /** Hue and saturation picked on the wheel; the value is used when no lightness slider is set. */
    private val hsv = floatArrayOf(0f, 0f, 1f)
    private val huePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val saturationPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 4f
        color = Color.DKGRAY
    }

    /** The colour the wheel and sliders now give. */
    val selectedColor: Int
        get() {
            val value = lightnessSlider?.let { it.progress / 255f } ?: hsv[2]
            return Color.HSVToColor(alphaSlider?.progress ?: 255, floatArrayOf(hsv[0], hsv[1], value))
        }

    /** The initial colours with the selected entry replaced by the picked colour. */
    val allColors: Array<Int?>
        get() = initialColors.copyOf().also { if (colorSelection in it.indices) it[colorSelection] = selectedColor }

    /** The wheel is drawn as one smooth gradient: no renderer or dot density applies. */
    @Suppress("UNUSED_PARAMETER")
    fun setRenderer(renderer: ColorWheelRenderer) {
    }

    @Suppress("UNUSED_PARAMETER")
    fun setDensity(density: Int) {
    }

    fun setShowBorder(showBorder: Boolean) {
        this.showBorder = showBorder
        invalidate()
    }

    fun setLightnessSlider(slider: LightnessSlider) {
        lightnessSlider = slider
    }

    fun setAlphaSlider(slider: AlphaSlider) {
        alphaSlider = slider
    }

    fun setInitialColor(color: Int, updateSliders: Boolean) {
        Color.colorToHSV(color, hsv)
        if (colorSelection in initialColors.indices) initialColors[colorSelection] = color
        if (updateSliders) {
            lightnessSlider?.setColor(color)
            alphaSlider?.setColor(color)
        }
        invalidate()
    }

    /**
     * The view is made square from the offered width alone and the height spec is ignored, whereas
     * the library's ColorPickerView takes the smaller of the width and the height.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        setMeasuredDimension(width, width)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        val hues = IntArray(7) { Color.HSVToColor(floatArrayOf(it * 60f % 360f, 1f, 1f)) }
        huePaint.shader = SweepGradient(w / 2f, h / 2f, hues, null)
        saturationPaint.shader =
            RadialGradient(w / 2f, h / 2f, radius().coerceAtLeast(1f), Color.WHITE, Color.TRANSPARENT, Shader.TileMode.CLAMP)
    }

    private fun radius() = min(width, height) / 2f - linePaint.strokeWidth * 2

    override fun onDraw(canvas: Canvas) {
        val cx = width / 2f
        val cy = height / 2f
        val r = radius()
        canvas.drawCircle(cx, cy, r, huePaint)
        canvas.drawCircle(cx, cy, r, saturationPaint)
        if (showBorder) canvas.drawCircle(cx, cy, r, linePaint)
        val angle = Math.toRadians(hsv[0].toDouble())
        canvas.drawCircle(
            cx + (cos(angle) * hsv[1] * r).toFloat(), cy + (sin(angle) * hsv[1] * r).toFloat(), 12f, linePaint
        )
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val dx = event.x - width / 2f
        val dy = event.y - height / 2f
        hsv[0] = ((Math.toDegrees(atan2(dy, dx).toDouble()) + 360) % 360).toFloat()
        // Any touch point sets the picked colour, even one outside the wheel, where saturation is
        // then capped at 1. The library's view instead snaps to the nearest colour dot that its
        // renderer drew.
        hsv[1] = min(hypot(dx, dy) / radius(), 1f)
        invalidate()
        if (event.action == MotionEvent.ACTION_UP) {
            listeners.forEach { it.onColorSelected(selectedColor) }
        }
        return true
    }
}
