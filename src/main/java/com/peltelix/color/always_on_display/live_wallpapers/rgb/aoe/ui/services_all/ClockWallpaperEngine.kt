/*
 * Draws a live wallpaper frame by frame: a black fill, an optional stretched background bitmap, a
 * sweep-gradient border in one of six outlines picked by notchShape, and, when showText is set,
 * one of six clock, date and battery text layouts picked by drawMode. The init block sets up the
 * paints, registers the battery receiver, applies the colour set, computes the gradient stops and
 * shader, starts the background and border-style loads in coroutines, and posts frameRunnable on
 * the main handler. onSurfaceChanged records the surface size, starts the animator and builds the
 * two notch outlines, which are rebuilt only there. onVisibilityChanged and onSurfaceDestroyed
 * post or remove frameRunnable, and onDestroy cancels the animator and unregisters the receiver.
 * The draw methods share strokePaint, borderPaint, accentPaint and the two text paints, and each
 * one changes their style, xfermode, path effect or size as it goes.
 */
package com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.services_all

import android.animation.ValueAnimator
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.SweepGradient
import android.graphics.Typeface
import android.os.Handler
import android.service.wallpaper.WallpaperService
import android.util.Log
import android.util.TypedValue
import android.view.SurfaceHolder
import android.view.animation.LinearInterpolator
import c0.FrameRunnable
import c5.BatteryMonitor
import com.applovin.exoplayer2.ui.m_2
import com.edgelighting.lightcolor.alwaysondisplay.livewallpapers.rgblight.aoe.R
import androidx.core.content.ContextCompat
import app.http.PreferenceStore
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import common.Constants
import drawing.GradientBorderDrawer

/**
 * The service is handed to EngineBase and also kept here, because it supplies the application
 * context, assets, resources and main looper used throughout the engine.
 */
class ClockWallpaperEngine(val service: ClockWallpaperService) : ClockWallpaperService.EngineBase(service) {
    var frameIndex = 0
    /**
     * Index into a fixed table of stroke widths: 0 to 10 give 10, 12, 14, 16, 18, 21, 24, 27, 29,
     * 32 and 35 px. Any other value leaves the paints at whatever width they last had.
     */
    var strokeIndex = 0
    /**
     * Replaced with the current time at the start of every drawFrame. The text methods return
     * without drawing when it is null.
     */
    var calendar: Calendar? = null
    var background: Bitmap? = null
    /**
     * Both stay 0 until onSurfaceChanged runs. All text positions and border outlines are
     * fractions or insets of these two values.
     */
    var width: Int = 0
    var height: Int = 0
    /**
     * Picks the text layout in drawFrame: values 0 to 5 are handled and any other value draws no
     * text. It starts at defaultMode, which is 0.
     */
    var drawMode = defaultMode
    /**
     * The background is drawn only when this flag is true and the bitmap is also non-null.
     */
    var hasBackground = false
    /**
     * While this stays false, drawFrame skips the whole text layer, whatever drawMode holds.
     */
    var showText = false

    /**
     * The text methods rebuild these formats on every call. The String fields only hold the
     * strings formatted during the latest draw.
     */
    var dateDayFormat: SimpleDateFormat? = null
    var dayText: String? = null
    var minuteText: String? = null
    var minuteTextAlt: String? = null
    var secondText: String? = null
    var minuteFormat: SimpleDateFormat? = null
    var dateText: String? = null
    var hourText: String? = null
    var dateFormat: SimpleDateFormat? = null
    var hourFormat: SimpleDateFormat? = null

    /**
     * Colours of the sweep gradient. Their count fixes stepSize and the length of
     * gradientPositions.
     */
    var gradientColors: IntArray? = null
    var colorCount: Int = 0
    var isNightMode = false
    var sweepGradient: SweepGradient? = null
    /**
     * Gap between each screen edge and the border outline. Every outline builder subtracts it from
     * width and height.
     */
    var borderInset: Float = 0f
    /**
     * Half the surface width and height, set in onSurfaceChanged.
     */
    var centerX: Float = 0f
    var centerY: Float = 0f
    /**
     * One stop per gradient colour, filled by updateGradientPositions.
     */
    var gradientPositions: FloatArray? = null
    /**
     * Picks the border outline in drawFrame: 0 edge, 1 V notch, 2 display notch, 3 rounded slot, 4
     * circle, 5 punch hole.
     */
    var notchShape = 0

