/*
 * Draws an analog clock from a face and three hand drawables set by the caller. Each drawable is
 * stretched to a square the width of the view and rotated about its centre by the current time.
 * Every onDraw reads the clock afresh and ends with postInvalidate, so the view keeps redrawing
 * frame after frame for as long as drawing succeeds. The setters only store the drawable, and a
 * new one appears on the next frame; a null drawable is simply skipped.
 */
package com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.aod_clock.analog_clock

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.view.View
import common.Constants
import java.time.LocalDateTime
import java.util.Calendar

class AODAnalogClockView(context: Context?, attrs: AttributeSet?) : View(context, attrs, 0) {

    var dateTime: LocalDateTime? = null
    var calendar: Calendar? = null

    private val mainHandler = Handler(Looper.getMainLooper())

    private var face: Drawable? = null

    private var secondHand: Drawable? =null
    private var minuteHand: Drawable? =null
    private var hourHand: Drawable? =null

    var hour:Int = 0
    var minute:Int = 0
    var second:Int = 0

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        if (width > 0) {
            // Once a width is known, a redraw is posted 100 ms later so that the first frame uses
            // the new size.
            mainHandler.postDelayed({ invalidate() }, 100)
        }
    }

    override fun onDraw(canvas: Canvas) {
        try {
            // Height is ignored: every drawable gets width × width bounds, so the clock is square
            // and anchored at the top left.
            face?.setBounds(0,0,width,width)
            face?.draw(canvas)

            canvas.save()
            canvas.translate(0f,0f)
            canvas.scale(1f,1f)
            canvas.restore()

            canvas.save()

            calendar =  Calendar.getInstance()

            // Below API 26 the time comes from the Date getters, and from API 26 on it comes from
            // LocalDateTime. Both paths fold hours 13–23 to 1–11, while 12 and 0 stay as they are,
            // and 12 × 30 = 360° points the same way as 0°.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                hour = calendar?.time?.hours ?: return
                minute = calendar?.time?.minutes ?: return
                second = calendar?.time?.seconds ?: return
                if (hour > 12){
                    hour -= 12
                }
            }else{
                dateTime = LocalDateTime.now()
                hour = dateTime?.hour ?: return
                minute = dateTime?.minute ?: return
                second = dateTime?.second ?: return
                if (hour > 12){
                    hour -= 12
                }
            }

            // The minute hand moves 6° per minute plus a seconds share of the next 6°, so at
            // 10:15:30 it sits at 90 + 3 = 93°.
            val minutes = minute * 6f
            canvas.rotate(minutes + (second / 60f) * 6f,(width/2).toFloat(), (width/2).toFloat())
            minuteHand?.setBounds(0,0,width,width)
            minuteHand?.draw(canvas)
            canvas.restore()


            canvas.save()
            val hours = hour * 30f
            // The hour hand moves 30° per hour plus minute/60 of the next 30°, so at 10:15 it sits
            // at 300 + 7.5 = 307.5°.
            canvas.rotate(hours + (minute /60f) * 30f,(width/2).toFloat(), (width/2).toFloat())
            hourHand?.setBounds(0,0,width,width)
            hourHand?.draw(canvas)
            canvas.restore()


            canvas.save()
            val seconds = second * 6f
            // The second hand jumps 6° per whole second, with no sub-second share.
            canvas.rotate(seconds, (width/2).toFloat(),(width/2).toFloat())
            secondHand?.setBounds(0,0,width,width)
            secondHand?.draw(canvas)
            canvas.restore()

            canvas.save()
            // Schedules the next frame, which keeps the hands moving.
            postInvalidate()
            super.onDraw(canvas)
        }catch (e: OutOfMemoryError){
            e.printStackTrace()
            Log.d("ABC", "onDraw: " + Constants.message)
        }
    }

    fun getFace(): Drawable? {
        return this.face
    }

    fun setFace(face: Drawable?) {
        this.face = face
    }

    fun getSecondHand(): Drawable? {
        return this.secondHand
    }

    fun setSecondHand(secondHand: Drawable?) {
        this.secondHand = secondHand
    }

    fun getMinuteHand(): Drawable? {
        return this.minuteHand
    }

    fun setMinuteHand(minuteHand: Drawable?) {
        this.minuteHand = minuteHand
    }

    fun getHourHand(): Drawable? {
        return this.hourHand
    }

    fun setHourHand(hourHand: Drawable?) {
        this.hourHand = hourHand
    }

}
