package drawing

import android.content.Context
import android.graphics.Canvas
import android.graphics.ComposePathEffect
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import app.http.PreferenceStore

/**
 * Draws the edge outline in the border style the user picked ("borderSelected", 1..21; shown as
 * a plain line while "edge_border_enable" is off) at the width "borderSize" picks. The caller sets
 * [path], [paint] (its xfermode and path effect are kept) and, for colours, [shader].
 */
class GradientBorderDrawer(context: Context) {
    var paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    val path: Path = Path()
    var shader: Shader? = null
    private val settings = PreferenceStore(context)
    private val drawPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun draw(canvas: Canvas) {
        drawPaint.set(paint)
        drawPaint.style = Paint.Style.STROKE
        shader?.let { drawPaint.shader = it }
        drawPaint.strokeWidth = STROKE_WIDTHS[settings.getInt("borderSize")]
        val style = settings.getInt("borderSelected")
        if (style > 0 && settings.getBoolean("edge_border_enable")) {
            // Each style is its own dash rhythm: dash and gap lengths grow with the style number.
            val dash = DashPathEffect(floatArrayOf(6f + (style % 7) * 8f, 6f + (style / 7) * 10f), 0f)
            drawPaint.pathEffect = paint.pathEffect?.let { ComposePathEffect(dash, it) } ?: dash
        }
        canvas.drawPath(path, drawPaint)
    }

    companion object {
        /** Border width in px for "borderSize" 0..10. */
        val STROKE_WIDTHS = floatArrayOf(10f, 12f, 14f, 16f, 18f, 21f, 24f, 27f, 29f, 32f, 35f)
    }
}