    /**
     * Shared by all border methods. They switch its xfermode, style and path effect, and drawFrame
     * puts it back to a plain stroke before each border.
     */
    val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Strokes the extra notch marks (circle, slot or punch hole) for shapes 3 to 5. It carries the
     * same sweep shader as strokePaint.
     */
    val accentPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    val matrix = Matrix()
    val animator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f)
    /**
     * Before each draw, the renderer is given borderPaint, a copy of the current outline in its
     * own path, and the sweep shader.
     */
    val borderRenderer: GradientBorderDrawer
    /**
     * Tied to the main looper, so frameRunnable and the drawing it posts run on the main thread.
     */
    val handler: Handler
    val frameRunnable: FrameRunnable
    /**
     * Set true in init, false when the surface is destroyed, and otherwise follows
     * onVisibilityChanged.
     */
    var isEngineVisible = false
    /**
     * Created without ANTI_ALIAS_FLAG. Each text method turns anti-aliasing on and sets style,
     * size and alignment before drawing.
     */
    val smallTextPaint: Paint
    val largeTextPaint: Paint
    /**
     * Read on every frame for corner radius, notch offsets and border choice, so changed
     * preferences show on the next frame.
     */
    val config: PreferenceStore

    /**
     * borderPath is rebuilt on every frame by shapes 0, 3, 4 and 5. vNotchPath and
     * displayNotchPath are rebuilt only in onSurfaceChanged.
     */
    var borderPath: Path? = null
    var vNotchPath: Path? = null
    var displayNotchPath: Path? = null
    var typeface: Typeface? = null
    /**
     * Gap between neighbouring gradient stops, 1 divided by (colour count minus 1), computed once
     * in init.
     */
    var stepSize = 0f

    /**
     * Runs after every property initializer above, so all paints, the matrix and the animator
     * exist here. Inside the try, a failing step skips all the steps after it.
     */
    init {
        borderRenderer = GradientBorderDrawer(service.applicationContext)
        handler = Handler(service.mainLooper)
        frameRunnable = FrameRunnable(this)
        isEngineVisible = true
        smallTextPaint = Paint()
        largeTextPaint = Paint()
        config = PreferenceStore(service.applicationContext)
        try {
            borderPath = Path()
            vNotchPath = Path()
            displayNotchPath = Path()
            // Registering for the sticky ACTION_BATTERY_CHANGED broadcast hands the receiver the
            // last battery state at once, not only later changes.
            service.applicationContext?.registerReceiver(
                BatteryMonitor.receiver,
                IntentFilter(Intent.ACTION_BATTERY_CHANGED)
            )

            // A missing or unreadable font file throws here, and the catch then skips every setup
            // step after this line.
            typeface = Typeface.createFromAsset(service.assets, "crimsontext_regular.ttf")

            val options = BitmapFactory.Options()
            options.inScaled = true
            // A launch on Dispatchers.Main is queued rather than run inline, so loadBackground
            // runs only after init returns. Until then background stays null and drawFrame skips
            // it.
            CoroutineScope(Dispatchers.Main).launch {
                loadBackground(options, this@ClockWallpaperEngine, service)
            }

            BatteryMonitor.attach(this)
            // The animator runs 0 to 1 linearly every 15 seconds (until loadSurfaceData sets the
            // saved speed) and restarts from 0 without end. It is started in onSurfaceChanged, not
            // here.
            animator.addUpdateListener(m_2(this, 3))
            animator.duration = 15000L
            animator.repeatCount = ValueAnimator.INFINITE
            animator.repeatMode = ValueAnimator.RESTART
            animator.interpolator = LinearInterpolator()
            // Plain white stroke settings. The white is replaced at the shader step once the sweep
            // gradient exists.
            strokePaint.setXfermode(null)
            strokePaint.setColor(Color.WHITE)
            strokePaint.setAntiAlias(true)
            strokePaint.setStyle(Paint.Style.STROKE)
            borderPaint.setStyle(Paint.Style.STROKE)
            accentPaint.setColor(Color.WHITE)
            accentPaint.setAntiAlias(true)
            accentPaint.setStyle(Paint.Style.STROKE)

            // isNightMode is still at its initial false when this line runs, so init always takes
            // the day-colour branch.
            if (isNightMode) {
                BatteryMonitor.applyNightColors(this, service.applicationContext)
            } else {
                BatteryMonitor.applyDayColors(this, service.applicationContext)
            }
            // gradientColors must already be set here by applyNightColors or applyDayColors. If it
            // is still null, the !! throws and the catch below skips every later step, including
            // the first frame post. With 5 colours stepSize is 1 / 4 = 0.25; with a single colour the float
            // division gives Infinity.
            stepSize = 1f / (gradientColors!!.size - 1)
            // updateGradientPositions reads stepSize, so stepSize must be computed first.
            // Otherwise every stop would be built from 0.
            updateGradientPositions()
            computeSweepGradient(this)
            // Both paints get the same sweepGradient object. If it is null here, setShader(null)
            // leaves them drawing in plain white.
            strokePaint.setShader(sweepGradient)
            accentPaint.setShader(sweepGradient)

            // Runs on an IO worker thread while frames are drawn on the main thread, so it may
            // finish before or after the first frames.
            CoroutineScope(Dispatchers.IO).launch {
                loadBorderStyle(this@ClockWallpaperEngine, service)
            }

            // First post of frameRunnable. It is reached only if every earlier step in the try
            // succeeded.
            handler.post(frameRunnable)
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Scales by the display density and truncates toward zero: 15 dp at density 2.75 is 41.25,
     * which gives 41 px.
     */
    fun dpToPx(dp: Int): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            service.resources.displayMetrics
        ).toInt()
    }


    /**
     * Draws one frame in fixed layers: black fill, optional background bitmap, the border picked
     * by notchShape, then the text picked by drawMode when showText is set. Each layer has its own
     * try, so an exception in one layer does not stop the next.
     */
    fun drawFrame(canvas: Canvas?) {
        // A new black Paint is made on every frame.
        val backgroundPaint = Paint()
        backgroundPaint.color = Color.BLACK
        // The full-canvas black fill wipes the previous frame. Every later layer draws on top of
        // it.
        canvas?.drawRect(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat(), backgroundPaint)
        // Refreshed here so every text layout in this frame reads the same instant.
        calendar = Calendar.getInstance()

        try {
            if (hasBackground) {
                createRoundRectPath(0f, 0f, width.toFloat(), height.toFloat(), 0f, 0f)
                background?.let {
                    // A null source rect takes the whole bitmap and stretches it to the canvas
                    // size, so its aspect ratio is not kept.
                    canvas?.drawBitmap(
                        it,
                        null,
                        Rect(0, 0, canvas.width, canvas.height),
                        null
                    )
                }
            }
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
            Log.d("ABC", "onDraw: $Constants")
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d("ABC", "onDraw: $Constants")
        }

        try {
            // Values 0 to 5 pick a border; any other notchShape draws no border. The border
            // renderer branches leave strokePaint filling under the frame: the stroke starts plain.
            strokePaint.xfermode = null
            strokePaint.style = Paint.Style.STROKE
            when (notchShape) {
                0 -> {
                    canvas?.let { drawEdgeBorder(it) }
                }

                1 -> {
                    canvas?.let { drawVNotchBorder(it) }
                }

                2 -> {
                    canvas?.let { drawDisplayNotchBorder(it) }
                }

                3 -> {
                    canvas?.let { drawRoundedEdge(it) }
                }

                4 -> {
                    canvas?.let { drawBorderWithCircle(it) }
                }

                5 -> {
                    canvas?.let { drawPunchHole(it) }
                }
            }
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
            Log.d("ABC", "onDraw: $Constants")
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d("ABC", "onDraw: $Constants")
        }

        try {
            if (showText) {
                // Each layout method checks its own canvas, and the null-safe calls here keep a
                // null canvas from reaching them.
                when (drawMode) {
                    0 -> canvas?.let { drawHourMinuteShortDate(it) }
                    1 -> canvas?.let { drawHourMinuteSecondTime(it) }
                    2 -> canvas?.let { drawHourMinuteSecondDate(it) }
                    3 -> canvas?.let { drawHourMinuteDateAlt(it) }
                    4 -> canvas?.let { drawHourMinuteDate(it) }
                    5 -> canvas?.let { drawHourMinuteWeekday(it) }
                }
            }
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
            Log.d("ABC", "onDraw: $Constants")
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d("ABC", "onDraw: $Constants")
        }
    }

    // Spreads the gradient stops evenly, starting half a step in and ending at 1.0
    fun updateGradientPositions() {
        // With 5 colours, stepSize is 0.25 and the stops come out as 0.125, 0.375, 0.625, 0.875,
        // 1.0. With 2 colours, stepSize is 1 and the stops are 0.5, 1.0.
        try {
            val colors = gradientColors
            if (colors != null) {
                // A fresh array is made on every call, so its length always matches the current
                // colour count.
                gradientPositions = FloatArray(colors.size)
                var index = 0
                while (true) {
                    // gradientColors is read again on each pass, and the loop returns quietly if
                    // it has become null.
                    val currentColors = gradientColors ?: return
                    if (index >= currentColors.size) {
                        return
                    }
                    // With a single colour, index 0 is also the last index and this branch wins,
                    // so the only stop is stepSize / 2.
                    if (index == 0) {
                        gradientPositions!![0] = stepSize / 2.0f
                    } else if (index == currentColors.size - 1) {
                        gradientPositions!![currentColors.size - 1] = 1.0f
                    } else {
                        val positions = gradientPositions!!
                        positions[index] = positions[index - 1] + stepSize
                    }
                    index++
                }
            }
        } catch (exception: OutOfMemoryError) {
            exception.printStackTrace()
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Layout for drawMode 4. A surface 2400 high puts the hour at y 300, the smaller minutes right
     * of centre at x width / 1.6 and y 240, the date at y 400 and the battery level at y 480.
     */
    fun drawHourMinuteDate(canvas: Canvas?) {
        try {
            // The two text paints are shared with the other layouts, so every property used here
            // is set again first. A failure while setting them ends the method before anything is
            // drawn.
            smallTextPaint.style = Paint.Style.FILL
            smallTextPaint.textSize = dpToPx(15).toFloat()
            smallTextPaint.textAlign = Paint.Align.CENTER
            smallTextPaint.isAntiAlias = true
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
            return
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        try {
            largeTextPaint.style = Paint.Style.FILL
            largeTextPaint.textSize = dpToPx(55).toFloat()
            largeTextPaint.textAlign = Paint.Align.CENTER
            largeTextPaint.isAntiAlias = true

            canvas?.save()
            // drawColor covers the whole canvas with the resource colour, blended over the border
            // that was drawn before this layer.
            canvas?.drawColor(
                ContextCompat.getColor(
                    service,
                    R.color.transparent_bg_color
                )
            )

            // hh is the 12-hour hour, 01 to 12, with no AM or PM marker.
            hourFormat = SimpleDateFormat("hh", Locale.getDefault())
            minuteFormat = SimpleDateFormat("mm", Locale.getDefault())
            dateFormat = SimpleDateFormat("EEE d , MMMM", Locale.getDefault())

            // If calendar is null, return leaves the method before any text is drawn.
            hourText = hourFormat?.format(calendar?.time ?: return)
            minuteText = minuteFormat?.format(calendar?.time ?: return)
            dateText = dateFormat?.format(calendar?.time ?: return)

            largeTextPaint.color = Color.parseColor("#88D106")
            smallTextPaint.color = Color.WHITE

            largeTextPaint.typeface = typeface
            smallTextPaint.typeface = typeface
            hourText?.let {
                canvas?.drawText(
                    it,
                    width / 2f,
                    height / 8f,
                    largeTextPaint
                )
            }

            // The size drops for the minutes after the hour is drawn. The next call sets it back
            // to 55 dp at its start.
            largeTextPaint.textSize = dpToPx(30).toFloat()
            largeTextPaint.color = Color.parseColor("#00FFB1")
            minuteText?.let {
                canvas?.drawText(
                    it,
                    width / 1.6f,
                    height / 10f,
                    largeTextPaint
                )
            }


            dateText?.let {
                canvas?.drawText(
                    it,
                    width / 2f,
                    height / 6f,
                    smallTextPaint
                )
            }

            // The battery level comes from BatteryMonitor.level at draw time, followed by a space
            // and a percent sign.
            canvas?.drawText(
                "${BatteryMonitor.level} %",
                width / 2f,
                height / 5f,
                smallTextPaint
            )
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Layout for drawMode 3: hour and minutes stacked at the centre. On a surface 2400 high they
     * sit at y 300 and 436.4, the battery at 533.3 and the date below it at 600.
     */
    fun drawHourMinuteDateAlt(canvas: Canvas?) {
        try {
            smallTextPaint.style = Paint.Style.FILL
            smallTextPaint.textSize = dpToPx(20).toFloat()
            smallTextPaint.textAlign = Paint.Align.CENTER
            smallTextPaint.isAntiAlias = true
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
            return
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        try {
            largeTextPaint.style = Paint.Style.FILL
            largeTextPaint.textSize = dpToPx(55).toFloat()
            largeTextPaint.textAlign = Paint.Align.CENTER
            largeTextPaint.isAntiAlias = true

            canvas?.save()
            canvas?.drawColor(
                ContextCompat.getColor(
                    service,
                    R.color.transparent_bg_color
                )
            )

            hourFormat = SimpleDateFormat("hh", Locale.getDefault())
            minuteFormat = SimpleDateFormat("mm", Locale.getDefault())
            dateFormat = SimpleDateFormat("EEE d , MMMM", Locale.getDefault())

            hourText = hourFormat?.format(calendar?.time ?: return)
            // The minutes go into minuteTextAlt rather than minuteText, so the two layouts keep
            // separate strings.
            minuteTextAlt = minuteFormat?.format(calendar?.time ?: return)
            dateText = dateFormat?.format(calendar?.time ?: return)

            largeTextPaint.color = Color.parseColor("#f2163b")
            smallTextPaint.color = Color.WHITE

            largeTextPaint.typeface = typeface
            smallTextPaint.typeface = typeface

            hourText?.let {
                canvas?.drawText(
                    it,
                    width / 2f,
                    height / 8f,
                    largeTextPaint
                )
            }

            largeTextPaint.color = Color.WHITE
            minuteTextAlt?.let {
                canvas?.drawText(
                    it,
                    width / 2f,
                    height / 5.5f,
                    largeTextPaint
                )
            }

            dateText?.let {
                canvas?.drawText(
                    it,
                    width / 2f,
                    height / 4f,
                    smallTextPaint
                )
            }

            canvas?.drawText(
                "${BatteryMonitor.level} %",
                width / 2f,
                height / 4.5f,
                smallTextPaint
            )
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Layout for drawMode 0: hh:mm as one centred string, the date below it, and the battery level
     * moved left to x width / 2.4, which is 450 on a surface 1080 wide.
     */
    fun drawHourMinuteShortDate(canvas: Canvas?) {
        try {
            smallTextPaint.style = Paint.Style.FILL
            smallTextPaint.textSize = dpToPx(20).toFloat()
            smallTextPaint.textAlign = Paint.Align.CENTER
            smallTextPaint.isAntiAlias = true
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
            return
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        try {
            largeTextPaint.style = Paint.Style.FILL
            largeTextPaint.textSize = dpToPx(55).toFloat()
            largeTextPaint.textAlign = Paint.Align.CENTER
            largeTextPaint.isAntiAlias = true

            canvas?.save()
            canvas?.drawColor(
                ContextCompat.getColor(
                    service,
                    R.color.transparent_bg_color
                )
            )

            hourFormat = SimpleDateFormat("hh:mm", Locale.getDefault())
            dateFormat = SimpleDateFormat("EEE d, MMMM", Locale.getDefault())

            hourText = hourFormat?.format(calendar?.time ?: return)
            dateText = dateFormat?.format(calendar?.time ?: return)

            largeTextPaint.color = Color.parseColor("#f2163b")
            smallTextPaint.color = Color.WHITE

            largeTextPaint.typeface = typeface
            smallTextPaint.typeface = typeface
            hourText?.let {
                canvas?.drawText(
                    it,
                    width / 2f,
                    height / 8f,
                    largeTextPaint
                )
            }

            dateText?.let {
                canvas?.drawText(
                    it,
                    width / 2f,
                    height / 6f,
                    smallTextPaint
                )
            }

            canvas?.drawText(
                "${BatteryMonitor.level} %",
                width / 2.4f,
                height / 5f,
                smallTextPaint
            )
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Layout for drawMode 5. On a surface 1080 wide, hh:mm is centred at x 450, while the full
     * weekday and the day with month sit at x 771.4, at heights height / 6 and height / 5.
     */
    fun drawHourMinuteWeekday(canvas: Canvas?) {
        try {
            smallTextPaint.style = Paint.Style.FILL
            smallTextPaint.textSize = dpToPx(15).toFloat()
            smallTextPaint.textAlign = Paint.Align.CENTER
            smallTextPaint.isAntiAlias = true
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
            return
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        try {
            largeTextPaint.style = Paint.Style.FILL
            largeTextPaint.textSize = dpToPx(55).toFloat()
            largeTextPaint.textAlign = Paint.Align.CENTER
            largeTextPaint.isAntiAlias = true

            canvas?.save()
            canvas?.drawColor(
                ContextCompat.getColor(
                    service,
                    R.color.transparent_bg_color
                )
            )

            hourFormat = SimpleDateFormat("hh:mm", Locale.getDefault())
            // EEEE gives the full weekday name. The day and month go through dateDayFormat
            // instead.
            dateFormat = SimpleDateFormat("EEEE", Locale.getDefault())
            dateDayFormat = SimpleDateFormat("d , MMMM", Locale.getDefault())


            hourText = hourFormat?.format(calendar?.time ?: return)
            dateText = dateFormat?.format(calendar?.time ?: return)
            dayText = dateDayFormat?.format(calendar?.time ?: return)

            largeTextPaint.color = Color.parseColor("#f2163b")
            smallTextPaint.color = Color.WHITE

            largeTextPaint.typeface = typeface
            smallTextPaint.typeface = typeface

            hourText?.let {
                canvas?.drawText(
                    it,
                    width / 2.4f,
                    height / 5f,
                    largeTextPaint
                )
            }
            smallTextPaint.color = Color.WHITE

            dayText?.let {
                canvas?.drawText(
                    it,
                    width / 1.4f,
                    height / 5f,
                    smallTextPaint
                )
            }
            dateText?.let {
                canvas?.drawText(
                    it,
                    width / 1.4f,
                    height / 6f,
                    smallTextPaint
                )
            }

            // The small paint grows to 20 dp only for the battery line. The next call starts again
            // from 15 dp.
            smallTextPaint.textSize = dpToPx(20).toFloat()
            smallTextPaint.color = Color.parseColor("#00FFB1")

            canvas?.drawText(
                "${BatteryMonitor.level} %",
                width / 2f,
                height / 4f,
                smallTextPaint
            )
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Layout for drawMode 2: a large hh:mm centred at height / 8, with the seconds smaller to the
     * upper right at width / 1.4 and height / 11.
     */
    fun drawHourMinuteSecondDate(canvas: Canvas?) {
        try {
            smallTextPaint.style = Paint.Style.FILL
            smallTextPaint.textSize = dpToPx(15).toFloat()
            smallTextPaint.textAlign = Paint.Align.CENTER
            smallTextPaint.isAntiAlias = true
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
            return
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        try {
            largeTextPaint.style = Paint.Style.FILL
            largeTextPaint.textSize = dpToPx(55).toFloat()
            largeTextPaint.textAlign = Paint.Align.CENTER
            largeTextPaint.isAntiAlias = true

            canvas?.save()
            canvas?.drawColor(
                ContextCompat.getColor(
                    service,
                    R.color.transparent_bg_color
                )
            )

            hourFormat = SimpleDateFormat("hh:mm", Locale.getDefault())
            // minuteFormat holds a seconds pattern in this layout. The field is overwritten by
            // whichever layout draws.
            minuteFormat = SimpleDateFormat("ss", Locale.getDefault())
            dateFormat = SimpleDateFormat("EEE d , MMMM", Locale.getDefault())

            hourText = hourFormat?.format(calendar?.time ?: return)
            secondText = minuteFormat?.format(calendar?.time ?: return)
            dateText = dateFormat?.format(calendar?.time ?: return)

            largeTextPaint.color = Color.parseColor("#13f7ff")
            smallTextPaint.color = Color.WHITE

            largeTextPaint.typeface = typeface
            smallTextPaint.typeface = typeface
            hourText?.let {
                canvas?.drawText(
                    it,
                    width / 2f,
                    height / 8f,
                    largeTextPaint
                )
            }

            largeTextPaint.textSize = dpToPx(20).toFloat()
            largeTextPaint.color = Color.WHITE
            secondText?.let {
                canvas?.drawText(
                    it,
                    width / 1.4f,
                    height / 11f,
                    largeTextPaint
                )
            }

            dateText?.let {
                canvas?.drawText(
                    it,
                    width / 2f,
                    height / 6f,
                    smallTextPaint
                )
            }

            canvas?.drawText(
                "${BatteryMonitor.level} %",
                width / 2f,
                height / 5f,
                smallTextPaint
            )
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Layout for drawMode 1: hours, minutes and seconds as one large centred string, with the date
     * and battery lines below it.
     */
    fun drawHourMinuteSecondTime(canvas: Canvas?) {
        try {
            smallTextPaint.style = Paint.Style.FILL
            smallTextPaint.textSize = dpToPx(15).toFloat()
            smallTextPaint.textAlign = Paint.Align.CENTER
            smallTextPaint.isAntiAlias = true
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
            return
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        try {
            largeTextPaint.style = Paint.Style.FILL
            largeTextPaint.textSize = dpToPx(55).toFloat()
            largeTextPaint.textAlign = Paint.Align.CENTER
            largeTextPaint.isAntiAlias = true

            canvas?.save()
            canvas?.drawColor(
                ContextCompat.getColor(
                    service,
                    R.color.transparent_bg_color
                )
            )

            hourFormat = SimpleDateFormat("hh:mm:ss", Locale.getDefault())
            dateFormat = SimpleDateFormat("EEE d, MMMM", Locale.getDefault())

            hourText = hourFormat?.format(calendar?.time ?: return)
            dateText = dateFormat?.format(calendar?.time ?: return)

            largeTextPaint.color = Color.parseColor("#16f233")
            smallTextPaint.color = Color.WHITE

            largeTextPaint.typeface = typeface
            smallTextPaint.typeface = typeface
            hourText?.let {
                canvas?.drawText(
                    it,
                    width / 2f,
                    height / 8f,
                    largeTextPaint
                )
            }
            dateText?.let {
                canvas?.drawText(
                    it,
                    width / 2f,
                    height / 6f,
                    smallTextPaint
                )
            }

            canvas?.drawText(
                "${BatteryMonitor.level} %",
                width / 2f,
                height / 5f,
                smallTextPaint
            )
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onSurfaceChanged(holder: SurfaceHolder, format: Int, newWidth: Int, newHeight: Int) {
        Log.d("wp", "onSurfaceChanged: ")
        // Width and height are stored before the paths below are built, because every path point
        // is derived from them.
        this.width = newWidth
        this.height = newHeight
        centerX = newWidth / 2f
        centerY = newHeight / 2f
        // loadSurfaceData runs on an IO thread, so the notch paths below are built with whatever
        // borderInset and config values exist at this moment.
        CoroutineScope(Dispatchers.IO).launch {
            loadSurfaceData(this@ClockWallpaperEngine)
        }
        // Started on each surface change. Init only configures the animator.
        animator.start()
        try {
            // Outline with a V-shaped notch at the top centre
            vNotchPath?.reset()
            // The walk starts partway down the left edge at y 250, goes down, across the bottom,
            // up the right side, left along the top into the notch, then on to the top left corner
            // and back down to y 250.
            vNotchPath?.moveTo(borderInset, 250f)
            vNotchPath?.lineTo(borderInset, height - borderInset)
            vNotchPath?.lineTo(width - borderInset, height - borderInset)
            vNotchPath?.lineTo(width - borderInset, borderInset)
            // On a surface 1080 wide, the right shoulder points are x 683.5, 675 and 646.7, the
            // tip is at 540, and the left shoulder points are 435.5 and 420.2. Positive right and
            // left offsets move both shoulders toward the centre.
            vNotchPath?.lineTo(width / 1.58f, borderInset)
            vNotchPath?.lineTo(width / 1.6f - config.getInt("rightVNotchXAxis"), borderInset)
            vNotchPath?.lineTo(width / 1.67f - config.getInt("rightVNotchXAxis"), borderInset)
            // The tip depth is height / 36 plus vNotchBottom: a surface 2340 high with offset 0
            // puts it at y 65.
            vNotchPath?.lineTo(width / 2f, (height / 36f + config.getInt("vNotchBottom")).toFloat())
            vNotchPath?.lineTo(width / 2.48f + config.getInt("leftVNotchXAxis"), borderInset)
            vNotchPath?.lineTo(width / 2.57f + config.getInt("leftVNotchXAxis"), borderInset)
            vNotchPath?.lineTo(borderInset, borderInset)
            vNotchPath?.lineTo(borderInset, 250f)
            vNotchPath?.close()
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // Outline with a rectangular notch at the top
            displayNotchPath?.reset()
            // On a surface 1080 wide with zero offsets, the notch spans x 372.4 to 720.
            displayNotchPath?.moveTo(borderInset, 250f)
            displayNotchPath?.lineTo(borderInset, height - borderInset)
            displayNotchPath?.lineTo(width - borderInset, height - borderInset)
            displayNotchPath?.lineTo(width - borderInset, borderInset)
            displayNotchPath?.lineTo(width / 1.5f + config.getInt("displayNotchRight"), borderInset)
            // The notch bottom is read directly from preferences with a default of 75 px, unlike
            // the side offsets read through config.getInt.
            displayNotchPath?.lineTo(
                width / 1.5f + config.getInt("displayNotchRight"),
                config.preferences.getInt("displayNotchBottom", 75).toFloat()
            )
            displayNotchPath?.lineTo(
                width / 2.9f + config.getInt("displayNotchLeft"),
                config.preferences.getInt("displayNotchBottom", 75).toFloat()
            )
            displayNotchPath?.lineTo(width / 2.9f + config.getInt("displayNotchLeft"), borderInset)
            displayNotchPath?.lineTo(borderInset, borderInset)
            displayNotchPath?.lineTo(borderInset, 250f)
            displayNotchPath?.close()
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The base class is told of the change only after the local size, animator and paths are
        // updated.
        super.onSurfaceChanged(holder, format, newWidth, newHeight)
    }

    fun drawVNotchBorder(canvas: Canvas?) {
        if (canvas == null) {
            return
        }
        try {
            // A non-zero borderSelected draws through borderRenderer. Zero strokes the outline
            // directly with strokePaint.
            val borderSelected = config.getInt("borderSelected")
            if (borderSelected != 0) {
                borderRenderer.paint = borderPaint
                val path = borderRenderer.path
                // Path.set copies the outline into the renderer's own path. A null vNotchPath ends
                // the method with nothing drawn.
                path.set((vNotchPath) ?: return)
                // With DST_OVER, the full-screen FILL rect drawn below goes behind everything
                // already on the canvas and shows only where it is still transparent.
                strokePaint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.DST_OVER))
                val colorShader = sweepGradient
                if (colorShader != null) {
                    // A null gradient leaves the renderer with whichever shader it was given last.
                    borderRenderer.shader = colorShader
                }
                borderRenderer.draw(canvas)
                borderPaint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.DST_OUT))
                strokePaint.style = Paint.Style.FILL
                canvas.drawRect(0f, 0f, this.width.toFloat(), this.height.toFloat(), strokePaint)
            } else {
                // The corner effect rounds every sharp corner of the outline, including the V tip,
                // by the edgeCorner radius.
                strokePaint.pathEffect = CornerPathEffect(config.getFloat("edgeCorner"))
                canvas.drawPath((vNotchPath) ?: return, strokePaint)
                // The widths are set after drawPath, so the stroke drawn in this frame uses the
                // width that was set before it.
                when (strokeIndex) {
                    0 -> strokePaint.strokeWidth = 10.0f
                    1 -> strokePaint.strokeWidth = 12.0f
                    2 -> strokePaint.strokeWidth = 14.0f
                    3 -> strokePaint.strokeWidth = 16f
                    4 -> strokePaint.strokeWidth = 18f
                    5 -> strokePaint.strokeWidth = 21f
                    6 -> strokePaint.strokeWidth = 24f
                    7 -> strokePaint.strokeWidth = 27f
                    8 -> strokePaint.strokeWidth = 29f
                    9 -> strokePaint.strokeWidth = 32f
                    10 -> strokePaint.strokeWidth = 35f
                }
                when (strokeIndex) {
                    0 -> borderPaint.strokeWidth = 10.0f
                    1 -> borderPaint.strokeWidth = 12.0f
                    2 -> borderPaint.strokeWidth = 14.0f
                    3 -> borderPaint.strokeWidth = 16f
                    4 -> borderPaint.strokeWidth = 18f
                    5 -> borderPaint.strokeWidth = 21f
                    6 -> borderPaint.strokeWidth = 24f
                    7 -> borderPaint.strokeWidth = 27f
                    8 -> borderPaint.strokeWidth = 29f
                    9 -> borderPaint.strokeWidth = 32f
                    10 -> borderPaint.strokeWidth = 35f
                }
            }
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * There is no try of its own around the renderer branch, so its exceptions are caught by the
     * border try in drawFrame.
     */
    fun drawDisplayNotchBorder(canvas: Canvas?) {
        if (canvas == null) {
            return
        }
        val borderSelected = config.getInt("borderSelected")

        if (borderSelected != 0) {
            borderPaint.pathEffect = CornerPathEffect(100f)
            borderRenderer.paint = borderPaint
            val path = borderRenderer.path
            path.set((displayNotchPath) ?: return)
            strokePaint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.DST_OVER))
            val colorShader = sweepGradient
            if (colorShader != null) {
                borderRenderer.shader = colorShader
            }
            borderRenderer.draw(canvas)
            borderPaint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.DST_OUT))
            strokePaint.style = Paint.Style.FILL
            canvas.drawRect(0f, 0f, this.width.toFloat(), this.height.toFloat(), strokePaint)
        } else {
            // Both path effects are cleared, so borderPaint also loses the 100 px corner set by
            // the renderer branch of this and other shapes.
            strokePaint.pathEffect = null
            borderPaint.pathEffect = null
            strokePaint.pathEffect = CornerPathEffect(config.getFloat("edgeCorner"))
            try {
                canvas.drawPath((displayNotchPath) ?: return, strokePaint)
                when (strokeIndex) {
                    0 -> strokePaint.strokeWidth = 10.0f
                    1 -> strokePaint.strokeWidth = 12.0f
                    2 -> strokePaint.strokeWidth = 14.0f
                    3 -> strokePaint.strokeWidth = 16f
                    4 -> strokePaint.strokeWidth = 18f
                    5 -> strokePaint.strokeWidth = 21f
                    6 -> strokePaint.strokeWidth = 24f
                    7 -> strokePaint.strokeWidth = 27f
                    8 -> strokePaint.strokeWidth = 29f
                    9 -> strokePaint.strokeWidth = 32f
                    10 -> strokePaint.strokeWidth = 35f
                }
            } catch (e: OutOfMemoryError) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Shape 4: the rounded outline inset by borderInset, plus a stroked circle near the top left
     * drawn with accentPaint.
     */
    fun drawBorderWithCircle(canvas: Canvas?) {
        // The widths are set before anything is drawn, so this frame's circle and outline already
        // use the current strokeIndex.
        try {
            when (strokeIndex) {
                0 -> strokePaint.strokeWidth = 10.0f
                1 -> strokePaint.strokeWidth = 12.0f
                2 -> strokePaint.strokeWidth = 14.0f
                3 -> strokePaint.strokeWidth = 16f
                4 -> strokePaint.strokeWidth = 18f
                5 -> strokePaint.strokeWidth = 21f
                6 -> strokePaint.strokeWidth = 24f
                7 -> strokePaint.strokeWidth = 27f
                8 -> strokePaint.strokeWidth = 29f
                9 -> strokePaint.strokeWidth = 32f
                10 -> strokePaint.strokeWidth = 35f
            }

            when (strokeIndex) {
                0 -> accentPaint.strokeWidth = 10.0f
                1 -> accentPaint.strokeWidth = 12.0f
                2 -> accentPaint.strokeWidth = 14.0f
                3 -> accentPaint.strokeWidth = 16f
                4 -> accentPaint.strokeWidth = 18f
                5 -> accentPaint.strokeWidth = 21f
                6 -> accentPaint.strokeWidth = 24f
                7 -> accentPaint.strokeWidth = 27f
                8 -> accentPaint.strokeWidth = 29f
                9 -> accentPaint.strokeWidth = 32f
                10 -> accentPaint.strokeWidth = 35f
            }


            borderPath = createRoundRectPath(
                borderInset,
                borderInset,
                width - borderInset,
                height - borderInset,
                config.getFloat("edgeCorner"), config.getFloat("edgeCorner")
            )

            if (canvas != null) {
                // On a surface 1080 wide with zero offsets, the circle is centred at (85, 35) with
                // a radius of 33.75. circle_x_axis moves it right and circle_radius adds to the
                // radius.
                val cx = width / 9f - (35f - config.getInt("circle_x_axis"))
                val cy = 35f + config.getInt("circle_y_axis")
                val radius = width / 32f + config.getInt("circle_radius")
                canvas.drawCircle(
                    cx,
                    cy,
                    radius,
                    accentPaint
                )
            }

            if (config.getInt("borderSelected") != 0) {
                // The renderer branch puts a fixed 100 px corner effect on borderPaint, on top of
                // the edgeCorner radius already built into the path.
                borderPaint.pathEffect = CornerPathEffect(100f)
                borderRenderer.paint = borderPaint
                val path = borderRenderer.path
                path.set((borderPath) ?: return)
                strokePaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OVER)
                val colorShader = sweepGradient
                if (colorShader != null) {
                    borderRenderer.shader = colorShader
                }
                // The canvas check comes after the renderer has been given its path and shader, so
                // a null canvas still leaves that state updated.
                if (canvas == null) {
                    return
                }
                borderRenderer.draw(canvas)
                borderPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
                strokePaint.style = Paint.Style.FILL
                canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), strokePaint)
            } else {
                // With a null path effect, the corners come only from the quadratic curves that
                // createRoundRectPath builds in.
                strokePaint.pathEffect = null
                if (canvas != null) {
                    canvas.drawPath(borderPath ?: return, strokePaint)
                }
            }
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Shape 0, the default notchShape: a rounded rectangle inset by borderInset on every side with
     * corner radii from edgeCorner. It is rebuilt every frame, so size and setting changes show at
     * once.
     */
    fun drawEdgeBorder(canvas: Canvas?) {
        try {
            borderPath = createRoundRectPath(
                borderInset,
                borderInset,
                width - borderInset,
                height - borderInset,
                config.getFloat("edgeCorner"), config.getFloat("edgeCorner")
            )

            // Non-zero borderSelected uses the renderer with a fixed 100 px corner effect. Zero
            // strokes the rounded path with strokePaint.
            if (config.getInt("borderSelected") != 0) {
                borderPaint.pathEffect = CornerPathEffect(100f)
                borderRenderer.paint = borderPaint
                val path = borderRenderer.path
                path.set((borderPath) ?: return)
                strokePaint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.DST_OVER))
                val colorShader = sweepGradient
                if (colorShader != null) {
                    borderRenderer.shader = colorShader
                }
                if (canvas == null) {
                    return
                }
                borderRenderer.draw(canvas)
                borderPaint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.DST_OUT))
                strokePaint.style = Paint.Style.FILL
                canvas.drawRect(0f, 0f, this.width.toFloat(), this.height.toFloat(), strokePaint)
            } else {
                strokePaint.pathEffect = null
                if (canvas != null) {
                    canvas.drawPath(borderPath ?: return, strokePaint)
                }
                // The strokeIndex width is set after drawPath, so the stroke in this frame uses
                // the width set before it.
                when (strokeIndex) {
                    0 -> strokePaint.strokeWidth = 10.0f
                    1 -> strokePaint.strokeWidth = 12.0f
                    2 -> strokePaint.strokeWidth = 14.0f
                    3 -> strokePaint.strokeWidth = 16f
                    4 -> strokePaint.strokeWidth = 18f
                    5 -> strokePaint.strokeWidth = 21f
                    6 -> strokePaint.strokeWidth = 24f
                    7 -> strokePaint.strokeWidth = 27f
                    8 -> strokePaint.strokeWidth = 29f
                    9 -> strokePaint.strokeWidth = 32f
                    10 -> strokePaint.strokeWidth = 35f
                }
            }

        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shape 3: the rounded outline plus a rounded rectangle drawn with accentPaint.
     */
    fun drawRoundedEdge(canvas: Canvas?) {
        try {
            borderPath = createRoundRectPath(
                borderInset,
                borderInset,
                width - borderInset,
                height - borderInset,
                config.getFloat("edgeCorner"), config.getFloat("edgeCorner")
            )

            if (canvas != null) {
                // Rounded camera slot near the top left corner
                val slotInset = 35f
                // On a surface 1080 wide with zero offsets, the slot spans x 135 to 185 and y 85
                // to 115. slotRight does not depend on width, so on a surface 720 wide the slot
                // grows to 90 px across.
                val slotLeft = width / 9f - slotInset + 50f + config.getInt("round_x_axis")
                val slotTop = slotInset + 50f + config.getInt("round_y_axis")
                // round_x_axis moves both the left and right edges, while round_alignment_x widens
                // only the right edge. The y settings work the same way for the top and bottom.
                val slotRight = slotInset + 100f + 50f + config.getInt("round_x_axis") + config.getInt("round_alignment_x")
                val slotBottom = slotInset + 30f + 50f + config.getInt("round_y_axis") + config.getInt("round_alignment_y")
                val roundedCorner = config.getInt("round_corner").toFloat()
                canvas.drawRoundRect(
                    RectF(
                        slotLeft,
                        slotTop,
                        slotRight,
                        slotBottom
                    ),
                    roundedCorner,
                    roundedCorner,
                    accentPaint
                )
            }

            // Same split as the other shapes: a non-zero borderSelected draws through the
            // renderer, zero strokes the path directly.
            if (config.getInt("borderSelected") != 0) {
                borderPaint.pathEffect = CornerPathEffect(100f)
                borderRenderer.paint = borderPaint
                val path = borderRenderer.path
                path.set((borderPath) ?: return)
                strokePaint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.DST_OVER))
                val colorShader = sweepGradient
                if (colorShader != null) {
                    borderRenderer.shader = colorShader
                }
                if (canvas == null) {
                    return
                }
                borderRenderer.draw(canvas)
                borderPaint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.DST_OUT))
                strokePaint.style = Paint.Style.FILL
                canvas.drawRect(0f, 0f, this.width.toFloat(), this.height.toFloat(), strokePaint)
            } else {
                strokePaint.pathEffect = null
                if (canvas != null) {
                    canvas.drawPath(borderPath ?: return, strokePaint)
                }
                when (strokeIndex) {
                    0 -> strokePaint.strokeWidth = 10.0f
                    1 -> strokePaint.strokeWidth = 12.0f
                    2 -> strokePaint.strokeWidth = 14.0f
                    3 -> strokePaint.strokeWidth = 16f
                    4 -> strokePaint.strokeWidth = 18f
                    5 -> strokePaint.strokeWidth = 21f
                    6 -> strokePaint.strokeWidth = 24f
                    7 -> strokePaint.strokeWidth = 27f
                    8 -> strokePaint.strokeWidth = 29f
                    9 -> strokePaint.strokeWidth = 32f
                    10 -> strokePaint.strokeWidth = 35f
                }
            }
            // This is set after the slot is drawn, so it takes effect from the next frame; the
            // value falls back to 10 when unset. Shapes 4 and 5 overwrite this width from
            // strokeIndex.
            accentPaint.strokeWidth =
                config.preferences.getInt("round_corner_stoke", 10).toFloat()
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shape 5: the rounded outline plus a circle centred horizontally near the top.
     */
    fun drawPunchHole(canvas: Canvas?) {
        try {
            // Only accentPaint's width is set before drawing. strokePaint's width is set after the
            // outline is drawn, in the plain branch below.
            when (strokeIndex) {
                0 -> accentPaint.strokeWidth = 10.0f
                1 -> accentPaint.strokeWidth = 12.0f
                2 -> accentPaint.strokeWidth = 14.0f
                3 -> accentPaint.strokeWidth = 16f
                4 -> accentPaint.strokeWidth = 18f
                5 -> accentPaint.strokeWidth = 21f
                6 -> accentPaint.strokeWidth = 24f
                7 -> accentPaint.strokeWidth = 27f
                8 -> accentPaint.strokeWidth = 29f
                9 -> accentPaint.strokeWidth = 32f
                10 -> accentPaint.strokeWidth = 35f
            }

            borderPath = createRoundRectPath(
                borderInset,
                borderInset,
                width - borderInset,
                height - borderInset,
                config.getFloat("edgeCorner"), config.getFloat("edgeCorner")
            )


            // On a surface 1080 wide with zero offsets, the circle is centred at (540, 10) with a
            // radius of 33.75, so part of it extends above the top edge.
            canvas?.drawCircle(
                width / 2f + config.getInt("punch_x_axis"),
                10f + config.getInt("punch_y_axis"),
                width / 32f + config.getInt("punch_radius"),
                accentPaint
            )

            if (config.getInt("borderSelected") != 0) {
                // Unlike shapes 0, 3 and 4, the renderer's corner effect here uses edgeCorner
                // rather than a fixed 100 px.
                borderPaint.pathEffect = CornerPathEffect(config.getFloat("edgeCorner"))
                borderRenderer.paint = borderPaint
                val path = borderRenderer.path
                path.set((borderPath) ?: return)
                strokePaint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.DST_OVER))
                val colorShader = sweepGradient
                if (colorShader != null) {
                    borderRenderer.shader = colorShader
                }
                if (canvas == null) {
                    return
                }
                borderRenderer.draw(canvas)
                borderPaint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.DST_OUT))
                strokePaint.style = Paint.Style.FILL
                canvas.drawRect(0f, 0f, this.width.toFloat(), this.height.toFloat(), strokePaint)
            } else {
                strokePaint.pathEffect = null
                if (canvas != null) {
                    canvas.drawPath(borderPath ?: return, strokePaint)
                }
                when (strokeIndex) {
                    0 -> strokePaint.strokeWidth = 10.0f
                    1 -> strokePaint.strokeWidth = 12.0f
                    2 -> strokePaint.strokeWidth = 14.0f
                    3 -> strokePaint.strokeWidth = 16f
                    4 -> strokePaint.strokeWidth = 18f
                    5 -> strokePaint.strokeWidth = 21f
                    6 -> strokePaint.strokeWidth = 24f
                    7 -> strokePaint.strokeWidth = 27f
                    8 -> strokePaint.strokeWidth = 29f
                    9 -> strokePaint.strokeWidth = 32f
                    10 -> strokePaint.strokeWidth = 35f
                }
            }
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    companion object {
        /**
         * Used as the starting drawMode, which selects the hh:mm and short date layout.
         */
        const val defaultMode = 0

        // Closed rectangle outline whose corners are drawn as quadratic curves
        @JvmStatic
        fun createRoundRectPath(
            left: Float,
            top: Float,
            right: Float,
            bottom: Float,
            cornerRadiusX: Float,
            cornerRadiusY: Float
        ): Path {
            // Negative radii are clamped to 0, which gives square corners.
            var safeRadiusX = cornerRadiusX
            var safeRadiusY = cornerRadiusY

            if (safeRadiusX < 0) safeRadiusX = 0f
            if (safeRadiusY < 0) safeRadiusY = 0f

            val width = right - left
            val height = bottom - top

            // A radius larger than half the side is cut to half: width 1000 with radius 600 gives
            // 500, which leaves a straight run of 0.
            if (safeRadiusX > width / 2) safeRadiusX = width / 2
            if (safeRadiusY > height / 2) safeRadiusY = height / 2

            // These are the straight runs between corners. With left and top at 20, right at 1060,
            // bottom at 2320 and a radius of 60, they are 920 across and 2180 down.
            val xAdjusted = width - 2 * safeRadiusX
            val yAdjusted = height - 2 * safeRadiusY

            return Path().apply {
                // The outline starts on the right edge and goes counter-clockwise on screen. Each
                // corner is a quadratic curve with its control point at the box corner, so corners
                // are parabolic rather than circular arcs.
                moveTo(right, top + safeRadiusY)
                rQuadTo(0f, -safeRadiusY, -safeRadiusX, -safeRadiusY)
                rLineTo(-xAdjusted, 0f)
                rQuadTo(-safeRadiusX, 0f, -safeRadiusX, safeRadiusY)
                rLineTo(0f, yAdjusted)
                rQuadTo(0f, safeRadiusY, safeRadiusX, safeRadiusY)
                rLineTo(xAdjusted, 0f)
                rQuadTo(safeRadiusX, 0f, safeRadiusX, -safeRadiusY)
                rLineTo(0f, -yAdjusted)
                close()
            }
        }
    }

    /**
     * The page offsets are not used here and are only passed on to the base class.
     */
    override fun onOffsetsChanged(
        xOffset: Float,
        yOffset: Float,
        xOffsetStep: Float,
        yOffsetStep: Float,
        xPixelOffset: Int,
        yPixelOffset: Int
    ) {
        super.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset)
    }

    override fun onDestroy() {
        Log.d("TAG", "onDestroy: view ")
        // The endless rotation started in onSurfaceChanged ends with the engine.
        animator.cancel()
        // CLEAR makes any later draw with these paints erase pixels instead of painting them.
        strokePaint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.CLEAR))
        borderPaint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.CLEAR))
        accentPaint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.CLEAR))
        smallTextPaint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.CLEAR))
        largeTextPaint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.CLEAR))

        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered, for example when registration in init failed. The catch keeps that from
            // stopping super.onDestroy.
            service.applicationContext?.unregisterReceiver(BatteryMonitor.receiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    override fun onSurfaceDestroyed(holder: SurfaceHolder) {
        super.onSurfaceDestroyed(holder)
        // Removing the pending callback stops further posted frames once there is no surface to
        // draw on.
        isEngineVisible = false
        handler.removeCallbacks(frameRunnable)
    }

    override fun onVisibilityChanged(visible: Boolean) {
        isEngineVisible = visible
        // Becoming visible posts the frame runnable again. Becoming hidden removes any pending
        // post, so hidden wallpapers draw nothing.
        if (visible) {
            handler.post(frameRunnable)
        } else {
            handler.removeCallbacks(frameRunnable)
        }
    }

}
