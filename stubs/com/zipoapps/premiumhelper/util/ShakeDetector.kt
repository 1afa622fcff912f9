// Stand-in for the helper SDK's shake detector (com.zipoapps ShakeDetector): its
// sensor listener g calls the listener when the phone is shaken.
package com.zipoapps.premiumhelper.util

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.sqrt

class ShakeDetector {
    var listener: (() -> Unit)? = null

    @JvmField
    val g: SensorEventListener = object : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent) {
            val (x, y, z) = event.values
            if (sqrt(x * x + y * y + z * z) / SensorManager.GRAVITY_EARTH > SHAKE_G_FORCE) listener?.invoke()
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        }
    }

    private companion object {
        const val SHAKE_G_FORCE = 2.7f
    }
}
