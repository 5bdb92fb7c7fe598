package app.ai

import android.content.Context
import android.content.SharedPreferences
import com.evvalio.Bunpo

/**
 * The app's one SharedPreferences file (the default preferences of the package).
 */
class AppPreferences private constructor(context: Context) {
    /**
     * Same file name as the package's default preferences, so values written here and through the
     * default preferences are shared.
     */
    val preferences: SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    fun hasKey(key: String): Boolean = preferences.contains(key)

    /**
     * An unset key reads as false (off). isEnabled reads it as on.
     */
    fun getBoolean(key: String): Boolean = preferences.getBoolean(key, false)

    /** A switch that is on until the user turns it off. */
    fun isEnabled(key: String): Boolean = preferences.getBoolean(key, true)

    fun getBooleanOrDefault(key: String, default: Boolean): Boolean = preferences.getBoolean(key, default)

    /**
     * apply() writes to disk in the background, and a read right after already sees the new value.
     */
    fun putBoolean(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()

    /**
     * An unset key reads as 0.
     */
    fun getInt(key: String): Int = preferences.getInt(key, 0)

    fun getIntOrDefault(key: String, default: Int): Int = preferences.getInt(key, default)

    fun putInt(key: String, value: Int) = preferences.edit().putInt(key, value).apply()

    fun getLong(key: String): Long = preferences.getLong(key, 0L)

    fun putLong(key: String, value: Long) = preferences.edit().putLong(key, value).apply()

    /**
     * The lazy instance is created under a lock, so concurrent first calls still share one
     * AppPreferences.
     */
    companion object {
        /**
         * Opened on first use with the application's context; Java callers reach it as getInstance().
         */
        @JvmStatic
        val instance: AppPreferences by lazy { AppPreferences(Bunpo.instance) }
    }
}
