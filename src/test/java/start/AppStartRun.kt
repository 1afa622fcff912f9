package start

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/**
 * Run by [AppStart] only (its name keeps it out of the test suite): starts the app as Android
 * would (the manifest's Application, then the activity), taps the views named by id, following
 * an activity that a tap starts, and after each step writes the screen as a PNG under
 * target/app-start and prints the texts visible on it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartRun {
    private val app = RuntimeEnvironment.getApplication()
    private val out = File("target/app-start").apply { deleteRecursively(); mkdirs() }

    @Test
    fun start() {
        var activity = launch(startIntent(System.getProperty("app.activity").orEmpty()))
        show(activity, "0-start")
        val taps = System.getProperty("app.taps").orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }
        taps.forEachIndexed { i, name ->
            val id = app.resources.getIdentifier(name, "id", app.packageName)
            require(id != 0) { "no view id named $name" }
            val view = windows(activity).firstNotNullOfOrNull { root -> root.findViewById<View>(id)?.takeIf { it.isShown } }
                ?: error("$name is not on the screen")
            view.isPressed = true // as a finger would; switches act only on pressed changes
            view.performClick()
            view.isPressed = false
            idle()
            val started = shadowOf(app).nextStartedActivity
            if (started != null) {
                println("started: $started")
                if (started.component != null) activity = launch(started)
            }
            show(activity, "${i + 1}-$name")
        }
    }

    private fun startIntent(name: String): Intent {
        if (name.isEmpty()) {
            return app.packageManager.getLaunchIntentForPackage(app.packageName) ?: error("the manifest names no launcher")
        }
        val activities = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_ACTIVITIES).activities.orEmpty()
        val cls = activities.map { it.name }.firstOrNull { it == name || it.endsWith(".$name") }
            ?: error("no activity $name in the manifest")
        return Intent().setClassName(app, cls)
    }

    private fun launch(intent: Intent): Activity {
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        idle()
        return activity
    }

    /** Runs what is due on the main thread within the next second (animations, short delays). */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /** The activity's window and, above it, a dialog it shows. */
    private fun windows(activity: Activity): List<View> {
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.context.activity() == activity }
        return listOfNotNull(dialog?.window?.decorView, activity.window.decorView)
    }

    private fun Context.activity(): Activity? = this as? Activity ?: (this as? ContextWrapper)?.baseContext?.activity()

    private fun show(activity: Activity, step: String) {
        println("== $step: ${activity.javaClass.simpleName}")
        windows(activity).reversed().forEachIndexed { w, root ->
            val file = File(out, "$step-${activity.javaClass.simpleName}${if (w > 0) "-dialog" else ""}.png")
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap)) // drawing also ends settling views (drawers): texts after it
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            printTexts(root)
            println("   screen: $file")
        }
    }

    /** Prints each text and switch on screen, and each tappable view, with its id name where it has one. */
    private fun printTexts(view: View) {
        if (!view.isShown || !view.getGlobalVisibleRect(Rect())) return
        val id = if (view.id > 0) runCatching { " #" + app.resources.getResourceEntryName(view.id) }.getOrDefault("") else ""
        when {
            view is CompoundButton -> println("   [${if (view.isChecked) "on" else "off"}] ${view.text}$id")
            view is TextView && view.text.isNotBlank() -> println("   ${view.text}$id")
            view.isClickable && id.isNotEmpty() -> println("   [tap]$id")
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
