/*
 * Draws a coloured outline around the view's edges in a saved notch shape, stroked with a colour
 * gradient that is rebuilt on every draw. onDraw loads the inset and width index from
 * PreferenceStore, applyGradient picks a window of the colour table and builds a linear or sweep
 * shader that uses transformMatrix as its local matrix, and one of six draw methods then traces
 * the outline. With a border selected, the path and maskPaint go to GradientBorderDrawer and
 * fillPaint then fills the whole view under DST_OVER; otherwise fillPaint strokes the path itself.
 * The paints are shared between frames, so stroke widths, path effects and xfermodes set after a
 * draw take effect on later ones. Attaching to a window registers the battery receiver and starts
 * the two-second repeating animator, and detaching cancels the animator and unregisters the
 * receiver, so these two callbacks must stay paired.
 */
package com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.peltelix

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.CornerPathEffect
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.SweepGradient
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.animation.LinearInterpolator

import app.aod.BatteryReceiver

import com.applovin.exoplayer2.ui.m_2
import com.bumptech.glide.d_2
import com.edgelighting.lightcolor.alwaysondisplay.livewallpapers.rgblight.aoe.R

import androidx.core.content.ContextCompat

import app.http.PreferenceStore

import common.Constants

import drawing.GradientBorderDrawer

/**
 * The only constructor takes a Context and an AttributeSet, the pair layout inflation passes. It
 * builds the colour table and sets up the animator, but the animator first starts on attach or in
 * initialize.
 */
