package app.http

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's settings store: one preferences file, the same one that the injected
 * SharedPreferences (base.BaseApplication) hands to the Hilt fragments.
 */
class PreferenceStore(context: Context?) {
    val preferences: SharedPreferences = fileOf(context!!)

    fun getBoolean(key: String): Boolean = preferences.getBoolean(key, false)

    fun putBoolean(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()

    fun getInt(key: String): Int = preferences.getInt(key, 0)

    fun putInt(key: String, value: Int) = preferences.edit().putInt(key, value).apply()

    /** Seek bars save some sizes as Int and the drawing code reads them as Float: both read here. */
    fun getFloat(key: String): Float = when (val value = preferences.all[key]) {
        is Number -> value.toFloat()
        else -> 0f
    }

    fun getString(key: String): String? = preferences.getString(key, null)

    /** Saves the date pattern that the AOD clocks show. */
    fun putString(pattern: String) = preferences.edit().putString(DATE_FORMAT, pattern).apply()

    fun getRoundCorner(): Int = getInt("round_corner")

    /** Writes pending edits of the key to disk now. */
    fun commit(key: String) {
        preferences.edit().commit()
    }

    companion object {
        const val DATE_FORMAT = "dateFormat"

        fun fileOf(context: Context): SharedPreferences =
            context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
    }
}
