package start

import org.junit.runner.JUnitCore
import kotlin.system.exitProcess

/**
 * The app's start command (README, "Commands"); a launcher, not a test. It runs [AppStartRun]
 * under Robolectric through JUnitCore. Options: `--activity=<class>` (simple or full name of a
 * manifest activity; empty: the manifest's launcher) and `--taps=<id>,<id>,...` (view id names,
 * tapped in order).
 */
object AppStart {
    @JvmStatic
    fun main(args: Array<String>) {
        for (arg in args) {
            val option = arg.removePrefix("--").split("=", limit = 2)
            System.setProperty("app.${option[0]}", option.getOrElse(1) { "" })
        }
        val result = JUnitCore().run(AppStartRun::class.java)
        result.failures.forEach { System.err.println(it.trace) }
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}
