package com.pelveria.billypix

import android.content.Context
import android.net.Uri

/**
 * Keeps the campaign (utm_*) parameters of the link that last opened the app, across launches.
 */
internal class UtmManager(context: Context) {
    private val preferences =
        context.applicationContext.getSharedPreferences("BillyPixUtms", Context.MODE_PRIVATE)

    /**
     * Takes the campaign parameters of an opening link; a link without any leaves the stored ones.
     */
    fun updateParameters(uri: Uri) {
        val params = UTM_KEYS.mapNotNull { key -> uri.getQueryParameter(key)?.let { key to it } }.toMap()
        updateParametersFromMap(params)
    }

    fun updateParametersFromMap(params: Map<String, String>) {
        val utms = params.filterKeys { it in UTM_KEYS }
        if (utms.isEmpty()) return
        val editor = preferences.edit()
        UTM_KEYS.forEach { editor.remove(it) }
        utms.forEach { (key, value) -> editor.putString(key, value) }
        editor.apply()
    }

    fun getParameters(): Map<String, String> =
        UTM_KEYS.mapNotNull { key -> preferences.getString(key, null)?.let { key to it } }.toMap()

    private companion object {
        val UTM_KEYS = listOf("utm_source", "utm_medium", "utm_campaign", "utm_term", "utm_content")
    }
}
