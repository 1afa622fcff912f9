/*
 * Draws the edge light from saved settings. refresh reads those settings at construction and again
 * whenever it is called, then sets the stroke, the colour or the gradient shader, and the
 * animator's duration. The animator runs from 0 to 1 forever with linear timing, and onDraw
 * rotates the sweep gradient by rotationDegrees around the view's centre through the shader's
 * local matrix. syncAnimator, called by refresh, by the paused setter and on attach, starts the
 * animator only while the view is attached and pauses or resumes it to match paused.
 */
package com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.notification_edge_light

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import app.http.PreferenceStore
import com.applovin.exoplayer2.ui.m_2
import com.edgelighting.lightcolor.alwaysondisplay.livewallpapers.rgblight.aoe.R

/**
 * The notification edge light: a rounded outline along the view's edges in the saved colour
 * frame ("notificationEdgeMainColorFrame", a rotating gradient) or the picked colour
 * ("notificationEdgeSingleColorSelected"), with the saved width, corner, inset and speed.
 */
class NotificationEdgeLightViewClass @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {
    val animator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
    }

    /** Turn of the gradient, set by the animator's listener (m_2 kind 2). */
    var rotationDegrees = 0f
    var strokeWidthPx = 0f
        private set
    var cornerPx = 0f
        private set
    var insetPx = 0f
        private set
    var singleColor: Int? = null
        private set
    var frameColors: IntArray = IntArray(0)
        private set

    /** While a dialog covers the screen the light stands still. */
    var paused = false
        set(value) {
            // The field is set first because syncAnimator reads paused.
            field = value
            syncAnimator()
        }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val rect = RectF()
    private val gradientMatrix = Matrix()

    init {
        animator.addUpdateListener(m_2(this, 2))
        refresh()
    }

    /** Reads the saved settings again; the running animation goes on at the saved speed. */
    fun refresh() {
        val store = PreferenceStore(context)
        val density = resources.displayMetrics.density
        // MIN_WIDTH_DP keeps the stroke at least 2 dp wide; for example, a saved size of 3 at
        // density 2.0 gives (3 + 2) * 2 = 10 px.
        strokeWidthPx = (store.getInt("edgeNotificationBorderSize") + MIN_WIDTH_DP) * density
        cornerPx = store.getFloat("edgeCornerNotification") * density
        insetPx = store.getFloat("allPositionEdgeNotification") * density
        singleColor = if (store.getBoolean("notificationEdgeSingleColorSelected")) store.getInt(SINGLE_COLOR) else null
        // The saved frame index must be 0..3, the range of FRAMES.
        val frame = FRAMES[store.getInt("notificationEdgeMainColorFrame")]
        // Holds one colour more than the frame, and the last index wraps to frame[0]: a, b, c
        // becomes a, b, c, a, so the sweep ends on the colour it starts with and no seam shows.
        frameColors = IntArray(frame.size + 1) { context.getColor(frame[it % frame.size]) }
        val speed = store.preferences.getInt("edgeAnimationSpeed", 4)
        // A higher speed gives a shorter turn: the default 4 gives (10 + 1 - 4) * 400 = 2800 ms,
        // and 10 gives 400 ms.
        animator.duration = (MAX_SPEED + 1 - speed) * SPEED_STEP_MS
        updateShader()
        syncAnimator()
        invalidate()
    }

    private fun syncAnimator() {
        // The refresh from init runs before the view is attached, so the first start comes from
        // onAttachedToWindow.
        if (isAttachedToWindow && !animator.isStarted) animator.start()
        if (paused) animator.pause() else animator.resume()
    }

    private fun updateShader() {
        paint.strokeWidth = strokeWidthPx
        val color = singleColor
        if (color != null) {
            paint.shader = null
            paint.color = color
        } else {
            // The gradient is centred on the current size; in init, width and height are still 0,
            // so onSizeChanged builds it again once the size is known.
            paint.shader = SweepGradient(width / 2f, height / 2f, frameColors, null)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        updateShader()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        syncAnimator()
    }

    override fun onDetachedFromWindow() {
        // Stops updates while the view is detached; on reattach, syncAnimator finds the animator
        // not started and starts it again.
        animator.cancel()
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        gradientMatrix.setRotate(rotationDegrees, width / 2f, height / 2f)
        paint.shader?.setLocalMatrix(gradientMatrix)
        // A stroke is centred on its path, so the rectangle is pulled in by the inset plus half
        // the stroke to keep the whole line inside the view; an inset of 4 px and a stroke of 10
        // px give a rectangle from 9 to width - 9.
        val half = insetPx + strokeWidthPx / 2
        rect.set(half, half, width - half, height - half)
        canvas.drawRoundRect(rect, cornerPx, cornerPx, paint)
    }

    companion object {
        /** The picked colour, saved by the colour picker's OK (callbacks.DialogButtonListener 7). */
        const val SINGLE_COLOR = "notificationEdgeSingleColor"
        const val MIN_WIDTH_DP = 2
        const val MAX_SPEED = 10
        const val SPEED_STEP_MS = 400L

        /** The four colour frames that the effect page offers. */
        val FRAMES = arrayOf(
            intArrayOf(R.color.notif_frame_1_a, R.color.notif_frame_1_b, R.color.notif_frame_1_c),
            intArrayOf(R.color.notif_frame_2_a, R.color.notif_frame_2_b, R.color.notif_frame_2_c),
            intArrayOf(R.color.notif_frame_3_a, R.color.notif_frame_3_b, R.color.notif_frame_3_c),
            intArrayOf(R.color.notif_frame_4_a, R.color.notif_frame_4_b, R.color.notif_frame_4_c)
        )
    }
}
