/*
 * Holds a WorkManager log tag built by Logger.tagWithPrefix from a fixed name.
 */
package app.work

import android.annotation.SuppressLint
import androidx.work.Logger

@SuppressLint("RestrictedApi")
object ConstraintTrackingTags {
    @SuppressLint("RestrictedApi")
    val TAG = Logger.tagWithPrefix("ConstraintTrkngWrkr")
}