class RotatingGradientViewPreview(
    context: Context,
    attrs: AttributeSet
) : View(context, attrs, 0) {
    /**
     * The style, xfermode and path effect of this paint change between draws, so its state
     * carries over from frame to frame.
     */
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Each new shader in applyGradient takes this matrix as its local matrix, so whatever
     * transform it holds at draw time moves the gradient. No method declared here changes it.
     */
    internal val transformMatrix = Matrix()
    /**
     * Runs from 0 to 1, and its update listener is m_2(this, 1), added in init.
     */
    internal val gradientAnimator: ValueAnimator = ValueAnimator.ofFloat(0F, 1F)




    /**
     * Receives the outline path and maskPaint whenever borderSelected is nonzero, and gets the
     * current shader from applyGradient.
     */
    private val borderRenderer = GradientBorderDrawer(context)
    /**
     * Settings are read through this store while drawing and are not cached between frames, so a
     * saved change shows on the next redraw.
     */
    private val settings = PreferenceStore(context)
    /**
     * Holds 108 colours in two sections: 60 single-colour entries in windows of five, then 48
     * gradient entries in windows of four. applyGradient copies one window out by its offset.
     */
    private val colorArray: IntArray
    internal val wallpaperResIds: Array<Int>
    /**
     * Registered for battery broadcasts in onAttachedToWindow and unregistered in
     * onDetachedFromWindow, with this view passed to it.
     */
    private val batteryReceiver = BatteryReceiver(this, 17)

    init {
        // Each window of five at 5 * k, for k 0..11, reads black, a colour three times, then
        // black, and the twelfth window holds white. From index 60, each window of four at 60 + 4
        // * k reads the _2 colour, the _1 colour twice, then the _2 colour again. Inserting an
        // entry shifts every later window that applyGradient reads.
        colorArray = intArrayOf(
            ContextCompat.getColor(getContext(), R.color.black),
            ContextCompat.getColor(
                getContext(),
                R.color.singleColor1_1
            ),
            ContextCompat.getColor(
                getContext(),
                R.color.singleColor1_1
            ),
            ContextCompat.getColor(
                getContext(),
                R.color.singleColor1_1
            ),

            ContextCompat.getColor(getContext(), R.color.black),
            ContextCompat.getColor(getContext(), R.color.black),

            ContextCompat.getColor(
                getContext(),
                R.color.singleColor2_1
            ),
            ContextCompat.getColor(
                getContext(),
                R.color.singleColor2_1
            ),
            ContextCompat.getColor(
                getContext(),
                R.color.singleColor2_1
            ),
            ContextCompat.getColor(getContext(), R.color.black),
            ContextCompat.getColor(getContext(), R.color.black),

            ContextCompat.getColor(
                getContext(),
                R.color.singleColor3_1
            ),
            ContextCompat.getColor(
                getContext(),
                R.color.singleColor3_1
            ),
            ContextCompat.getColor(
                getContext(),
                R.color.singleColor3_1
            ),
            ContextCompat.getColor(getContext(), R.color.black),
            ContextCompat.getColor(getContext(), R.color.black),

            ContextCompat.getColor(
                getContext(),
                R.color.singleColor4_1
            ),
            ContextCompat.getColor(
                getContext(),
                R.color.singleColor4_1
            ),
            ContextCompat.getColor(
                getContext(),
                R.color.singleColor4_1
            ),
            ContextCompat.getColor(getContext(), R.color.black),
            ContextCompat.getColor(getContext(), R.color.black),

            ContextCompat.getColor(
                getContext(),
                R.color.singleColor5_1
            ),
            ContextCompat.getColor(
                getContext(),
                R.color.singleColor5_1
            ),
            ContextCompat.getColor(
                getContext(),
                R.color.singleColor5_1
            ),
            ContextCompat.getColor(getContext(), R.color.black),
            ContextCompat.getColor(getContext(), R.color.black),

            ContextCompat.getColor(
                getContext(),
                R.color.singleColor6_1
            ),
            ContextCompat.getColor(
                getContext(),
                R.color.singleColor6_1
            ),
            ContextCompat.getColor(
                getContext(),
                R.color.singleColor6_1
            ),
            ContextCompat.getColor(getContext(), R.color.black),
            ContextCompat.getColor(getContext(), R.color.black),

            ContextCompat.getColor(
                getContext(),
                R.color.singleColor7_1
            ),
            ContextCompat.getColor(
                getContext(),
                R.color.singleColor7_1
            ),
            ContextCompat.getColor(
                getContext(),
                R.color.singleColor7_1
            ),
            ContextCompat.getColor(getContext(), R.color.black),
            ContextCompat.getColor(getContext(), R.color.black),

            ContextCompat.getColor(
                getContext(),
                R.color.singleColor8_1
            ),
            ContextCompat.getColor(
                getContext(),
                R.color.singleColor8_1
            ),
            ContextCompat.getColor(
                getContext(),
                R.color.singleColor8_1
            ),
            ContextCompat.getColor(getContext(), R.color.black),
            ContextCompat.getColor(getContext(), R.color.black),

            ContextCompat.getColor(
                getContext(),
                R.color.singleColor9_1
            ),
            ContextCompat.getColor(
                getContext(),
                R.color.singleColor9_1
            ),
            ContextCompat.getColor(
                getContext(),
                R.color.singleColor9_1
            ),
            ContextCompat.getColor(getContext(), R.color.black),
            ContextCompat.getColor(getContext(), R.color.black),

            ContextCompat.getColor(
                getContext(),
                R.color.singleColor10_1
            ),
            ContextCompat.getColor(
                getContext(),
                R.color.singleColor10_1
            ),
            ContextCompat.getColor(
                getContext(),
                R.color.singleColor10_1
            ),
            ContextCompat.getColor(getContext(), R.color.black),
            ContextCompat.getColor(getContext(), R.color.black),

            ContextCompat.getColor(
                getContext(),
                R.color.singleColor11_1
            ),
            ContextCompat.getColor(
                getContext(),
                R.color.singleColor11_1
            ),
            ContextCompat.getColor(
                getContext(),
                R.color.singleColor11_1
            ),
            ContextCompat.getColor(getContext(), R.color.black),
            ContextCompat.getColor(getContext(), R.color.black),

            ContextCompat.getColor(getContext(), R.color.white),
            ContextCompat.getColor(getContext(), R.color.white),
            ContextCompat.getColor(getContext(), R.color.white),
            ContextCompat.getColor(getContext(), R.color.black),


            ContextCompat.getColor(getContext(), R.color.color1_2),
            ContextCompat.getColor(getContext(), R.color.color1_1),
            ContextCompat.getColor(getContext(), R.color.color1_1),
            ContextCompat.getColor(getContext(), R.color.color1_2),

            ContextCompat.getColor(getContext(), R.color.color2_2),
            ContextCompat.getColor(getContext(), R.color.color2_1),
            ContextCompat.getColor(getContext(), R.color.color2_1),
            ContextCompat.getColor(getContext(), R.color.color2_2),

            ContextCompat.getColor(getContext(), R.color.color3_2),
            ContextCompat.getColor(getContext(), R.color.color3_1),
            ContextCompat.getColor(getContext(), R.color.color3_1),
            ContextCompat.getColor(getContext(), R.color.color3_2),

            ContextCompat.getColor(getContext(), R.color.color4_2),
            ContextCompat.getColor(getContext(), R.color.color4_1),
            ContextCompat.getColor(getContext(), R.color.color4_1),
            ContextCompat.getColor(getContext(), R.color.color4_2),

            ContextCompat.getColor(getContext(), R.color.color5_2),
            ContextCompat.getColor(getContext(), R.color.color5_1),
            ContextCompat.getColor(getContext(), R.color.color5_1),
            ContextCompat.getColor(getContext(), R.color.color5_2),

            ContextCompat.getColor(getContext(), R.color.color6_2),
            ContextCompat.getColor(getContext(), R.color.color6_1),
            ContextCompat.getColor(getContext(), R.color.color6_1),
            ContextCompat.getColor(getContext(), R.color.color6_2),

            ContextCompat.getColor(getContext(), R.color.color7_2),
            ContextCompat.getColor(getContext(), R.color.color7_1),
            ContextCompat.getColor(getContext(), R.color.color7_1),
            ContextCompat.getColor(getContext(), R.color.color7_2),

            ContextCompat.getColor(getContext(), R.color.color8_2),
            ContextCompat.getColor(getContext(), R.color.color8_1),
            ContextCompat.getColor(getContext(), R.color.color8_1),
            ContextCompat.getColor(getContext(), R.color.color8_2),

            ContextCompat.getColor(getContext(), R.color.color9_2),
            ContextCompat.getColor(getContext(), R.color.color9_1),
            ContextCompat.getColor(getContext(), R.color.color9_1),
            ContextCompat.getColor(getContext(), R.color.color9_2),

            ContextCompat.getColor(getContext(), R.color.color10_2_new),
            ContextCompat.getColor(getContext(), R.color.color10_1_new),
            ContextCompat.getColor(getContext(), R.color.color10_1_new),
            ContextCompat.getColor(getContext(), R.color.color10_2_new),

            ContextCompat.getColor(getContext(), R.color.color11_2_new),
            ContextCompat.getColor(getContext(), R.color.color11_1_new),
            ContextCompat.getColor(getContext(), R.color.color11_1_new),
            ContextCompat.getColor(getContext(), R.color.color11_2_new),

            ContextCompat.getColor(getContext(), R.color.color12_2_new),
            ContextCompat.getColor(getContext(), R.color.color12_1_new),
            ContextCompat.getColor(getContext(), R.color.color12_1_new),
            ContextCompat.getColor(getContext(), R.color.color12_2_new)
        )

        // Background wallpaper drawables, indexed by the saved "BgWallpaperPosition".
        wallpaperResIds = arrayOf(
            2131231698, 2131231700, 2131231702, 2131231704, 2131231706, 2131231708, 2131231710,
            2131231712, 2131231056, 2131231070, 2131231073, 2131231075, 2131231077, 2131231079, 2131231081,
            2131231083, 2131231085, 2131231057, 2131231059, 2131231061, 2131231063, 2131231065, 2131231067
        )

        gradientAnimator.addUpdateListener(m_2(this, 1))
        // Each cycle takes 2000 ms, restarts at 0 with no reverse, and repeats until cancelled.
        // The linear interpolator makes the value grow evenly with time, so half a second into a
        // cycle it reads 0.25.
        gradientAnimator.duration = 2000L
        gradientAnimator.repeatCount = ValueAnimator.INFINITE
        gradientAnimator.repeatMode = ValueAnimator.RESTART
        gradientAnimator.interpolator = LinearInterpolator()

        val typeface: Typeface = Typeface.createFromAsset(getContext().assets, "crimsontext_regular.ttf")

        // BgWallpaperPosition must lie in 0..22, because the array has 23 entries. Any other value
        // throws while the view is being constructed.
        val bitmap = d_2.a0(context, wallpaperResIds[settings.getInt("BgWallpaperPosition")])

        val options = BitmapFactory.Options()
        options.inScaled = true


        val icon = BitmapFactory.decodeResource(
            resources,
            wallpaperResIds[settings.getInt("BgWallpaperPosition")],
            options
        )
    }

    /**
     * Handed to the border renderer. It gets DST_OUT only after the first bordered draw and keeps
     * it afterwards, since nothing here sets its xfermode back to null.
     */
    private val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Strokes the extra circle or rounded box of the circle, punch and round notches with the same
     * shader as fillPaint. Those draws set its width at their end.
     */
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * These stay 0 until onSizeChanged runs, so a draw before layout builds paths of zero or
     * negative size.
     */
    private var viewWidth = 0
    private var viewHeight = 0
    private var centerX = 0f
    private var centerY = 0f
    /**
     * Rebuilt at the start of each notch draw. The border renderer gets a copy through Path.set,
     * so later rebuilds do not change what it holds.
     */
    private var notchPath: Path? = null
    var path: Path = Path()


    companion object {
        const val DEFAULT_STATE = 0

        // Builds a closed rounded rectangle whose corners are quadratic curves with the corner
        // point as control, not circular arcs. Negative radii count as 0.
        @JvmStatic
        fun buildRoundedRectPath(
            left: Float, top: Float, right: Float, bottom: Float,
            radiusX: Float, radiusY: Float
        ): Path {
            val path = Path()
            var rx = radiusX
            var ry = radiusY
            if (rx < 0) rx = 0f
            if (ry < 0) ry = 0f
            var width = right - left
            var height = bottom - top
            // A radius over half the side is cut to half. For example, a width of 200 with a
            // radius of 150 gives rx = 100, which leaves no straight top run.
            if (rx > width / 2) rx = width / 2
            if (ry > height / 2) ry = height / 2
            // From here, width and height hold only the straight runs between corners. For a 1060
            // by 2320 box with radius 40 these are 980 and 2240.
            width -= 2 * rx
            height -= 2 * ry
            // The pen starts where the right edge meets the top-right corner, then runs across the
            // top, down the left, along the bottom and back up the right. Every later step is
            // relative to the pen.
            path.moveTo(right, top + ry)
            path.rQuadTo(0f, -ry, -rx, -ry)
            path.rLineTo(-width, 0f)
            path.rQuadTo(-rx, 0f, -rx, ry)
            path.rLineTo(0f, height)
            path.rQuadTo(0f, ry, rx, ry)
            path.rLineTo(width, 0f)
            path.rQuadTo(rx, 0f, rx, -ry)
            path.rLineTo(0f, -height)
            path.close()
            return path
        }
    }

    /**
     * The saved "allPosition", loaded at the start of every draw.
     */
    private var strokeInset = 0f
    /**
     * The saved "borderSize", reloaded at the start of each draw. Values 0..10 map to stroke
     * widths 10, 12, 14, 16, 18, 21, 24, 27, 29, 32 and 35, and any other value keeps the previous
     * width.
     */
    private var borderSizeIndex = 0

    /**
     * This is a rounded outline inset by strokeInset on every side. With borderSelected nonzero it
     * goes through the border renderer; otherwise it is a plain stroke.
     */
    private fun drawNoNotch(canvas: Canvas?) {
        notchPath = Path()
        val startX = strokeInset
        val startY = strokeInset
        val endX = viewWidth - strokeInset
        val endY = viewHeight - strokeInset
        // edgeCorner serves as both radii, so the corners are symmetric. buildRoundedRectPath cuts
        // the radius to half of each side.
        val radiusX = settings.getFloat("edgeCorner")
        val radiusY = settings.getFloat("edgeCorner")
        notchPath = buildRoundedRectPath(startX, startY, endX, endY, radiusX, radiusY)
        // borderSelected is only compared with 0, so any nonzero saved value picks the border
        // renderer.
        when (settings.getInt("borderSelected") != 0) {
            true -> {
                borderRenderer.paint = maskPaint
                borderRenderer.path.set(notchPath!!)
                // DST_OVER keeps what the border renderer drew and adds the gradient only where
                // those pixels are not opaque. applyGradient sets this xfermode back to null on
                // the next draw.
                fillPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OVER)
                // The border renderer's path and the fill xfermode are configured before this
                // return, so state is updated even when there is nothing to draw on.
                if (canvas == null) return
                borderRenderer.draw(canvas)
                // This is set after the border has been drawn, so DST_OUT applies to maskPaint
                // from the next draw on.
                maskPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
                fillPaint.style = Paint.Style.FILL
                // The fill covers the whole view, so how much gradient shows in each pixel depends
                // on what the renderer left there.
                canvas.drawRect(0f, 0f, viewWidth.toFloat(), viewHeight.toFloat(), fillPaint)
            }

            false -> {

                // Both path effects are cleared, so the corners come only from the quadratic
                // curves in the path.
                fillPaint.pathEffect = null
                maskPaint.pathEffect = null
                canvas?.drawPath(notchPath!!, fillPaint)
                // The width is set after the path is stroked, so it applies from the next draw on.
                // The first draw uses the paint's default width.
                when (borderSizeIndex) {
                    0 -> fillPaint.strokeWidth = 10F
                    1 -> fillPaint.strokeWidth = 12F
                    2 -> fillPaint.strokeWidth = 14F
                    3 -> fillPaint.strokeWidth = 16F
                    4 -> fillPaint.strokeWidth = 18F
                    5 -> fillPaint.strokeWidth = 21F
                    6 -> fillPaint.strokeWidth = 24F
                    7 -> fillPaint.strokeWidth = 27F
                    8 -> fillPaint.strokeWidth = 29F
                    9 -> fillPaint.strokeWidth = 32F
                    10 -> fillPaint.strokeWidth = 35F
                }
            }
        }

    }

    fun setCharging(charging: Boolean) {
        // The preview ignores charging state changes.
    }

    /** Starts the outline's gradient rotation (screens that show the outline call it once). */
    fun initialize() {
        gradientAnimator.start()
    }

    /**
     * Registering for the sticky ACTION_BATTERY_CHANGED broadcast hands the receiver the latest
     * battery intent at once. The animator also starts here, so an attached view animates without
     * a call to initialize.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        context.registerReceiver(batteryReceiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        gradientAnimator.start()
    }

    /**
     * The animator is cancelled first, so no update arrives after the view leaves. Unregistering
     * depends on the registration made in onAttachedToWindow, because unregistering a receiver
     * that is not registered throws.
     */
    override fun onDetachedFromWindow() {
        gradientAnimator.cancel()
        context.unregisterReceiver(batteryReceiver)
        super.onDetachedFromWindow()
    }

    /**
     * Strokes the outlines with the chosen colours: a window of the colour table ("singleColor":
     * "singleColorSelected" 0..11, else "colorChoose" 0..11), as a linear or sweep gradient
     * ("animationStyle" 0/1) turned by transformMatrix.
     */
    private fun applyGradient() {
        // For example, singleColorSelected 2 copies indices 10..14: black, singleColor3_1 three
        // times, then black. Values from 12 to 20 read into the gradient section, and larger ones
        // throw in copyOfRange.
        val colors = if (settings.getBoolean("singleColor")) {
            val start = 5 * settings.getInt("singleColorSelected")
            colorArray.copyOfRange(start, start + 5)
        } else {
            // For example, colorChoose 3 copies indices 72..75: color4_2, color4_1, color4_1,
            // color4_2. Values above 11 throw, because the window would run past index 107.
            val start = 60 + 4 * settings.getInt("colorChoose")
            colorArray.copyOfRange(start, start + 4)
        }
        // Positions are null, so the colours are spread evenly: a window of five sits at 0, 0.25,
        // 0.5, 0.75 and 1 along the diagonal, or around the centre for the sweep. Any
        // animationStyle other than 0 picks the sweep.
        val shader = if (settings.getInt("animationStyle") == 0) {
            // MIRROR repeats the gradient reflected beyond its end points, so when transformMatrix
            // shifts the gradient, the area past the ends shows colours rather than one flat end
            // colour.
            LinearGradient(0f, 0f, viewWidth.toFloat(), viewHeight.toFloat(), colors, null, Shader.TileMode.MIRROR)
        } else {
            SweepGradient(centerX, centerY, colors, null)
        }
        shader.setLocalMatrix(transformMatrix)
        // STROKE and a null xfermode are set again on every draw because the bordered branches
        // leave fillPaint in FILL mode with DST_OVER.
        fillPaint.style = Paint.Style.STROKE
        fillPaint.xfermode = null
        fillPaint.shader = shader
        strokePaint.style = Paint.Style.STROKE
        strokePaint.shader = shader
        // The same shader object goes to all three users, so they show the same colours at the
        // same positions.
        borderRenderer.shader = shader
    }
    /**
     * Draws a rounded rectangle with a rectangular notch cut down from the top edge.
     * displayNotchLeft and displayNotchRight move the notch sides, and displayNotchBottom moves
     * its floor.
     */
    private fun drawDisplayNotch(canvas: Canvas?) {

        notchPath = Path()
        notchPath?.moveTo(strokeInset, 250f)
        notchPath?.lineTo(strokeInset, viewHeight - strokeInset)
        notchPath?.lineTo(viewWidth - strokeInset, viewHeight - strokeInset)
        notchPath?.lineTo(viewWidth - strokeInset, strokeInset)
        notchPath?.lineTo(
            (viewWidth / 1.5F) + settings.getInt("displayNotchRight"),
            strokeInset
        )
        notchPath?.lineTo(
            (viewWidth / 1.5F) + settings.getInt("displayNotchRight"),
            settings.getInt("displayNotchBottom").toFloat()
        )
        notchPath?.lineTo(
            (viewWidth / 2.9F) + settings.getInt("displayNotchLeft"),
            settings.getInt("displayNotchBottom").toFloat()
        )
        notchPath?.lineTo(
            (viewWidth / 2.9F) + settings.getInt("displayNotchLeft"),
            strokeInset
        )
        notchPath?.lineTo(strokeInset, strokeInset)
        notchPath?.lineTo(strokeInset, 250f)

        canvas?.let {
            // Settings are read again on every draw.
            val corner: Float = settings.getFloat("edgeCorner")
            strokeInset = settings.getFloat("allPosition")
            borderSizeIndex = settings.getInt("borderSize")
            val startX = strokeInset
            val startY = strokeInset
            val endX = viewWidth - strokeInset
            val endY = viewHeight - strokeInset

            val roundedRect = Path()
            var rx = corner
            var ry = corner
            if (rx < 0) rx = 0f
            if (ry < 0) ry = 0f
            var width = endX - startX
            var height = endY - startY
            // Here an oversized radius drops to a quarter of the side, not to half as in
            // buildRoundedRectPath. For example, inset 20 on a view 1080 wide gives a width of
            // 1040, and a corner of 600 then gives rx 260.
            if (rx > width / 2) rx = width / 4
            if (ry > height / 2) ry = height / 4
            width -= 2 * rx
            height -= 2 * ry
            // The pen starts on the right edge and curves into the top-right corner. The top run
            // then passes through the notch before it reaches the left corner.
            roundedRect.moveTo(endX, startY + ry)
            roundedRect.rQuadTo(0f, -ry, -rx, -ry)
            Log.d("jdoe", "roundedRect1: $strokeInset")

            // With a width of 1080 and zero offsets, the top run passes x 720, 679.2 and 683.5 and
            // drops at 683.5 to the notch floor. It then crosses to 403.0 and rises at 401.5
            // before it reaches 400 on the top edge.
            roundedRect.lineTo(
                (viewWidth / 1.5F),
                strokeInset
            )
            roundedRect.lineTo(
                (viewWidth / 1.59F) - settings.getInt("displayNotchRight"),
                strokeInset
            )

            roundedRect.lineTo(
                (viewWidth / 1.58F) - settings.getInt("displayNotchRight"),
                strokeInset
            )
            // The notch depth is viewHeight / 49 plus displayNotchBottom (75 until its bar is
            // moved, as the bar shows).
            roundedRect.lineTo(
                (viewWidth / 1.58F),
                viewHeight / 49f + settings.preferences.getInt("displayNotchBottom", 75)
            )
            // For a height of 2400 and the default of 75, the floor lies at 2400 / 49 + 75, about
            // 124.
            roundedRect.lineTo(
                (viewWidth / 2.68F),
                viewHeight / 49f + settings.preferences.getInt("displayNotchBottom", 75)
            )
            roundedRect.lineTo(
                (viewWidth / 2.69F) + settings.getInt("displayNotchLeft"),
                strokeInset
            )
            roundedRect.lineTo(
                (viewWidth / 2.7F) + settings.getInt("displayNotchLeft"),
                strokeInset
            )
            // The top run ends at the inset plus corner on x. From there the relative curve moves
            // rx left and ry down into the left edge.
            roundedRect.lineTo(strokeInset + corner, strokeInset)
            roundedRect.rQuadTo(-rx, 0F, -rx, ry)
            // The remaining steps reuse the straight runs width and height, so the left, bottom
            // and right sides follow the same pattern as buildRoundedRectPath.
            roundedRect.rLineTo(0f, height)
            roundedRect.rQuadTo(0f, ry, rx, ry)
            roundedRect.rLineTo(width, 0f)
            roundedRect.rQuadTo(rx, 0f, rx, -ry)
            roundedRect.rLineTo(0f, -height)
            roundedRect.close()
            when (settings.getInt("borderSelected") != 0) {
                true -> {

                    // A fixed radius of 100 rounds the mask's corners for the border renderer,
                    // whatever edgeCorner holds.
                    maskPaint.pathEffect = CornerPathEffect(100f)
                    borderRenderer.paint = maskPaint
                    borderRenderer.path.set(roundedRect)
                    fillPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OVER)
                    // This branch runs inside let, so the canvas is known to be present and no
                    // early return is needed.
                    borderRenderer.draw(it)
                    maskPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
                    fillPaint.style = Paint.Style.FILL
                    canvas.drawRect(0f, 0f, viewWidth.toFloat(), viewHeight.toFloat(), fillPaint)
                }

                false -> {
                    fillPaint.pathEffect = null
                    maskPaint.pathEffect = null
                    // fillPaint gets a corner effect with radius edgeCorner, which also rounds the
                    // sharp corners of the notch. maskPaint is left with none.
                    fillPaint.pathEffect = CornerPathEffect(settings.getFloat("edgeCorner"))
                    canvas.drawPath(roundedRect, fillPaint)
                    when (borderSizeIndex) {
                        0 -> fillPaint.strokeWidth = 10F
                        1 -> fillPaint.strokeWidth = 12F
                        2 -> fillPaint.strokeWidth = 14F
                        3 -> fillPaint.strokeWidth = 16F
                        4 -> fillPaint.strokeWidth = 18F
                        5 -> fillPaint.strokeWidth = 21F
                        6 -> fillPaint.strokeWidth = 24F
                        7 -> fillPaint.strokeWidth = 27F
                        8 -> fillPaint.strokeWidth = 29F
                        9 -> fillPaint.strokeWidth = 32F
                        10 -> fillPaint.strokeWidth = 35F
                    }
                }
            }

        }

    }
    /**
     * Draws the rounded outline plus a separate circle near the top-left corner, stroked with
     * strokePaint. The circle_ settings set the circle's position and size.
     */
    private fun drawCircleNotch(canvas: Canvas?) {
        notchPath = Path()
        val startX = strokeInset
        val startY = strokeInset
        val endX = viewWidth - strokeInset
        val endY = viewHeight - strokeInset
        val radiusX = settings.getFloat("edgeCorner")
        val radiusY = settings.getFloat("edgeCorner")
        notchPath = buildRoundedRectPath(startX, startY, endX, endY, radiusX, radiusY)
        // The circle centre x is w/9 − (35 − circle_x_axis), so a positive offset moves it right.
        // For a width of 1080 with no offsets, the centre is (85, 35) and the radius is 33.75.
        canvas?.drawCircle(
            (viewWidth / 9f) - (35F - settings.getInt("circle_x_axis")),
            35F + settings.getInt("circle_y_axis"),
            (viewWidth / 32f) + settings.getInt("circle_radius"),
            strokePaint
        )
        // The circle is drawn before the border. So in the bordered branch, the later full-view
        // DST_OVER fill adds gradient only where the circle and the border left pixels that are
        // not opaque.
        when (settings.getInt("borderSelected") != 0) {
            true -> {

                // Unlike drawNoNotch, this branch puts a corner effect with radius 100 on
                // maskPaint before the renderer draws.
                maskPaint.pathEffect = CornerPathEffect(100f)
                borderRenderer.paint = maskPaint
                borderRenderer.path.set(notchPath!!)
                fillPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OVER)
                if (canvas == null) return
                borderRenderer.draw(canvas)
                maskPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
                fillPaint.style = Paint.Style.FILL
                canvas.drawRect(0f, 0f, viewWidth.toFloat(), viewHeight.toFloat(), fillPaint)
            }

            false -> {

                fillPaint.pathEffect = null
                maskPaint.pathEffect = null
                canvas?.drawPath(notchPath!!, fillPaint)
            }
        }
        // This is outside the border branch, so it runs in both cases, except when the renderer
        // branch returns early on a null canvas.
        when (borderSizeIndex) {
            0 -> fillPaint.strokeWidth = 10F
            1 -> fillPaint.strokeWidth = 12F
            2 -> fillPaint.strokeWidth = 14F
            3 -> fillPaint.strokeWidth = 16F
            4 -> fillPaint.strokeWidth = 18F
            5 -> fillPaint.strokeWidth = 21F
            6 -> fillPaint.strokeWidth = 24F
            7 -> fillPaint.strokeWidth = 27F
            8 -> fillPaint.strokeWidth = 29F
            9 -> fillPaint.strokeWidth = 32F
            10 -> fillPaint.strokeWidth = 35F

        }
        // strokePaint uses the same width table, and the circle takes that width on the next draw.
        when (borderSizeIndex) {
            0 -> strokePaint.strokeWidth = 10F
            1 -> strokePaint.strokeWidth = 12F
            2 -> strokePaint.strokeWidth = 14F
            3 -> strokePaint.strokeWidth = 16F
            4 -> strokePaint.strokeWidth = 18F
            5 -> strokePaint.strokeWidth = 21F
            6 -> strokePaint.strokeWidth = 24F
            7 -> strokePaint.strokeWidth = 27F
            8 -> strokePaint.strokeWidth = 29F
            9 -> strokePaint.strokeWidth = 32F
            10 -> strokePaint.strokeWidth = 35F

        }
    }
    /**
     * Draws the rounded outline plus a circle centred near the top middle. For a width of 1080
     * with no offsets, the circle sits at (540, 10) with radius 33.75.
     */
    private fun drawPunchNotch(canvas: Canvas?) {
        notchPath = Path()
        val startX = strokeInset
        val startY = strokeInset
        val endX = viewWidth - strokeInset
        val endY = viewHeight - strokeInset
        val radiusX = settings.getFloat("edgeCorner")
        val radiusY = settings.getFloat("edgeCorner")
        notchPath = buildRoundedRectPath(startX, startY, endX, endY, radiusX, radiusY)
        canvas?.drawCircle(
            (viewWidth / 2f) + settings.getInt("punch_x_axis"),
            10F + settings.getInt("punch_y_axis"),
            (viewWidth / 32f) + settings.getInt("punch_radius"),
            strokePaint
        )
        when (settings.getInt("borderSelected") != 0) {
            true -> {

                // Here the mask's corner radius follows edgeCorner, where the circle and round
                // notches use a fixed 100.
                maskPaint.pathEffect = CornerPathEffect(settings.getFloat("edgeCorner"))
                borderRenderer.paint = maskPaint
                borderRenderer.path.set(notchPath!!)
                fillPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OVER)
                if (canvas == null) return
                borderRenderer.draw(canvas)
                maskPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
                fillPaint.style = Paint.Style.FILL
                canvas.drawRect(0f, 0f, viewWidth.toFloat(), viewHeight.toFloat(), fillPaint)
            }

            false -> {

                fillPaint.pathEffect = null
                maskPaint.pathEffect = null
                canvas?.drawPath(notchPath!!, fillPaint)
            }
        }
        when (borderSizeIndex) {
            0 -> fillPaint.strokeWidth = 10F
            1 -> fillPaint.strokeWidth = 12F
            2 -> fillPaint.strokeWidth = 14F
            3 -> fillPaint.strokeWidth = 16F
            4 -> fillPaint.strokeWidth = 18F
            5 -> fillPaint.strokeWidth = 21F
            6 -> fillPaint.strokeWidth = 24F
            7 -> fillPaint.strokeWidth = 27F
            8 -> fillPaint.strokeWidth = 29F
            9 -> fillPaint.strokeWidth = 32F
            10 -> fillPaint.strokeWidth = 35F

        }
        when (borderSizeIndex) {
            0 -> strokePaint.strokeWidth = 10F
            1 -> strokePaint.strokeWidth = 12F
            2 -> strokePaint.strokeWidth = 14F
            3 -> strokePaint.strokeWidth = 16F
            4 -> strokePaint.strokeWidth = 18F
            5 -> strokePaint.strokeWidth = 21F
            6 -> strokePaint.strokeWidth = 24F
            7 -> strokePaint.strokeWidth = 27F
            8 -> strokePaint.strokeWidth = 29F
            9 -> strokePaint.strokeWidth = 32F
            10 -> strokePaint.strokeWidth = 35F

        }
    }
    /**
     * Draws the view's edge as a polygon with a V dipping from the top edge at x = w / 2.
     * vNotchBottom sets the depth of its apex, and leftVNotchXAxis and rightVNotchXAxis shift its
     * sides.
     */
    private fun drawVNotch(canvas: Canvas?) {

        notchPath = Path()
        // The contour starts and ends 250 down the left edge, so no corner sits at its open ends
        // and a CornerPathEffect can round every corner, the four frame corners included.
        notchPath?.moveTo(strokeInset, 250f)
        notchPath?.lineTo(strokeInset, viewHeight - strokeInset)
        notchPath?.lineTo(viewWidth - strokeInset, viewHeight - strokeInset)
        notchPath?.lineTo(viewWidth - strokeInset, strokeInset)
        // For a width of 1080 and zero offsets, the top run goes to x 683.5, 675 and 646.7, dips
        // to the apex at 540, then rises through 435.5 and 420.2.
        notchPath?.lineTo(viewWidth / 1.58F, strokeInset)
        notchPath?.lineTo(
            (viewWidth / 1.6F) - settings.getInt("rightVNotchXAxis"),
            strokeInset
        )
        notchPath?.lineTo(
            (viewWidth / 1.67F) - settings.getInt("rightVNotchXAxis"),
            strokeInset
        )
        // The apex depth is viewHeight / 36 plus vNotchBottom, which is 66.7 plus the offset for a
        // height of 2400.
        notchPath?.lineTo(
            viewWidth / 2f,
            viewHeight / 36F + settings.getInt("vNotchBottom")
        )
        notchPath?.lineTo(
            (viewWidth / 2.48F) + settings.getInt("leftVNotchXAxis"),
            strokeInset
        )
        notchPath?.lineTo(
            (viewWidth / 2.57F) + settings.getInt("leftVNotchXAxis"),
            strokeInset
        )
        notchPath?.lineTo(strokeInset, strokeInset)
        notchPath?.lineTo(strokeInset, 250f)

        // Without a canvas nothing is drawn, though the path is still rebuilt.
        canvas?.apply {
            when (settings.getInt("borderSelected") != 0) {
                true -> {
                    // This branch sets no path effect on maskPaint, so maskPaint keeps whatever
                    // effect an earlier draw left on it.
                    borderRenderer.paint = maskPaint
                    borderRenderer.path.set(notchPath!!)
                    fillPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OVER)
                    borderRenderer.draw(this)
                    maskPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
                    fillPaint.style = Paint.Style.FILL
                    this.drawRect(0f, 0f, viewWidth.toFloat(), viewHeight.toFloat(), fillPaint)
                }

                false -> {
                    // The corner effect uses edgeCorner, so the V's apex and shoulders are rounded
                    // as well.
                    fillPaint.pathEffect = CornerPathEffect(settings.getFloat("edgeCorner"))
                    this.drawPath(notchPath!!, fillPaint)
                    when (borderSizeIndex) {
                        0 -> fillPaint.strokeWidth = 10F
                        1 -> fillPaint.strokeWidth = 12F
                        2 -> fillPaint.strokeWidth = 14F
                        3 -> fillPaint.strokeWidth = 16F
                        4 -> fillPaint.strokeWidth = 18F
                        5 -> fillPaint.strokeWidth = 21F
                        6 -> fillPaint.strokeWidth = 24F
                        7 -> fillPaint.strokeWidth = 27F
                        8 -> fillPaint.strokeWidth = 29F
                        9 -> fillPaint.strokeWidth = 32F
                        10 -> fillPaint.strokeWidth = 35F

                    }
                    // maskPaint gets the same width here, and it keeps that width for later draws
                    // that use it.
                    when (borderSizeIndex) {
                        0 -> maskPaint.strokeWidth = 10F
                        1 -> maskPaint.strokeWidth = 12F
                        2 -> maskPaint.strokeWidth = 14F
                        3 -> maskPaint.strokeWidth = 16F
                        4 -> maskPaint.strokeWidth = 18F
                        5 -> maskPaint.strokeWidth = 21F
                        6 -> maskPaint.strokeWidth = 24F
                        7 -> maskPaint.strokeWidth = 27F
                        8 -> maskPaint.strokeWidth = 29F
                        9 -> maskPaint.strokeWidth = 32F
                        10 -> maskPaint.strokeWidth = 35F

                    }
                }
            }

        }
    }
    var acCharge = false
    var usbCharge = false

    private var pendingState: Int = 0

    /**
     * Draws the rounded outline plus a small rounded box near the top-left corner, stroked with
     * strokePaint. Any exception inside is printed, and the rest of this method is skipped.
     */
    private fun drawRoundNotch(canvas: Canvas?) {

        try {
            notchPath = Path()
            val startX = strokeInset
            val startY = strokeInset
            val endX = viewWidth - strokeInset
            val endY = viewHeight - strokeInset
            val radiusX = settings.getFloat("edgeCorner")
            notchPath = buildRoundedRectPath(startX, startY, endX, endY, radiusX, radiusX)
            // For a width of 1080 with zero offsets, the box spans x 135 to 185 and y 85 to 115.
            // Only the left edge scales with the width, so at a width of 1440 the box spans x 175
            // to 185.
            canvas?.drawRoundRect(
                RectF(
                    ((viewWidth / 9f) - 35f + 50f + settings.getInt("round_x_axis")),
                    35f + 50F + settings.getInt("round_y_axis"),
                    (35f + 100F + 50F + settings.getInt("round_x_axis") + settings.getInt("round_alignment_x")),
                    (35f + 30F + 50F + settings.getInt("round_y_axis") + settings.getInt("round_alignment_y"))
                ),
                settings.getRoundCorner().toFloat(),
                settings.getRoundCorner().toFloat(),
                strokePaint
            )


            // This uses the same border sequence as drawCircleNotch, with a fixed mask corner
            // radius of 100.
            if (settings.getInt("borderSelected") != 0) {
                maskPaint.pathEffect = CornerPathEffect(100f)
                borderRenderer.paint = maskPaint
                borderRenderer.path.set(notchPath!!)
                fillPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OVER)
                // On a null canvas, this return also skips the strokePaint width update at the
                // end.
                if (canvas == null) return
                borderRenderer.draw(canvas)
                maskPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
                fillPaint.style = Paint.Style.FILL
                canvas.drawRect(0f, 0f, viewWidth.toFloat(), viewHeight.toFloat(), fillPaint)

            } else {
                fillPaint.pathEffect = null
                maskPaint.pathEffect = null
                canvas?.drawPath(notchPath!!, fillPaint)
                when (borderSizeIndex) {
                    0 -> fillPaint.strokeWidth = 10F
                    1 -> fillPaint.strokeWidth = 12F
                    2 -> fillPaint.strokeWidth = 14F
                    3 -> fillPaint.strokeWidth = 16F
                    4 -> fillPaint.strokeWidth = 18F
                    5 -> fillPaint.strokeWidth = 21F
                    6 -> fillPaint.strokeWidth = 24F
                    7 -> fillPaint.strokeWidth = 27F
                    8 -> fillPaint.strokeWidth = 29F
                    9 -> fillPaint.strokeWidth = 32F
                    10 -> fillPaint.strokeWidth = 35F
                }
            }
            // The width comes straight from the underlying SharedPreferences with a default of 10.
            // A value saved with another type throws, and lands in the catch below.
            strokePaint.strokeWidth =
                settings.preferences.getInt("round_corner_stoke", 10).toFloat()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Caches the size used by every path and the centre used by the sweep gradient. A view of 1080
     * by 2400 gives a centre of (540, 1200).
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        centerX = w / 2f
        centerY = h / 2f
      viewWidth = w
        viewHeight = h

    }
    /**
     * Draws the outline of the saved notch shape ("edge_light_notch" 0..5) at the saved inset and
     * width. An OutOfMemoryError is logged and the frame is left partly drawn, while other errors
     * still propagate.
     */
    override fun onDraw(canvas: Canvas) {
        try {
            // The inset and the width index are loaded first, so every path in this frame uses the
            // same values.
            strokeInset = settings.getFloat("allPosition")
            borderSizeIndex = settings.getInt("borderSize")
            // applyGradient runs before any path is drawn, so the paints already carry this
            // frame's shader and stroke style.
            applyGradient()
            // A value of 0, or any value outside 1..5, falls through to drawNoNotch.
            when (settings.getInt("edge_light_notch")) {
                1 -> drawVNotch(canvas)
                2 -> drawDisplayNotch(canvas)
                3 -> drawRoundNotch(canvas)
                4 -> drawCircleNotch(canvas)
                5 -> drawPunchNotch(canvas)
                else -> drawNoNotch(canvas)
            }
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
            Log.d("ABC", "onDraw: " + Constants.message)
        }
    }
}
