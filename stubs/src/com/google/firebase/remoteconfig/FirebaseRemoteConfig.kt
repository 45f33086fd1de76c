// Stand-in for Firebase Remote Config, which the registry does not serve: no server is reached.
// Values are the in-app defaults set with setDefaultsAsync; fetchAndActivate activates nothing new.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseRemoteConfig private constructor() {

    private val defaults = HashMap<String, Any>()

    var settings: FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder().build()
        private set

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        this.settings = settings
        return Tasks.forResult(null)
    }

    fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void?> {
        synchronized(this.defaults) {
            this.defaults.clear()
            this.defaults.putAll(defaults)
        }
        return Tasks.forResult(null)
    }

    /** No remote values exist here, so nothing new is activated and the result is false. */
    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(false)

    fun ensureInitialized(): Task<Void?> = Tasks.forResult(null)

    /** The value for key as text; an empty string when no value is set, as in Firebase. */
    fun getString(key: String): String =
        synchronized(defaults) { defaults[key] }?.toString() ?: DEFAULT_VALUE_FOR_STRING

    /** True for the texts Firebase reads as true ("true", "1", "yes", "y", "on"); else false. */
    fun getBoolean(key: String): Boolean =
        getString(key).lowercase() in TRUE_VALUES


    companion object {
        const val DEFAULT_VALUE_FOR_STRING = ""

        private val TRUE_VALUES = setOf("true", "1", "yes", "y", "on")

        private val shared by lazy { FirebaseRemoteConfig() }

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = shared
    }
}
