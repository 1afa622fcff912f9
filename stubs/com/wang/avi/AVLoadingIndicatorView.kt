// Stand-in for AVLoadingIndicatorView (not served): a small indicator of three dots.
package com.wang.avi

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class AVLoadingIndicatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }

    /**
     * Draws three still white dots. The library's indicator, which is pulsing balls by default,
     * animates.
     */
    override fun onDraw(canvas: Canvas) {
        val r = minOf(width / 6f, height / 2f)
        for (i in 0..2) canvas.drawCircle(width * (2 * i + 1) / 6f, height / 2f, r, paint)
    }
}
