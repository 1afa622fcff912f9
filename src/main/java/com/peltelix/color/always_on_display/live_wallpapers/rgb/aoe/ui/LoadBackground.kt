/*
 * Shared helpers for the app's screens: a write-settings check, one app-wide progress dialog, a
 * coroutine task runner, Glide background loading, AOD date and battery visibility, delayed
 * actions bound to a lifecycle, and starting the lockscreen service only when it is not found
 * running. The dialog helpers share the top-level progressDialog reference, so showProgressDialog
 * must come before dismissProgressDialog for the dismiss to close anything.
 */
package com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui

import android.app.ActivityManager
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextClock

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.preference.g0_2
import app.http.PreferenceStore

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.aod_clock.aod.LockscreenService


import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * One dialog reference shared by every activity; showing a second dialog replaces the reference
 * without dismissing the first. Dismissing clears it, so it keeps no activity alive.
 */
private var progressDialog: ProgressDialog? = null

/**
 * The callback is only ever invoked with true, and only when writing is already allowed; otherwise
 * the system screen for this package opens and the callback is not called at all.
 */
fun requestWriteSettings(ctx: Context, callback: (Boolean) -> Unit) {
    if (!Settings.System.canWrite(ctx)) {
        ka.e_2.x().h()
        ctx.startActivity(
            Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + ctx.packageName))
        )
    } else {
        callback.invoke(true)
    }
}

fun FragmentActivity.dismissProgressDialog() {
    // Only a dialog that is still showing is dismissed, but the reference is cleared in every
    // case, so calling this twice, or with no dialog, does nothing harmful.
    if (progressDialog != null && progressDialog?.isShowing == true) {
        progressDialog?.dismiss()
    }
    progressDialog = null
}

fun FragmentActivity.showProgressDialog() {
    progressDialog = ProgressDialog(this).apply {
        // Not cancelable, so the back key cannot close it and only dismissProgressDialog removes
        // it.
        setCancelable(false)
        setMessage("Applying..")
        show()
    }

}

/**
 * The function `executeAsyncTask` executes asynchronous tasks using Kotlin coroutines with
 * pre-execution, background execution, and post-execution callbacks.
 */
fun <R> executeAsyncTask(
    scope: LifecycleCoroutineScope,
    onPreExecute: () -> Unit,
    doInBackground: () -> R,
    onPostExecute: (R) -> Unit
) {
    // onPreExecute and onPostExecute run in the scope's own context, while doInBackground runs on
    // the Default pool; if the scope is cancelled first, onPostExecute never runs.
    scope.launch {
        onPreExecute.invoke()
        val result = withContext(Dispatchers.Default) {
            doInBackground.invoke()
        }
        onPostExecute.invoke(result)
    }
}


fun ImageView.loadBackground(resId: Int?) {
    try {
        // Every variant is cached on disk, and the same resource is also requested as a thumbnail
        // so a quick version can appear before the cross-fade to the full image.
        val options = RequestOptions().override(-1, -1).diskCacheStrategy(DiskCacheStrategy.ALL)
        Glide.with(context).load(resId).apply(options)
            .thumbnail(Glide.with(context).load(resId)).transition(DrawableTransitionOptions.withCrossFade())
            .into(DrawableImageViewTarget(this))
    } catch (oom: OutOfMemoryError) {
        // Only errors thrown while the request is built and started reach these handlers, and they
        // are just printed.
        oom.printStackTrace()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * An AOD clock's date and battery: the saved "dateFormat" in [timeDay], in whichever hour mode it
 * is; the date shown as [dateKey] says and [batteryViews] as [batteryKey] says.
 */
fun showDateAndBattery(store: PreferenceStore, timeDay: TextClock, dateKey: String, batteryKey: String, vararg batteryViews: View) {
    // The one saved "dateFormat" pattern goes only into the format for the current hour mode.
    if (timeDay.is24HourModeEnabled) {
        timeDay.format24Hour = store.getString("dateFormat")
    } else {
        timeDay.format12Hour = store.getString("dateFormat")
    }
    // INVISIBLE rather than GONE keeps each view's space, so hiding the date or battery does not
    // shift the rest of the layout.
    timeDay.visibility = if (store.getBoolean(dateKey)) View.VISIBLE else View.INVISIBLE
    val battery = if (store.getBoolean(batteryKey)) View.VISIBLE else View.INVISIBLE
    batteryViews.forEach { it.visibility = battery }
}

fun SeekBar.setSeekBarChangeListener(listener: (SeekBar, Int) -> Unit) {
    setOnSeekBarChangeListener(g0_2(listener, 1))
}


fun AppCompatActivity.runDelay(function: () -> Unit) {
    lifecycleScope.launch {
        // The block starts each time the lifecycle reaches CREATED and is cancelled when it falls
        // below, so after destruction the 2000 ms wait is cut short and function is not called.
        lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
            delay(2000)
            function.invoke()
        }
    }
}


fun Fragment.runDelay(delayMillis: Long, function: () -> Unit) {
    lifecycleScope.launch {
        // This uses the fragment's own lifecycle, not its view's, so the wait can outlive a
        // destroyed view.
        lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
            delay(delayMillis)
            function.invoke()
        }
    }
}


fun isServiceRunning(ctx: Context): Boolean {
    val manager: ActivityManager = ctx.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    // Services are matched only by LockscreenService's class name, so any running entry with that
    // name counts as running.
    for (service in manager.getRunningServices(Int.MAX_VALUE)) {
        if (LockscreenService::class.java.name == service.service.className) return true
    }
    return false
}

fun Context.startLockscreenServiceIfNotRunning() {
    if (!isServiceRunning(this)) {
        try {
            // Any exception from the start request is caught and printed, so a failed start goes
            // unnoticed by the caller.
            ContextCompat.startForegroundService(
                this,
                Intent(
                    this,
                    LockscreenService::class.java
                )
            )
        } catch (exp: Exception) {
            exp.printStackTrace()
        }

    }
}
